package cn.cyrorel.fish.ui.common;

import org.jetbrains.annotations.NotNull;

/**
 * Key under which a URL string is passed in an extra; sender and reader must use this same name.
 */
public final class CommonWebActivityKt {
  @NotNull
  public static final String extra_key_url = "url";
}
