// Stand-in for GeckoLib's software.bernie.geckolib.animatable.GeoItem: an animated item whose stacks carry a stable instance id in their NBT.
package software.bernie.geckolib.animatable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.AnimatableIdCache;

public interface GeoItem extends SingletonGeoAnimatable {
    String ID_NBT_KEY = "GeckoLibID";

    /** The stack's id, assigned and stored under "GeckoLibID" the first time it is asked for. */
    static long getOrAssignId(ItemStack stack, ServerLevel level) {
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128425_(ID_NBT_KEY, 4)) tag.m_128356_(ID_NBT_KEY, AnimatableIdCache.getFreeId(level));
        return tag.m_128454_(ID_NBT_KEY);
    }

    /** The stack's id, or Long.MAX_VALUE (one shared instance) for a stack that has none yet. */
    static long getId(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128425_(ID_NBT_KEY, 4) ? tag.m_128454_(ID_NBT_KEY) : Long.MAX_VALUE;
    }
}
