package cn.cyrorel.fish.ui.lottery.lucky;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.JvmField;

public final class LuckyItem {
   @JvmField
   @Nullable
   public String topText;
   @JvmField
   @Nullable
   public String secondaryText;
   @JvmField
   public int icon;
   @JvmField
   public int color;
   /**
    * Kept behind a getter and setter, unlike the other fields, which are public.
    */
   private int secondaryTextOrientation;

   public final int getSecondaryTextOrientation() {
      return this.secondaryTextOrientation;
   }

   public final void setSecondaryTextOrientation(int secondaryTextOrientation) {
      this.secondaryTextOrientation = secondaryTextOrientation;
   }
}
