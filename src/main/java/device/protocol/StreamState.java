/*
 * Extends BaseOperation with a public mode flag byte, a public state flag byte and a private list
 * of byte-array chunks.
 */
package device.protocol;

import ble.base.BaseOperation;
import java.util.ArrayList;
import java.util.List;

public final class StreamState extends BaseOperation{

    public byte modeFlag = (byte) 0x01;
    public byte stateFlag = (byte) 0x00;
    private List<byte[]> chunks = new ArrayList<>();

}
