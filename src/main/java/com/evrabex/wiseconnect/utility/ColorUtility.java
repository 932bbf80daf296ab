package com.evrabex.wiseconnect.utility;

/**
 * Colour conversions for the RGB devices and groups.
 */
public class ColorUtility {

    private ColorUtility() {
    }

    /**
     * Hue, saturation and lightness of an ARGB colour, each in 0..1 (callers scale hue by 360
     * and the others by 100). Alpha is ignored.
     */
    public static float[] colorToHsl(int color) {
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;

        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        float delta = max - min;
        float l = (max + min) / 2f;
        float h = 0f;
        float s = 0f;

        if (delta != 0f) {
            s = delta / (1f - Math.abs(2f * l - 1f));
            if (max == r) {
                h = ((g - b) / delta) % 6f;
            } else if (max == g) {
                h = (b - r) / delta + 2f;
            } else {
                h = (r - g) / delta + 4f;
            }
            h /= 6f;
            if (h < 0f) {
                h += 1f;
            }
        }
        return new float[]{h, s, l};
    }
}
