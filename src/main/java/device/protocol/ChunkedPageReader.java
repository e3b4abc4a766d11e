/*
 * Reads stored records from the device one id at a time. start stores the ids and calls next, next
 * sends a request through sendInfo, and the reply frames arrive in handleRawData. Start and middle
 * frames are buffered in dataList. An end frame runs mergeBytes and parseData, adds the result to
 * lists, advances currentPackIndex and calls next again. When the index passes the last id, the
 * listener receives the whole list. The fields are shared mutable state with no locking, so start
 * must run before frames arrive, and the frames of one record must arrive in order.
 */
package device.protocol;

import ble.base.BaseOperation;
import ble.command.GenericCallback;
import ble.util.HexUtil;
import app.device.DataFormSource;
import app.ui.Connection;
import channel.Channel;
import health.data.DateRecord;
import health.data.EcgDetectResult;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Collects multi-frame responses (byte 2: 0x00 start, 0x01 middle, 0x02 end),
 * joins 15 payload bytes per frame from byte 5 on and parses the tagged chunks 0xA1 to 0xA4.
 */
public class ChunkedPageReader extends BaseOperation {
    public ChunkedPageReader() {
    }

    int[] indexes;
    Connection session;
    String address;
    Channel channel;
    /**
     * Left false here. When set, the eight result bytes of chunk 0xA3 are also decoded by
     * ChannelIndexDecoder.
     */
    boolean needDiagnosisIndex=false;
    List<byte[]> dataList = new ArrayList<>();
    /**
     * Holds the number of ids to request, not the number of frames per record.
     */
    int totalFrames = 0;
    /**
     * Index into indexes of the record being fetched; it advances once per end frame.
     */
    int currentPackIndex = 0;
    List<EcgDetectResult> lists = new ArrayList<>();
    GenericCallback<List<EcgDetectResult>> listener;

    /** Requests the record of the first id (97 03 idx); each end frame requests the next. */
    void start(int[] ids, Connection session, String address, Channel channel, GenericCallback<List<EcgDetectResult>> listener) {
        // A null id array is treated as empty, so next calls the listener at once with an empty
        // list.
        this.indexes = ids == null ? new int[0] : ids;
        this.session = session;
        this.address = address;
        this.channel = channel;
        this.listener = listener;
        totalFrames = indexes.length;
        currentPackIndex = 0;
        // A fresh list means a list already handed to an earlier listener is not changed by this
        // run.
        lists = new ArrayList<>();
        next();
    }

    /** Requests the record at currentPackIndex, or hands the list on once every id is read. */
    private void next() {
        if (currentPackIndex < totalFrames) sendInfo(indexes[currentPackIndex]);
        else if (listener != null) listener.onValue(lists);
    }

    @Override
    public void handleRawData(byte[] bytes) {
        HexUtil.bytesToHexList(bytes);
        // The frame must hold at least three bytes. Byte 2 selects the phase, and any value other
        // than 0x00, 0x01 or 0x02 leaves all state untouched.
        if(bytes[2]==0x00){
            // Clearing here drops frames left over from a record that never got its end frame.
            dataList.clear();
            dataList.add(bytes);
        }else if(bytes[2]==0x01){
            dataList.add(bytes);
        }else if(bytes[2]==0x02){
            dataList.add(bytes);
            byte[] ecgData = mergeBytes(dataList);
            HexUtil.bytesToHexList(ecgData);
            // A parse failure is only printed. That record adds nothing to lists, but the index
            // still advances, so the remaining ids are still requested.
            try {
                EcgDetectResult result = parseData(ecgData);
                lists.add(result);
                Objects.toString(result);
            }catch (Exception e){
                e.printStackTrace();
            }
            currentPackIndex++;
            next();
        }
    }
    /**
     * Each frame fills exactly 15 slots from its bytes 5 to 19, so three frames give 45 bytes, and
     * the second frame's byte 5 lands at index 15. A frame shorter than 20 bytes leaves zero bytes
     * at the end of its slot, and parseData reads each such zero as an unknown tag and skips it
     * one byte at a time.
     */
    private static byte[] mergeBytes(List<byte[]> dataList) {
        if (dataList.isEmpty()) return new byte[0];
        byte[] bb = new byte[dataList.size() * 15];
        for (int i = 0; i <dataList.size(); i++) {
            byte[] b = dataList.get(i);
            for (int j = 5; j < b.length && j - 5 < 15; j++) {
                bb[i * 15 + j - 5] = b[j];
            }
        }
        return bb;
    }

    private void sendInfo(int index) {
        // The request frame is 20 bytes. Only the two leading bytes and the id in bytes 2 and 3
        // are set; the rest stay zero.
        byte[] info = new byte[20];
        info[0] = (byte) 0x97;
        info[1] = (byte) 0x03;
        // The id is cast to short, so only its low 16 bits are sent.
        short s=(short) index;
        info[2] = HexUtil.lowByte(s);
        info[3] =HexUtil.highByte(s);
        HexUtil.bytesToHexList(info);
        super.sendDataWithResult(info, session, address, channel);
    }

    /**
     * Walks the merged bytes as a sequence of tag, length and payload entries. A tag not handled
     * below consumes just its one byte, so bytes that are not a known tag are skipped silently. A
     * length that overruns the data throws from readChunk, and the caller then drops the record.
     */
    private EcgDetectResult parseData(byte[] data) {
        EcgDetectResult result = new EcgDetectResult();
        result.setType(DataFormSource.DATA_FORM_AUTO);
        int totalLen = data.length;
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);

        while (buffer.position() < totalLen) {
            byte id = buffer.get();
                switch (id) {
                    case (byte) 0xA1: {
                        byte[] timeData = readChunk(buffer, "0xA1", data);
                        int[] times = HexUtil.bytesToIntArray(timeData);
                        DateRecord date = new DateRecord();
                        // The year comes from payload bytes 0 and 1, passed high byte first, so
                        // byte 0 is the low part. The chunk needs at least 8 bytes because
                        // times[7] is read, and a shorter one throws and loses the record.
                        date.setYear(HexUtil.toUnsignedShort(timeData[1], timeData[0]));
                        date.setMonth(times[2]);
                        date.setDay(times[3]);
                        date.setHour(times[4]);
                        date.setMinute(times[5]);
                        date.setSecond(times[6]);
                        result.setTimeBean(date);
                        result.setDuration(times[7]);
                        HexUtil.bytesToHexList(timeData);
                        break;
                    }
                    case (byte) 0xA2: {
                        byte[] subVersionData = readChunk(buffer, "0xA2", data);
                        int[] subVersion = HexUtil.bytesToIntArray(subVersionData);
                        // The whole 0xA2 payload is stored as int values; its two-byte length lets
                        // it exceed 255 bytes.
                        result.setOriginSign(subVersion);
                        break;
                    }
                    case (byte) 0xA3: {
                        byte[] ecg1SizeData = readChunk(buffer, "0xA3", data);
                        HexUtil.bytesToHexList(ecg1SizeData);
                        int[] endArray=HexUtil.bytesToIntArray(ecg1SizeData);
                        // Needs at least 13 payload bytes: 0 to 7 are the eight results, 8 to 10
                        // the averages, and 11 and 12 the QT value.
                        int[] first8 = {endArray[0], endArray[1], endArray[2], endArray[3], endArray[4], endArray[5], endArray[6], endArray[7]};
                        result.setResult8(first8);
                        if(needDiagnosisIndex) {
                            ChannelIndexDecoder decode=new ChannelIndexDecoder();
                            result.setDiseaseResult(decode.decodeIndices(first8));
                        }
                        result.setAveHeart(endArray[8]);
                        result.setAveResRate(endArray[9]);
                        result.setAveHrv(endArray[10]);
                        String[] hex = HexUtil.bytesToHexArray(ecg1SizeData);
                        // Byte 12's hex text is placed before byte 11's, so byte 12 is the high
                        // part and the pair is read little-endian.
                        String str1 = hex[12] + hex[11];
                        int qt=Integer.valueOf(str1, 16);
                        result.setAveQt(qt);
                        break;
                    }
                    case (byte) 0xA4: {
                        byte[] ecg2SizeData = readChunk(buffer, "0xA4", data);
                        HexUtil.bytesToHexList(ecg2SizeData);
                        int[] hr=HexUtil.bytesToIntArray(ecg2SizeData);
                        // This single-byte value is overwritten below by the two-byte value from
                        // bytes 0 and 1.
                        result.setFrequency(hr[0]);
                        String[] hex = HexUtil.bytesToHexArray(ecg2SizeData);
                        String str1 = hex[1] + hex[0];
                        int frequency=Integer.valueOf(str1, 16);
                        String str2 = hex[3] + hex[2];
                        int drawFrequency = Integer.valueOf(str2, 16);
                        result.setFrequency(frequency);
                        result.setDrawFrequency(drawFrequency);
                        break;
                    }
                }
        }

        return result;
    }

    /**
     * 读取一个块：0xA2 为 2 字节长度（低字节在前），其余为 1 字节长度，返回数据部分
     */
    private static byte[] readChunk(ByteBuffer buffer, String type,byte[] data) {
        int dataLength = buffer.get() & 0xFF;
        // For 0xA2 the byte already read becomes the low half and the next byte the high half, so
        // length bytes 0x10 then 0x01 give 0x0110, which is 272.
        if(type.equals("0xA2"))dataLength=HexUtil.toUnsignedShort(buffer.get(), (byte) dataLength);
        // A length past the remaining bytes throws instead of reading short, so a truncated chunk
        // fails the whole record.
        if (dataLength < 0 || dataLength > buffer.remaining()) {
            throw new IndexOutOfBoundsException("chunk " + type + " length " + dataLength + " exceeds data");
        }

        int validStart = buffer.position();
        // The position moves past the payload first. The copy then uses the backing array at the
        // same offset, which matches because the buffer wraps data from index 0.
        buffer.position(validStart + dataLength);
        byte[] validData = new byte[dataLength];
        System.arraycopy(data, validStart, validData, 0, dataLength);// 读取有效数据部分（不回退position！）
        return validData;
    }

}
