/*
 * Decodes raw state codes reported by the device into enums. functionState and deviceState are
 * stored as plain ints by their setters and are turned into SupportState and DeviceState values
 * only when the getters run. A progress value and an extra value ride along and appear only in
 * toString, which prints each code both raw and decoded.
 */
package health.data;

import app.device.DeviceState;
import app.device.SupportState;

public class BreathData {

    private int functionState;//0x00:不支持 0x01：支持，已打开  0x02：支持，未打开
    private int deviceState;//0x00空闲, 0x01血压测量, 0x02心率测量, 0x03一键五项 0x04 血氧测量 ,0x05 压力检测
    private int progressValue; //进度值
    private int value;//附属值

    /**
     * Maps each code from 0x00 to 0x05 to one DeviceState in an if-else chain; any other code, for
     * example 0x06 or a negative number, falls through to UNKONW.
     */
    public DeviceState getDeviceState() {

        if (deviceState == 0x00) {
            return DeviceState.FREE;
        } else if (deviceState == 0x01) {
            return DeviceState.DETECT_BP;
        } else if (deviceState == 0x02) {
            return DeviceState.DETECT_HEART;
        } else if (deviceState == 0x03) {
            return DeviceState.DETECT_AUTO_FIVE;
        } else if (deviceState == 0x04) {
            return DeviceState.DETECT_SP;
        }else if(deviceState ==0x05){
            return DeviceState.DETECT_FTG;
        }
        return DeviceState.UNKONW;
    }

    /**
     * Checks 1, then 2, then 0, mapping each to one SupportState; any other value, for example 3,
     * returns UNKONW.
     */
    public SupportState getFunctionState() {

        if (functionState == 1) {
            return SupportState.SUPPORT_OPEN;
        } else if (functionState == 2) {
            return SupportState.SUPPORT_CLOSE;
        } else if (functionState == 0) {
            return SupportState.UNSUPPORT;
        }
        return SupportState.UNKONW;
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }

    public void setFunctionState(int functionState) {
        this.functionState = functionState;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "BreathData{" +
                "functionState =" + functionState +
                ", deviceState =" + deviceState +
                ", functionState enum=" + getFunctionState() +
                ", deviceState enum=" + getDeviceState() +
                ", progressValue=" + progressValue +
                ", value=" + value +
                '}';
    }
}
