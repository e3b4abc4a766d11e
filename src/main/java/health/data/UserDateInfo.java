/*
 * Holds per-device validity information: a device number, an update date and an expiry date kept
 * as strings, and the strings basicType, oxygenType, hrvType, femaleType and ecgDisearseType. The
 * fields are public, and each also has a getter and a setter that pass values through unchanged.
 * The class is Serializable, so all these fields travel with the object when it is serialized.
 */
package health.data;

import java.io.Serializable;

public class UserDateInfo implements Serializable {
    /**
     * Public as well as behind accessors, so callers can read and write it without the setter.
     */
    public int deviceNumber;
    /**
     * Dates are plain strings with no parsing or format check, so any text, including null, is
     * accepted.
     */
    public String updateDate;
    public String expireDate;
    public String basicType;
    public String oxygenType;
    public String hrvType;
    public String femaleType;
    public String ecgDisearseType;


    public String getBasicType() {
        return basicType;
    }

    public int getDeviceNumber() {
        return deviceNumber;
    }

    public String getEcgDisearseType() {
        return ecgDisearseType;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getFemaleType() {
        return femaleType;
    }

    public String getHrvType() {
        return hrvType;
    }

    public String getOxygenType() {
        return oxygenType;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setBasicType(String basicType) {
        this.basicType = basicType;
    }

    public void setDeviceNumber(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setEcgDisearseType(String ecgDisearseType) {
        this.ecgDisearseType = ecgDisearseType;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setFemaleType(String femaleType) {
        this.femaleType = femaleType;
    }

    public void setHrvType(String hrvType) {
        this.hrvType = hrvType;
    }

    public void setOxygenType(String oxygenType) {
        this.oxygenType = oxygenType;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    @Override
    public String toString() {
        return "UserDateInfo{" +
                "deviceNubmer=" + deviceNumber +
                ", updateDate='" + updateDate + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ",basicType=" +basicType + '\'' +
                ",oxygenType=" +oxygenType + '\'' +
                ",hrvType=" +hrvType + '\'' +
                ",femaleType=" +femaleType + '\'' +
                ",ecgDisearseType=" +ecgDisearseType + '\'' +
                '}';
    }
}
