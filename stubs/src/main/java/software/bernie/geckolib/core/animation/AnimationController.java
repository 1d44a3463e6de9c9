// Stand-in for GeckoLib's software.bernie.geckolib.core.animation.AnimationController: picks the animation playing each frame from its predicate or a triggered animation.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Tracks only which animation name plays at each tick, not bone poses; a transition just delays
 * the start by transitionTickTime ticks, and during that delay the first stage is reported.
 */
public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    private final String name;
    private final int transitionLength;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private RawAnimation triggeredAnimation;
    private boolean triggerPending;
    private RawAnimation currentRawAnimation;
    private double animationStart;
    private double tick;
    private String currentAnimation;

    /**
     * The animatable argument is ignored here; GeckoLib's controller keeps it.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = stateHandler;
    }

    public String getName() {
        return name;
    }

    public AnimationController<T> triggerableAnim(String animName, RawAnimation animation) {
        triggerableAnimations.put(animName, animation);
        return this;
    }

    /** Queues a triggerable animation; it starts (or restarts) at the next frame and overrides the predicate until it ends. */
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) return false;
        triggeredAnimation = animation;
        triggerPending = true;
        return true;
    }

    public RawAnimation getTriggeredAnimation() {
        return triggeredAnimation;
    }

    /** Setting the animation already playing keeps its start time; a different one starts after the transition. */
    public void setAnimation(RawAnimation animation) {
        if (animation != null && !animation.equals(currentRawAnimation)) start(animation);
    }

    private void start(RawAnimation animation) {
        currentRawAnimation = animation;
        animationStart = tick + transitionLength;
    }

    /** One frame at the given tick; animation lengths (ticks) come from the model's animation file. Returns the playing animation's name. */
    public String process(AnimationState<T> state, double tick, Function<String, Animation> animations) {
        this.tick = tick;
        if (triggeredAnimation != null) {
            if (triggerPending) {
                triggerPending = false;
                start(triggeredAnimation);
            }
            currentAnimation = stageAt(triggeredAnimation, animations);
            if (currentAnimation != null) return currentAnimation;
            triggeredAnimation = null;
            currentRawAnimation = null;
        }
        if (stateHandler.handle(state.withController(this)) == PlayState.STOP) {
            currentRawAnimation = null;
            return currentAnimation = null;
        }
        return currentAnimation = currentRawAnimation == null ? null : stageAt(currentRawAnimation, animations);
    }

    private String stageAt(RawAnimation animation, Function<String, Animation> animations) {
        // Example: with a transition of 5 and a trigger at tick 100, the start is tick 105; stages
        // A (20 ticks) and B (10 ticks) give A at tick 110, B at tick 130 and null at tick 141.
        double elapsed = Math.max(0, tick - animationStart);
        for (RawAnimation.Stage stage : animation.getAnimationStages()) {
            if (stage.loopType() == RawAnimation.LoopType.LOOP) return stage.animationName();
            Animation known = animations.apply(stage.animationName());
            double length = known == null ? 0 : known.length();
            if (elapsed <= length) return stage.animationName();
            elapsed -= length;
        }
        return null;
    }
}
