/*
 * Enum of four publish pages, each paired with a fixed display title, also offered as a Kotlin
 * entries list for iteration.
 */
package cn.cyrorel.fish.ui.person.publish;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MyPublishPages {
    Place("钓点"),
    Harvest("鱼货"),
    Moments("说说"),
    PK("PK大赛");

    /**
     * Created once from values(), so iteration order matches the declaration order, Place first
     * and PK last.
     */
    private static final EnumEntries<MyPublishPages> ENTRIES = EnumEntriesKt.enumEntries(values());
    @NonNull
    private final String title;

    private MyPublishPages(String title) {
        this.title = title;
    }

    @NonNull
    public static EnumEntries<MyPublishPages> getEntries() {
        return ENTRIES;
    }

    @NonNull
    public final String getTitle() {
        return this.title;
    }
}
