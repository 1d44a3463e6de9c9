/*
 * Holds client-side copies of the global config as mutable public static fields. These start at
 * their defaults, with pickupFilters starting as an empty list, until something assigns them.
 */
package com.example.trashcannon.client;

import java.util.ArrayList;
import java.util.List;

public class GlobalConfigSync {
    // Client-side copies of the global config values

    public static boolean allowPerGunToggles = true;
    public static boolean forceGlobalConfig = false;
    public static boolean suckFilterApplies = false;

    public static boolean suckItems = true;
    public static boolean suckBlocks = true;
    public static boolean pickupFilterEnabled = true;

    public static List<String> pickupFilters = new ArrayList<>();
}
