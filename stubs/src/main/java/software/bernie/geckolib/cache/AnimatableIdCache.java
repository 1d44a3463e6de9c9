// Stand-in for GeckoLib's software.bernie.geckolib.cache.AnimatableIdCache: hands out unique instance ids for animated item stacks.
package software.bernie.geckolib.cache;

import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.server.level.ServerLevel;

public final class AnimatableIdCache {
    private static final AtomicLong LAST_ID = new AtomicLong();

    public static long getFreeId(ServerLevel level) {
        return LAST_ID.incrementAndGet();
    }
}
