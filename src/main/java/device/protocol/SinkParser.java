/*
 * Decodes a breath-break reminder reply into a BreathBreakRemindBean and passes it to the stored
 * callback on every path. A frame under 20 bytes yields a bean with no fields set; otherwise bytes
 * 1 and 2 choose the acknowledgement and bytes 3-11 fill the reminder fields.
 */
package device.protocol;

import base.Callback;
import ble.base.BaseOperation;
import ble.command.BreathBreakRemindCallback;
import ble.util.HexUtil;
import app.device.SettingReadAck;
import health.data.BreathBreakRemindBean;

public final class SinkParser extends BaseOperation {

    byte mark = (byte) 0x01;
    byte type = (byte) 0x02;

    BreathBreakRemindCallback sink;

    @Override
    public final void handleResponse(byte[] data, Callback callback) {

        // The cast throws unless the callback is a BreathBreakRemindCallback. It must be set before
        // handleRawData reports.
        sink = (BreathBreakRemindCallback) callback;
        handleRawData(data);
    }

    @Override
    public final void handleRawData(byte[] data) {

        BreathBreakRemindBean breathBreakRemindBean = new BreathBreakRemindBean();

        // Short frames skip all setters, so the bean keeps its defaults.
        if (data.length < 20) {
            this.sink.onBreathBreakRemind(breathBreakRemindBean);
            return;
        }
        byte position1 = data[1]; //操作结果	0x00 操作失败，0x01 操作成功
        byte position2 = data[2]; //操作类型	0x01 设置操作，0x02 读取操作

        // Result and type combine into five outcomes, e.g. type 0x02 with result 0x01 gives
        // READ_SUCCESS; any other result or type gives UNKONW.
        boolean oprate = position2 == (byte) 0x01 && position1 == (byte) 0x01;

        SettingReadAck opType;
        if (oprate) {
            opType = SettingReadAck.SETTING_SUCCESS;
        } else if (position2 == (byte) 0x01 && position1 == (byte) 0x00) {
            opType = SettingReadAck.SETTING_FAIL;
        } else if (position2 == (byte) 0x02 && position1 == (byte) 0x01) {
            opType = SettingReadAck.READ_SUCCESS;
        } else if (position2 == (byte) 0x02 && position1 == (byte) 0x00) {
            opType = SettingReadAck.READ_FAIL;
        } else {
            opType = SettingReadAck.UNKONW;
        }
        breathBreakRemindBean.setESBBRStatus(opType);

        int[] d = HexUtil.bytesToIntArray(data);

        // Fields follow this byte layout, not time order: end hour is byte 9, open status byte 10
        // and end minute byte 11.
        breathBreakRemindBean.setRemindTimeDefault(d[3]);

        breathBreakRemindBean.setMinOxygen(d[4]);

        breathBreakRemindBean.setStartHour(d[5]);
        breathBreakRemindBean.setStartMinute(d[6]);

        breathBreakRemindBean.setRemindTime(d[7]);

        breathBreakRemindBean.setOprateSetting(d[8]);

        breathBreakRemindBean.setEndHour(d[9]);
        breathBreakRemindBean.setOpenStatus(d[10]);
        breathBreakRemindBean.setEndMinute(d[11]);

        this.sink.onBreathBreakRemind(breathBreakRemindBean);
    }

}
