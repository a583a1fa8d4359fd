/*
 * Enum of four pages, each holding a fixed display title string, with its constants also exposed
 * as a Kotlin entries list.
 */
package cn.cyrorel.fish.ui.near;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Pages {
    Home("最新"),
    Nearest("最近"),
    Wild("野钓"),
    Black("黑坑");

    /**
     * Built once from values(), so the entries keep declaration order: Home, Nearest, Wild, Black.
     */
    private static final EnumEntries<Pages> ENTRIES = EnumEntriesKt.enumEntries(values());
    @NonNull
    private final String title;

    private Pages(String title) {
        this.title = title;
    }

    @NonNull
    public static EnumEntries<Pages> getEntries() {
        return ENTRIES;
    }

    @NonNull
    public final String getTitle() {
        return this.title;
    }
}
