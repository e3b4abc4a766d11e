/*
 * Runs a raw-data download over several rounds. start stores the connection, arms a 35-second
 * round timer and sends a 0xD2 request. Each reply frame then passes through handleResponse into
 * handleRawData, which decodes a Spo2hOriginData, reports the result and progress, and calls
 * onRoundTimeout once the frame's counters show that the round is done. onRoundTimeout either
 * calls start again for the next round or sends the final progress and onFinish. The round count
 * is static and shared by all instances, while the timer, listener and connection fields are
 * reused across rounds.
 */
package device.protocol;

import ble.base.BaseOperation;
import ble.command.MeasureCallback;
import channel.Channel;
import app.ui.Connection;
import base.Callback;
import health.data.DateRecord;
import health.data.Spo2hOriginData;
import health.model.MeasureParams;
import ble.util.DateUtil;
import ble.util.HexUtil;
import java.util.Timer;

/** 测量数据 */
public final class Spo2hOriginHandler extends BaseOperation {
    /**
     * Static, so every start call resets the round count for all instances.
     */
    private static int totalRounds = 3; // 轮数
    /**
     * Recomputed from scratch on every frame and reset to 0 by start, so it never accumulates.
     */
    private float progress = 0;
    /**
     * Taken from params.isFinished() in start; when true, one round owns the whole 0..1 progress
     * range and onRoundTimeout never requests another round.
     */
    private boolean singleRound = false;
    private final byte version = 0;
    Connection connection;
    String deviceId;
    Channel session;
    /**
     * handleRawData reports through this field without a null check, so frames must enter through
     * handleResponse, which sets it.
     */
    MeasureCallback listener;
    /**
     * If no closing frame arrives within 35 seconds, the round is treated as finished and the next
     * one is requested.
     */
    final int timeoutMs = 35 * 1000; // 超时时间(35秒)
    Timer timer;
    boolean extended = false; // 是否为扩展数据格式

    /**
     * Reached from both the timer thread and handleRawData once a round's last frame arrives.
     * Cancelling first keeps a stale timer from advancing the same round again.
     */
    final void onRoundTimeout(int round) {
        if (this.timer != null) this.timer.cancel();
        // 继续请求下轮数据
        int i = round + 1;
        // With 3 rounds, rounds 0 and 1 lead to a new request and round 2 ends the measurement. A
        // single-round run always ends here.
        if (i <= Spo2hOriginHandler.totalRounds - 1 && !this.singleRound) {
            // The next round reuses the connection, deviceId and session stored by the first
            // start, and start replaces the timer for that round.
            this.start(this.connection, this.deviceId, this.session,
                    new MeasureParams(i, 1, this.singleRound, Spo2hOriginHandler.totalRounds), this.extended);
        } else {
            if (this.listener != null) {
                // The final 1.0 progress is sent only here, because handleRawData skips a progress
                // of exactly 1.
                this.listener.onProgress(1F);
                // With no listener set, the measurement ends without any notice.
                this.listener.onFinish();
            }
        }
    }

    @Override
    public final void handleResponse(byte[] value, Callback handler) {
        this.listener = (MeasureCallback) handler;
        this.handleRawData(value);
    }

    @Override
    public final void handleRawData(byte[] values) {
        super.handleRawData(values);
        // A short frame returns before any callback, so its round can advance only when the timer
        // fires.
        if (values.length < 20) return; // 无效数据
        int[] datas = HexUtil.bytesToIntArray(values);
        // Byte 5 serves as both the round index and the day offset.
        int roundIndex = datas[5]; // 轮编号
        Spo2hOriginData origin;
        if (extended) {
            int[] data = HexUtil.bytesToIntArray(values);
            String[] data16 = HexUtil.bytesToHexArray(values);
            // Bytes 2 and 1 form one little-endian 16-bit value, e.g. 0x12 and 0x34 give 0x1234 =
            // 4660.
            int peak1_16 = Integer.valueOf(data16[2] + data16[1], 16);
            int peak2_16 = Integer.valueOf(data16[4] + data16[3], 16);
            int dayIndex = data[5]; // 天编号
            int hour = data[6];
            int minute = data[7];
            int peak1 = data[8];
            int peak2 = data[9];
            int peak3 = data[10];
            int peak4 = data[11];
            int greenPeak1 = data[12];
            int greenPeak2 = data[13];
            int greenPeak3 = data[14];
            int redPeak1 = data[15];
            int redPeak2 = data[16];
            int infraredPeak1 = data[17];
            int infraredPeak2 = data[18];
            int motion = data[19];
            // 按天偏移构建日期
            String date = DateUtil.dateOffsetString(-dayIndex);
            DateRecord dateRecord = DateUtil.toDateRecord(date);
            dateRecord.setHour(hour);
            dateRecord.setMinute(minute);
            // An hour of 24 or more, a minute of 60 or more, or a zero second word yields an empty
            // record instead.
            if (hour < 24 && minute < 60 && peak2_16 != 0) {
                origin = new Spo2hOriginData(dateRecord.getDateString(), dateRecord, redPeak2, redPeak1,
                        peak1, peak2, peak3, peak4, greenPeak1, greenPeak2, greenPeak3,
                        infraredPeak1, infraredPeak2, motion, peak2_16, peak1_16);
            } else {
                // The empty record is still used below for onResult and for the progress.
                origin = new Spo2hOriginData();
            }
        } else {
            int[] data = HexUtil.bytesToIntArray(values);
            String[] data16 = HexUtil.bytesToHexArray(values);
            int peak1_16 = Integer.valueOf(data16[2] + data16[1], 16);
            int peak2_16 = Integer.valueOf(data16[4] + data16[3], 16);
            int dayIndex = data[5]; // 天编号
            int hour = data[6];
            int minute = data[7];
            int peak = data[8];
            String date = DateUtil.dateOffsetString(-dayIndex);
            DateRecord dateRecord = DateUtil.toDateRecord(date);
            dateRecord.setHour(hour);
            dateRecord.setMinute(minute);
            if (hour < 24 && minute < 60 && peak2_16 != 0) {
                origin = new Spo2hOriginData(dateRecord.getDateString(), dateRecord, peak, peak2_16, peak1_16);
            } else {
                origin = new Spo2hOriginData();
            }
        }
        // 进度计算
        int all = origin.getAllPackNumber();
        int cur = origin.getCurrentPackNumber();
        // When all or cur is 0, the whole range counts as complete: a single round gets 1, and any
        // other round gets its full slice.
        if (singleRound) {
            // A single round maps packets straight to 0..1, e.g. packet 3 of 6 gives 0.5.
            progress = ((all != 0 && (float) cur != 0) ? ((float) cur / (float) all) : 1);
        } else {
            float oneRound = 1F / (float) totalRounds; // 每轮的百分比
            // Each round owns an equal slice. With 3 rounds, round 1, packet 5 of 10: 0.333 × 0.5
            // + 0.333 = 0.5.
            progress = ((all != 0 && (float) cur != 0) ? (oneRound * ((float) cur / (float) all)) : oneRound) + (roundIndex * oneRound);
        }
        // onResult runs for every decoded frame, including frames whose record was left empty.
        listener.onResult(roundIndex, origin.getDate(), all, cur);
        if (progress != 1F) listener.onProgress(progress);
        // Only records that got a time are forwarded as origin data.
        if (origin.getMTime() != null) listener.onSpo2hOriginData(origin);
        // 判断是否有下帧序号
        int sendHeadCount1 = values[1];
        int sendHeadCount2 = values[3];
        int sendTailCount1 = values[2];
        int sendTailCount2 = values[4];
        // The round ends when the current and total packet counters match, or when either counter
        // pair is zero.
        boolean finish = ((sendHeadCount1 == sendHeadCount2) && (sendTailCount1 == sendTailCount2)) || (sendHeadCount2 == sendTailCount2 && sendHeadCount2 == 0) || (sendHeadCount1 == sendTailCount1 && sendHeadCount1 == 0);
        if (finish) {
            this.onRoundTimeout(roundIndex);
        }
    }

    /** 开始测量 */
    public final void start(Connection connection, String deviceId, Channel session,
                            MeasureParams params, boolean showExtendData) {
        this.connection = connection;
        this.deviceId = deviceId;
        this.progress = 0;
        this.session = session;
        int round = params.getRound();
        this.singleRound = params.isFinished();
        this.extended = showExtendData;
        // Writing the static count here changes it for every instance, including one in the middle
        // of a measurement.
        Spo2hOriginHandler.totalRounds = params.getRoundCount();
        // Only one round timer is kept alive; a new start replaces the previous one.
        if (this.timer != null) this.timer.cancel();
        this.timer = new Timer();
        // The task is given this round's index, so a timeout advances past the round that was just
        // requested.
        this.timer.schedule(new RoundTimeoutTask(this, round), this.timeoutMs);
        // 测量
        int index = params.getMode();
        // The two middle request bytes come from getMode(), taken as indexes[3] and indexes[2] of
        // HexUtil's conversion; only the last byte comes from the round.
        byte[] indexes = HexUtil.intToBytes(index);
        byte low = HexUtil.lowByte((short) params.getRound());
        // Command 0xD2 carries two bytes of the round index and the low byte of the round number.
        byte[] value = new byte[]{(byte) 0xD2, indexes[3], indexes[2], low};
        // The request goes out after the timer is armed, so a reply that never comes still ends in
        // onRoundTimeout.
        super.sendDataWithResult(value, connection, deviceId, session);
    }
}
