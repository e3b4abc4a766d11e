/*
 * Holds a state byte, a list of byte-array chunks, and ready and closed flags starting false.
 */
package device.protocol;

import ble.base.BaseOperation;
import java.util.ArrayList;
import java.util.List;

public final class ChunkBuffer extends BaseOperation {

    //状态
    private byte state = 0;

    //数据
    List<byte[]> chunks = new ArrayList<>();

    boolean ready = false;

    boolean closed = false;
}
