// Stand-in for GeckoLib's software.bernie.geckolib.network.GeckoLibNetwork: in-process delivery of server-triggered animations to synced animatables.
package software.bernie.geckolib.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public final class GeckoLibNetwork {
    private static final Map<String, GeoAnimatable> SYNCED_ANIMATABLES = new ConcurrentHashMap<>();

    public static void registerSyncedAnimatable(GeoAnimatable animatable) {
        SYNCED_ANIMATABLES.put(animatable.getClass().getName(), animatable);
    }

    public static GeoAnimatable getSyncedAnimatable(String syncedId) {
        return SYNCED_ANIMATABLES.get(syncedId);
    }

    /** The "packet": the client looks the animatable up by its synced id and triggers on the instance's manager. */
    public static void sendAnimTrigger(GeoAnimatable animatable, long instanceId, String controllerName, String animName) {
        GeoAnimatable target = getSyncedAnimatable(animatable.getClass().getName());
        if (target == null) {
            System.out.println("[geckolib] " + animatable.getClass().getName() + " is not a synced animatable; trigger '" + animName + "' dropped");
            return;
        }
        target.getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
    }
}
