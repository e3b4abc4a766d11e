/*
 * Holds transfer parameters for an image file: receive address, sendable length, file length, CRC,
 * package index and file time, all set once by the constructor.
 */
package health.data;

public class UiDataG15Image {
    private int dataReceiveAddress;
    private int dataCanSendLength;
    private long fileLength;
    private int crc;
    private int packageIndex;
    private long fileTime;

    /**
     * fileLength is taken as int and widened to long; fileTime is kept but left out of toString.
     */
    public UiDataG15Image(int dataReceiveAddress, int dataCanSendLength, int fileLength, int crc, int packageIndex, long fileTime) {
        this.dataReceiveAddress = dataReceiveAddress;
        this.dataCanSendLength = dataCanSendLength;
        this.fileLength = fileLength;
        this.crc = crc;
        this.packageIndex = packageIndex;
        this.fileTime = fileTime;
    }

    @Override
    public String toString() {
        return "UIDataG15Img{" +
                "dataReceiveAddress=" + dataReceiveAddress +
                ", dataCanSendLength=" + dataCanSendLength +
                ", fileLength=" + fileLength +
                ", crc=" + crc +
                ", packageIndex=" + packageIndex +
                '}';
    }
}
