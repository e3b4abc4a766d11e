/*
 * Fetches stored sport-mode sessions from the device one index at a time and turns each session
 * into a summary plus a record list. start saves the connection, channel, session count and
 * SummaryCallback, then requestNext sends a 0xD4 request carrying the index. Every reply frame is
 * appended to packets and passed to handleRawData, which reports progress. When the frame's two
 * counter pairs match, handleRawData calls processPackets. There, the first three packets form the
 * summary and the rest are records. After delivery, or when parsing fails, the next index is
 * requested until total is reached and onFinish fires.
 */
package device.protocol;

import ble.base.BaseOperation;
import ble.command.SummaryCallback;
import channel.Channel;
import app.ui.Connection;
import base.Callback;
import health.data.DateRecord;
import health.data.SportModelRecord;
import health.data.SportModelOriginHeadData;
import ble.util.DateUtil;
import ble.util.EcgMath;
import ble.util.HexUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 历史摘要数据 */
public final class RecordSyncHandler extends BaseOperation {
    SummaryCallback callback;
    Connection connection;
    String deviceId;
    Channel channel;
    /**
     * Frames of the session being fetched; requestNext clears them before each new request.
     */
    private List<byte[]> packets = new ArrayList<>();
    /**
     * Starts at -1 so that the first requestNext raises it to 0.
     */
    int index = -1;
    int total = -1; // 条数
    private float progress = 0;

    /** 计算两个时间相差的秒数 */
    private static int secondsBetween(DateRecord time1, DateRecord time2) {
        long time = 0;
        try {
            Date date1 = toDate(time1);
            Date date2 = toDate(time2);
            time = (date1.getTime() - date2.getTime()) / 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) Math.abs(time);
    }

    private static Date toDate(DateRecord record) throws ParseException {
        // A new formatter is created per call because SimpleDateFormat keeps mutable parse state.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.parse(record.getDateTime());
    }

    /**
     * Reads the 42-byte summary assembled from three packets. Multi-byte fields are little-endian:
     * the hex of the higher byte comes first, so d[2]="07" and d[1]="E8" give "07E8", which is
     * 2024 as the start year. Any exception, including an out-of-range index, is printed and the
     * method returns null.
     */
    private static SportModelOriginHeadData parseSummary(byte[] bytes) {
        SportModelOriginHeadData record = null;
        try {
            HexUtil.bytesToHexList(bytes);
            String[] d = HexUtil.bytesToHexArray(bytes);
            int[] integers = HexUtil.bytesToIntArray(bytes);
            String data1 = d[2] + d[1];
            String data2 = d[9] + d[8];
            String data3 = d[18] + d[17] + d[16] + d[15];
            String data4 = d[22] + d[21] + d[20] + d[19];
            String data5 = d[26] + d[25] + d[24] + d[23];
            String data6 = d[30] + d[29] + d[28] + d[27];
            String data7 = d[32] + d[31];
            String data8 = d[35] + d[34];
            String data9 = d[37] + d[36];
            int startYear = Integer.valueOf(data1, 16);
            int startMonth = integers[3];
            int startDay = integers[4];
            int startHour = integers[5];
            int startMinute = integers[6];
            int startSecond = integers[7];
            int stopYear = Integer.valueOf(data2, 16);
            int stopMonth = integers[10];
            int stopDay = integers[11];
            int stopHour = integers[12];
            int stopMinute = integers[13];
            int stopSecond = integers[14];
            int rawTotalRecord = integers[38];
            int dataCount = Integer.valueOf(data3, 16);
            int spo2Square = Integer.valueOf(data4, 16);
            int spo2Consistent = Integer.valueOf(data5, 16);
            int rateAverage = Integer.valueOf(data6, 16);
            int rateMax = Integer.valueOf(data7, 16);
            int rateMin = Integer.valueOf(data8, 16);
            int rateConsistent = Integer.valueOf(data9, 16);
            // Raw values are scaled by 1/1000; for example, 12345 becomes 12.345 (4 decimal
            // places), and the consistent value keeps 1 decimal place.
            double squareValue = EcgMath.round(spo2Square / 1000.0, 4);
            double consistentValue = EcgMath.round(spo2Consistent / 1000.0, 1);
            DateRecord start = new DateRecord(startYear, startMonth, startDay, startHour, startMinute, startSecond);
            DateRecord stop = new DateRecord(stopYear, stopMonth, stopDay, stopHour, stopMinute, stopSecond);
            // Session length in seconds, from start to stop.
            int total = secondsBetween(stop, start);
            int motionTotal = integers[33];
            // For example, total 3600, rateMin 60 and squareValue 12.0 give (3600-60)/12.0 = 295.
            // A squareValue of zero gives 0 instead of dividing.
            int periodCount = squareValue != 0.0 ? (int) ((total - rateMin) / squareValue) : 0;
            record = new SportModelOriginHeadData(start.getDateString(), start, stop, dataCount,
                    total, rateAverage, squareValue, consistentValue, rateMax, motionTotal, rateMin, rateConsistent,
                    periodCount, 0, 0, rawTotalRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return record;
    }

    private void processPackets() {
        // Fewer than three packets cannot hold a summary, so the session is skipped and the next
        // index is requested.
        if (this.packets.size() < 3) {
            this.requestNext();
            return;
        }
        byte[] headContent;
        int recordCount = 0;
        headContent = new byte[42];
        for (int i = 0; i < 3; i++) {
            // Each of the first three packets contributes 14 bytes from its offset 6, filling
            // bytes 0-13, 14-27 and 28-41 in turn.
            System.arraycopy(this.packets.get(i), 6, headContent, i * 14, 14);
        }
        SportModelOriginHeadData summary = parseSummary(headContent);
        if (summary == null) {
            this.requestNext();
            return;
        }
        summary.toString();
        String startDatetime = summary.getStartTime().getDateTime();
        String stopDatetime = summary.getStopTime().getDateTime();
        // A session whose start or stop datetime is invalid is skipped without any callback.
        if (!DateUtil.isValidDateTime(startDatetime)) {
            this.requestNext();
            return;
        }
        if (!DateUtil.isValidDateTime(stopDatetime)) {
            this.requestNext();
            return;
        }
        List<SportModelRecord> records = new ArrayList<>();
        int rateSum = 0;
        int oxSportTimes = 0;
        for (int i = 3; i < this.packets.size(); i++) {
            int crc = summary.getCrc();
            byte[] bytes = this.packets.get(i);
            // Every record is stamped with the summary's start time and CRC.
            DateRecord time = summary.getStartTime();
            String[] d = HexUtil.bytesToHexArray(bytes);
            int[] integers = HexUtil.bytesToIntArray(bytes);
            int byte6 = integers[6];
            int byte15 = integers[15];
            // Record fields are two 16-bit little-endian values each reduced by 3, then byte 6,
            // four more 16-bit words and byte 15. The words are passed to the constructor in the
            // order word4, word3, word6, word5.
            int word1 = Integer.valueOf(d[2] + d[1], 16) - 3;
            int word2 = Integer.valueOf(d[4] + d[3], 16) - 3;
            int word3 = Integer.valueOf(d[8] + d[7], 16);
            int word4 = Integer.valueOf(d[10] + d[9], 16);
            int word5 = Integer.valueOf(d[12] + d[11], 16);
            int word6 = Integer.valueOf(d[14] + d[13], 16);
            SportModelRecord item = new SportModelRecord(time.getDateString(), time, word1, word2, byte6,
                    word4, word3, word6, word5, byte15, crc);
            int heartRate = item.getHeartRate();
            // Only rates from 30 to 200 enter the average; for example, rates 70, 80 and 0 give
            // 150/2 = 75.
            if (heartRate >= 30 && heartRate <= 200) {
                recordCount++;
                rateSum += heartRate;
            }
            // Counts every record with a rate of at most 120, including out-of-range values such
            // as 0. Below, this count is multiplied by 60.
            if (heartRate <= 120) oxSportTimes += 1;
            records.add(item); // 添加结果
            item.toString();
        }
        // When no rate is in range, the summary's average is left unchanged.
        if (recordCount != 0) {
            summary.setAverRate(rateSum / recordCount);
        }
        summary.setOxSportTimes(oxSportTimes * 60);
        this.callback.onSportModelHead(summary); // 回调摘要数据
        this.callback.onRecordList(records); // 回调记录数据
        // The next request is sent only after this session is handled, so exactly one request is
        // outstanding at a time.
        this.requestNext();
    }

    /** 开始同步 total 条记录 */
    public final void start(Connection connection, String deviceId, Channel channel, int total, SummaryCallback callback) {
        this.connection = connection;
        this.deviceId = deviceId;
        this.channel = channel;
        this.total = total;
        this.callback = callback;
        this.index = -1;
        this.requestNext();
    }

    private void requestNext() {
        index += 1;
        // With total 3, indices 0, 1 and 2 are requested, and the fourth call fires onFinish.
        if (index >= total) {
            this.callback.onFinish(); // 全部发送完毕
            return;
        }
        if (!packets.isEmpty()) packets.clear();
        // Only the low byte of the index is sent, so index 256 goes out as 0.
        byte low = HexUtil.lowByte((short) index);
        byte[] value = new byte[20];
        value[0] = (byte) 0xD4;
        value[1] = low;
        super.sendDataWithResult(value, connection, deviceId, channel);
    }

    @Override
    public final void handleResponse(byte[] value, Callback handler) {
        // The callback is replaced on every response, and a null handler drops the frame without
        // storing it.
        this.callback = (SummaryCallback) handler;
        if (handler != null) {
            // The frame is stored before decoding because handleRawData may call processPackets,
            // which reads this list.
            this.packets.add(value);
            this.handleRawData(value);
        }
    }

    @Override
    public final void handleRawData(byte[] values) {
        super.handleRawData(values);
        byte sendHeadCount1 = values[1];
        byte sendTailCount1 = values[2];
        byte sendHeadCount2 = values[3];
        byte sendTailCount2 = values[4];
        String[] data = HexUtil.bytesToHexArray(values);
        // Bytes 1-2 and bytes 3-4 are little-endian packet counters.
        String data1 = data[2] + data[1]; // 当前包序号
        String data2 = data[4] + data[3]; // 总包数
        float cur = Integer.valueOf(data1, 16);
        int all = Integer.valueOf(data2, 16);
        // Progress example: with total 4, index 1 and packet 2 of 4, progress is 0.25*0.5 + 0.25 =
        // 0.375. If either counter is 0, a full share of 0.25 is added instead.
        float onePercent = 1F / this.total; // 每条记录的百分比
        float recordPercent = ((all != 0 && cur != 0) ? (onePercent * ((float) cur / all)) : onePercent);
        this.progress = recordPercent + (onePercent * this.index);
        // A value of exactly 1 is not reported; completion is signalled by onFinish instead.
        if (this.progress != 1F) this.callback.onProgress(this.progress);
        // The session is complete when byte 1 equals byte 3 and byte 2 equals byte 4, that is,
        // when the current packet number equals the packet total.
        boolean finish = (sendHeadCount1 == sendHeadCount2) && (sendTailCount1 == sendTailCount2);
        if (finish) {
            this.processPackets();
        }
    }
}
