// Stand-in for Minecraft's net.minecraft.world.level.block.SoundType: the sound group of a block (name, volume, pitch).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType WOOD = new SoundType("wood", 1f, 1f);
    public static final SoundType WOOL = new SoundType("wool", 1f, 1f);
    public static final SoundType EMPTY = new SoundType("empty", 1f, 1f);
    public static final SoundType f_56743_ = new SoundType("metal", 1f, 1.5f);

    private final String name;

    public SoundType(String name, float volume, float pitch) {
        this.name = name;
    }

    @Override public String toString() { return name; }
}
