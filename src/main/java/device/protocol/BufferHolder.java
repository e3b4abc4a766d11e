/*
 * A BaseOperation subclass that only declares state: raw packet lists, raw bytes and decoded lists
 * for heart, sleep and step data, an extra raw buffer, a completion flag and a result list.
 */
package device.protocol;

import ble.base.BaseOperation;
import java.util.ArrayList;
import java.util.List;

public final class BufferHolder extends BaseOperation {
    private List<byte[]> rawPackets = new ArrayList<>();
    private List<Object> heartList = null;
    private byte[] heartRaw = null;
    private List<Object> sleepList = null;
    private byte[] sleepRaw = null;
    private List<Object> stepList = null;
    private byte[] stepRaw = null;
    private byte[] extraRaw = null;
    private List<byte[]> pendingPackets = new ArrayList<>();
    private boolean complete = false;
    List<Object> resultList = new ArrayList<>();
}
