/*
 * Holds transfer parameters for a custom display file: a receive address, how many bytes can be
 * sent, the file length, a CRC, a package index and a file time, all fixed at construction.
 */
package health.data;

/**
 * describe :  获取表盘文件信息
 */
public class UiDataCustomFileInfo {
    private int dataReceiveAddress;
    private int dataCanSendLength;
    private long fileLength;
    private int crc;
    private int packageIndex;
    private long fileTime;

    /**
     * fileLength comes in as int and widens to the long field, so values above Integer.MAX_VALUE
     * cannot be passed; fileTime is stored but not printed.
     */
    public UiDataCustomFileInfo(int dataReceiveAddress, int dataCanSendLength, int fileLength, int crc, int packageIndex, long fileTime) {
        this.dataReceiveAddress = dataReceiveAddress;
        this.dataCanSendLength = dataCanSendLength;
        this.fileLength = fileLength;
        this.crc = crc;
        this.packageIndex = packageIndex;
        this.fileTime = fileTime;
    }

    @Override
    public String toString() {
        return "UIDataCustom{" +
                "dataReceiveAddress=" + dataReceiveAddress +
                ", dataCanSendLength=" + dataCanSendLength +
                ", fileLength=" + fileLength +
                ", crc=" + crc +
                ", packageIndex=" + packageIndex +
                '}';
    }
}
