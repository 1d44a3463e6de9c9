// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer: the client's player; shares the integrated server player's inventory and follows its position each client tick.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.InventoryMenu;

public class LocalPlayer extends AbstractClientPlayer {
    private final ServerPlayer serverPlayer;
    private boolean closing;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.getGameProfileName());
        this.serverPlayer = serverPlayer;
        this.inventory = serverPlayer.m_150109_();
        this.inventoryMenu = new InventoryMenu(inventory, false, this);
        this.containerMenu = inventoryMenu;
        setUUID(serverPlayer.m_20148_());
        syncFromServer();
    }

    public ServerPlayer getServerPlayer() { return serverPlayer; }

    /** Copies position, old position, rotation, motion and flags from the server player. */
    public void syncFromServer() {
        m_6034_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_());
        f_19854_ = serverPlayer.f_19854_;
        f_19855_ = serverPlayer.f_19855_;
        f_19856_ = serverPlayer.f_19856_;
        setYRot(serverPlayer.m_146908_());
        setXRot(serverPlayer.m_146909_());
        yRotO = serverPlayer.yRotO;
        xRotO = serverPlayer.xRotO;
        f_20883_ = serverPlayer.f_20883_;
        f_20884_ = serverPlayer.f_20884_;
        m_20256_(serverPlayer.m_20184_());
        setOnGround(serverPlayer.onGround());
        setShiftKeyDown(serverPlayer.m_6144_());
        setHealth(serverPlayer.getHealth());
        f_19797_ = serverPlayer.f_19797_;
    }

    @Override
    public boolean m_7500_() { return serverPlayer.m_7500_(); }

    @Override
    public int getPermissionLevel() { return serverPlayer.getPermissionLevel(); }

    @Override
    public void m_5661_(Component message, boolean actionBar) { serverPlayer.m_5661_(message, actionBar); }

    /** Closes the open menu on both sides and the screen. */
    @Override
    public void m_6915_() {
        serverPlayer.doCloseContainer();
        clientSideCloseContainer();
    }

    /** The client half of closing: back to the inventory menu, screen closed. */
    public void clientSideCloseContainer() {
        containerMenu = inventoryMenu;
        if (closing) return;
        closing = true;
        try {
            Minecraft mc = Minecraft.m_91087_();
            if (mc != null && mc.f_91074_ == this && mc.f_91080_ != null) mc.m_91152_(null);
        } finally {
            closing = false;
        }
    }
}
