/*
 * Holds a weather setting reply: an operation status, a CRC, an on flag and a temperature scale,
 * each filled by its own setter and shown only through toString.
 */
package health.data;

import app.device.SettingContentStatus;
import app.device.TemperatureScale;

public class WeatherStatusData {
    private SettingContentStatus oprate;
    /**
     * Stored as given; nothing here computes or checks it.
     */
    private int crc;
    private boolean isOpen;
    private TemperatureScale weatherType;

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setOprate(SettingContentStatus oprate) {
        this.oprate = oprate;
    }

    public void setWeatherType(TemperatureScale weatherType) {
        this.weatherType = weatherType;
    }

    @Override
    public String toString() {
        return "WeatherStatusData{" +
                "oprate=" + oprate +
                ", crc=" + crc +
                ", isOpen=" + isOpen +
                ", weatherType=" + weatherType +
                '}';
    }
}
