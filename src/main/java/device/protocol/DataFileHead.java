/*
 * Holds the header of one data-file packet: block and packet position, read date and type, data
 * type, valid byte count, check parameter and single-packet length. The constructor stores each
 * argument unchanged, and toString prints every field with a Chinese label.
 */
package device.protocol;

final class DataFileHead {

    final FrameCodec owner;
    int currentBlock;
    int readDate;
    int totalBlocks;
    int readType;
    int currentPacket;
    int dataType;

    int totalPackets;
    int checkParam;
    int validBytes;
    int packetLength;

    /**
     * Arguments come in a different order from the field declarations (readDate and readType
     * follow the packet counts, and validBytes comes before checkParam), so callers must follow
     * this signature, not the field list.
     */
    public DataFileHead(FrameCodec owner, int currentBlock, int totalBlocks, int currentPacket, int totalPackets, int readDate, int readType, int dataType, int validBytes, int checkParam, int packetLength) {
        this.owner = owner;
        this.currentBlock = currentBlock;
        this.totalBlocks = totalBlocks;
        this.currentPacket = currentPacket;
        this.totalPackets = totalPackets;
        this.readDate = readDate;
        this.readType = readType;
        this.dataType = dataType;
        this.checkParam = checkParam;
        this.validBytes = validBytes;
        this.packetLength = packetLength;
    }

    @Override
    public final String toString() {
        return "DFHead{" +
                "当前块=" + currentBlock +
                ", 总块=" + totalBlocks +
                ", 当前包=" + currentPacket +
                ", 总包=" + totalPackets +
                ", 读取日期=" + readDate +
                ", 读取类型=" + readType +
                ", 数据类型=" + dataType +
                ", 有效字节=" + validBytes +
                ", 检验参数=" + checkParam +
                ", 单包长度=" + packetLength +
                '}';
    }
}
