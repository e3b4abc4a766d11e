/*
 * Byte helpers for raw packets. bytesToInts turns each byte into its unsigned value 0..255 by
 * formatting it as two uppercase hex digits and parsing each pair back. toUnsignedShort joins a
 * high and a low byte into an unsigned 16-bit value.
 */
package ble.util;

public class HexConverter {

    /**
     * Convert a byte array to an integer array.
     */
    public static final int[] bytesToInts(byte[] buffers){
        if(buffers == null)
            return null;

        char[] hexArray = {'0','1','2','3','4','5','6','7','8',
                '9','A','B','C','D','E','F'};
        // Two hex characters per byte, high nibble first; byte -1 writes 'F','F', and that pair
        // parses back to 255.
        char[] hexChars = new char[buffers.length * 2];
        for (int i = 0; i < buffers.length; i++) {
            int v = buffers[i] & 0xFF;
            hexChars[i * 2] = hexArray[v >> 4];
            hexChars[i * 2 + 1] = hexArray[v & 0x0F];
        }
        String decodeHex = new String(hexChars);
        final String[] hexdigits = splitPairs(decodeHex);
        final int[] intvalues = new int[hexdigits.length];

        for(int i=0; i<intvalues.length; i++){
            intvalues[i] = Integer.valueOf(hexdigits[i], 16).intValue();
        }

        return intvalues;
    }

    private static String[] splitPairs(String decodeHex){
        int size = decodeHex.length()/2;
        // Odd-length text gets one extra slot holding the lone last character; bytesToInts always
        // passes even-length text, so each slot there is a full pair.
        if(decodeHex.length() > size * 2){
            size++;
        }
        String[] strers = new String[size];
        int mIndex = 0;
        for(int i=0; i<decodeHex.length(); i++){
            if(i % 2 == 0){
                strers[mIndex] = ""+decodeHex.charAt(i);
            }else{
                strers[mIndex] += decodeHex.charAt(i);
                mIndex++;
            }
        }
        return strers;
    }

    public static int toUnsignedShort(byte b1, byte b0) {
        // Shifting b1 promotes it to int with sign extension; the 0xffff mask clears those extra
        // bits, and the 0xff mask does the same for b0. So 0x12,0x34 gives 4660, and 0xFF,0xFF
        // gives 65535.
        return ((b1 << 8) & 0x0000ffff) | (b0 & 0x000000ff);
    }
}
