/*
 * Handles history-record frames. The static dispatch routes a 20-byte frame to RecordCallback
 * events, using byte 1 as the group and byte 2 as the state. handleRawData accepts only frames
 * whose byte 1 is 0x02. Each accepted frame holds two 8-byte records at offsets 3 and 11, and each
 * record is parsed into a date, an SpO2 value and a heart value. Records with a valid date are
 * buffered, and the buffer goes to listener whenever one is set.
 */
package device.protocol;

import ble.command.GenericCallback;
import ble.command.RecordCallback;
import ble.base.BaseOperation;
import health.data.AutoDetectOriginData;
import health.data.DateRecord;
import ble.util.DateUtil;
import ble.util.HexUtil;
import java.util.ArrayList;
import java.util.List;

/** 历史记录数据 */
public final class RecordHandler extends BaseOperation {
    /**
     * Buffer of parsed records. It is cleared only after delivery to listener, so while no
     * listener is set, records from successive frames keep accumulating here.
     */
    List<AutoDetectOriginData> records = new ArrayList<>();
    byte headerCode = (byte)0x01;
    byte recordTag = (byte)0x02;
    public GenericCallback<List<AutoDetectOriginData>> listener;

    /** 分发 */
    public static void dispatch(byte[] values, RecordCallback callback) {
        // Null frames, frames shorter than 20 bytes and a null callback produce no event; group
        // and state pairs without a case are ignored.
        if (values != null && values.length >= 20) {
            if (callback == null) return;
            byte mark = values[1];
            byte state = values[2];
            switch (mark) {
                case 1: switch (state) {
                    // No break here: state 0 calls onConnect and then falls through to onReset.
                    case 0: callback.onConnect();
                    case 1: callback.onReset(); break;
                } break;
                case 2: switch (state) {
                    case 1: callback.onStart(); break;
                    case 2: callback.onRetry(); break;
                    case 3: callback.onFinish(); break;
                    case 4: callback.onTimeout(); break;
                } break;
                case 3: switch (state) {
                    case 5: callback.onStop(); break;
                    case 6: callback.onDisconnect(); break;
                } break;
            }
        }
    }

    private static AutoDetectOriginData parseRecord(byte[] bytes) {
        int[] datas = HexUtil.bytesToIntArray(bytes);
        // Record layout: year as an offset from 2000, then month, day, hour, minute, second, SpO2
        // and heart. For example, a first byte of 0x18 gives the year 2024.
        int year = 2000 + datas[0];
        int month = datas[1];
        int day = datas[2];
        int hour = datas[3];
        int minute = datas[4];
        int second = datas[5];
        DateRecord date = new DateRecord(year, month, day, hour, minute, second);
        int spo2 = datas[6];
        int heart = datas[7];
        AutoDetectOriginData record = null;
        // A date that DateUtil rejects yields null, and handleRawData skips null records.
        if (DateUtil.isValidDate(date.getDashDateTime(), "yyyy-MM-dd-HH:mm:ss")) {
            record = new AutoDetectOriginData(date, spo2, heart);
        }
        return record;
    }

    @Override
    public final void handleRawData(byte[] values) {
        if (values == null || values.length < 20 || values[1] != recordTag) return;
        byte state = values[2];
        byte[] bytes1 = new byte[8];
        System.arraycopy(values, 3, bytes1, 0, 8);
        AutoDetectOriginData record1 = parseRecord(bytes1);
        if (record1 != null) records.add(record1);
        byte[] bytes2 = new byte[8];
        System.arraycopy(values, 11, bytes2, 0, 8);
        AutoDetectOriginData record2 = parseRecord(bytes2);
        if (record2 != null) records.add(record2);
        if (listener != null) {
            // The listener receives a copy, so clearing the buffer afterwards does not empty the
            // delivered list.
            listener.onValue(new ArrayList<>(records));
            records.clear();
        }
    }
}
