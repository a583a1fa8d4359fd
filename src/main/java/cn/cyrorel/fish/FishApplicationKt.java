package cn.cyrorel.fish;

import org.jetbrains.annotations.NotNull;

/**
 * Holds file-level constants; PREFS_NAME is private and has no accessor here.
 */
public final class FishApplicationKt {
    @NotNull
    private static final String PREFS_NAME = "fish_global_Prefs";
}
