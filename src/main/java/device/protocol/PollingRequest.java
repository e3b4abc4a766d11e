/*
 * Runs a batch measurement in rounds. start sends a four-byte command and arms a timeout; each
 * reply frame of 20 bytes or more becomes a BloodRecord reported to the BloodCallback with a
 * progress fraction. When a frame marks the end of its round, PulseStats.regularityPercent of the
 * kept records is reported and retry starts the next round or finishes. The callback, connection,
 * transport, timer and record list persist across rounds, and handleRawData dereferences the
 * callback, so handleResponse must have stored it first.
 */
package device.protocol;

import ble.base.BaseOperation;
import base.Callback;
import ble.command.BloodCallback;
import ble.util.DateUtil;
import ble.util.HexUtil;
import ble.util.PulseStats;
import app.ui.Connection;
import channel.Channel;
import health.model.MeasureParams;
import health.data.BloodRecord;
import health.data.DateRecord;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * <p> Description: 批量数据场景
 */
public class PollingRequest extends BaseOperation {

    /**
     * 结束标示
     */
    private final byte flagCode = (byte) 0x00;

    /**
     * 测量轮数
     */
    private static int maxRetries = 3;

    /**
     * 为 true 时只测一轮，不进入下一轮
     */
    private boolean repeat = false;

    Connection connection;
    String deviceId;
    Channel transport;

    private float progress = 0f;

    /**
     * 回调
     */
    BloodCallback pollingCallback;

    /**
     * 超时定时器
     */
    Timer timer;

    /**
     * 定时器超时时间,ms是单位
     */
    final int timeoutMillis = (30 + 5) * 1000;

    /**
     * 数据结果拼接
     */
    List<BloodRecord> results = new ArrayList<>();

    public final void start(Connection connection, String deviceId, Channel transport, MeasureParams parameters) {
        this.connection = connection;
        this.deviceId = deviceId;

        progress = 0f;
        this.transport = transport;
        int measure = parameters.getRound();

        repeat = parameters.isFinished();
        // maxRetries is static, so this assignment changes the round count for every
        // PollingRequest instance.
        maxRetries = parameters.getRoundCount();

        // Cancelling the previous timer first leaves one pending timeout per request;
        // timeoutMillis is 35000 ms.
        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        timer.schedule(new TimeoutTask(this, measure), timeoutMillis);

        // The command is 0xD9, then the low and high byte of the mode, then only the low byte of
        // the round.
        byte[] value = new byte[]{
                (byte) 0xD9,
                HexUtil.lowByte((short) parameters.getMode()),
                HexUtil.highByte((short) parameters.getMode()),
                HexUtil.lowByte((short) parameters.getRound())
        };
        super.sendDataWithResult(value, connection, deviceId, transport);
    }

    @Override
    public final void handleResponse(byte[] data, Callback callback) {
        this.pollingCallback = (BloodCallback) callback;
        handleRawData(data);
    }

    @Override
    public void handleRawData(byte[] data) {

        super.handleRawData(data);

        if (data.length < 20) {
            return;
        }

        int[] parts = HexUtil.bytesToIntArray(data);
        // Byte 5 serves both as the round index and as the negated offset handed to
        // DateUtil.dateOffsetString.
        int round = parts[5];

        String[] sb = HexUtil.bytesToHexArray(data);
        // Value is bytes 1-2 and total bytes 3-4, low byte first, e.g. 0x05 0x00 0x0A 0x00 give
        // value 5 and total 10.
        String valueHex = sb[2] + sb[1];
        String totalHex = sb[4] + sb[3];

        int sampleValue = Integer.valueOf(valueHex, 16);
        int sampleTotal = Integer.valueOf(totalHex, 16);

        int currentMinute = parts[5];
        int start = parts[6];
        int end = parts[7];
        int remain = parts[8];
        int[] temp = new int[10];
        for (int i = 0; i < 10; i++) {
            temp[i] = parts[9 + i];
        }
        String cls = HexUtil.joinInts(temp);
        int timeout = parts[19];

        String timeLong = DateUtil.dateOffsetString(-currentMinute);
        DateRecord t = DateUtil.toDateRecord(timeLong);

        t.setHour(start);
        t.setMinute(end);

        BloodRecord dataPollingResult = new BloodRecord(timeLong, t, sampleTotal, sampleValue, cls, remain, timeout);

        int total = dataPollingResult.getTotal();
        int value = dataPollingResult.getValue();

        // Single-round mode reports value/total; otherwise each round covers 1/maxRetries of the
        // bar. E.g. maxRetries 3, round 1, value 5, total 10: 1/3 + 1/3 * 0.5 = 0.5; a zero value
        // or total counts as a full round.
        if (this.repeat) {
            if (total == 0 || value == 0) {
                progress = 1f;
            } else {
                progress = value * 1f / total;
            }
        } else {
            float temp2 = 1f / maxRetries;
            float temp3 = (!(total == 0 || value == 0)) ? temp2 * (value * 1f / total) : temp2;
            progress = temp2 * round + temp3;
        }

        this.pollingCallback.onResult(round, dataPollingResult.getDate(), total, value);

        if (progress != 1f) {
            this.pollingCallback.onProgress(progress);
        }

        // Only records with non-null pulse values are kept for the end statistics.
        if (dataPollingResult.getPulseValues() != null) {
            this.pollingCallback.onBloodRecord(dataPollingResult);
            results.add(dataPollingResult);
        }

        // The round ends when value and total bytes match pairwise, when both total bytes are 0,
        // or when both value bytes are 0.
        boolean judgment = data[1] == data[3] && data[2] == data[4];

        if (!judgment) {
            judgment = (data[3] == data[4] && data[3] == flagCode);
        }

        if (!judgment) {
            judgment = (data[1] == data[2] && data[1] == flagCode);
        }

        if (judgment) {
            // 结束
            PulseStats pulseStats = new PulseStats();
            // The statistics run on a copy of the kept records, and retry clears the shared list
            // right after.
            List<BloodRecord> results = new ArrayList<>();
            results.addAll(this.results);
            int per = PulseStats.regularityPercent(results);
            this.pollingCallback.onStatus(round, dataPollingResult.getDate(), per);
            retry(round);
        }
    }

    /**
     * Stops the timer and drops kept records, then in multi-round mode starts round+1 with mode 1
     * while next stays below maxRetries; otherwise reports progress 1f and onFinished if a
     * callback was ever set. With maxRetries 3, round 1 leads to round 2, and round 2 finishes.
     */
    final void retry(int round) {

        if (timer != null) {
            timer.cancel();
        }
        // 清空结果
        results.clear();

        int next = round + 1;

        if ((next <= maxRetries - 1) && !repeat) {
            // 进入下一轮测量
            start(connection, deviceId, transport, new MeasureParams(
                    next,
                    1,
                    repeat,
                    maxRetries));
        } else if (pollingCallback != null) {
            pollingCallback.onProgress(1f);
            pollingCallback.onFinished();
        }

    }
}
