/*
 * Holds one ID block read by PacketParser. It keeps the block length after the parser's decrement,
 * the item-length byte that follows it, the 16-bit IDs decoded from the block, and a reference
 * back to the parser that produced it.
 */
package ble.util;

import java.util.Arrays;

final class EcgByteModel {

    final PacketParser parser;

    int allLength; // 数据包总长度
    int itemLength; // 数据长度
    int[] ids; // 数据ID

    @Override
    public String toString() {
        return "EcgByteModel{all_length=" + this.allLength + ", item_length=" + this.itemLength + ", ids=" + Arrays.toString(this.ids) + '}';
    }

    public EcgByteModel(PacketParser parser, int all_length, int item_length, int[] ids) {
        super();
        this.parser = parser;
        this.allLength = all_length;
        this.itemLength = item_length;
        this.ids = ids;
    }
}
