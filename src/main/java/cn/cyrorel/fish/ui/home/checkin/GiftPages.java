/*
 * Lists the gift pages, each pairing a title string with a drawable resource id. getEntries
 * returns the constants in declaration order as a list built once when the class loads.
 */
package cn.cyrorel.fish.ui.home.checkin;

import androidx.annotation.DrawableRes;

import cn.cyrorel.fish.R;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GiftPages {
   Lottery("\u62bd\u5956", R.drawable.gift_box),
   /**
    * Both constants use the same drawable, so only the title tells them apart.
    */
   Exchange("兑换", R.drawable.gift_box);

   @NotNull
   private final String title;
   private final int drawableId;
   private static final EnumEntries<GiftPages> ENTRIES = EnumEntriesKt.enumEntries(values());

   private GiftPages(String title, @DrawableRes int drawableId) {
      this.title = title;
      this.drawableId = drawableId;
   }

   @NotNull
   public final String getTitle() {
      return this.title;
   }

   public final int getDrawableId() {
      return this.drawableId;
   }

   @NotNull
   public static EnumEntries<GiftPages> getEntries() {
      return ENTRIES;
   }
}
