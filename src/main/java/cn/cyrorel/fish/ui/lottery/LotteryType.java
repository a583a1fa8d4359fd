/*
 * Lists the lottery kinds. Each constant carries a title, a drawable resource id and a type key,
 * all set once in the constructor and read through getters. getEntries returns the constants in
 * declaration order.
 */
package cn.cyrorel.fish.ui.lottery;

import androidx.annotation.DrawableRes;

import cn.cyrorel.fish.R;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LotteryType {
   Wheel("幸运大转盘", R.drawable.lottery_lucky_wheel, "LuckyWheel"),
   Nine("鱼食九宫格", R.drawable.lottery_nine_patch, "NinePatch");

   @NotNull
   private final String title;
   private final int drawableRes;
   /**
    * Kept separate from the display title: Wheel maps to LuckyWheel and Nine maps to NinePatch.
    */
   @NotNull
   private final String type;
   private static final EnumEntries<LotteryType> ENTRIES = EnumEntriesKt.enumEntries(values());

   private LotteryType(String title, @DrawableRes int drawableRes, String type) {
      this.title = title;
      this.drawableRes = drawableRes;
      this.type = type;
   }

   @NotNull
   public final String getTitle() {
      return this.title;
   }

   public final int getDrawableRes() {
      return this.drawableRes;
   }

   @NotNull
   public final String getType() {
      return this.type;
   }

   @NotNull
   public static EnumEntries<LotteryType> getEntries() {
      return ENTRIES;
   }
}
