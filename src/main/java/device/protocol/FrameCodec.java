/*
 * Reassembles chunked history packets from the watch into frames and decodes each valid frame into
 * a RawDay. decodeFrames walks the chunks in order. A chunk whose type bytes differ from the
 * previous chunk's is a header that closes the frame in progress, and chunks with matching type
 * bytes append their bodies to that frame. Each closed frame must pass isFrameValid; parseTlvs
 * then splits its payload into tagged sections. Those sections become the date, basic, blood, ECG
 * and plain integer arrays of the day. The marker constants are the tags parseTlvs recognises.
 */
package device.protocol;

import ble.base.WatchManager;
import ble.util.Checksum;
import ble.util.HexConverter;
import ble.util.HexUtil;
import device.prefs.DeviceSettings;
import health.data.DateRecord;
import health.raw.RawBasic;
import health.raw.RawBlood;
import health.raw.RawDay;
import health.raw.RawHeart;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class FrameCodec {

    private static final byte DATE_MARKER = (byte) 0xB1;
    private static final byte BASIC_MARKER = (byte) 0xB2;
    private static final byte SECTION_C = (byte) 0xB3;
    private static final byte SECTION_D = (byte) 0xB4;
    private static final byte SECTION_E = (byte) 0xB5;
    private static final byte SECTION_F = (byte) 0xB6;
    private static final byte BLOOD_SECTION = (byte) 0xB7;
    private static final byte SECTION_H = (byte) 0xB8;
    private static final byte ECG_SECTION = (byte) 0xB9;
    private static final byte SECTION_J = (byte) 0xBA;
    private static final byte SECTION_K = (byte) 0xBB;
    private static final byte SECTION_L = (byte) 0xBC;
    private static final byte SECTION_M = (byte) 0xBD;

    /**
     * Compares the header's checkParam with Checksum.calculate over only the first validBytes of
     * the payload, because the payload is built from whole chunk bodies and may run longer. For
     * example, validBytes 30 with 16-byte bodies gives a 32-byte payload, of which 30 bytes are
     * checked. A payload shorter than validBytes fails.
     */
    private static boolean isFrameValid(FrameBuffer fb) {
        byte[] payload = fb.payload;
        DataFileHead head = fb.frameHead;
        int expectedChecksum = head.checkParam;
        int dataLength = head.validBytes;

        if (payload.length < dataLength) return false;

        byte[] data = new byte[dataLength];
        for (int i = 0; i < dataLength; i++) {
            data[i] = payload[i];
        }
        return expectedChecksum == Checksum.calculate(data);
    }

    /**
     * Consumes the length byte, moves the buffer past that many value bytes and copies them out of
     * source. source must be the array the buffer wraps from offset zero so that positions line
     * up. Callers check hasCompleteField first, so the copy stays in range.
     */
    private static byte[] readLengthPrefixed(ByteBuffer buffer, byte[] source) {
        int len = buffer.get() & 0xFF;
        int start = buffer.position();
        ((Buffer) buffer).position(start + len);
        byte[] result = new byte[len];
        System.arraycopy(source, start, result, 0, len);
        return result;
    }

    /**
     * Peeks at the length byte without moving the position and reports whether that many value
     * bytes follow it. With 5 bytes remaining, a length of 4 passes and a length of 5 fails.
     * Returns false when nothing is left, so a tag at the very end stops parsing.
     */
    private static boolean hasCompleteField(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) return false;
        int len = buffer.get(buffer.position()) & 0xFF;
        return len <= buffer.remaining() - 1;
    }

    /**
     * Byte 0 of the blood section holds flags and bytes 1 to 50 are raw samples. Anything shorter
     * than 51 bytes yields an empty RawBlood, and bytes beyond 51 are ignored.
     */
    private static RawBlood parseHeader(byte[] data) {
        RawBlood blood = new RawBlood();
        if (data.length < 51) return blood;

        int[] d = HexUtil.bytesToIntArray(data);
        int flags = d[0];
        int[] raw = new int[50];
        for (int i = 0; i < 50; i++) raw[i] = d[i + 1];

        int[] scatter = new int[5];
        // scatter takes the top five flag bits, highest first, so flags 0xA8 give 1,0,1,0,1.
        for (int i = 0; i < 5; i++) scatter[i] = flags >> (7 - i) & 1;

        int[] rate = new int[5];
        // Each of five groups of ten samples gets a rate of ten times the mean absolute step
        // between consecutive samples that lie in 30 to 210. Out-of-range samples are skipped and
        // the step bridges over them. For example, samples 100,102,20,98 give steps 2 and 4, so
        // the rate is 60/2 = 30. Fewer than two accepted samples give 0.
        for (int g = 0; g < 5; g++) {
            int from = g * 10;
            int sum = 0, count = 0, prev = -1;
            for (int i = from; i < from + 10; i++) {
                int v = raw[i];
                if (v < 30 || v > 210) continue;
                if (prev != -1) {
                    sum += Math.abs(prev - v);
                    count++;
                }
                prev = v;
            }
            rate[g] = count > 0 ? Math.round((float) (sum * 10) / count) : 0;
        }
        return new RawBlood(flags, scatter, raw, rate);
    }

    // each field is a tag, one length byte and the value; parsing stops at the first unknown tag
    private static TlvFields parseTlvs(byte[] data) {
        TlvFields fields = new TlvFields();
        int limit = data.length;
        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // progressed is cleared by an unknown tag, which ends the loop. A repeated known tag
        // overwrites its earlier value.
        boolean progressed = true;

        while (bb.position() < limit && progressed) {
            byte tag = bb.get();
            progressed = true;
            // A length byte that claims more bytes than remain ends parsing, and the sections read
            // so far are kept.
            if (!hasCompleteField(bb)) {
                break;
            }
            switch (tag) {
                case DATE_MARKER:
                    fields.dateBytes = readLengthPrefixed(bb, data);
                    break;
                case BASIC_MARKER:
                    fields.basicBytes = readLengthPrefixed(bb, data);
                    break;
                case SECTION_C:
                    fields.sectionC = readLengthPrefixed(bb, data);
                    break;
                case SECTION_D:
                    fields.sectionD = readLengthPrefixed(bb, data);
                    break;
                case SECTION_E:
                    fields.sectionE = readLengthPrefixed(bb, data);
                    break;
                case SECTION_F:
                    fields.sectionF = readLengthPrefixed(bb, data);
                    break;
                case BLOOD_SECTION:
                    fields.bloodSection = readLengthPrefixed(bb, data);
                    break;
                case SECTION_H:
                    fields.sectionH = readLengthPrefixed(bb, data);
                    break;
                case ECG_SECTION:
                    fields.ecgSection = readLengthPrefixed(bb, data);
                    break;
                case SECTION_J:
                    fields.sectionJ = readLengthPrefixed(bb, data);
                    break;
                case SECTION_K:
                    fields.sectionK = readLengthPrefixed(bb, data);
                    break;
                case SECTION_L:
                    fields.sectionL = readLengthPrefixed(bb, data);
                    break;
                case SECTION_M:
                    fields.sectionM = readLengthPrefixed(bb, data);
                    break;
                default:
                    progressed = false;
                    break;
            }
        }
        return fields;
    }

    /**
     * Chunks must arrive in stream order. A frame is checked and kept only once a later chunk with
     * different type bytes arrives, so the stream needs a closing chunk, such as the 0xFF 0xFF
     * one, to emit its last frame. Frames failing the checksum are left out, and the returned days
     * keep frame order.
     */
    public List<RawDay> decodeFrames(List<byte[]> incomingChunks) {
        List<FrameBuffer> completedFrames = new ArrayList<>();

        DataFileHead activeHead = null;
        byte[] activePayload = null;
        // lastKind and lastSubtype start at 0, so leading chunks with type bytes 0 and 0 count as
        // continuations and, with no header yet, are discarded.
        byte lastKind = 0;
        byte lastSubtype = 0;
        // bodyPerChunk is fixed by the first header that receives a continuation chunk. It is then
        // reused as the packet length of every later header in the same call.
        int bodyPerChunk = -1;

        for (byte[] chunk : incomingChunks) {
            byte kind = chunk[1];
            byte subtype = chunk[2];

            // chunks with the same type bytes as the last header continue its payload
            if (kind == lastKind && subtype == lastSubtype) {
                // With no active header, either before the first header or after a 0xFF 0xFF
                // chunk, continuation chunks are discarded.
                if (activeHead != null) {
                    if (bodyPerChunk == -1) {
                        bodyPerChunk = activeHead.packetLength;
                    }

                    // Each continuation chunk carries packetLength minus 4 body bytes starting at
                    // offset 4. A packet length of 20 gives 16 bytes, chunk[4] to chunk[19].
                    int bodyLen = bodyPerChunk - 4;
                    byte[] body = new byte[bodyLen];
                    System.arraycopy(chunk, 4, body, 0, bodyLen);

                    if (activePayload == null) {
                        activePayload = body;
                    } else {
                        byte[] merged = new byte[activePayload.length + bodyLen];
                        System.arraycopy(activePayload, 0, merged, 0, activePayload.length);
                        System.arraycopy(body, 0, merged, activePayload.length, bodyLen);
                        activePayload = merged;
                    }
                }
            } else {
                lastKind = chunk[1];
                lastSubtype = chunk[2];

                DataFileHead nextHead;
                // Type bytes 0xFF 0xFF mark a chunk that only closes the current frame and opens
                // none.
                if (lastKind == (byte) 0xFF && lastSubtype == (byte) 0xFF) {
                    nextHead = null;
                } else {
                    int[] ints = HexConverter.bytesToInts(chunk);
                    int kindInt = HexConverter.toUnsignedShort(chunk[2], chunk[1]);
                    int fileNum = HexConverter.toUnsignedShort(chunk[5], chunk[4]);
                    int shard = HexConverter.toUnsignedShort(chunk[12], chunk[11]);
                    int idx = ints[3];
                    int idxMax = ints[6];
                    int yr = ints[7];
                    int yrSub = ints[8];
                    int mon = ints[9];
                    int dayVal = ints[10];
                    // Only under protocol version 5 does the header carry the packet length in
                    // byte 13; otherwise chunks are taken as 20 bytes long.
                    boolean hasLen = DeviceSettings.getInstance(WatchManager.appContext).getOriginProtocolVersion() == 5;
                    int packetLen = bodyPerChunk == -1 ? (hasLen ? ints[13] : 20) : bodyPerChunk;
                    nextHead = new DataFileHead(this, kindInt, fileNum, idx, idxMax,
                            yr, yrSub, mon, dayVal, shard, packetLen);
                }

                // the finished payload belongs to the previous header
                if (activePayload != null) {
                    FrameBuffer fb = new FrameBuffer(this);
                    fb.frameHead = activeHead;
                    fb.payload = activePayload;
                    if (isFrameValid(fb)) {
                        completedFrames.add(fb);
                    }
                }

                lastKind = chunk[1];
                lastSubtype = chunk[2];
                // The new header always starts with an empty payload, whether or not the previous
                // frame passed validation.
                activePayload = null;
                activeHead = nextHead;
            }
        }

        List<RawDay> days = new ArrayList<>();
        if (!completedFrames.isEmpty()) {
            for (int i = 0; i < completedFrames.size(); i++) {
                byte[] data = completedFrames.get(i).payload;

                new RawDay();

                TlvFields fields = parseTlvs(data);

                byte[] bytes = fields.dateBytes;
                DateRecord time = new DateRecord();
                // Fewer than four date bytes leave a default DateRecord.
                if (bytes.length >= 4) {
                    int[] bI = HexUtil.bytesToIntArray(bytes);
                    // The year is sent as an offset from 2000.
                    time = new DateRecord(bI[0] + 2000, bI[1], bI[2], bI[3]);
                }

                bytes = fields.basicBytes;
                RawBasic basic = new RawBasic();
                // The basic section needs at least 10 bytes. Its first eight bytes form four
                // 16-bit values, each from a byte pair with the first byte high, so 01 2C gives
                // 300. Bytes 8 and 9 are then used as single values.
                if (bytes.length >= 10) {
                    String[] hex = HexUtil.bytesToHexArray(bytes);
                    int[] bI = HexUtil.bytesToIntArray(bytes);
                    basic = new RawBasic(
                            HexUtil.parseHexInt(hex[0] + hex[1]),
                            HexUtil.parseHexInt(hex[2] + hex[3]),
                            HexUtil.parseHexInt(hex[4] + hex[5]),
                            HexUtil.parseHexInt(hex[6] + hex[7]),
                            bI[8],
                            bI[9]);
                }

                int[] C = HexUtil.bytesToIntArray(fields.sectionC);
                int[] D = HexUtil.bytesToIntArray(fields.sectionD);
                int[] E = HexUtil.bytesToIntArray(fields.sectionE);
                int[] F = HexUtil.bytesToIntArray(fields.sectionF);
                int[] H = HexUtil.bytesToIntArray(fields.sectionH);
                // Section J is converted only when present; the day's extra data comes from it.
                int[] J = fields.sectionJ != null ? HexUtil.bytesToIntArray(fields.sectionJ) : null;

                byte[] ecgData = fields.ecgSection;
                RawHeart heart = null;
                // The ECG section is split into up to six groups of five values. A group is filled
                // only when all five of its bytes are present and otherwise stays zeros. For
                // example, a 12-byte section fills the first two groups and drops bytes 10 and 11.
                if (ecgData != null && ecgData.length != 0) {
                    int[] intArray = HexUtil.bytesToIntArray(ecgData);
                    int len = intArray.length;

                    int[] a1 = new int[5];
                    if (len >= 5) {
                        System.arraycopy(intArray, 0, a1, 0, 5);
                    }
                    int[] a2 = new int[5];
                    if (len >= 10) {
                        System.arraycopy(intArray, 5, a2, 0, 5);
                    }
                    int[] a3 = new int[5];
                    if (len >= 15) {
                        System.arraycopy(intArray, 10, a3, 0, 5);
                    }
                    int[] a4 = new int[5];
                    if (len >= 20) {
                        System.arraycopy(intArray, 15, a4, 0, 5);
                    }
                    int[] a5 = new int[5];
                    if (len >= 25) {
                        System.arraycopy(intArray, 20, a5, 0, 5);
                    }
                    int[] a6 = new int[5];
                    if (len >= 30) {
                        System.arraycopy(intArray, 25, a6, 0, 5);
                    }
                    heart = new RawHeart(a1, a2, a3, a4, a5, a6);
                }

                byte[] bloodSection = fields.bloodSection;
                RawBlood bloodOxygen = parseHeader(bloodSection);

                RawDay day = new RawDay(time, basic, C, D, E, F, H, bloodOxygen, heart);
                if (J != null) {
                    day.setExtraData(J);
                }

                // Days whose extra data is null are left out of the result.
                if (day.getExtraData() != null) {
                    days.add(day);
                }
            }
        }
        return days;
    }
}
