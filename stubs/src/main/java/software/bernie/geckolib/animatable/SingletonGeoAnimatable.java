// Stand-in for GeckoLib's software.bernie.geckolib.animatable.SingletonGeoAnimatable: one object (an item) animated per instance id; server-triggered animations.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.network.GeckoLibNetwork;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    /** Needed so that triggerAnim called on the server reaches the client's copy of the animatable. */
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        GeckoLibNetwork.registerSyncedAnimatable(animatable);
    }

    /** Starts a triggerable animation of the instance; on the server it is sent on to the client (null controller: every controller). */
    default void triggerAnim(Entity relatedEntity, long instanceId, @Nullable String controllerName, String animName) {
        if (relatedEntity.m_9236_().f_46443_) {
            getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
        } else {
            GeckoLibNetwork.sendAnimTrigger(this, instanceId, controllerName, animName);
        }
    }
}
