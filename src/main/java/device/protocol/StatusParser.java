/*
 * Turns a find-device response into an open, close or read outcome and always passes it to the
 * FindDeviceCallback saved by handleResponse, so handleResponse must run before handleRawData is
 * called directly.
 */
package device.protocol;

import ble.base.BaseOperation;
import base.Callback;
import ble.command.FindDeviceCallback;
import app.device.OpenCloseOutcome;
import health.data.FindDeviceData;

public final class StatusParser extends BaseOperation {
  FindDeviceCallback listener;

  @Override
  public final void handleResponse(byte[] data, Callback callback) {
    listener = (FindDeviceCallback) callback;
    this.handleRawData(data);
  }

  @Override
  public final void handleRawData(byte[] data) {
    super.handleRawData(data);
    FindDeviceData findDevice = new FindDeviceData();
    // A packet of fewer than 4 bytes yields UNKONW.
    if (data.length < 4) {
      findDevice.setStatus(OpenCloseOutcome.UNKONW);
    } else {
      int result = data[1];
      int operation = data[2];
      OpenCloseOutcome outcome = null;
      // Byte 2 selects the operation: 1 is open, 0 is close, and anything else is read; a byte 1
      // equal to 1 means success.
      if (operation == 1) {
        if (result == 1) {
          outcome = OpenCloseOutcome.OPEN_SUCCESS;
        } else {
          outcome = OpenCloseOutcome.OPEN_FAIL;
        }
      } else if (operation == 0) {
        if (result == 1) {
          outcome = OpenCloseOutcome.CLOSE_SUCCESS;
        } else {
          outcome = OpenCloseOutcome.CLOSE_FAIL;
        }
      } else {
        if (result == 1) {
          outcome = OpenCloseOutcome.READ_SUCCESS;
        } else {
          outcome = OpenCloseOutcome.READ_FAIL;
        }
      }
      findDevice.setStatus(outcome);
    }
    listener.onFindDeviceData(findDevice);
  }
}
