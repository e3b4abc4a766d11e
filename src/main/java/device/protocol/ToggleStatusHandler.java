/*
 * Reads the on/off and support state from a 20-byte response whose bytes 2-5 match the header
 * fields, and always answers the BpFunctionCallback once; short or unmatched responses get an
 * unfilled BpFunctionData.
 */
package device.protocol;

import ble.base.BaseOperation;
import base.Callback;
import ble.command.BpFunctionCallback;
import health.data.BpFunctionData;

public final class ToggleStatusHandler extends BaseOperation {
  byte headerByte2 = 0x55;
  byte headerByte3 = 0x01;
  byte headerByte4 = 0x73;
  byte headerByte5 = 0x40;
  BpFunctionCallback listener;

  @Override
  public final void handleResponse(byte[] response, Callback callback) {
    super.handleResponse(response, callback);
    listener = (BpFunctionCallback) callback;
    BpFunctionData data = new BpFunctionData();
    if (response == null || response.length < 20) {
      listener.onBpFunction(data);
      return;
    }
    boolean matched = response[2] == headerByte2 && response[3] == headerByte3
        && response[4] == headerByte4 && response[5] == headerByte5;
    if (!matched) {
      listener.onBpFunction(data);
      return;
    }
    boolean open = false;
    boolean support = false;
    byte statusByte = response[6];
    // 0 means off and unsupported, 1 means on and supported, and any other value means on but
    // unsupported.
    if (statusByte == (byte) 0x00) {
      open = false;
      support = false;
    } else if (statusByte == (byte) 0x01) {
      open = true;
      support = true;
    } else {
      open = true;
      support = false;
    }
    data.setOpen(open);
    data.setSupport(support);
    listener.onBpFunction(data);
  }
}
