package com.jalderix.nitro.rtmppublisher;

/**
 * Automatic generated R class.
 * WARNING: Do not edit by hand.
 */
public final class R {
  private R() {}

  public static final class raw {
    private raw() {}

    public static int beauty_whitening_fragment = 0x7f120008;

    public static int beauty_whitening_vertex = 0x7f120009;
  }
}
