// Stand-in for the watch's ECG frames and the streams it sends by itself; test scope only.
package standin;

import java.io.ByteArrayOutputStream;

/**
 * The stand-in watch's ECG measurement, its ECG records by id (answers to 97 02 / 97 03 idx) and
 * the frames it sends unprompted: custom protocol data, RR intervals, ECG switch, device debug,
 * text and content replies. Values come from the watch's state (its pulse) and the record id.
 */
public final class EcgRecords {

    private EcgRecords() {
    }

    /** 97 kind idxLo idxHi: the record of that id, kind 2 as B chunks, kind 3 as A chunks. */
    static void answerPage(byte[] command, StandInWatch watch) {
        int kind = command[1];
        int id = (command[2] & 0xFF) | (command[3] & 0xFF) << 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int tag = kind == 2 ? 0xB0 : 0xA0;
        // time: year LE, month, day, hour, minute, second, duration (seconds, 30 + id)
        bytes(out, tag + 1, 8, 2024 & 0xFF, 2024 >> 8, 5, 1 + id % 28, 8, 30, 0, 30 + id);
        if (kind == 2) {
            bytes(out, 0xB3, 14, 1, 0, 0, 0, 0, 0, 0, 0, 0, watch.pulse, 16, 50, 0x90, 0x01);
            bytes(out, 0xB4, 5, 250, 0, 32, 0, 20);
            bytes(out, 0xB7, 1, 1);
            // a 138-byte B2 chunk: 32 four-byte samples (B5) and the live values (B6)
            bytes(out, 0xB2, 138, 0xB5, 128, 0);
            for (int i = 0; i < 32; i++) bytes(out, i, 1, 0, 0);
            bytes(out, 0xB6, 5, watch.pulse, 16, 50, 0x90, 0x01);
        } else {
            bytes(out, 0xA3, 13, 0, 0, 0, 0, 0, 0, 0, 0, watch.pulse, 16, 50, 0x90, 0x01);
            bytes(out, 0xA4, 4, 250, 0, 32, 0);
        }
        byte[] payload = out.toByteArray();
        for (int at = 0, stage = 0; at < payload.length; at += 15, stage = 1) {
            byte[] frame = page(kind, stage, id);
            System.arraycopy(payload, at, frame, 5, Math.min(15, payload.length - at));
            watch.send(frame);
        }
        watch.send(page(kind, 2, id));
    }

    static byte[] page(int kind, int stage, int id) {
        return frame(0x97, kind, stage, id, id >> 8);
    }

    /** The id session (96 type 01/02 …, then 03) that lists the stored record ids of one kind. */
    public static void sendIds(StandInWatch watch, int type, int... ids) {
        ByteArrayOutputStream block = new ByteArrayOutputStream();
        int length = ids.length * 2 + 1;
        bytes(block, type == 2 ? 0xA2 : 0xA3, length, length >> 8, 2);
        for (int id : ids) bytes(block, id, id >> 8);
        byte[] all = block.toByteArray();
        for (int at = 0; at < all.length; at += 16) {
            byte[] frame = frame(0x96, type, at == 0 ? 1 : 2);
            System.arraycopy(all, at, frame, 4, Math.min(16, all.length - at));
            watch.send(frame);
        }
        watch.send(frame(0x96, type, 3));
    }

    /**
     * One ECG measurement on the app (CB 01 subType …): the start ack with a 500 ms interval, a
     * status (measuring, pulse), a result (pulse, progress 100), then the end or a failure.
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

    /** Custom protocol data (CA 02 00): two samples, 2024-05-01 08:30:00 and :01, SpO2 97, pulse. */
    public static void sendCustomRecords(StandInWatch watch) {
        watch.send(frame(0xCA, 2, 0, 24, 5, 1, 8, 30, 0, 97, watch.pulse, 24, 5, 1, 8, 30, 1, 97, watch.pulse));
    }

    /** One RR-interval block (CD, block 1 of 1) of today with the given values, 4 in the first packet, 13 in each next. */
    public static void sendRrIntervals(StandInWatch watch, int... values) {
        int packets = values.length <= 4 ? 1 : 1 + (values.length - 4 + 12) / 13;
        for (int p = 0, at = 0; p < packets; p++) {
            byte[] frame = frame(0xCD, 1, 0, 1, 0, p, packets - 1);
            int start = p == 0 ? 16 : 7;
            if (p == 0) {
                byte[] head = frame(0, 0, 0, 0, 0, 0, 0, 0, 24, 5, 1, 8, 30, 0, values.length, values.length >> 8);
                System.arraycopy(head, 7, frame, 7, 9);
            }
            for (int i = start; i < 20 && at < values.length; i++) frame[i] = (byte) values[at++];
            watch.send(frame);
        }
    }

    /** The ECG switch state (CC): 0 unsupported, 1 open, 2 closed. */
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

    /** A 20-byte frame that starts with the given bytes. */
    public static byte[] frame(int... head) {
        byte[] frame = new byte[20];
        for (int i = 0; i < head.length; i++) frame[i] = (byte) head[i];
        return frame;
    }

    private static void bytes(ByteArrayOutputStream out, int... values) {
        for (int value : values) out.write(value);
    }
}
