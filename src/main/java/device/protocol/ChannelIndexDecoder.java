/*
 * Turns eight packed bytes into the list of channel indices whose 2-bit field is non-zero.
 * decodeIndices passes each byte and its position to expandCode, which splits the byte into four
 * tagged codes. isValid keeps only the codes whose index appears in validPrefixes. The indices
 * come back in byte-then-field order, or as an empty array when none match.
 */
package device.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 索引开关状态
 */

final class ChannelIndexDecoder {

    // 有效的索引前缀，总共13个
    private int[] validPrefixes = {
            11, 12, 13, 14,
            21, 22, 23,
            33, 34,
            42,
            52,
            63, 64
    };

    private boolean isValid(int value) {
        int prefix = value / 10;
        boolean contains= false;
        for (int i = 0; i < validPrefixes.length; i++) {
            int p = validPrefixes[i];
            if (p == prefix) {
                contains = true;
            }
        }
        return contains;
    }

    private static int[] expandCode(int code, int high) {
        int base = (high + 1) * 100;
        int[] results = new int[4];
        for (int i = 0; i < 4; i++) {
            //逻辑 与
            int mask = 3;
            if (i == 0) {
                mask = -64;
            } else if (i == 1) {
                mask = 48;
            } else if (i == 2) {
                mask = 12;
            } else if (i == 3) {
                mask = 3;
            }

            int low = 6 - (i << 1);
            //逻辑 与，右移位
            int value = (code & mask) >> low;
            // Take byte 0 with value 66 (binary 01 00 00 10): it gives 111, 100, 100 and 142, so
            // indices 11 and 14 survive. A zero field drops the field digit, so its index ends in
            // 0 and matches no entry.
            results[i] = (value == 0 ? 0 : i + 1) * 10 + base + value;
        }
        return results;
    }

    /**
     * data must hold at least eight entries, one per packed byte.
     */
    public final int[] decodeIndices(int[] data) {
        List<Integer> gotList = new ArrayList<>();

        int[] fullArray = null;
        for (int i = 0; i < 8; i++) {
            int code;
            fullArray = expandCode(data[i], i);
            for (int j = 0; j < 4; j++) {
                code = fullArray[j];
                if (isValid(code)) {
                    gotList.add(code / 10);
                }
            }
        }

        if (!gotList.isEmpty()) {
            int[] results = new int[gotList.size()];
            for (int i = 0; i < gotList.size(); i++) {
                results[i] = gotList.get(i);
            }
            return results;
        }
        return new int[]{};
    }

}
