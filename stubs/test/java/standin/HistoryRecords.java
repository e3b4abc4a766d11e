// Stand-in for the watch's stored history and its answers to the five history syncs (D1, D2, D9, D4, DF); test scope only.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The watch's answers from the history it holds (StandInWatch's origin, spo2h, hrv, sportRecords and
 * dataFileDays): the day syncs (D1, D2, D9, DF) send the records of the day offset in command byte 3,
 * D4 the record at the index in byte 1. Tests may change those records or send changed copies.
 */
public final class HistoryRecords {
    private HistoryRecords() {
    }

    static void answerOrigin(byte[] command, StandInWatch watch) {
        originFrames(command, watch).forEach(watch::send);
    }

    static void answerSpo2h(byte[] command, StandInWatch watch) {
        spo2hFrames(command, watch).forEach(watch::send);
    }

    static void answerHrv(byte[] command, StandInWatch watch) {
        hrvFrames(command, watch).forEach(watch::send);
    }

    static void answerSportModel(byte[] command, StandInWatch watch) {
        sportModelFrames(command, watch).forEach(watch::send);
    }

    static void answerDataFile(byte[] command, StandInWatch watch) {
        dataFileFrames(command, watch).forEach(watch::send);
    }

    /**
     * Per sample BE steps and sport (10-13), rate, high, low; the time as day*32+hour in byte 5 and
     * minute in 19 on a watch with the sport model, else as day of month, hour, minute in 7-9.
     */
    public static List<byte[]> originFrames(byte[] command, StandInWatch watch) {
        int day = command[3];
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -day);
        int[][] samples = watch.origin[day];
        List<byte[]> frames = dayFrames(0xD1, samples.length, day);
        if (watch.sportModelSupported) {
            frames.get(0)[5] = (byte) (day * 32);
        }
        for (int i = 0; i < samples.length; i++) {
            int[] r = samples[i];
            byte[] f = frames.get(i);
            if (watch.sportModelSupported) {
                f[5] = (byte) (day * 32 + r[0]);
                f[19] = (byte) r[1];
            } else {
                f[7] = (byte) date.get(Calendar.DAY_OF_MONTH);
                f[8] = (byte) r[0];
                f[9] = (byte) r[1];
            }
            put(f, 10, r[2] >> 8, r[2], r[3] >> 8, r[3], r[4], r[5], r[6]);
        }
        return frames;
    }

    /** Per sample hour, minute, oxygen in bytes 6-8. */
    public static List<byte[]> spo2hFrames(byte[] command, StandInWatch watch) {
        int[][] samples = watch.spo2h[command[3]];
        List<byte[]> frames = dayFrames(0xD2, samples.length, command[3]);
        for (int i = 0; i < samples.length; i++) {
            put(frames.get(i), 6, samples[i]);
        }
        return frames;
    }

    /** Per sample hour, minute, samples left, ten pulse values. */
    public static List<byte[]> hrvFrames(byte[] command, StandInWatch watch) {
        int[][] samples = watch.hrv[command[3]];
        List<byte[]> frames = dayFrames(0xD9, samples.length, command[3]);
        for (int i = 0; i < samples.length; i++) {
            int[] r = samples[i];
            put(put(frames.get(i), 6, r[0], r[1], samples.length - 1 - i), 9, Arrays.copyOfRange(r, 2, 12));
        }
        return frames;
    }

    /** One frame per sample: packet i of n in bytes 1-4 (0 of 0 for none), day offset in byte 5. */
    static List<byte[]> dayFrames(int header, int count, int day) {
        List<byte[]> frames = new ArrayList<>();
        for (int i = count == 0 ? 0 : 1; i <= count; i++) {
            frames.add(put(StandInWatch.frame(header), 1, i, i >> 8, count, count >> 8, day));
        }
        return frames;
    }

    /** Packets as in dayFrames: three carry the 42-byte head in bytes 6-19, then one per entry's heart rate. */
    public static List<byte[]> sportModelFrames(byte[] command, StandInWatch watch) {
        int[] r = watch.sportRecords[command[1]];
        byte[] head = new byte[42];
        put(head, 1, r[0], r[0] >> 8, r[1], r[2], r[3], r[4], r[5], r[6], r[6] >> 8, r[7], r[8], r[9], r[10], r[11]);
        put(head, 15, r[12], r[12] >> 8, r[12] >> 16, r[12] >> 24);
        put(head, 36, r[13], r[13] >> 8);
        int total = 3 + r.length - 14;
        List<byte[]> frames = new ArrayList<>();
        for (int i = 1; i <= total; i++) {
            byte[] f = put(StandInWatch.frame(0xD4), 1, i, i >> 8, total, total >> 8);
            if (i <= 3) {
                System.arraycopy(head, (i - 1) * 14, f, 6, 14);
            } else {
                f[6] = (byte) r[14 + i - 4];
            }
            frames.add(f);
        }
        return frames;
    }

    /**
     * Per record a block: its head frame (block number, 0, block count, packets, day offset, length,
     * CRC) and 16-byte packets of tagged fields B1-BA; then the end frame FF FF.
     */
    public static List<byte[]> dataFileFrames(byte[] command, StandInWatch watch) {
        int day = command[3];
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -day);
        List<byte[]> frames = new ArrayList<>();
        int blocks = watch.dataFileDays[day].length;
        for (int b = 1; b <= blocks; b++) {
            int[] r = watch.dataFileDays[day][b - 1];
            int[] minutes = new int[5];
            byte[] tlv = new byte[142];
            put(tlv, 0, 0xB1, 4, date.get(Calendar.YEAR) % 100, date.get(Calendar.MONTH) + 1,
                    date.get(Calendar.DAY_OF_MONTH), r[0]);
            // basic block: gesture code 1, package number 5, the two temperatures, worn
            put(tlv, 6, 0xB2, 10, 0, 1, 0, 5, r[6] >> 8, r[6], r[7] >> 8, r[7], 1, 0);
            for (int t = 0; t < 4; t++) {
                for (int m = 0; m < 5; m++) {
                    minutes[m] = t == 0 ? r[1] : t == 1 ? r[1] + m : t == 2 ? 16 : 2;
                }
                put(put(tlv, 18 + 7 * t, 0xB3 + t, 5), 20 + 7 * t, minutes);
            }
            put(tlv, 46, 0xB7, 51, 0x80);
            for (int p = 0; p < 50; p++) {
                tlv[49 + p] = (byte) (r[1] + p % 3);
            }
            put(tlv, 99, 0xB8, 2, r[3], r[4], 0xB9, 30, r[2], r[2], r[2], r[2], r[2]);
            put(tlv, 135, 0xBA, 5, r[5], r[5], r[5], r[5], r[5]);
            int packets = (tlv.length + 15) / 16;
            int crc = crc16(tlv);
            frames.add(put(StandInWatch.frame(0xDF), 1, b, b >> 8, 0, blocks, blocks >> 8, packets, day, 0, 0,
                    tlv.length, crc, crc >> 8, 20));
            for (int p = 0; p < packets; p++) {
                byte[] f = put(StandInWatch.frame(0xDF), 1, b, b >> 8, p + 1);
                System.arraycopy(tlv, 16 * p, f, 4, Math.min(16, tlv.length - 16 * p));
                frames.add(f);
            }
        }
        frames.add(put(StandInWatch.frame(0xDF), 1, 0xFF, 0xFF, blocks, blocks >> 8, 0, 0, day));
        return frames;
    }

    /** CRC-16/CCITT: polynomial 0x1021, register starting at all ones. */
    static int crc16(byte[] data) {
        int reg = 0xFFFF;
        for (byte b : data) {
            for (int bit = 7; bit >= 0; bit--) {
                boolean top = ((reg >> 15) ^ (b >> bit)) % 2 != 0;
                reg = ((reg << 1) & 0xFFFF) ^ (top ? 0x1021 : 0);
            }
        }
        return reg;
    }

    static byte[] put(byte[] to, int at, int... values) {
        for (int i = 0; i < values.length; i++) {
            to[at + i] = (byte) values[i];
        }
        return to;
    }
}
