/*
 * Reassembles a list of fixed-size notification packets into one byte array and scans it for two
 * kinds of ID block, marked by header bytes 0xA2 and 0xA3. Each block is decoded into an
 * EcgByteModel. All parsing happens in the constructor, where any exception is printed and
 * swallowed. The getters then return the blocks read before a failure, or null for a block never
 * seen.
 */
package ble.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class PacketParser {
    private EcgByteModel first = null;
    private EcgByteModel second = null;

    public PacketParser(List<byte[]> list) {
        byte[] bytes = concatPackets(list);
        try {
            parseBuffer(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseBuffer(byte[] buffers) {
        int buffersLength = buffers.length;
        ByteBuffer byteBuffer = ByteBuffer.wrap(buffers);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        // Bytes other than the two headers are skipped one at a time; if a header appears twice,
        // the later block is kept.
        while (byteBuffer.position() < buffersLength) {
            byte packetType = byteBuffer.get();//数据包类型
            switch (packetType) {
                case (byte) 0xA2://head1 读取ids
                    first = readModel(byteBuffer, buffers);
                    break;
                case (byte) 0xA3://head2 读取ids
                    second = readModel(byteBuffer, buffers);
                    break;
            }
        }
    }

    private static byte[] concatPackets(List<byte[]> list) {
        if (list.isEmpty()) {
            return new byte[0];
        } else {
            // Each packet fills a 16-byte slot: its first 4 bytes are dropped and the rest are
            // copied from offset i*16. A 20-byte packet fills the slot exactly, and a shorter one
            // leaves zeros that the scan skips.
            byte[] bytes = new byte[list.size() * 16];

            for (int i = 0; i < list.size(); ++i) {
                byte[] tmp = list.get(i);

                for (int j = 4; j < tmp.length; ++j) {
                    bytes[i * 16 + j - 4] = tmp[j];
                }
            }

            return bytes;
        }
    }

    private EcgByteModel readModel(ByteBuffer byteBuffer, byte[] buffers) {
        byte lengthLow = byteBuffer.get();
        // The block length is a little-endian 16-bit field, and one is subtracted before use. For
        // example, bytes 0x05,0x00 give 4, so 4 ID bytes follow the item-length byte.
        int all_length = HexUtil.toUnsignedShort(byteBuffer.get(), lengthLow) - 1; // 数据包总长度
        // This is read as a signed byte, so values above 127 come out negative.
        int item_length = byteBuffer.get(); // 数据长度
        int start = byteBuffer.position(); // 当前位置
        // The buffer position jumps past the block while the IDs are copied from the backing array
        // at the saved offset. This works because the buffer wraps that same array starting at
        // index 0.
        byteBuffer.position(start + all_length);

        byte[] idBytes = new byte[all_length];
        System.arraycopy(buffers, start, idBytes, 0, all_length);
        // IDs are little-endian 16-bit pairs, and an odd trailing byte is ignored; for example,
        // 0x2D,0x01 gives 301.
        int[] ids = new int[idBytes.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = HexUtil.toUnsignedShort(idBytes[2 * i + 1], idBytes[2 * i]);
        }
        return new EcgByteModel(this, all_length, item_length, ids);
    }

    /**
     * Returns the model's own array rather than a copy.
     */
    public final int[] getFirstIds() {
        if (first != null) {
            return first.ids;
        }
        return null;
    }

    public final int[] getSecondIds() {
        if (second != null) {
            return second.ids;
        }
        return null;
    }
}
