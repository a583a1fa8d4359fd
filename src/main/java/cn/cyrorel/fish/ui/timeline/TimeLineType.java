/*
 * Enum of four timeline kinds, with no data beyond the constants.
 */
package cn.cyrorel.fish.ui.timeline;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TimeLineType {
    Place,
    Harvest,
    Moment,
    Pk;

    /**
     * Holds the constants as a Kotlin entries list in declaration order.
     */
    private static final EnumEntries<TimeLineType> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NonNull
    public static EnumEntries<TimeLineType> getEntries() {
        return ENTRIES;
    }

}
