// Stand-in for Minecraft's net.minecraft.ChatFormatting: the text colours the mod and the stand-in name.
package net.minecraft;

public enum ChatFormatting {
    GRAY, RED
}
