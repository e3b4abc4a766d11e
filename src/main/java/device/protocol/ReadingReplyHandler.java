/*
 * Builds a live SportData for the MeasureSink. Steps come from the reply; calories and distance
 * are computed from the step count and the height stored in DeviceSettings; raw three-axis
 * readings are added. readData follows the base step with a READ_DATA send.
 */
package device.protocol;

import base.Callback;
import app.ui.Connection;
import ble.base.BaseOperation;
import ble.command.MeasureSink;
import ble.util.EcgMath;
import ble.util.HexUtil;
import channel.Channel;
import device.prefs.DeviceSettings;
import health.data.SportData;
import constants.BleUuids;

public final class ReadingReplyHandler extends BaseOperation {
    
    private MeasureSink callback;
    
    @Override
    public final void handleResponse(byte[] data, Callback sink) {
        this.callback = (MeasureSink) sink;
        this.handleRawData(data);
    }
    
    @Override
    public final void readData(Connection con, String reportAddr, Channel channel) {
        super.readData(con, reportAddr, channel);
        super.sendDataWithResult(BleUuids.READ_DATA, con, reportAddr, channel);
    }
    
    @Override
    public final void handleRawData(byte[] data) {
        super.handleRawData(data);
        SportData sportData = new SportData();

        String[] argsHex = HexUtil.bytesToHexArray(data);

        int stepCount = 0;
        // Steps are read only when byte 5 is "00". Bytes 1 to 4 are big-endian here, so 00 00 27
        // 10 gives 10000, and an all-FF value counts as 0.
        if (argsHex.length > 6 && argsHex[5].equals("00") && data.length > 4) {
            String hexStep = argsHex[1] + argsHex[2] + argsHex[3] + argsHex[4];
            stepCount = Integer.valueOf(hexStep.equals("FFFFFFFF") ? "0" : hexStep, 16);
        }

        int heightData = DeviceSettings.getInstance(context).getPersonHeight();
        boolean newStep = DeviceSettings.getInstance(context).isHaveFunctionCalcStepNew();

        double kcal = EcgMath.convertScaled(stepCount, heightData, 3, newStep);
        double dis =  EcgMath.convertDefault(stepCount, heightData);

        sportData.setStep(stepCount);
        sportData.setKcal(kcal);
        sportData.setDis(dis);


        // Calc type 1 marks the newer step calculation and 0 the older one.
        if (newStep) {
            sportData.setCalcType(1);
        } else {
            sportData.setCalcType(0);
        }

        //获取3轴数据，原始3轴数据
        int axis_x = data[11] << 8 | (data[6] & 0xFF);
        int axis_y = data[12] << 8 | (data[7] & 0xFF);
        int axis_z = data[13] << 8 | (data[8] & 0xFF);

        sportData.setTriaxialX((short) axis_x);
        sportData.setTriaxialY((short) axis_y);
        sportData.setTriaxialZ((short) axis_z);

        this.callback.onSportData(sportData);

    }
    
}
