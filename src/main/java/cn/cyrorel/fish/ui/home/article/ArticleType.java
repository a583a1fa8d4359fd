/*
 * Lists three article categories in declaration order, exposed as a Kotlin EnumEntries list built
 * once from values() when the class loads.
 */
package cn.cyrorel.fish.ui.home.article;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ArticleType {
   Newbie,
   Wiki,
   Tips;

   private static final EnumEntries<ArticleType> ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<ArticleType> getEntries() {
      return ENTRIES;
   }
}
