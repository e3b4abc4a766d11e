/*
 * Maps a frame's first byte to an operation name through a table the caller supplies.
 */
package parser;

import java.util.Map;

/**
 * Names the operation of a frame the watch sends.
 */
public final class CommandParser {

    private CommandParser() {
    }

    /**
     * Looks the frame's header (first byte, two upper-case hex digits) up in the table. An empty
     * frame or an unknown header gives "", never null.
     */
    public static String getOperateType(Map<String, String> table, byte[] frame) {
        if (frame == null || frame.length == 0) {
            return "";
        }
        // Masking with 0xFF gives a value from 0 to 255, so the byte (byte) 0xA1 becomes the key
        // "A1" and 0x05 becomes "05".
        String operation = table.get(String.format("%02X", frame[0] & 0xFF));
        return operation == null ? "" : operation;
    }
}
