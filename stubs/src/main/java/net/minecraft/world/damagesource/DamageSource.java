// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource: kind of damage plus the direct and the causing entity.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final String msgId;
    @Nullable private final Entity directEntity;

    public DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.msgId = msgId;
        this.directEntity = directEntity;
    }

    public DamageSource(String msgId) {
        this(msgId, null, null);
    }

    /** The entity that touched the victim (the projectile itself). */
    @Nullable public Entity getDirectEntity() { return directEntity; }

    public boolean is(String msgId) { return this.msgId.equals(msgId); }

    @Override public String toString() {
        return "DamageSource(" + msgId + (directEntity != null ? ", by " + directEntity : "") + ")";
    }
}
