/*
 * Keeps a looping, player-following suck sound, holding at most one tracked instance in a static
 * field. start() creates a new instance only when there is none or the last one is no longer
 * playing. stopInstance() stops and forgets it. The separate active flag, read through isActive()
 * by ClientForgeEvents, stays true after start() until stopInstance() runs, even if the sound ends
 * on its own.
 */
package com.example.trashcannon.client;

import com.example.trashcannon.init.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class TrashCannonSuckSound extends AbstractTickableSoundInstance {

    private static TrashCannonSuckSound current;
    private static boolean active = false;

    public TrashCannonSuckSound() {
        super(ModSounds.TRASH_CANNON_SUCK.get(), SoundSource.PLAYERS, RandomSource.m_216327_());
        this.f_119578_ = true;
        this.f_119573_ = 1.0f;
        this.f_119574_ = 1.0f;
    }

    /**
     * Repeated calls while the instance plays only set the flag, so the sound never stacks.
     */
    public static void start() {
        Minecraft mc = Minecraft.m_91087_();
        if (current == null || !mc.m_91106_().m_120403_(current)) {
            current = new TrashCannonSuckSound();
            mc.m_91106_().m_120367_(current);
        }
        active = true;
    }

    public static void stopInstance() {
        Minecraft mc = Minecraft.m_91087_();
        if (current != null) {
            mc.m_91106_().m_120399_(current);
            current = null;
        }
        active = false;
    }

    public static boolean isActive() {
        return active;
    }

    @Override
    public void m_7788_() {
        if (Minecraft.m_91087_().f_91074_ != null) {
            this.f_119575_ = Minecraft.m_91087_().f_91074_.m_20185_();
            this.f_119576_ = Minecraft.m_91087_().f_91074_.m_20186_();
            this.f_119577_ = Minecraft.m_91087_().f_91074_.m_20189_();
        }
    }
}
