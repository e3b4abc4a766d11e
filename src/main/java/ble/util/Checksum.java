/*
 * Stateless; calculate folds each byte into a running 16-bit value, most significant bit first.
 */
package ble.util;

/**
 * The 16-bit check of a data file block: CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) over its
 * valid bytes.
 */
public final class Checksum {

    public static int calculate(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // For the single byte 0x00 the result is 0xE1F0; an empty array returns the start value
        // 0xFFFF.
        return crc & 0xFFFF;
    }
}
