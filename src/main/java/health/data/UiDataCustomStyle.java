/*
 * Holds the style and transfer parameters for a custom screen layout: receive address, sendable
 * length, screen type, whether the default layout is used, time alignment, the info types above
 * and below the time, a color, a CRC, the file length and a package index. All values are fixed by
 * the constructor and read only by toString.
 */
package health.data;

import app.device.DisplayInfoType;
import app.device.ScreenType;
import app.device.TextAlignment;
import ble.util.ColorUtil;

public class UiDataCustomStyle {
    private int dataReceiveAddress;
    private int dataCanSendLength;
    private ScreenType customUiType;
    private boolean isDefaultUi;
    private TextAlignment timePosition;
    private DisplayInfoType upTimeType;
    private DisplayInfoType downTimeType;
    /**
     * Kept as a raw int; toString passes it through ColorUtil.toColor instead of printing the
     * number.
     */
    private int color888;
    private int crc;
    private long fileLength;
    private int packageIndex;

    /**
     * fileLength arrives as int and widens to the long field; no argument is checked.
     */
    public UiDataCustomStyle(int dataReceiveAddress, int dataCanSendLength, ScreenType customUiType, boolean isDefaultUi, TextAlignment timePosition, DisplayInfoType upTimeType, DisplayInfoType downTimeType, int color888, int crc, int fileLength, int packageIndex) {
        this.dataReceiveAddress = dataReceiveAddress;
        this.dataCanSendLength = dataCanSendLength;
        this.customUiType = customUiType;
        this.isDefaultUi = isDefaultUi;
        this.timePosition = timePosition;
        this.upTimeType = upTimeType;
        this.downTimeType = downTimeType;
        this.color888 = color888;
        this.crc = crc;
        this.fileLength = fileLength;
        this.packageIndex = packageIndex;
    }

    @Override
    public String toString() {
        return "UIDataCustom{" +
                "dataReceiveAddress=" + dataReceiveAddress +
                ", dataCanSendLength=" + dataCanSendLength +
                ", customUIType=" + customUiType +
                ", isDefalutUI=" + isDefaultUi +
                ", timePosition=" + timePosition +
                ", upTimeType=" + upTimeType +
                ", downTimeType=" + downTimeType +
                ", color888=" + ColorUtil.toColor(color888) +
                ", crc=" + crc +
                ", fileLength=" + fileLength +
                ", packageIndex=" + packageIndex +
                '}';
    }


}
