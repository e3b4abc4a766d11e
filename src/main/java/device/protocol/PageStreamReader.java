/*
 * Fetches stored recordings one id at a time. start stores the ids and calls next, next sends a
 * request with sendInfo, and each reply frame arrives in handleRawData. Frames of one record are
 * buffered in dataList. On the end frame, mergeBytes joins their payloads, parseData turns the
 * bytes into an EcgDetectResult, and the index moves on; a no-data frame moves on without a
 * result. parseData collects one EcgSingle per waveform chunk through parseSingleEcg, then
 * flattens them into the result's wave and sample arrays. The fields are shared without locking,
 * so start must run before frames arrive, and frames must arrive in order.
 */
package device.protocol;

import ble.base.BaseOperation;
import ble.command.GenericCallback;
import ble.util.HexUtil;
import ble.util.Int24Util;
import app.device.DataFormSource;
import app.ui.Connection;
import channel.Channel;
import health.data.DateRecord;
import health.data.EcgDetectResult;
import health.data.EcgSingle;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Collects multi-frame responses (byte 2: 0x00 start, 0x01 middle, 0x02 end, 0x03 no data),
 * joins their payloads from byte 5 on and parses the tagged chunks 0xB1 to 0xB4 and 0xB7.
 * Each 0xB2 chunk holds 0xB5 (waveform) and 0xB6 (live values) sub-chunks.
 */
public class PageStreamReader extends BaseOperation {
    int[] indexes;
    Connection session;
    String address;
    Channel channel;
    List<byte[]> dataList = new ArrayList<>();
    List<EcgDetectResult> lists = new ArrayList<>();
    int totalFrames = 0;
    int currentPackIndex = 0;
    /**
     * Left false here. When set, chunk 0xB3's eight results are also decoded by
     * ChannelIndexDecoder.
     */
    boolean needDiagnosisIndex=false;
    GenericCallback<List<EcgDetectResult>> listener;

    /** Requests the record of the first id (97 02 idx); each end frame requests the next. */
    void start(int[] ids, Connection session, String address, Channel channel, GenericCallback<List<EcgDetectResult>> listener) {
        // A null id array is treated as empty, so the listener is called at once with an empty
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
        // The frame must hold at least three bytes. Byte 2 values other than the four handled
        // leave all state untouched.
        if(bytes[2]==0x00){
            // Clearing drops frames left over from a record that never got its end frame.
            dataList.clear();
            dataList.add(bytes);
        }else if(bytes[2]==0x03){//没有数据 继续请求下一条
            // No result is added for this id, so the listener's list can be shorter than the id
            // array; dataList is left as it is.
            currentPackIndex++;
            next();
        }else if(bytes[2]==0x01){
            dataList.add(bytes);
        }else if(bytes[2]==0x02){
            dataList.add(bytes);
            byte[] ecgData = mergeBytes(dataList);
            HexUtil.bytesToHexList(ecgData);
            // A parse failure is only printed: the record is lost, but the remaining ids are still
            // requested.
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
     * Every byte from index 5 to the end of each frame is kept, so frames of 20, 20 and 12 bytes
     * give 15 + 15 + 7 = 37 bytes. A frame of 5 bytes or fewer adds nothing.
     */
    private static byte[] mergeBytes(List<byte[]> dataList) {
        if (dataList.isEmpty()) return new byte[0];
        List<Byte> finalBytes = new ArrayList<>();
        for (int i = 0; i <dataList.size(); i++) {
            byte[] b = dataList.get(i);
            if(b.length<=5)continue;
            for (int j = 5; j < b.length; j++) {
                finalBytes.add(b[j]);
            }
        }
        byte[] bb = new byte[finalBytes.size()];
        for (int i = 0; i < bb.length; i++) {
            bb[i] = finalBytes.get(i);
        }
        return bb;
    }

    private void sendInfo(int index) {
        byte[] info = new byte[20];
        info[0] = (byte) 0x97;
        info[1] = (byte) 0x02;
        // The cast keeps only the id's low 16 bits. Bytes after the id stay zero.
        short s=(short) index;
        info[2] = HexUtil.lowByte(s);
        info[3] =HexUtil.highByte(s);
        HexUtil.bytesToHexList(info);
        super.sendDataWithResult(info, session, address, channel);
    }

    /**
     * Tags may come in any order, but type is read when each 0xB2 chunk is parsed, so a 0xB7 chunk
     * affects only the 0xB2 chunks after it. coordinate is used only after the loop, so 0xB4 may
     * appear anywhere. An unknown tag consumes one byte.
     */
    private EcgDetectResult parseData(byte[] data) {
        EcgDetectResult result = new EcgDetectResult();
        result.setSuccess(true);
        result.setType(DataFormSource.DATA_FORM_HANDLER);
        int totalLen = data.length;
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        List<EcgSingle> singleList = new ArrayList<>();
        int type=1;// 波形格式，1 为每点 4 字节的 24 位采样
        // This default is copied into every raw-signal entry unless a 0xB4 chunk carries a fifth
        // byte.
        int coordinate=20;
        while (buffer.position() < totalLen) {
            byte id = buffer.get();
                switch (id) {
                    case (byte) 0xb1: {
                        byte[] timeData = readChunk(buffer, data);
                        // A chunk shorter than 7 bytes leaves the time unset, and one shorter than
                        // 8 leaves the duration unset, instead of throwing.
                        if(timeData.length>=7) {
                            int[] times = HexUtil.bytesToIntArray(timeData);
                            DateRecord date = new DateRecord();
                            // The year comes from bytes 0 and 1, passed high byte first, so byte 0
                            // is the low part.
                            date.setYear(HexUtil.toUnsignedShort(timeData[1], timeData[0]));
                            date.setMonth(times[2]);
                            date.setDay(times[3]);
                            date.setHour(times[4]);
                            date.setMinute(times[5]);
                            date.setSecond(times[6]);
                            result.setTimeBean(date);
                        }
                        if(timeData.length>=8)   result.setDuration(timeData[7] & 0xff);
                        break;
                    }
                    case (byte) 0xb3: {
                        byte[] ecg1SizeData = readChunk(buffer, data);
                        // Needs 14 bytes: byte 0 is the lead sign, 1 to 8 the results, 9 to 11 the
                        // averages, and 12 and 13 the QT value with byte 13 as the high part. A
                        // shorter chunk sets none of these.
                        if(ecg1SizeData.length>=14) {
                            int[] endArray = HexUtil.bytesToIntArray(ecg1SizeData);
                            result.setLeadSign(endArray[0]);
                            int[] first8 = {endArray[1], endArray[2], endArray[3], endArray[4], endArray[5], endArray[6], endArray[7], endArray[8]};
                            result.setResult8(first8);
                            if (needDiagnosisIndex) {
                                ChannelIndexDecoder decode = new ChannelIndexDecoder();
                                result.setDiseaseResult(decode.decodeIndices(first8));
                            }

                            result.setAveHeart(endArray[9]);
                            result.setAveResRate(endArray[10]);
                            result.setAveHrv(endArray[11]);
                            String[] hex = HexUtil.bytesToHexArray(ecg1SizeData);
                            String str1 = hex[13] + hex[12];
                            int qt = Integer.valueOf(str1, 16);
                            result.setAveQt(qt);
                        }
                        break;
                    }
                    case (byte) 0xb4: {
                        byte[] ecg2SizeData = readChunk(buffer, data);
                        // Bytes 0 and 1, and bytes 2 and 3, are each read with the higher-index
                        // byte's hex text first, so both are little-endian values.
                        if(ecg2SizeData.length>=4) {
                            String[] hex = HexUtil.bytesToHexArray(ecg2SizeData);
                            String str1 = hex[1] + hex[0];
                            int interval = Integer.valueOf(str1, 16);
                            String str2 = hex[3] + hex[2];
                            int count = Integer.valueOf(str2, 16);
                            result.setFrequency(interval);
                            result.setDrawFrequency(count);
                        }
                        // An optional fifth byte replaces the default coordinate for the whole
                        // record.
                        if(ecg2SizeData.length>=5)coordinate=ecg2SizeData[4] & 0xff;
                        break;
                    }
                    case (byte) 0xb7: {
                        byte[] ecg2SizeData = readChunk(buffer, data);
                        // Byte 0 selects the waveform format for the 0xB2 chunks that follow; only
                        // format 1 is decoded into samples.
                        if(ecg2SizeData.length>=1)type=ecg2SizeData[0] & 0xff;
                        break;
                    }
                    case (byte) 0xb2: {
                        // The one-byte length caps a waveform chunk at 255 bytes, including its
                        // sub-chunk headers.
                        byte[] wavChunk = readChunk(buffer, data);
                        EcgSingle ecgSingle=parseSingleEcg(wavChunk,type);
                        singleList.add(ecgSingle);
                        break;
                    }
                }
        }
        //设置波形
        int[] wave1=new int[singleList.size()];
        int[] wave2=new int[singleList.size()];
        int[] wave3=new int[singleList.size()];
        int[] wave4=new int[singleList.size()];
        // Each wave array gets one entry per 0xB2 chunk, in arrival order, taken from that chunk's
        // 0xB6 live values.
        for (int i=0;i<singleList.size();i++) {
            EcgSingle one=singleList.get(i);
            wave1[i]=one.getHeart();
            wave2[i]=one.getBreath();
            wave3[i]=one.getHrv();
            wave4[i]=one.getQt();
        }
        result.setEcgWave1(wave1);
        result.setEcgWave2(wave2);
        result.setEcgWave3(wave3);
        result.setEcgWave4(wave4);

        List<Integer> ecgList=new ArrayList<>();
        // All decoded samples are joined in chunk order, and a null waveform is skipped. For
        // example, two chunks of 10 and 12 points give 22 samples.
        for (int i=0;i<singleList.size();i++) {
            EcgSingle one=singleList.get(i);
            int[] data1=one.getWaveform();
            if(data1!=null){
                for (int j=0;j<data1.length;j++){
                    ecgList.add(data1[j]);
                }
            }
        }
        int[] list=new int[ecgList.size()];
        // rate has one entry per sample, each equal to coordinate, so it always has the same
        // length as list.
        int[] rate=new int[ecgList.size()];
        for (int i=0;i<ecgList.size();i++){
            list[i]=ecgList.get(i);
            rate[i]=coordinate;
        }
                result.setOriginSign(list);
        result.setRawSignals(rate);
        return result;
    }
    /**
     * 读取一个块：前1字节为长度，返回数据部分
     */
    private static byte[] readChunk(ByteBuffer buffer, byte[] data) {
        // A length past the remaining bytes throws, and handleRawData then drops the whole record.
        int dataLength =  buffer.get() & 0xFF;
        if (dataLength < 0 || dataLength > buffer.remaining()) {
            throw new IndexOutOfBoundsException("chunk length " + dataLength + " exceeds data");
        }
        int validStart = buffer.position();
        // The position moves past the payload before the copy, which reads the backing array at
        // the same offset because the buffer wraps data from index 0.
        buffer.position(validStart + dataLength);
        byte[] validData = new byte[dataLength];
        System.arraycopy(data, validStart, validData, 0, dataLength);// 读取有效数据部分（不回退position！）
        return validData;
    }

    /**
     * 读取一个已知长度的块，返回数据部分
     */
    private static byte[] readChunk(ByteBuffer buffer, byte[] data, int dataLength) {
        if (dataLength < 0 || dataLength > buffer.remaining()) {
            throw new IndexOutOfBoundsException("chunk length " + dataLength + " exceeds data");
        }
        int validStart = buffer.position();
        buffer.position(validStart + dataLength);
        byte[] validData = new byte[dataLength];
        System.arraycopy(data, validStart, validData, 0, dataLength);
        return validData;
    }

    /**
     * Walks the sub-chunks inside one 0xB2 payload. An unknown id consumes one byte, and a
     * sub-chunk that runs past the payload throws, which fails the whole record.
     */
    private static EcgSingle parseSingleEcg(byte[] data,int type) {
        EcgSingle single=new EcgSingle();
        int totalLen = data.length;
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.position() < totalLen) {
            byte id = buffer.get();
            switch (id) {
                case (byte) 0xb5: {
                    // 2 字节长度，低字节在前
                    byte lowLength = buffer.get();
                    // Java evaluates arguments left to right, so the high length byte is read
                    // before readChunk takes its payload. Length bytes 0x20 then 0x00 give 32
                    // bytes, which is 8 points.
                    byte[] ecgWave = readChunk(buffer, data, HexUtil.toUnsignedShort(buffer.get(), lowLength));
                    int[] signedValues;
                    if(type==1) {
                        if (ecgWave != null && ecgWave.length != 0) {
                            HexUtil.bytesToHexList(ecgWave);
                            // Each point takes 4 bytes, of which only the first three are used.
                            // Leftover bytes are dropped, so 30 bytes give 7 points.
                            int pointCount = ecgWave.length / 4;
                            signedValues = new int[pointCount];
                            for (int i = 0; i < pointCount; i++) {
                                int b0 = ecgWave[i * 4 + 0] & 0xFF;
                                int b1 = ecgWave[i * 4 + 1] & 0xFF;
                                int b2 = ecgWave[i * 4 + 2] & 0xFF;
                                int value24 = (b0 | (b1 << 8) | (b2 << 16));  // 小端拼
                                int signed24 = Int24Util.signExtend18(value24);
                                signedValues[i] = signed24;
                            }
                            Arrays.toString(signedValues);
                        } else {
                            signedValues = new int[0];
                        }
                    }else {
                        // Any format other than 1 stores a null waveform, which parseData leaves
                        // out of the sample array.
                        signedValues = null;
                    }
                    single.setWaveform(signedValues);
                    break;
                }
                case (byte) 0xb6: {
                    // Live-value sub-chunks use a one-byte length.
                    byte[] liveData = readChunk(buffer, data, buffer.get() & 0xFF);
                    if(liveData!=null){
                        // Each field is set only if the payload reaches it: byte 0 is heart, 1
                        // breath, 2 HRV, and bytes 3 and 4 a QT value with byte 3 as the low part.
                        if(liveData.length>0)single.setHeart(liveData[0] & 0xff);
                        if(liveData.length>=2)single.setBreath(liveData[1] & 0xff);
                        if(liveData.length>=3)single.setHrv(liveData[2] & 0xff);
                        if(liveData.length>=5)single.setQt(HexUtil.toUnsignedShort(liveData[4],liveData[3]));
                    }
                    break;
                }
            }
        }
        single.toString();
        return single;
    }
}
