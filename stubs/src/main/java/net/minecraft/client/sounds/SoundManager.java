// Stand-in for Minecraft's net.minecraft.client.sounds.SoundManager: records the sounds played and stopped (no audio); ticks tickable ones.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        playing.add(sound);
        record(String.format("play %s %s vol %.2f pitch %.2f at %.1f %.1f %.1f%s", sound.getLocation(), sound.getSource(),
                sound.getVolume(), sound.getPitch(), sound.getX(), sound.getY(), sound.getZ(), sound.isLooping() ? " (looping)" : ""));
    }

    public void m_120399_(SoundInstance sound) {
        if (playing.remove(sound)) record("stop " + sound.getLocation());
    }

    public boolean m_120403_(SoundInstance sound) {
        return playing.contains(sound);
    }

    /** Sounds playing now (a one-shot counts until the next tick). */
    public List<SoundInstance> playing() {
        return List.copyOf(playing);
    }

    public void tick() {
        for (SoundInstance sound : List.copyOf(playing)) {
            if (sound instanceof TickableSoundInstance t) {
                if (!t.isStopped()) t.m_7788_();
                if (t.isStopped()) m_120399_(sound);
            } else if (!sound.isLooping()) {
                // A one-shot leaves the list after one tick and logs no stop line, whereas in
                // Minecraft it stays active until its audio finishes.
                playing.remove(sound);
            }
        }
    }

    private void record(String line) {
        System.out.println("[client sound] " + line);
    }
}
