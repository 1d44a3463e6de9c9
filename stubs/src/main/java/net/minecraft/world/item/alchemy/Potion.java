// Stand-in for Minecraft's net.minecraft.world.item.alchemy.Potion: a potion type (name only; effects are not modelled).
package net.minecraft.world.item.alchemy;

public class Potion {
    private final String name;

    public Potion(String name) { this.name = name; }

    /** Translation key: prefix + name, e.g. "item.minecraft.potion.effect.water". */
    public String getName(String prefix) { return prefix + name; }
    @Override public String toString() { return "Potion{" + name + "}"; }
}
