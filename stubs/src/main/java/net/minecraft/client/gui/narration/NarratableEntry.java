// Stand-in for Minecraft's net.minecraft.client.gui.narration.NarratableEntry: marks an element a screen would narrate (no narration here).
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
