/*
 * Reports whether the device supports a feature and whether it is on, using 20-byte responses that
 * carry a fixed signature in bytes 3-6. Short packets and packets without the signature are
 * ignored without any callback.
 */
package device.protocol;

import ble.base.BaseOperation;
import base.Callback;
import ble.command.SupportCallback;
import ble.util.HexUtil;
import app.device.SupportState;

public final class SupportStatusHandler extends BaseOperation {
  private SupportCallback listener;

  @Override
  public final void handleResponse(byte[] data, Callback callback) {
    listener = (SupportCallback) callback;
    this.handleRawData(data);
  }

  @Override
  public final void handleRawData(byte[] data) {
    super.handleRawData(data);
    if (data.length < 20) {
      return;
    }
    boolean matched = data[3] == 0x55 && data[4] == 0x01 && data[5] == 0x73 && data[6] == 0x40;
    if (!matched) {
      return;
    }
    if (listener != null) {
      SupportState state = null;
      // Byte 2 is read as unsigned: 0 means unsupported, 1 supported and on, 2 supported and off.
      int code = HexUtil.bytesToIntArray(data)[2];
      if (code == 0x00) {
        state = SupportState.UNSUPPORT;
      } else if (code == 0x01) {
        state = SupportState.SUPPORT_OPEN;
      } else if (code == 0x02) {
        state = SupportState.SUPPORT_CLOSE;
      }
      // unknown codes are not reported
      if (state != null) {
        listener.onSupportState(state);
      }
    }
  }
}
