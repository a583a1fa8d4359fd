/*
 * Five constants each carry a fixed lowercase string key, read through getKey. getEntries returns
 * a list built once from values() when the enum class loads, so every call gets the same list in
 * declaration order.
 */
package cn.cyrorel.fish;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GlobalPrefsKey {
    CurrentUser("current_user"),
    Coordinate("coordinate"),
    IsFirstLaunch("is_first_launch"),
    // 是否同意隐私政策
    PolicyAgreed("policy_agreed"),
    LocationRequested("location_requested");

    private static final EnumEntries<GlobalPrefsKey> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String key;

    @NotNull
    public static EnumEntries<GlobalPrefsKey> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getKey() {
        return key;
    }

    private GlobalPrefsKey(String key) {
        this.key = key;
    }
}
