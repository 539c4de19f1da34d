/*
 * Holds a color blend helper; the component passes this module to every factory.
 */
package coupon.di2;

public final class CouponModule {

  // Interpolates each ARGB channel linearly from color1 towards color2.
  public static int blend(float ratio, int color1, int color2) {
    // Example: ratio 0.5 from 0xFF000000 to 0xFFFFFFFF gives each RGB channel 0 + (int)(0.5*255) =
    // 127, so the result is 0xFF7F7F7F; the cast truncates rather than rounds.
    int a = ((color1 >> 24) & 0xFF) + (int) (ratio * (((color2 >> 24) & 0xFF) - ((color1 >> 24) & 0xFF)));
    int r = ((color1 >> 16) & 0xFF) + (int) (ratio * (((color2 >> 16) & 0xFF) - ((color1 >> 16) & 0xFF)));
    int g = ((color1 >> 8) & 0xFF) + (int) (ratio * (((color2 >> 8) & 0xFF) - ((color1 >> 8) & 0xFF)));
    int b = (color1 & 0xFF) + (int) (ratio * ((color2 & 0xFF) - (color1 & 0xFF)));
    return (a << 24) | (r << 16) | (g << 8) | b;
  }
}
