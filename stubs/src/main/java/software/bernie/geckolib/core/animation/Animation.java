// Stand-in for GeckoLib's software.bernie.geckolib.core.animation.Animation: one animation of an animation file, with its length in ticks.
package software.bernie.geckolib.core.animation;

public record Animation(double length) {
}
