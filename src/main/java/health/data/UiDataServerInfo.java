/*
 * Holds the nine values the watch reports for taking a server dial file. They are fixed at
 * construction, with no setters or getters, so only toString reads them back.
 */
package health.data;

/**
 * Where and how the watch takes a server dial file.
 */
public class UiDataServerInfo {
    private int dataKind;
    private int dataIndex;
    private int pageSize;
    private int dataReceiveAddress;
    private int dataCanSendLength;
    private int packageCount;
    private int aging;
    private int crc;
    private int packageIndex;

    /**
     * All nine arguments are int and positional, so any swap compiles silently. No check is made
     * between related values such as packageIndex and packageCount, so they are stored exactly as
     * the reply gives them.
     */
    public UiDataServerInfo(int dataKind, int dataIndex, int pageSize, int dataReceiveAddress, int dataCanSendLength,
                            int packageCount, int aging, int crc, int packageIndex) {
        this.dataKind = dataKind;
        this.dataIndex = dataIndex;
        this.pageSize = pageSize;
        this.dataReceiveAddress = dataReceiveAddress;
        this.dataCanSendLength = dataCanSendLength;
        this.packageCount = packageCount;
        this.aging = aging;
        this.crc = crc;
        this.packageIndex = packageIndex;
    }

    @Override
    public String toString() {
        return "UiDataServerInfo{" +
                "dataKind=" + dataKind +
                ", dataIndex=" + dataIndex +
                ", pageSize=" + pageSize +
                ", dataReceiveAddress=" + dataReceiveAddress +
                ", dataCanSendLength=" + dataCanSendLength +
                ", packageCount=" + packageCount +
                ", aging=" + aging +
                ", crc=" + crc +
                ", packageIndex=" + packageIndex +
                '}';
    }
}
