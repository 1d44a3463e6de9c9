// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.Property: a named block state property with a finite set of values.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String m_61708_() { return name; }
    public Class<T> getValueClass() { return valueClass; }
    public abstract Collection<T> getPossibleValues();
    /** Serialized name of a value ("north", "true", "2"). */
    public abstract String m_6940_(T value);

    public Optional<T> getValue(String valueName) {
        for (T v : getPossibleValues()) if (m_6940_(v).equals(valueName)) return Optional.of(v);
        return Optional.empty();
    }

    @Override public String toString() { return name; }
}
