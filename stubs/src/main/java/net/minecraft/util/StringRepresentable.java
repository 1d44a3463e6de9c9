// Stand-in for Minecraft's net.minecraft.util.StringRepresentable: a value with a lower-case serialized name (block state property values).
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
