/*
 * Defines the mod's common Forge config. One static block adds every entry to a shared builder and
 * then turns the builder into SPEC, which TrashCannonMod registers. Each public constant is a live
 * handle whose get() returns the loaded value, so other code reads settings through these fields.
 * Numeric entries carry bounds that the spec checks. Booleans default to off, except the pickup
 * filter, the per-gun toggles and both suction sub-switches. The string arrays passed to comment()
 * become comments in the generated file.
 */
package com.example.trashcannon;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holds only static members, and its static block runs once, when the class is first used.
 */
public class Config {

    /**
     * Static initialisers run in text order, so the builder must be declared above the static
     * block that calls it.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned only after every define call, because entries defined after build() would not
     * belong to the spec.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue DAMAGE_UNSTACKABLE;

    public static final ForgeConfigSpec.DoubleValue GRAVITY;
    public static final ForgeConfigSpec.DoubleValue SPEED;
    public static final ForgeConfigSpec.DoubleValue OFFSET;
    /**
     * Lower bound of the stackable damage pair; min and max share the 1 to 1000 range and default
     * to a spread of 4 to 8.
     */
    public static final ForgeConfigSpec.DoubleValue STACKABLE_MIN_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue STACKABLE_MAX_DAMAGE;
    /**
     * An IntValue measured in ticks, unlike the suction timings further down, which are in
     * seconds.
     */
    public static final ForgeConfigSpec.IntValue FIRE_INTERVAL;

    /**
     * Typed with the wildcard because defineList returns that type; entries are item ID strings
     * such as minecraft:stick.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> PICKUP_FILTERS;
    public static final ForgeConfigSpec.BooleanValue PICKUP_FILTER_ENABLED;
    public static final ForgeConfigSpec.BooleanValue SPECIAL_AS_BULLET;
    public static final ForgeConfigSpec.BooleanValue PLACE_BLOCKS;
    /** Whether the per-gun toggles can be changed from the cannon container screen. */
    public static final ForgeConfigSpec.BooleanValue ALLOW_PER_GUN_TOGGLES;
    /** Feed entities hit by an item (food/drinks) instead of dealing damage. */
    public static final ForgeConfigSpec.BooleanValue FEED_ON_HIT;
    /** Fired items land as normal dropped items instead of dealing damage /
     * disappearing. Overrides damage, placement and feeding. */
    public static final ForgeConfigSpec.BooleanValue THROWABLE_DROP;
    /** Bullets break blocks, needing a hardness-based number of hits. */
    public static final ForgeConfigSpec.BooleanValue BREAK_BLOCKS;
    /** Bullets interact with (right-click) what they hit as if the player
     * used the ammo item on it: blocks get used, entities get interacted
     * with (feed, shear, leash, tame, ...). Lowest priority. */
    public static final ForgeConfigSpec.BooleanValue INTERACT_ON_HIT;
    /** Fishing rods and leads get special behaviour: a rod casts a hook that
     * waits for another right-click then pulls the hit target back (spending
     * only the rod's durability); a lead attaches a knot that pulls the player
     * to the target. */
    public static final ForgeConfigSpec.BooleanValue TOOL_AMMO;
    /** When TOOL_AMMO is on: on = fishing-rod hooks drag & place blocks back
     * along the flight path; off = blocks are left alone. */
    public static final ForgeConfigSpec.BooleanValue HOOK_BLOCK_MODE;
    /** Force every gun to use the global config values, ignoring each gun's
     * own per-gun settings (including pickup filters). */
    public static final ForgeConfigSpec.BooleanValue FORCE_GLOBAL_CONFIG;

    // --- Suck feature: right-click sucks nearby items/blocks into the gun ---
    public static final ForgeConfigSpec.BooleanValue SUCK_ENABLED;
    /**
     * Suction numbers: the radius is counted in blocks, while the cooldown and duration are
     * counted in seconds.
     */
    public static final ForgeConfigSpec.IntValue SUCK_RADIUS;
    public static final ForgeConfigSpec.IntValue SUCK_COOLDOWN;
    /** How long a suction lasts before it ends and goes into cooldown. */
    public static final ForgeConfigSpec.IntValue SUCK_DURATION;
    /** When on, only pickup-filtered items (plus all breakable blocks) are sucked. */
    public static final ForgeConfigSpec.BooleanValue SUCK_FILTER_APPLIES;
    /** When SUCK_FILTER_APPLIES is on, whether ground items are sucked at all. */
    public static final ForgeConfigSpec.BooleanValue SUCK_ITEMS;
    /** When SUCK_FILTER_APPLIES is on, whether blocks are sucked at all. */
    public static final ForgeConfigSpec.BooleanValue SUCK_BLOCKS;

    static {
        // Nests every key below under a trash_cannon section of the config file until the matching
        // pop.
        BUILDER.push("trash_cannon");

        // Arguments run key, default, min, max, so gravity defaults to 0.03 and must stay between
        // 0.001 and 1.0.
        GRAVITY = BUILDER.comment("Default projectile gravity")
                .defineInRange("gravity", 0.03, 0.001, 1.0);
        SPEED = BUILDER.comment("Default projectile speed")
                .defineInRange("speed", 1.5, 0.1, 10.0);
        OFFSET = BUILDER.comment("Default spawn offset (distance from player)")
                .defineInRange("spawnOffset", 0.8, 0.0, 5.0);

        DAMAGE_UNSTACKABLE = BUILDER.comment("Default damage dealt by unstackable items")
                .defineInRange("unstackableDamage", 10.0, 1.0, 1000.0);

        STACKABLE_MIN_DAMAGE = BUILDER.comment("Default minimum damage for stackable items")
                .defineInRange("stackableMinDamage", 4.0, 1.0, 1000.0);
        STACKABLE_MAX_DAMAGE = BUILDER.comment("Default maximum damage for stackable items")
                .defineInRange("stackableMaxDamage", 8.0, 1.0, 1000.0);

        // At 20 ticks per second, 5 gives 20 / 5 = 4 shots per second, 1 gives 20 shots, and the
        // upper bound 200 gives one shot every 10 seconds.
        FIRE_INTERVAL = BUILDER.comment("Ticks between shots while holding right-click (5 = 4 shots/second at 20tps).",
                        "Smaller = faster fire rate, minimum 1.")
                .defineInRange("fireInterval", 5, 1, 200);

        // The validator accepts any string element and rejects anything else; the IDs are not
        // matched against the item registry here, and the default is empty.
        PICKUP_FILTERS = BUILDER.comment("Items that are picked up into a carried Trash Cannon first.",
                        "List item IDs like: [\"minecraft:cobblestone\", \"minecraft:stick\"]",
                        "When the cannon is full, the rest goes to the player inventory.")
                .defineList("pickupFilters", List.of(), entry -> entry instanceof String);

        PICKUP_FILTER_ENABLED = BUILDER.comment("When enabled, items matching the pickup filter are",
                        "picked into a carried cannon first. When disabled,",
                        "everything is picked up normally into the inventory.")
                .define("pickupFilterEnabled", true);

        SPECIAL_AS_BULLET = BUILDER.comment("Fire special projectiles (arrows, snowballs, eggs, ender pearls,",
                        "potions, fire charges, tridents) as plain cannon bullets using",
                        "the cannon's damage/gravity/speed, instead of keeping their",
                        "vanilla projectile behaviour.")
                .define("specialAsBullet", false);

        PLACE_BLOCKS = BUILDER.comment("Placeable items (blocks) fired from the cannon are placed on",
                        "the block they hit, instead of just dealing damage. Hitting",
                        "an entity still deals damage normally.")
                .define("placeBlocks", false);

        // Affects only whether the toggles can be clicked; by its own text, FORCE_GLOBAL_CONFIG
        // further down makes them inactive either way.
        ALLOW_PER_GUN_TOGGLES = BUILDER.comment("Allow per-gun toggles (special projectiles / place blocks) to be",
                        "changed from the cannon container screen. When false, the toggles",
                        "are still shown but cannot be clicked.")
                .define("allowPerGunToggles", true);

        FEED_ON_HIT = BUILDER.comment("Food and drinkable items fired at an entity are used on that",
                        "entity (healing, effects, potion effects, milk) instead of",
                        "dealing damage. Animals breed with their favourite food",
                        "(even food the player cannot eat) and babies grow up;",
                        "wolves and cats are healed or tamed like vanilla.",
                        "Non-edible items still deal damage normally.")
                .define("feedOnHit", false);

        THROWABLE_DROP = BUILDER.comment("Fired items land as normal dropped items instead of dealing",
                        "damage or disappearing. If a hit player has free inventory",
                        "slots the item goes straight into their inventory; otherwise",
                        "it drops on the ground like a thrown item.",
                        "Overrides damage, block placement and feeding.")
                .define("throwableDrop", false);

        // By the formula in the comment text, hardness 0 needs ceil(5) = 5 hits, and hardness 1.5
        // needs ceil(5 + 1.5 + 5·ln 2.5) = ceil(11.08) = 12 hits.
        BREAK_BLOCKS = BUILDER.comment("Bullets break blocks. Each block needs a number of hits",
                        "based on its hardness: ceil(5 + h + 5*ln(1+h)) hits.",
                        "Log-like curve: the slope starts high and keeps decreasing",
                        "(soft blocks need at least 5 hits, hard blocks still need",
                        "many more without scaling linearly forever).",
                        "Progress resets if the same block is not hit for 5 seconds.",
                        "Only blocks that can normally be broken and dropped are affected.",
                        "Efficiency reduces the hits needed; Silk Touch and Fortune affect",
                        "the drops. Takes priority over block placement.")
                .define("breakBlocks", false);

        INTERACT_ON_HIT = BUILDER.comment("Bullets interact with what they hit as if the player",
                        "right-clicked it with the ammo item: blocks get used",
                        "on (till, place fluid, ...), entities get interacted",
                        "with (feed, shear, leash, tame, ...). Lowest priority",
                        "after feed-on-hit.")
                .define("interactOnHit", false);

        // Master switch for HOOK_BLOCK_MODE, the sub-toggle defined right after it.
        TOOL_AMMO = BUILDER.comment("Fishing rods and leads get special behaviour: a rod casts a",
                        "hook that waits for another right-click, then pulls the hit",
                        "target back (only the rod's durability is spent, respecting",
                        "its own Unbreaking enchant). A lead attaches a knot that pulls",
                        "the player to the target. The two sub-toggles below only work",
                        "while this is enabled.")
                .define("toolAmmo", false);

        HOOK_BLOCK_MODE = BUILDER.comment("How the fishing hook treats a hit block: on = the block is",
                        "dragged back along the hook's flight path and placed;",
                        "off = the block is left alone. Only used while toolAmmo",
                        "is enabled.")
                .define("hookBlockMode", false);

        FORCE_GLOBAL_CONFIG = BUILDER.comment("Force every gun to use the global config values, ignoring",
                        "each gun's own per-gun settings (including pickup filters).",
                        "Per-gun toggles and the per-gun config screen become",
                        "inactive while this is enabled.")
                .define("forceGlobalConfig", false);

        SUCK_ENABLED = BUILDER.comment("Suck feature: right-click vacuums nearby items (and blocks",
                        "when the pickup filter applies to suction) into the gun.",
                        "Requires Silk Touch. Has the highest priority: while on,",
                        "the gun never fires bullets.")
                .define("suckEnabled", false);

        // Default 8 gives a sphere 16 blocks across; the spec keeps the radius between 1 and 16.
        SUCK_RADIUS = BUILDER.comment("Radius (blocks) of the suction sphere around the player.")
                .defineInRange("suckRadius", 8, 1, 16);

        // At 20 ticks per second the default of 30 seconds equals 600 ticks; the lower bound is 0.
        SUCK_COOLDOWN = BUILDER.comment("Seconds of cooldown after a suction ends.")
                .defineInRange("suckCooldown", 30, 0, 600);

        // The default of 60 seconds is twice the default cooldown, and the upper bound of 3600
        // seconds is one hour.
        SUCK_DURATION = BUILDER.comment("How long (seconds) a suction lasts before it ends",
                        "and goes into cooldown. The player can move freely",
                        "while sucking; the centre follows them.")
                .defineInRange("suckDuration", 60, 1, 3600);

        // SUCK_ITEMS and SUCK_BLOCKS, defined next, matter only while this is on, according to
        // their descriptions.
        SUCK_FILTER_APPLIES = BUILDER.comment("When the pickup filter applies to suction, only filtered",
                        "items are sucked (plus every breakable block in range);",
                        "otherwise all ground items in range are sucked.")
                .define("suckFilterApplies", false);

        // Defaults to on, as SUCK_BLOCKS does, so switching on the filter alone still sucks both
        // items and blocks.
        SUCK_ITEMS = BUILDER.comment("When the pickup filter applies to suction, whether",
                        "ground items (掉落物) are sucked. Independent from the",
                        "blocks-only checkbox; both on = items and blocks.")
                .define("suckItems", true);

        SUCK_BLOCKS = BUILDER.comment("When the pickup filter applies to suction, whether",
                        "blocks (方块) are sucked. Independent from the",
                        "items-only checkbox; both on = items and blocks.")
                .define("suckBlocks", true);

        // Closes the trash_cannon section opened by push, and it has to run before build so that
        // the sections stay balanced.
        BUILDER.pop();
        // Freezes the definitions into the spec; the value handles return data only once Forge has
        // loaded the file against this spec.
        SPEC = BUILDER.build();
    }
}
