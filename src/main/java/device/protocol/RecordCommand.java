/*
 * Reassembles RrIntervalData records that arrive as multi-packet blocks, grouped by day into the
 * three lists created in the constructor. Packet 0 of a block carries the day, a timestamp and the
 * value count; it creates the record and fills it from byte 16. Later packets of the same block
 * append from byte 7, right after the last slot written. When a block's last packet arrives, the
 * record is reported with a progress fraction; when the last block arrives, the whole day's list
 * is reported. currentDay and lastPacketIndex carry state between packets, so packets within a
 * block must arrive in order.
 */
package device.protocol;

import android.util.SparseArray;
import ble.base.BaseOperation;
import ble.command.RrIntervalCallback;
import ble.util.HexUtil;
import base.Callback;
import period.DayRange;
import health.data.DateRecord;
import health.data.RrIntervalData;

import java.util.ArrayList;
import java.util.List;

public final class RecordCommand extends BaseOperation {


    private RrIntervalCallback listener;
    private boolean finished = false;
    int currentDay = -1; //当前收到的数据的天数
    private int dayIndex;
    int expectedCount = 1; //总块数
    int lastPacketIndex = 0; //最后写入的数据下标
    private List<RrIntervalData> recordList = new ArrayList<>();
    private SparseArray<List<RrIntervalData>> recordsByDay = new SparseArray<>(); //按天分组的数据块集合
    int[] blockSizes = new int[]{1, 2, 4, 4, 4, 6};
    int[] packetSizes = new int[]{0, 0, 0, 0, 0, 0, 1};

    /**
     * Creates the lists for today, yesterday and the day before up front, so adds and lookups for
     * those days find a list.
     */
    public RecordCommand() {
        recordsByDay = new SparseArray<>();
        recordsByDay.put(DayRange.TODAY.getValue(), new ArrayList<RrIntervalData>());
        recordsByDay.put(DayRange.YESTERDAY.getValue(), new ArrayList<RrIntervalData>());
        recordsByDay.put(DayRange.BEFORE_YESTERDAY.getValue(), new ArrayList<RrIntervalData>());
    }

    /**
     * Copies response values from dataStart into the record starting at offset. A value is written
     * only when its target index is below the record length; the rest are dropped.
     * lastPacketIndex ends at the last slot written.
     */
    private RrIntervalData fillRecord(RrIntervalData rrRecord, int offset, int dataStart, int[] response) {
        int responseLength = response.length;
        int[] record = rrRecord.getData();
        int length = record.length;
        for (int index = dataStart; index < responseLength; index++) {
            int targetIndex = offset + index - dataStart;

            if (targetIndex < length) {
                record[targetIndex] = response[index];
                lastPacketIndex = targetIndex;
            }
        }
        rrRecord.setData(record);
        return rrRecord;
    }

    /**
     * Returns the first record in the day's list with this block number, or null. A repeated
     * packet 0 adds a second record for the same block that this search never reaches.
     */
    private RrIntervalData findRecord(int day, int index) {
        for (RrIntervalData record : recordsByDay.get(DayRange.fromValue(day).getValue())) {
            if (record.getBlockNumber() == index) {

                return record;
            }
        }
        return null;
    }

    @Override
    public final void handleResponse(byte[] response, Callback listener) {
        this.listener = (RrIntervalCallback) listener;
        handleRawData(response);
    }

    @Override
    public final void handleRawData(byte[] rawData) {
        super.handleRawData(rawData);
        // Every packet is handled as if at least 20 bytes long; shorter ones are ignored.
        if (rawData.length < 20) {
            return;
        }

        int blockNumber = HexUtil.toUnsignedShort(rawData[2], rawData[1]);//当前块号
        // A block number of 0 returns before expectedCount or any other state changes.
        if (blockNumber == 0) {
            return;
        }
        // Total blocks are overwritten by every packet, not only by packet 0.
        this.expectedCount = HexUtil.toUnsignedShort(rawData[4], rawData[3]);//总块数
        // Packet numbers start at 0, and a block ends when packetIndex equals totalPackets, so a
        // block has totalPackets + 1 packets.
        int packetIndex = rawData[5];//当前包号
        int totalPackets = rawData[6];//总包数
        int[] response = HexUtil.bytesToIntArray(rawData);

        // 首包带有日期和数据个数
        if (packetIndex == 0) {
            int dayState = response[7];       //天数
            this.currentDay = dayState;

            // A year byte v stands for year 2000 + v.
            int year = response[8] + 2000;
            int month = response[9];
            int day = response[10];
            int hour = response[11];
            int minute = response[12];
            int second = response[13];

            int dataSize = HexUtil.toUnsignedShort(rawData[15], rawData[14]);        //数据个数
            // The value count sizes the data array. fillRecord drops values past it, and slots
            // never reached stay 0.
            int[] data = new int[dataSize];

            RrIntervalData rrRecord = new RrIntervalData();
            rrRecord.setBlockNumber(blockNumber);
            DateRecord dateRecord = new DateRecord();
            dateRecord.setYear(year);
            dateRecord.setMonth(month);
            dateRecord.setDay(day);
            dateRecord.setHour(hour);
            dateRecord.setMinute(minute);
            dateRecord.setSecond(second);
            rrRecord.setDate(dateRecord);
            rrRecord.setDayState(dayState);
            rrRecord.setTotalBlock(this.expectedCount);
            rrRecord.setData(data);
            // Reset before the first fill, so the next packet continues directly after this
            // packet's data.
            lastPacketIndex = 0;
            // Packet 0 values start at byte 16, so a 20-byte first packet fills slots 0 to 3 and
            // leaves lastPacketIndex at 3.
            this.fillRecord(rrRecord, 0, 16, response);

            DayRange dayRange = DayRange.fromValue(dayState);
            // Stored in the day's list so that findRecord can match later packets of this block.
            recordsByDay.get(dayRange.getValue()).add(rrRecord);

        } else {

            // Later packets are matched by currentDay from the last packet 0 and by this block
            // number; a packet with no match is dropped.
            RrIntervalData rrRecord = this.findRecord(this.currentDay, blockNumber);
            if (rrRecord != null) {
                // For example, after the 20-byte first packet above, a 20-byte packet 1 copies
                // bytes 7 to 19 into slots 4 to 16.
                this.fillRecord(rrRecord, lastPacketIndex + 1, 7, response);
            }
        }


        // A block with totalPackets 0 is complete after packet 0 alone.
        if (packetIndex == totalPackets) {
            RrIntervalData rrRecord = findRecord(currentDay, blockNumber);
            if (rrRecord != null) {
                rrRecord.toString();
                if (listener != null) {
                    // dayIndex is never assigned and stays 0, so the fraction is blockNumber /
                    // expectedCount; block 3 of 12 gives 0.25. expectedCount 0 gives 0 instead of
                    // dividing.
                    listener.onRrIntervalData((expectedCount - dayIndex) == 0 ? 0 : ((float) (blockNumber - dayIndex)) / (((float) (expectedCount - dayIndex)) * 1.0f), rrRecord);
                }
            }
            // Reaching the last block number is the only trigger for delivering a day's full list.
            if (blockNumber == expectedCount && listener != null) {
                listener.onDayRange(DayRange.fromValue(currentDay), recordsByDay.get(currentDay));
            }
        }
    }


}
