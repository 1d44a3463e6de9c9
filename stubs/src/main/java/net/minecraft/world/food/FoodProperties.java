// Stand-in for Minecraft's net.minecraft.world.food.FoodProperties: nutrition, saturation and eating flags of a food item.
package net.minecraft.world.food;

public class FoodProperties {
    private final boolean meat, fastFood;

    /**
     * Drops nutrition, saturation and canAlwaysEat, which Minecraft keeps; this Builder lacks
     * fast(), so fastFood stays false.
     */
    FoodProperties(int nutrition, float saturationModifier, boolean meat, boolean canAlwaysEat, boolean fastFood) {
        this.meat = meat;
        this.fastFood = fastFood;
    }

    public boolean isMeat() { return meat; }
    public boolean isFastFood() { return fastFood; }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean meat, canAlwaysEat, fastFood;

        public Builder nutrition(int n) { this.nutrition = n; return this; }
        public Builder saturationMod(float s) { this.saturationModifier = s; return this; }
        public Builder meat() { this.meat = true; return this; }
        public Builder alwaysEat() { this.canAlwaysEat = true; return this; }
        public FoodProperties build() { return new FoodProperties(nutrition, saturationModifier, meat, canAlwaysEat, fastFood); }
    }
}
