/*
 * Holds the reply to a device password check, together with what the device reports about itself:
 * a check result, a device number, a version and a test version, whether drink data exists, and
 * three support states for raise-wrist lighting, anti-lost and wear detection. Every field has a
 * getter and a setter, and each setter stores its value unchanged. toString gathers all of them
 * for display.
 */
package health.data;

import app.device.CheckResult;
import app.device.SupportState;

public class PwdData {
    private CheckResult mStatus;
    private int deviceNumber;
    /**
     * Null until set, in which case toString prints null inside the quotes; the test version
     * behaves the same.
     */
    private String deviceVersion;
    private String deviceTestVersion;
    private boolean hasAlcoholData;
    /**
     * The three SupportState fields have no default, so their getters return null until set.
     */
    private SupportState raiseWristLight;
    private SupportState antiLostSetting;
    private SupportState earphoneDetect;

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public String getDeviceTestVersion() {
        return deviceTestVersion;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public SupportState getAntiLostSetting(){
        return antiLostSetting;
    }

    public SupportState getEarphoneDetect() {
        return earphoneDetect;
    }

    public CheckResult getMStatus() {
        return mStatus;
    }

    public boolean isHasAlcoholData() {
        return hasAlcoholData;
    }

    public SupportState getRaiseWristLight(){
        return raiseWristLight;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setDeviceTestVersion(String deviceTestVersion) {
        this.deviceTestVersion = deviceTestVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }


    public void setAntiLostSetting(SupportState antiLostSetting) {
        this.antiLostSetting = antiLostSetting;
    }

    public void setHasAlcoholData(boolean hasAlcoholData) {
        this.hasAlcoholData = hasAlcoholData;
    }

    public void setRaiseWristLight(SupportState raiseWristLight) {
        this.raiseWristLight = raiseWristLight;
    }

    public void setEarphoneDetect(SupportState earphoneDetect) {
        this.earphoneDetect = earphoneDetect;
    }

    public void setMStatus(CheckResult mStatus) {
        this.mStatus = mStatus;
    }

    @Override
    public String toString() {
        // Labels most fields in Chinese and inserts a line break before the anti-lost field, so
        // the output spans two lines.
        return "PwdData{" +
                "mStatus=" + mStatus +
                ", 设备编号=" + deviceNumber +
                ", 设备版本='" + deviceVersion + '\'' +
                ", 设备测试版本='" + deviceTestVersion + '\'' +
                ", 是否有饮酒数据=" + hasAlcoholData +
                ", 抬手亮屏=" + raiseWristLight +
                ", \n设置防丢=" + antiLostSetting +
                ",佩戴检测=" +earphoneDetect +
                '}';
    }

}
