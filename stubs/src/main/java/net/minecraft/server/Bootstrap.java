// Stand-in for Minecraft's net.minecraft.server.Bootstrap: loads the vanilla content classes once so their entries are registered.
package net.minecraft.server;

public final class Bootstrap {
    private static final String[] CONTENT = {
        "net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityType",
        "net.minecraft.world.level.block.entity.BlockEntityType", "net.minecraft.world.inventory.MenuType",
        "net.minecraft.world.item.enchantment.Enchantments", "net.minecraft.world.item.alchemy.Potions"
    };
    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        // Only loads these classes; Minecraft's bootStrap also installs dispenser behaviours,
        // among other setup.
        for (String name : CONTENT) {
            try {
                Class.forName(name, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Missing vanilla content class " + name, e);
            }
        }
    }
}
