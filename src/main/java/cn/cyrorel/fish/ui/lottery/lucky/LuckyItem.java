/*
 * Mutable holder for one item: two optional texts, an int icon and an int color, plus an
 * orientation set through accessors.
 */
package cn.cyrorel.fish.ui.lottery.lucky;

import org.jetbrains.annotations.Nullable;

public final class LuckyItem {
   @Nullable
   public String topText;
   @Nullable
   public String secondaryText;
   public int icon;
   public int color;
   /**
    * Starts at 0, and the setter checks no range.
    */
   private int secondaryTextOrientation;

   public final int getSecondaryTextOrientation() {
      return this.secondaryTextOrientation;
   }

   public final void setSecondaryTextOrientation(int secondaryTextOrientation) {
      this.secondaryTextOrientation = secondaryTextOrientation;
   }
}
