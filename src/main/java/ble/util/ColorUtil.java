/*
 * Stateless bit conversion that forces the alpha byte to 0xFF and passes the RGB bytes through; -1
 * gives 0xFFFFFFFF.
 */
package ble.util;

/**
 * Colour conversions for dial data.
 */
public final class ColorUtil {

    /**
     * Turns a 24-bit RGB888 value into an opaque ARGB colour int, as Android's Color uses:
     * 0x00FF8000 gives 0xFFFF8000. Bits above the 24th are dropped.
     */
    public static int toColor(int color888) {
        return 0xFF000000 | (color888 & 0x00FFFFFF);
    }
}
