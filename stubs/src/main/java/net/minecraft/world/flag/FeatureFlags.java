// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlags: the vanilla feature set.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlagSet f_244377_ = FeatureFlagSet.of("minecraft:vanilla");
}
