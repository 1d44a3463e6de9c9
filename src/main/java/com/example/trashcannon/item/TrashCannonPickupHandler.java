/*
 * Listens on the Forge bus for item pickups and routes the stack into trash cannons in the
 * player's inventory whose pickup filter is on and lists the item's registry id. Guns are tried in
 * inventory slot order, and each takes what fits. If the stack is fully absorbed, the item entity
 * is discarded and the event cancelled. Otherwise the shrunk remainder goes through normal pickup.
 */
package com.example.trashcannon.item;

import com.example.trashcannon.Config;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "trashcannon", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TrashCannonPickupHandler {

    @SubscribeEvent
    public static void onPickup(EntityItemPickupEvent event) {
        Player player = event.getEntity();
        ItemEntity itemEntity = event.getItem();
        ItemStack dropped = itemEntity.m_32055_();

        if (dropped.m_41619_() || player.m_9236_().f_46443_) return;

        ResourceLocation id = ForgeRegistries.ITEMS.getKey(dropped.m_41720_());
        if (id == null) return;

        // Scan the inventory for a configured gun
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack gun = player.m_150109_().m_8020_(i);
            if (!(gun.m_41720_() instanceof TrashCannonItem)) continue;
            // Config.PICKUP_FILTER_ENABLED is passed as the default for the gun's own
            // "pickupFilterEnabled" setting.
            if (!TrashCannonItem.readConfigBool(gun, "pickupFilterEnabled", Config.PICKUP_FILTER_ENABLED.get())) continue;

            // Matching uses the full id string, such as "minecraft:cobblestone", so an entry
            // without its namespace never matches.
            if (!TrashCannonItem.getPickupFilters(gun).contains(id.toString())) continue;

            // When this gun's menu is open, openFor returns that live instance, so the insert and
            // the menu do not keep separate slot lists that would overwrite each other.
            TrashCannonItemContainer container = TrashCannonItemContainer.openFor(player, gun);
            container.setPlayer(player);
            // This shrinks dropped, the entity's own stack, in place, which is why the later
            // emptiness checks see what remains.
            TrashCannonItemContainer.tryInsertAmmo(dropped, container);

            if (dropped.m_41619_()) break; // fully consumed
        }

        if (dropped.m_41619_()) {
            itemEntity.m_146870_();
            event.setCanceled(true);
        }
        // Partial pickup: let vanilla handle the remainder
    }
}
