/*
 * Decodes a countdown reply into CountDownData and always passes it to the CountDownCallback. A
 * frame under 20 bytes or a failed one still reports, with only defaults or the failure flag set.
 * On success, byte 1 picks the phase, byte 3 the id, bytes 4-6 and 8-10 the watch and app second
 * counts, and bytes 7 and 11 two flags.
 */
package device.protocol;

import base.Callback;
import ble.base.BaseOperation;
import ble.command.CountDownCallback;
import ble.util.HexUtil;
import app.device.CountPhase;
import health.data.CountDownData;

/**
 * 倒数模式
 */
public final class CountParser extends BaseOperation {

    /** 设置成功 标识 */
    byte mark = (byte) 0x01;

    /** 读取成功标识 */
    byte mark2 = (byte) 0x02;

    byte mark4 = (byte) 0x00;


    CountDownCallback listener;

    @Override
    public final void handleResponse(byte[] data, Callback callback) {
        // The cast runs before any check, so a callback of another type throws ClassCastException
        // even for a short frame.
        this.listener = (CountDownCallback) callback;

        CountDownData countDownData = new CountDownData();

        if (data.length >= 20) {
            byte status = data[2];
            // 0x00 操作失败，0x01 操作成功
            boolean success = status != (byte) 0x00;
            countDownData.setOperateSuccess(success);

            if (success) {

                // 操作类型
                // 0x01 设置操作，0x02 读取操作，0x03 运行中，0x04 运行结束，其余按读取处理
                byte phaseStatus = data[1];

                CountPhase phase;

                if (phaseStatus == mark) {
                    phase = CountPhase.COUNT_SETTING;
                } else if (phaseStatus == mark2) {
                    phase = CountPhase.COUNT_READ;
                } else if (phaseStatus == (byte) 0x03) {
                    phase = CountPhase.COUNT_ING;
                } else if (phaseStatus == (byte) 0x04) {
                    phase = CountPhase.COUNT_END;
                } else {
                    phase = CountPhase.COUNT_READ;
                }
                countDownData.setStatus(phase);

                int[] msb = HexUtil.bytesToIntArray(data);
                countDownData.setCountDownId(msb[3]);

                byte openWatchUi = data[7];

                String[] sb = HexUtil.bytesToHexArray(data);
                // Reversing the hex strings makes the lower index the low byte, e.g. bytes 4-6 of
                // 0x3C 0x00 0x00 parse as 0x00003C, which is 60 seconds.
                String hex1 = sb[6] + sb[5] + sb[4];
                String hex2 = sb[10] + sb[9] + sb[8];
                int total = Integer.valueOf(hex1, 16);
                int delay = Integer.valueOf(hex2, 16);

                countDownData.setCountDownSecondWatch(total);
                countDownData.setCountDownSecondApp(delay);

                // Any non-zero byte 7 counts as open, while byte 11 counts only when it is exactly
                // 0x01.
                countDownData.setOpenWatchUi(openWatchUi != (byte) 0x00);
                countDownData.setCountDownByWatch(data[11] == (byte) 0x01);

            }
        }
        this.listener.onCountDownData(countDownData);
    }
}
