// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources: factory of the damage sources the host uses.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

/**
 * One shared instance here, where the library builds one per level from its damage-type registry.
 */
public class DamageSources {
    public static final DamageSources INSTANCE = new DamageSources();

    public DamageSource m_269390_(Entity projectile, @Nullable Entity owner) { return new DamageSource("thrown", projectile, owner); }

    public DamageSource arrow(Entity arrow, @Nullable Entity owner) { return new DamageSource("arrow", arrow, owner); }

    public DamageSource trident(Entity trident, @Nullable Entity owner) { return new DamageSource("trident", trident, owner); }

    public DamageSource fireball(Entity fireball, @Nullable Entity owner) { return new DamageSource("fireball", fireball, owner); }

    public DamageSource explosion(@Nullable Entity source, @Nullable Entity attacker) { return new DamageSource("explosion", source, attacker); }

    public DamageSource onFire() { return new DamageSource("onFire"); }

    public DamageSource fall() { return new DamageSource("fall"); }
}
