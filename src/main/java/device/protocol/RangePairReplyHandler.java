/*
 * Decodes a drink record reply into DrinkData for the RangePairSink and signals the end of a
 * transfer with onDrinkDone. Replies under 20 bytes get nothing beyond the base class handling,
 * and a single reply may yield both a record and the done signal.
 */
package device.protocol;

import base.Callback;
import ble.base.BaseOperation;
import ble.command.RangePairSink;
import ble.util.DateUtil;
import ble.util.HexUtil;
import health.data.DateRecord;
import health.data.DrinkData;

public final class RangePairReplyHandler extends BaseOperation {

    RangePairSink callback;
    
    @Override
    public final void handleResponse(byte[] data, Callback sink) {
        this.callback = (RangePairSink) sink;
        this.handleRawData(data);
    }
    
    @Override
    public final void handleRawData(byte[] data) {
        super.handleRawData(data);

        if (data.length < 20) {
            return;
        }

        // Mode, total and index are raw signed bytes, so 0xFF reads as -1.
        byte mode = data[1];
        int total = data[2];
        int index = data[3];

        DrinkData drinkData = new DrinkData();
        DateRecord startTime = new DateRecord();
        DateRecord wakeupTime = new DateRecord();

        int[] dataValue = HexUtil.bytesToIntArray(data);

        startTime.setPrefix(DateRecord.defaultPrefix());
        startTime.setYear(dataValue[4]);
        startTime.setMonth(dataValue[5]);
        startTime.setDay(dataValue[6]);
        startTime.setHour(dataValue[7]);

        wakeupTime.setPrefix(DateRecord.defaultPrefix());
        wakeupTime.setYear(dataValue[10]);
        wakeupTime.setMonth(dataValue[11]);
        wakeupTime.setDay(dataValue[12]);
        wakeupTime.setHour(dataValue[13]);

        // Bytes 4 to 7 and 10 to 13 give the year, month, day and hour of the two times. The
        // record is filled only when both times pass DateUtil.isValidDateMinute, and onDrinkData
        // fires only if a start time was set.
        if (DateUtil.isValidDateMinute(startTime.getDateValue()) && DateUtil.isValidDateMinute(wakeupTime.getDateValue())) {
            boolean drinkAllergy = dataValue[15] != 0;

            drinkData.setDrinkStartTime(startTime);
            drinkData.setDrinkWakeupTime(wakeupTime);
            drinkData.setDrinkLevel(dataValue[14]);
            drinkData.setDrinkAllergy(drinkAllergy);
        }

        if (drinkData.getDrinkStartTime() != null) {
            this.callback.onDrinkData(mode, drinkData);
        }

        // The transfer is done when total and index are both -1 or both 0, or when mode is 0. For
        // example, total 5 with index 5 and mode 1 is not done.
        if ((total == index && index == -1) || (total == index && index == 0) || mode == 0) {
            this.callback.onDrinkDone();
        }

    }

    
}
