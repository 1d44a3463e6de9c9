// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializer: how a synced value of one type is copied.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    /** A copy safe to hand out (mutable values such as item stacks are copied). */
    default T copy(T value) {
        return value;
    }

    default EntityDataAccessor<T> createAccessor(int id) {
        return new EntityDataAccessor<>(id, this);
    }
}
