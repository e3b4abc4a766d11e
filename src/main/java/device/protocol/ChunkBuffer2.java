/*
 * Extends BaseOperation with a fixed size limit, a synchronized list of byte-array chunks and a
 * ready flag.
 */
package device.protocol;

import ble.base.BaseOperation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChunkBuffer2  extends BaseOperation{

    final int maxSize = 70000;
    List<byte[]> chunks = Collections.synchronizedList(new ArrayList<>());
    private boolean ready = false;

}
