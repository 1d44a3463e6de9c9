// Stand-in for Minecraft's net.minecraft.world.food.FoodProperties: nutrition, saturation and eating flags of a food item.
package net.minecraft.world.food;

public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean meat, canAlwaysEat, fastFood;

    FoodProperties(int nutrition, float saturationModifier, boolean meat, boolean canAlwaysEat, boolean fastFood) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
        this.meat = meat;
        this.canAlwaysEat = canAlwaysEat;
        this.fastFood = fastFood;
    }

    public int getNutrition() { return nutrition; }
    public float getSaturationModifier() { return saturationModifier; }
    public boolean isMeat() { return meat; }
    public boolean canAlwaysEat() { return canAlwaysEat; }
    public boolean isFastFood() { return fastFood; }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean meat, canAlwaysEat, fastFood;

        public Builder nutrition(int n) { this.nutrition = n; return this; }
        public Builder saturationMod(float s) { this.saturationModifier = s; return this; }
        public Builder meat() { this.meat = true; return this; }
        public Builder alwaysEat() { this.canAlwaysEat = true; return this; }
        public Builder fast() { this.fastFood = true; return this; }
        public FoodProperties build() { return new FoodProperties(nutrition, saturationModifier, meat, canAlwaysEat, fastFood); }
    }
}
