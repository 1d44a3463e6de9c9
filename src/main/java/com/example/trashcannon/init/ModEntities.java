/*
 * Registers three entity types, all in MobCategory.MISC. The two projectile types use identical
 * builder values (0.25F by 0.25F, then 4 and 10). The carried-block type uses 1.0F by 1.0F, then 6
 * and 1. Each builder's last call gets the same string as the registry name.
 */
package com.example.trashcannon.init;

import com.example.trashcannon.TrashCannonMod;
import com.example.trashcannon.entity.TrashCarriedBlockEntity;
import com.example.trashcannon.entity.TrashProjectile;
import com.example.trashcannon.entity.TrashToolProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * Each supplier builds its type only when the entity registry runs it. The constructor
     * reference is called only when the type's factory creates an entity.
     */
    public static final RegistryObject<EntityType<TrashProjectile>> TRASH_PROJECTILE =
            TrashCannonMod.ENTITIES.register("trash_projectile", () -> EntityType.Builder.<TrashProjectile>m_20704_(TrashProjectile::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("trash_projectile"));

    public static final RegistryObject<EntityType<TrashToolProjectile>> TRASH_TOOL_PROJECTILE =
            TrashCannonMod.ENTITIES.register("trash_tool_projectile", () -> EntityType.Builder.<TrashToolProjectile>m_20704_(TrashToolProjectile::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("trash_tool_projectile"));

    /**
     * Values here are independent of the projectile entries, so changing them affects only
     * carried-block entities.
     */
    public static final RegistryObject<EntityType<TrashCarriedBlockEntity>> TRASH_CARRIED_BLOCK =
            TrashCannonMod.ENTITIES.register("trash_carried_block", () -> EntityType.Builder.<TrashCarriedBlockEntity>m_20704_(TrashCarriedBlockEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.0F)
                    .m_20702_(6)
                    .m_20717_(1)
                    .m_20712_("trash_carried_block"));
    /**
     * Calling this forces class initialization, which is what performs the three static register
     * calls.
     */
    public static void init() {
    }
}
