/*
 * Sign-extends an 18-bit two's-complement value held in an int; bit 17 decides whether the upper
 * bits are cleared or set, so 0x1FFFF stays 131071 and 0x3FFFF becomes -1.
 */
package ble.util;

public final class Int24Util {

    public static int signExtend18(int code) {
        int rb = code >> 17 & 1;
        if (0 == rb) {
            return code & 0x0003FFFF;
        } else if (1 == rb) {
            return code | 0xFFFC0000;
        } else {
            return 0x00020000;
        }
    }
}
