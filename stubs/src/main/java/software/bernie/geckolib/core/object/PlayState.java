// Stand-in for GeckoLib's software.bernie.geckolib.core.object.PlayState: whether a controller keeps playing or stops this frame.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE,
    STOP
}
