package com.pedro.library;

/**
 * Automatic generated R class.
 * WARNING: Do not edit by hand.
 */
public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int aspectRatioMode = 0x7f040047;

    public static int isFlipHorizontal = 0x7f0402df;

    public static int isFlipVertical = 0x7f0402e0;
  }

  public static final class id {
    private id() {}

    public static int adjust = 0x7f0a0058;

    public static int fill = 0x7f0a0120;

    public static int none = 0x7f0a01c1;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] OpenGlView = {0x7f040047, 0x7f0402df, 0x7f0402e0};

    public static int OpenGlView_aspectRatioMode = 0x00000000;

    public static int OpenGlView_isFlipHorizontal = 0x00000001;

    public static int OpenGlView_isFlipVertical = 0x00000002;
  }
}
