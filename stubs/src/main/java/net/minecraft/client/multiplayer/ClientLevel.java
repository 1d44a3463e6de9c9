// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel: the client's view of the server level (same blocks and entities, read-only).
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    public ClientLevel(ServerLevel serverLevel) {
        super(serverLevel.m_46472_(), true, serverLevel);
    }

    /** The client does not change the world; the integrated server does. */
    @Override public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return false; }
    @Override public boolean m_7967_(Entity entity) { return false; }
}
