// Stand-in for the watch's ECG frames and the streams it sends by itself; test scope only.
package standin;

import java.io.ByteArrayOutputStream;

import static standin.StandInWatch.frame;

/**
 * The stand-in watch's ECG measurement, its ECG records by id (answers to 97 02 / 97 03 idx) and
 * the frames it sends unprompted: record ids, custom protocol data, RR intervals, ECG switch,
 * device debug, text and content replies. Values come from the watch's state: its pulse, its
 * ecgRecords, autoDetectSamples and RR block.
 */
public final class EcgRecords {

    /** One stored ECG record. */
    public static final class Ecg {
        public final int id;
        /** Start: year, month, day, hour, minute, second; duration in seconds (one byte). */
        public final int[] start;
        public int duration;
        /** Lead sign and the eight result codes. */
        public int leadSign = 1;
        public int[] results = new int[8];
        /** Mean heart rate, respiration rate, HRV and QT (ms). */
        public int heart = 72;
        public int respiration = 16;
        public int hrv = 50;
        public int qt = 400;
        /** Sample rate (Hz), points drawn per second and the wave's coordinate scale. */
        public int frequency = 250;
        public int drawFrequency = 32;
        public int coordinate = 20;
        /** The wave: 24-bit samples. */
        public int[] samples = new int[32];

        public Ecg(int id, int duration, int... start) {
            this.id = id;
            this.duration = duration;
            this.start = start;
            for (int i = 0; i < samples.length; i++) {
                samples[i] = 0x100 + i;
            }
        }
    }

    private EcgRecords() {
    }

    /**
     * 97 kind idxLo idxHi: the record of that id in tagged chunks (kind 2 as B chunks, kind 3 as
     * A chunks), 15 payload bytes a page, the last on the end page; 97 kind 03 when the watch
     * holds no such record.
     */
    static void answerPage(byte[] command, StandInWatch watch) {
        int kind = command[1];
        int id = (command[2] & 0xFF) | (command[3] & 0xFF) << 8;
        Ecg record = null;
        for (Ecg e : watch.ecgRecords) {
            if (e.id == id) {
                record = e;
            }
        }
        if (record == null) {
            watch.send(page(kind, 3, id));
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int tag = kind == 2 ? 0xB0 : 0xA0;
        int[] s = record.start;
        bytes(out, tag + 1, 8, s[0], s[0] >> 8, s[1], s[2], s[3], s[4], s[5], record.duration);
        if (kind == 2) {
            bytes(out, 0xB3, 14, record.leadSign);
        } else {
            bytes(out, 0xA3, 13);
        }
        bytes(out, record.results);
        bytes(out, record.heart, record.respiration, record.hrv, record.qt, record.qt >> 8);
        bytes(out, tag + 4, kind == 2 ? 5 : 4, record.frequency, record.frequency >> 8,
                record.drawFrequency, record.drawFrequency >> 8);
        if (kind == 2) {
            bytes(out, record.coordinate);
            // wave type 1 (4 bytes a sample), then one B2 chunk: the samples (B5) and the live values (B6)
            int length = 4 * record.samples.length;
            bytes(out, 0xB7, 1, 1, 0xB2, 10 + length, 0xB5, length, length >> 8);
            for (int sample : record.samples) {
                bytes(out, sample, sample >> 8, sample >> 16, 0);
            }
            bytes(out, 0xB6, 5, record.heart, record.respiration, record.hrv, record.qt, record.qt >> 8);
        }
        byte[] payload = out.toByteArray();
        // the last 15 bytes ride on the end frame
        for (int at = 0; at < payload.length; at += 15) {
            byte[] frame = page(kind, at == 0 ? 0 : at + 15 < payload.length ? 1 : 2, id);
            System.arraycopy(payload, at, frame, 5, Math.min(15, payload.length - at));
            watch.send(frame);
        }
    }

    static byte[] page(int kind, int stage, int id) {
        return frame(0x97, kind, stage, id, id >> 8);
    }

    /** The id session (96 type 01/02 …, then 03) that lists the ids of the watch's ECG records. */
    public static void sendIds(StandInWatch watch, int type) {
        ByteArrayOutputStream block = new ByteArrayOutputStream();
        int length = watch.ecgRecords.size() * 2 + 1;
        bytes(block, type == 2 ? 0xA2 : 0xA3, length, length >> 8, 2);
        for (Ecg record : watch.ecgRecords) {
            bytes(block, record.id, record.id >> 8);
        }
        byte[] all = block.toByteArray();
        for (int at = 0; at < all.length; at += 16) {
            byte[] frame = frame(0x96, type, at == 0 ? 1 : 2);
            System.arraycopy(all, at, frame, 4, Math.min(16, all.length - at));
            watch.send(frame);
        }
        watch.send(frame(0x96, type, 3));
    }

    /**
     * One ECG measurement on the app (CB 01 subType …): the start ack with a 500 ms (01F4) interval,
     * a status (measuring, pulse), a result (pulse, progress 100), then the end or a failure.
     */
    public static void detect(StandInWatch watch, int subType, boolean ok) {
        watch.send(frame(0xCB, 1, subType, 0, 0xF4, 0x01, 1, 0));
        byte[] status = frame(0xCB, 1, subType, 1, 1);
        status[12] = (byte) watch.pulse;
        watch.send(status);
        byte[] result = frame(0xCB, 1, subType, 2, 1);
        result[13] = (byte) watch.pulse;
        result[19] = 100;
        watch.send(result);
        watch.send(frame(0xCB, 1, subType, ok ? 4 : 3));
    }

    /** Custom protocol data (CA 02 00): the watch's auto-detect samples, two a frame, the year less 2000. */
    public static void sendCustomRecords(StandInWatch watch) {
        for (int i = 0; i < watch.autoDetectSamples.size(); i += 2) {
            byte[] frame = frame(0xCA, 2, 0);
            for (int j = i; j < Math.min(i + 2, watch.autoDetectSamples.size()); j++) {
                int[] sample = watch.autoDetectSamples.get(j).clone();
                sample[0] -= 2000;
                for (int k = 0; k < 8; k++) {
                    frame[3 + 8 * (j - i) + k] = (byte) sample[k];
                }
            }
            watch.send(frame);
        }
    }

    /**
     * The watch's RR-interval block (CD, block 1 of 1) of today: its start (year less 2000) and
     * count in the first packet with 4 values, 13 values in each next.
     */
    public static void sendRrIntervals(StandInWatch watch) {
        int[] values = watch.rrIntervals;
        int[] s = watch.rrStart;
        int packets = values.length <= 4 ? 1 : 1 + (values.length - 4 + 12) / 13;
        for (int p = 0, at = 0; p < packets; p++) {
            byte[] frame = p > 0 ? frame(0xCD, 1, 0, 1, 0, p, packets - 1)
                    : frame(0xCD, 1, 0, 1, 0, p, packets - 1, 0, s[0] - 2000, s[1], s[2], s[3], s[4], s[5],
                            values.length, values.length >> 8);
            for (int i = p == 0 ? 16 : 7; i < 20 && at < values.length; i++) {
                frame[i] = (byte) values[at++];
            }
            watch.send(frame);
        }
    }

    /** The ECG switch state (CC): 0 unsupported, 1 open, 2 closed; 55 01 73 40 marks a valid reply. */
    public static void sendEcgSwitch(StandInWatch watch, int state) {
        watch.send(frame(0xCC, 0, state, 0x55, 0x01, 0x73, 0x40));
    }

    /** The reply to a device debug command (F2 ok cmd). */
    public static void sendDebug(StandInWatch watch, boolean ok, int cmd) {
        watch.send(frame(0xF2, ok ? 1 : 0, cmd));
    }

    /** The reply to a text transmission (C8 01 ok) or to content sent to the watch (C7 FE ok). */
    public static void sendTextReply(StandInWatch watch, boolean content, boolean ok) {
        watch.send(frame(content ? 0xC7 : 0xC8, content ? 0xFE : 1, ok ? 1 : 0));
    }

    private static void bytes(ByteArrayOutputStream out, int... values) {
        for (int value : values) {
            out.write(value);
        }
    }
}
