/*
 * Builds the password-verification command and decodes the system-info reply that comes back.
 * verifyPasswordOp packs a command byte, two bytes of the numeric password, an encryption flag, a
 * time stamp and a reset flag into 13 bytes and sends them. sendRawData passes caller-built bytes
 * to the same send call. Each reply goes from handleResponse to handleRawData, which parses it
 * with the static parseSystemInfo, delivers it to the stored callback if one is set, and saves it
 * to device settings either way.
 */
package device.protocol;

import app.device.CheckResult;
import app.device.SupportState;
import app.ui.Connection;
import ble.base.BaseOperation;
import ble.command.SystemInfoCallback;
import ble.util.HexUtil;
import base.Callback;
import channel.Channel;
import device.prefs.DeviceSettingsWriter;
import health.data.PwdData;
import health.data.DateRecord;

import java.util.Calendar;

public final class SystemInfoCommand extends BaseOperation {

    SystemInfoCallback listener;
    byte onValue = 0x01;
    byte offValue = 0x00;

    public SystemInfoCommand() {

    }

    /**
     * Static, so the parser needs no command instance. A reply under 20 bytes returns at once with
     * only the UNKNOW status; otherwise bytes 3 to 19 are decoded.
     */
    public static PwdData parseSystemInfo(byte[] rawData) {
        String[] resultDatas = HexUtil.bytesToHexArray(rawData);

        PwdData pwdData = new PwdData();
        if (rawData.length < 20) {
            pwdData.setMStatus(CheckResult.UNKNOW);
            return pwdData;
        }

        HexUtil.parseHexInt(resultDatas[1] + resultDatas[2]);
        // Bytes 4 and 5 are joined as hex text and parsed base 16 to give the device number, with
        // byte 4 first.
        int deviceNumber = Integer.parseInt(resultDatas[4] + resultDatas[5], 16);
        pwdData.setDeviceNumber(deviceNumber);

        String deviceVersion = resultDatas[6] + "." + resultDatas[7] + "." + resultDatas[8];
        pwdData.setDeviceVersion(deviceVersion);
        String deviceTestVersion = resultDatas[6] + "." + resultDatas[7] + "." + resultDatas[8] + "." + resultDatas[9];
        pwdData.setDeviceTestVersion(deviceTestVersion);

        byte status = rawData[3];
        byte _alcohol = rawData[10];
        byte _raiseWrist = rawData[11];
        byte _antiLost = rawData[18];
        byte _earphone = rawData[19];

        if (_alcohol == 0) {
            pwdData.setHasAlcoholData(false);
        } else if (_alcohol == 1) {
            pwdData.setHasAlcoholData(true);
        }

        // Raise-wrist codes differ from the two below. Here 0 is closed, 2 is unsupported and
        // other values are left unset. For anti-lost and earphone, 0 is unsupported, 2 is closed
        // and unknown values become UNSUPPORT.
        if (_raiseWrist == 0) {
            pwdData.setRaiseWristLight(SupportState.SUPPORT_CLOSE);
        } else if (_raiseWrist == 1) {
            pwdData.setRaiseWristLight(SupportState.SUPPORT_OPEN);
        } else if (_raiseWrist == 2) {
            pwdData.setRaiseWristLight(SupportState.UNSUPPORT);
        }

        if (_antiLost == 0) {
            pwdData.setAntiLostSetting(SupportState.UNSUPPORT);
        } else if (_antiLost == 1) {
            pwdData.setAntiLostSetting(SupportState.SUPPORT_OPEN);
        } else if (_antiLost == 2) {
            pwdData.setAntiLostSetting(SupportState.SUPPORT_CLOSE);
        } else {
            pwdData.setAntiLostSetting(SupportState.UNSUPPORT);
        }

        if (_earphone == 0) {
            pwdData.setEarphoneDetect(SupportState.UNSUPPORT);
        } else if (_earphone == 1) {
            pwdData.setEarphoneDetect(SupportState.SUPPORT_OPEN);
        } else if (_earphone == 2) {
            pwdData.setEarphoneDetect(SupportState.SUPPORT_CLOSE);
        } else {
            pwdData.setEarphoneDetect(SupportState.UNSUPPORT);
        }

        // The status byte pairs are 1/0 for check success/fail, 3/2 for setting and 5/4 for read;
        // 6 means check plus time. Any other value stays UNKNOW.
        CheckResult checkResult = CheckResult.UNKNOW;
        if (status == 1) {
            checkResult = CheckResult.CHECK_SUCCESS;
        } else if (status == 0) {
            checkResult = CheckResult.CHECK_FAIL;
        } else if (status == 3) {
            checkResult = CheckResult.SETTING_SUCCESS;
        } else if (status == 2) {
            checkResult = CheckResult.SETTING_FAIL;
        } else if (status == 5) {
            checkResult = CheckResult.READ_SUCCESS;
        } else if (status == 4) {
            checkResult = CheckResult.READ_FAIL;
        } else if (status == 6) {
            checkResult = CheckResult.CHECK_AND_TIME_SUCCESS;
        }

        pwdData.setMStatus(checkResult);
        return pwdData;
    }


    @Override
    public final void verifyPasswordOp(Connection conn, String deviceName, Channel channel, String password, boolean resetPassword, DateRecord time) {
        super.verifyPasswordOp(conn, deviceName, channel, password, resetPassword, time);


        //time为空时取当前时间
        DateRecord startTime;
        // Without a given time the current local time is used. Calendar months start at 0, hence
        // the + 1.
        if (time == null) {
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            startTime = new DateRecord(year, month, day, hour, minute, second);
        } else {
            startTime = time;
        }


        byte encrypt = offValue;
        // The password must be decimal digits that fit in an int, or parseInt throws
        // NumberFormatException before anything is sent.
        byte[] passwordBytes = HexUtil.intToBytes(Integer.parseInt(password, 10));


        // Layout: byte 0 is command 0xA1, 1 and 2 the password, 3 the encryption flag, 4 to 10 the
        // time, 11 the reset flag and 12 a constant 0x01. Bytes 4 to 12 stay 0 when the time block
        // is skipped.
        byte[] verify = new byte[13];
        verify[0] = (byte) 0xA1;    //命令
        // Only indexes 3 and 2 of the four bytes from intToBytes are sent, in that order; indexes
        // 0 and 1 never reach the device.
        verify[1] = passwordBytes[3];  //密码
        verify[2] = passwordBytes[2];  //密码
        verify[3] = encrypt;
        // With the field values as initialized, encrypt (offValue, 0) differs from onValue (1), so
        // the time block is written.
        if (encrypt != onValue) {
            byte[] timeBytes = new byte[7];
            int year = startTime.getYear();
            int month = startTime.getMonth();
            int day = startTime.getDay();
            int hour = startTime.getHour();
            int minute = startTime.getMinute();
            int second = startTime.getSecond();

            //年份以补零后的十六进制写成两个字节
            String yearHex = "0" + Integer.toHexString(year);
            // The year must have exactly three hex digits (256 to 4095) for the padded text to be
            // four characters. For example, 2000 is 0x7D0, which gives "07d0" and is sent as bytes
            // 0x07 then 0xD0.
            timeBytes[0] = HexUtil.hexToBytes(yearHex.substring(0, 2))[0];
            timeBytes[1] = HexUtil.hexToBytes(yearHex.substring(2, 4))[0];

            // Each field is narrowed to its low 8 bits, which holds calendar month, day, hour,
            // minute and second without loss.
            timeBytes[2] = HexUtil.lowByte((short) month);
            timeBytes[3] = HexUtil.lowByte((short) day);
            timeBytes[4] = HexUtil.lowByte((short) hour);
            timeBytes[5] = HexUtil.lowByte((short) minute);
            timeBytes[6] = HexUtil.lowByte((short) second);

            verify[4] = timeBytes[0];
            verify[5] = timeBytes[1];
            verify[6] = timeBytes[2];
            verify[7] = timeBytes[3];
            verify[8] = timeBytes[4];
            verify[9] = timeBytes[5];
            verify[10] = timeBytes[6];
            verify[11] = resetPassword ? (byte) 0x01 : (byte) 0x00;  //重置密码
            verify[12] = 0x01;
        }
        super.sendDataWithResult(verify, conn, deviceName, channel);
    }

    @Override
    public final void sendRawData(Connection conn, String deviceName, Channel channel, byte[] rawData) {
        super.sendRawData(conn, deviceName, channel, rawData);
        // After the base sendRawData runs, the caller's bytes go through sendDataWithResult, just
        // as verifyPasswordOp sends its own command.
        super.sendDataWithResult(rawData, conn, deviceName, channel);
    }

    @Override
    public final void handleResponse(byte[] response, Callback listener) {
        this.listener = (SystemInfoCallback) listener;
        handleRawData(response);
    }

    @Override
    public final void handleRawData(byte[] rawData) {
        super.handleRawData(rawData);

        PwdData pwdData = parseSystemInfo(rawData);
        // Reading the field once means the null check and the call use the same callback.
        SystemInfoCallback listener = this.listener;
        if (listener != null) {
            listener.onPwdData(pwdData);
        }
        // Saved even when no callback is set, and even for a short reply whose only content is the
        // UNKNOW status.
        DeviceSettingsWriter.getInstance(context).saveDeviceInfo(pwdData);
    }


}
