// Stand-in for Minecraft's net.minecraft.world.flag.FeatureFlagSet: a set of enabled feature flags (by name).
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlagSet {
    /**
     * Names are kept here; Minecraft's class holds a bit mask.
     */
    private final Set<String> flags;

    private FeatureFlagSet(Set<String> flags) { this.flags = flags; }

    public static FeatureFlagSet of(String... names) { return new FeatureFlagSet(Set.of(names)); }
    @Override public boolean equals(Object o) { return o instanceof FeatureFlagSet f && flags.equals(f.flags); }
    @Override public int hashCode() { return flags.hashCode(); }
    @Override public String toString() { return "FeatureFlagSet" + flags; }
}
