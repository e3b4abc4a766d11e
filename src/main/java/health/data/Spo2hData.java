/*
 * Holds one blood-oxygen reading: an OpenStateFlag, a DeviceState, the oxygen value, a rate value,
 * and the calibration flag and progress. Setters store values unchanged, and toString prints all
 * six fields.
 */
package health.data;

import app.device.DeviceState;
import app.device.OpenStateFlag;

public class Spo2hData {
    private OpenStateFlag spState;
    private DeviceState deviceState;
    /**
     * Plain int with no range check. It stays 0 until setSpo2hValue is called, so a 0 in the log
     * may mean the value was never set.
     */
    private int spo2hValue;
    private int rateValue;
    private boolean calibrating;//血氧校准中
    private int calibrationProgress;//血氧校准进度

    public void setCalibrating(boolean calibrating) {
        this.calibrating = calibrating;
    }

    public void setCalibrationProgress(int calibrationProgress) {
        this.calibrationProgress = calibrationProgress;
    }

    public void setDeviceState(DeviceState deviceState) {
        this.deviceState = deviceState;
    }

    public void setRateValue(int rateValue) {
        this.rateValue = rateValue;
    }

    public void setSpState(OpenStateFlag spState) {
        this.spState = spState;
    }

    public void setSpo2hValue(int spo2hValue) {
        this.spo2hValue = spo2hValue;
    }

    @Override
    public String toString() {
        return "Spo2hData{" +
                "spState=" + spState +
                ", deviceState=" + deviceState +
                ", spo2hValue=" + spo2hValue +
                ", rateValue=" + rateValue +
                ", 血氧校准中=" + calibrating +
                ", 血氧校准进度=" + calibrationProgress +
                '}';
    }
}
