// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: name, inventory (hands = selected slot and offhand), open menu, permission level, item pickup and inventory ticking.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.OptionalInt;
import java.util.UUID;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    private final String name;
    protected Inventory inventory;
    public InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    private int permissionLevel;
    private HumanoidArm mainArm = HumanoidArm.RIGHT;

    /** The UUID is the offline-mode one of the name, so every player object of one name shares it. */
    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.inventory = new Inventory(this);
        this.inventoryMenu = new InventoryMenu(inventory, !level.f_46443_, this);
        this.containerMenu = inventoryMenu;
    }

    public String getGameProfileName() { return name; }

    public Inventory m_150109_() { return inventory; }

    public int getPermissionLevel() { return permissionLevel; }

    public void setPermissionLevel(int level) { this.permissionLevel = level; }

    public boolean m_7500_() { return false; }

    /** A message for this player (actionBar: above the hotbar); shown by the server player. */
    public void m_5661_(net.minecraft.network.chat.Component message, boolean actionBar) {
    }

    public boolean isSpectator() { return false; }

    public HumanoidArm m_5737_() { return mainArm; }

    @Override
    public float m_20192_() { return m_6144_() ? 1.27F : 1.62F; }

    public Vec3 m_245894_(float partialTick) { return new Vec3(0.0, m_20192_() - 0.6, getBbWidth() * 0.4); }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            if (Inventory.isHotbarSlot(inventory.f_35977_)) inventory.items.set(inventory.f_35977_, stack);
        } else {
            inventory.offhand.set(0, stack);
        }
    }

    public OptionalInt m_5893_(MenuProvider provider) { return OptionalInt.empty(); }

    /** Back to the player's own menu; the closed menu is told (removed). */
    public void m_6915_() {
        AbstractContainerMenu menu = containerMenu;
        containerMenu = inventoryMenu;
        if (menu != inventoryMenu) menu.m_6877_(this);
    }

    /** Touching item entities are offered to the player, then every inventory stack ticks. */
    @Override
    protected void aiStep() {
        super.aiStep();
        if (m_9236_().f_46443_ || !m_6084_()) return;
        for (Entity e : m_9236_().m_45976_(Entity.class, getBoundingBox().inflate(1.0, 0.5, 1.0))) {
            if (!e.m_213877_()) touch(e);
        }
        inventory.tick();
    }

    protected void touch(Entity entity) {
        if (entity instanceof ItemEntity item) item.playerTouch(this);
    }

    @Override
    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) {
        if (m_7500_() && !source.is("outOfWorld")) return false;
        return super.m_6469_(source, amount);
    }
}
