package com.pedro.srt;

/**
 * Automatic generated R class.
 * WARNING: Do not edit by hand.
 */
public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int file_search_icon = 0x7f0800f7;

    public static int sync_icon = 0x7f0801c2;
  }
}
