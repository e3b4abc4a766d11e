/*
 * Decodes a fatigue-measurement frame into FatigueData, reading byte 1 as the fatigue switch, byte
 * 2 as what the device is busy with, byte 3 as the progress and byte 4 as the result.
 * handleResponse stores the callback and forwards the frame only while DeviceSettings reports that
 * fatigue detection is under way.
 */
package device.protocol;

import ble.base.BaseOperation;
import base.Callback;
import ble.command.FatigueCallback;
import ble.util.HexUtil;
import app.device.DeviceState;
import app.device.SwitchState;
import device.prefs.DeviceSettings;
import health.data.FatigueData;

public final class FatigueHandler extends BaseOperation {
  /**
   * Set by handleResponse; handleRawData reports through it without a null check, so
   * handleResponse must run first.
   */
  FatigueCallback listener;

  @Override
  public final void handleResponse(byte[] data, Callback callback) {
    listener = (FatigueCallback) callback;
    // Frames that arrive while isDetectingFtg() is false are dropped, and no callback runs.
    if (DeviceSettings.getInstance(context).isDetectingFtg()) {
      handleRawData(data);
    }
  }

  @Override
  public final void handleRawData(byte[] data) {
    super.handleRawData(data);
    FatigueData fatigue = new FatigueData();
    // A frame under 5 bytes still produces a callback, carrying a FatigueData left at its
    // defaults.
    if (data.length >= 5) {
      int[] arr = HexUtil.bytesToIntArray(data);
      int state1Int = arr[1];
      int state2Int = arr[2];
      int progressInt = arr[3];
      int resultInt = arr[4];
      SwitchState state1 = null;
      if (state1Int == 0) {
        state1 = SwitchState.NOT_SUPPORT;
      } else if (state1Int == 1) {
        state1 = SwitchState.OPEN;
      } else if (state1Int == 2) {
        state1 = SwitchState.CLOSE;
      } else {
        state1 = SwitchState.UNKONW;
      }
      fatigue.setFatigueState(state1);
      DeviceState state2 = null;
      if (state2Int == 0) {
        state2 = DeviceState.FREE;
      } else if (state2Int == 1) {
        state2 = DeviceState.DETECT_BP;
      } else if (state2Int == 2) {
        state2 = DeviceState.DETECT_HEART;
      } else if (state2Int == 3) {
        state2 = DeviceState.DETECT_AUTO_FIVE;
      } else if (state2Int == 4) {
        state2 = DeviceState.DETECT_SP;
      } else if (state2Int == 5) {
        state2 = DeviceState.DETECT_FTG;
      } else {
        // Unlike the switch state, an unknown device code falls back to FREE; for example, 7
        // reports FREE.
        state2 = DeviceState.FREE;
      }
      fatigue.setDeviceState(state2);
      fatigue.setProgress(progressInt);
      fatigue.setValue(resultInt);
    }
    this.listener.onFatigueData(fatigue);
  }
}
