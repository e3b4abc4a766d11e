/*
 * Decodes the reply to the 24-hour blood-oxygen auto-detect setting into AutoDetectStateData for a
 * SettingCallback. Only frames of 20 bytes or more with 0x02 in byte 1 are decoded; all other
 * frames are dropped without a callback. Byte 3 tells whether a read or a set succeeded.
 */
package device.protocol;

import ble.base.BaseOperation;
import ble.command.SettingCallback;
import app.device.ReadSettingFlag;
import app.device.SupportState;
import base.Callback;
import health.data.AutoDetectStateData;

/** 设置应答 */
public final class SettingReplyHandler extends BaseOperation {
    SettingCallback callback;
    byte commandCode = 0x02;
    byte setOkCode = 0x01; // 设置成功
    byte readOkCode = 0x02; // 读取成功
    byte unsupportedCode = 0x00; // 不支持
    byte supportOpenCode = 0x01; // 支持并开启
    byte supportCloseCode = 0x02; // 支持并关闭

    @Override
    public final void handleResponse(byte[] value, Callback handler) {
        // This check runs before the cast, so a null handler or a short frame leaves even the
        // stored callback unchanged.
        if (handler == null || value == null || value.length < 20) return;
        this.callback = (SettingCallback) handler;
        if (value[1] == this.commandCode) {
            AutoDetectStateData state = new AutoDetectStateData();
            byte cmd = value[3]; // 数值
            // 0x02 maps to READ_SUCCESS and 0x01 to SETTING_SUCCESS; any other value gives UNKNOW.
            state.setSpo2h24Hour(cmd == this.readOkCode ? ReadSettingFlag.READ_SUCCESS : (cmd == this.setOkCode ? ReadSettingFlag.SETTING_SUCCESS : ReadSettingFlag.UNKNOW));
            byte cmd2 = value[4];
            // Byte 4 holds the state: 0x01 supported and open, 0x02 supported and closed, 0x00 unsupported.
            state.setSpo2h24HourState(cmd2 == this.supportOpenCode ? SupportState.SUPPORT_OPEN : (cmd2 == this.supportCloseCode ? SupportState.SUPPORT_CLOSE : (cmd2 == this.unsupportedCode ? SupportState.UNSUPPORT : SupportState.UNKONW)));
            this.callback.onAutoDetectState(state);
        }
    }
}
