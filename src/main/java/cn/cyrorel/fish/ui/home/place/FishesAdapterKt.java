/*
 * Holds one shared list of strings built when the class loads and hands it out through a static
 * getter. Every caller gets the same instance.
 */
package cn.cyrorel.fish.ui.home.place;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FishesAdapterKt {
   /**
    * Built with mutableListOf, so the list can be changed. The getter returns this list, not a
    * copy, so a change made by one caller is seen by all.
    */
   @NotNull
   private static final List<String> FishTypes = CollectionsKt.mutableListOf(new String[]{"\u8bf7\u9009\u62e9",
         "\u9cab\u9c7c", "\u9ca4\u9c7c", "\u9ca2\u9cd9", "\u8349\u9c7c", "\u9752\u9c7c", "\u9cdc\u9c7c",
         "\u767d\u6761", "\u9a6c\u53e3", "\u6eaa\u54e5", "\u7fd8\u5634", "\u9752\u7a0d", "\u7ea2\u5c3e",
         "\u9ec4\u5c3e", "\u9ce1\u9c7c", "\u9cca\u9c7c", "\u9cae\u9c7c", "\u8783\u87f9", "\u5c0f\u9f99\u867e",
         "\u6ce5\u9cc5", "\u9cb3\u9c7c", "\u519b\u9c7c", "\u9cb6\u9c7c", "\u82b1\u9aa8\u9c7c", "\u8239\u9489",
         "\u67f3\u6839", "\u8d64\u773c\u9cdf", "\u7f57\u975e"});

   @NotNull
   public static final List<String> getFishTypes() {
      return FishTypes;
   }
}
