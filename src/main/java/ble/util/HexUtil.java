/*
 * Byte, hex and advertisement helpers for the BLE code. One group converts between byte arrays,
 * hex text and int arrays. Another walks raw advertisement records as a run of length-type-data
 * fields, looking for a 16-bit service UUID list or manufacturer data. A third checks the service
 * entries of a ScanRecordSet against UUIDs from BleUuids, either to pick a Vendor or to decide
 * whether any known service is present. PulseStats uses splitInts to read comma-separated pulse
 * values, and PacketParser uses toUnsignedShort for little-endian fields.
 */
package ble.util;

import app.device.Vendor;
import constants.BleUuids;
import services.ScanRecordSet;
import services.ServiceEntry;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.UUID;

public class HexUtil {

    /**
     * Convert a hex digit string to a byte array.
     *
     * @param hexDigital hex digit string
     * @return byte array.
     */
    public static byte[] hexToBytes(String hexDigital) {
        if (hexDigital != null) {

            // Odd-length text drops its last character, a non-hex pair throws
            // NumberFormatException, and null input returns null rather than an empty array.
            byte[] results = new byte[hexDigital.length() / 2];
            final int length = hexDigital.length() / 2;
            for (int i = 0; i < length; i++) {
                String temp = hexDigital.substring(i * 2, i * 2 + 2);
                int value = Integer.parseInt(temp, 16) & 0xFF;
                results[i] = (byte) value;
            }
            return results;
        }
        return null;
    }

    /**
     * Convert a byte array to a comma-separated hex digit string.
     *
     * @param buffers byte array.
     * @return hex digit string
     */
    public static final String bytesToHexList(byte[] buffers) {
        char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // buffers must not be null. The result is uppercase pairs each followed by a comma,
        // including the last, so {0x0A, 0xFF} gives "0A,FF,".
        char[] hexChars = new char[buffers.length * 2];
        for (int i = 0; i < buffers.length; i++) {
            int v = buffers[i] & 0xFF;
            hexChars[i * 2] = hexArray[v >> 4];
            hexChars[i * 2 + 1] = hexArray[v & 0x0F];
        }
        // uppercase
        String decodeHex = new String(hexChars);
        return joinPairs(decodeHex, ",");
    }

    public static final int[] bytesToIntArray(byte[] buffers) {
        if (buffers == null)
            return null;

        // Each byte becomes a two-character hex string that is parsed back, giving unsigned values
        // 0..255 in the original order.
        final String[] hexdigits = bytesToHexArray(buffers);
        final int[] intvalues = new int[hexdigits.length];

        for (int i = 0; i < intvalues.length; i++) {
            intvalues[i] = Integer.valueOf(hexdigits[i], 16).intValue();
        }

        return intvalues;
    }

    public static final String[] bytesToHexArray(byte[] buffers) {
        char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChars = new char[buffers.length * 2];
        for (int i = 0; i < buffers.length; i++) {
            int v = buffers[i] & 0xFF;
            hexChars[i * 2] = hexArray[v >> 4];
            hexChars[i * 2 + 1] = hexArray[v & 0x0F];
        }
        // uppercase
        String decodeHex = new String(hexChars);
        return splitPairs(decodeHex);
    }

    public static final int parseHexInt(String hexDigit) {
        // An optional sign is accepted, so "-ff" gives -255; non-hex text or a value outside int
        // range throws NumberFormatException.
        return Integer.valueOf(hexDigit, 16);
    }

    public static byte highByte(short n) {
        // The arithmetic shift followed by the byte cast keeps bits 8..15 of n.
        return (byte) (n >> 8);
    }

    public static byte lowByte(short n) {
        return (byte) (n & 0xff);
    }

    public static int toUnsignedShort(byte b1, byte b0) {
        // Gives the same result as HexConverter.toUnsignedShort: b1 is the high byte, b0 the low
        // byte, and the result is 0..65535.
        return ((b1 << 8) & 0x0000ffff) | (b0 & 0x000000ff);
    }

    public static String joinInts(int[] is) {
        StringBuffer stringBuffer = new StringBuffer();
        // Null or empty input gives an empty string; otherwise values are comma-joined with no
        // trailing comma, so {1,2,3} gives "1,2,3", which splitInts reads back.
        if(is == null || is.length == 0){
            return stringBuffer.toString();
        }else{
            for (int i = 0; i < is.length; i++) {
                if(i == is.length-1){
                    stringBuffer.append(is[i]+"");
                }else{
                    stringBuffer.append(is[i]+",");
                }
            }
            return stringBuffer.toString();
        }
    }

    public static byte[] intToBytes(int value) {
        byte[] src = new byte[4];
        // Big-endian order puts the most significant byte first, so 0x01020304 gives {1,2,3,4};
        // each byte cast keeps only the low 8 bits of its shift.
        src[0] = (byte) (value >>> 24);
        src[1] = (byte) (value >>> 16);
        src[2] = (byte) (value >>> 8);
        src[3] = (byte) (value);
        return src;
    }

    public static boolean isValidPacket(byte[] scanRecord) {
        if (scanRecord == null) {
            return false;
        }
        // Each advertisement field is a length byte that counts the type byte plus the data, then
        // the type byte, then length-1 data bytes.
        ByteBuffer buffer = ByteBuffer.wrap(scanRecord).order(ByteOrder.LITTLE_ENDIAN);
        byte[] uuid16List = null;

        // A field needs at least 3 remaining bytes to start, and a zero length marks the padding
        // after the last field.
        while (buffer.remaining() > 2) {
            byte length = buffer.get();
            if (length == 0) {
                break;
            }
            byte type = buffer.get();
            switch (type) {
                case (byte) 0xFF: {
                    // The manufacturer data is read only to move past it; its content is not used
                    // here.
                    byte[] manufacturerData = new byte[length - 1];
                    buffer.get(manufacturerData);
                    break;
                }
                case (byte) 0x03: {
                    // A later UUID-list field replaces an earlier one, so only the last list in
                    // the record is checked.
                    uuid16List = new byte[length - 1];
                    buffer.get(uuid16List);
                    break;
                }
                default:
                    try {
                        // Other fields are skipped by moving the position; a target past the limit
                        // throws IllegalArgumentException, and the record is rejected.
                        buffer.position(buffer.position() + length - 1);
                    } catch (IllegalArgumentException e) {
                        return false;
                    }
                    break;
            }
        }
        boolean resultFlag = false;
        // first 16-bit service UUID, little-endian
        if (uuid16List != null && uuid16List.length >= 2) {
            // Only the first UUID in the list is checked, stored low byte first. The record passes
            // if it matches one of four fixed values, and a record without such a list fails.
            byte uuidByteLow = uuid16List[0];
            byte uuidByteHigh = uuid16List[1];
            if ((uuidByteLow == (byte) 0xFF && uuidByteHigh == (byte) 0xFF)
                    || (uuidByteLow == (byte) 0x0D && uuidByteHigh == (byte) 0x18)
                    || (uuidByteLow == (byte) 0xE7 && uuidByteHigh == (byte) 0xFE)
                    || (uuidByteLow == (byte) 0x01 && uuidByteHigh == (byte) 0x00)
                    ) {
                resultFlag = true;
            } else {
                resultFlag = false;
            }
        }
        return resultFlag;
    }

    public static boolean isValidHeader(byte[] scanRecord) {
        // Uses the same field walk as isValidPacket but looks for manufacturer data; scanRecord
        // must not be null. Here, a skip past the end prints the stack trace and rethrows instead
        // of returning false.
        ByteBuffer buffer = ByteBuffer.wrap(scanRecord).order(ByteOrder.LITTLE_ENDIAN);
        byte[] manufacturerData = null;
        while (buffer.remaining() > 2) {
            byte length = buffer.get();
            if (length == 0) {
                break;
            }
            byte type = buffer.get();
            System.out.println("length=" + length + ",type=" + type);
            switch (type) {
                case (byte) 0xFF: {
                    manufacturerData = new byte[length - 1];
                    buffer.get(manufacturerData);
                    break;
                }
                default:
                    try {
                        buffer.position(buffer.position() + length - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw e;
                    }
                    break;
            }
        }
        boolean resultFlag = false;
        if (manufacturerData != null && manufacturerData.length >= 2) {
            // The first two manufacturer-data bytes, low byte first, must both be 0xF9; a later
            // manufacturer field replaces an earlier one.
            byte factoryIdByteLow = manufacturerData[0];
            byte factoryIdByteHigh = manufacturerData[1];
            if (factoryIdByteHigh == (byte) 0xF9 && factoryIdByteLow == (byte) 0xF9) {
                resultFlag = true;
            } else {
                resultFlag = false;
            }
        }
        return resultFlag;
    }

    public static Vendor detectDeviceType(ScanRecordSet scanRecordSet) {
        // NORIC is the default and is also the result for an empty service list or when nothing
        // matches. The loop stops at the first entry matching a known UUID, so the earliest known
        // service decides.
        Vendor vendor = Vendor.NORIC;
        //遍历出UUID来判断区分品牌
        List<ServiceEntry> entryList = scanRecordSet.getServices();
        UUID serviceUuid = null;
        for (ServiceEntry serviceEntry : entryList) {
            serviceUuid = serviceEntry.getUuid();
            if (serviceUuid.equals(BleUuids.noricUuidFirst)
                    || serviceUuid.equals(BleUuids.noricUuidSecond)) {
                vendor = Vendor.NORIC;
                break;
            } else if (serviceUuid.equals(BleUuids.huitopUuid)) {
                vendor = Vendor.HUITOP;
                break;
            } else {
                vendor = Vendor.NORIC;
            }
        }

        return vendor;
    }

    public static boolean hasKnownService(ScanRecordSet scanRecordSet) {
        // Returns true as soon as any entry matches one of the three UUIDs that detectDeviceType
        // recognizes; the service list must not be null.
        List<ServiceEntry> entryList = scanRecordSet.getServices();
        UUID serviceUuid = null;
        for (ServiceEntry serviceEntry : entryList) {
            serviceUuid = serviceEntry.getUuid();
            if (serviceUuid.equals(BleUuids.noricUuidFirst)
                    || serviceUuid.equals(BleUuids.noricUuidSecond)
                    || serviceUuid.equals(BleUuids.huitopUuid)) {
                return true;
            }
        }

        return false;
    }

    public static String[] splitPairs(String decodeHex) {
        // Pairs characters: "0AFF" gives {"0A","FF"}, and odd-length text such as "ABC" gives
        // {"AB","C"} through the extra slot.
        int size = decodeHex.length() / 2;
        if (decodeHex.length() > size * 2) {
            size++;
        }
        String[] strers = new String[size];
        int mIndex = 0;
        for (int i = 0; i < decodeHex.length(); i++) {
            if (i % 2 == 0) {
                strers[mIndex] = "" + decodeHex.charAt(i);
            } else {
                strers[mIndex] += decodeHex.charAt(i);
                mIndex++;
            }
        }
        return strers;
    }

    public static String joinPairs(String decodeHex, String joiner) {
        // Pairs characters the same way as splitPairs, then puts the joiner after every pair, so
        // any non-empty result ends with the joiner; empty text gives "".
        int size = decodeHex.length() / 2;
        if (decodeHex.length() > size * 2) {
            size++;
        }
        String[] strers = new String[size];
        int mIndex = 0;
        for (int i = 0; i < decodeHex.length(); i++) {
            if (i % 2 == 0) {
                strers[mIndex] = "" + decodeHex.charAt(i);
            } else {
                strers[mIndex] += decodeHex.charAt(i);
                mIndex++;
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < strers.length; i++) {
            stringBuffer.append(strers[i] + joiner);
        }
        return stringBuffer.toString();
    }

    public static int[] splitInts(String decodeHex) {
        // Inverse of joinInts, parsing each item as decimal: "1,2,3" gives {1,2,3}. A trailing
        // comma is dropped by split, but spaces, an empty item between commas, or an empty string
        // throw NumberFormatException.
        String strers[] = decodeHex.split(",");
        int intvalues[] = new int[strers.length];
        for (int i = 0; i < strers.length; i++) {
            intvalues[i] = Integer.valueOf(strers[i]);
        }
        return intvalues;
    }
}
