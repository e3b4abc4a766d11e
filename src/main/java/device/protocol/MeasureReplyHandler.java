/*
 * Decodes a sport totals reply into SportData for a MeasureSink, with steps, distance and
 * calories, tagged with calc type 2. readSportModel follows the base step with a SPORT_MODEL send.
 * A reply under 20 bytes still calls the sink, with an empty SportData.
 */
package device.protocol;

import base.Callback;
import app.ui.Connection;
import ble.base.BaseOperation;
import ble.command.MeasureSink;
import ble.util.EcgMath;
import ble.util.HexUtil;
import channel.Channel;
import health.data.SportData;
import constants.BleUuids;

public final class MeasureReplyHandler extends BaseOperation {

    private MeasureSink callback;
    
    @Override
    public final void handleResponse(byte[] data, Callback sink) {
        this.callback = (MeasureSink) sink;
        this.handleRawData(data);
    }
    
    @Override
    public final void readSportModel(Connection con, String reportAddr, Channel channel) {
        super.readSportModel(con, reportAddr, channel);
        super.sendDataWithResult(BleUuids.SPORT_MODEL, con, reportAddr, channel);
    }
    
    @Override
    public final void handleRawData(byte[] data) {
        super.handleRawData(data);
        SportData sportData = new SportData();
        if (data.length >= 20) {
            String[] values = HexUtil.bytesToHexArray(data);
            // Fields are little-endian, so the hex strings are joined from the highest byte down.
            // For example, bytes 2 to 5 of 10 27 00 00 give 0x2710, or 10000 steps. Distance is
            // divided by 1000 and kept to three decimals, and calories are divided by 10 and kept
            // to one.
            int stepCount = parseHex(values[5] + values[4] + values[3] + values[2]);
            double dis = EcgMath.truncateDecimals(parseHex(values[9] + values[8] + values[7] + values[6]) / 1000.0d, 3);
            double kcal = EcgMath.truncateDecimals(parseHex(values[13] + values[12] + values[11] + values[10]) / 10.0d, 1);
            sportData.setStep(stepCount);
            sportData.setDis(dis);
            sportData.setKcal(kcal);
            sportData.setCalcType(2);
        }

        this.callback.onSportData(sportData);

    }
    
    private static int parseHex(String str) {
        // An all-FF field is read as 0.
        if (str.equals("FFFFFFFF")) {
            str = "0";
        }
        return Integer.valueOf(str, 16);
    }

}
