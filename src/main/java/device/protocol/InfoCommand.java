/*
 * Decodes a system-info reply into a PwdData and hands it to the SystemInfoCallback stored by
 * handleResponse. handleResponse keeps the callback and then calls handleRawData, which decodes
 * after the base class's own handling. A reply under 20 bytes yields a PwdData with only the
 * UNKNOW status. The decoding matches SystemInfoCommand.parseSystemInfo field for field, but this
 * class does not save the result to device settings.
 */
package device.protocol;

import app.device.CheckResult;
import app.device.SupportState;
import ble.base.BaseOperation;
import ble.command.SystemInfoCallback;
import ble.util.HexUtil;
import base.Callback;
import health.data.PwdData;

public final class InfoCommand extends BaseOperation {

    SystemInfoCallback listener;

    @Override
    public final void handleResponse(byte[] response, Callback listener) {
        this.listener = (SystemInfoCallback) listener;
        handleRawData(response);
    }


    @Override
    public final void handleRawData(byte[] rawData) {
        super.handleRawData(rawData);


        String[] resultDatas = HexUtil.bytesToHexArray(rawData);

        PwdData pwdData = new PwdData();
        if (rawData.length < 20) {
            pwdData.setMStatus(CheckResult.UNKNOW);
        } else {

            HexUtil.parseHexInt(resultDatas[1] + resultDatas[2]);
            // Bytes 4 and 5 are joined as hex text and parsed base 16, with byte 4 first.
            int deviceNumber = Integer.parseInt(resultDatas[4] + resultDatas[5], 16);
            pwdData.setDeviceNumber(deviceNumber);

            // Each version part is the hex text of its byte. The test version appends byte 9 to
            // the three parts of the plain version.
            String deviceVersion = resultDatas[6] + "." + resultDatas[7] + "." + resultDatas[8];
            pwdData.setDeviceVersion(deviceVersion);
            String deviceTestVersion = resultDatas[6] + "." + resultDatas[7] + "." + resultDatas[8] + "." + resultDatas[9];
            pwdData.setDeviceTestVersion(deviceTestVersion);

            byte status = rawData[3];
            byte _alcohol = rawData[10];
            byte _raiseWrist = rawData[11];
            byte _antiLost = rawData[18];
            byte _earphone = rawData[19];

            // Alcohol values other than 0 or 1 leave hasAlcoholData at the PwdData default.
            if (_alcohol == 0) {
                pwdData.setHasAlcoholData(false);
            } else if (_alcohol == 1) {
                pwdData.setHasAlcoholData(true);
            }

            // Raise-wrist uses its own code order: 0 closed, 1 open, 2 unsupported, with any other
            // value left unset. Anti-lost and earphone below use 0 for unsupported and 2 for
            // closed, and map unknown values to UNSUPPORT.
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

            // The status byte comes in pairs: 1/0 is check success/fail, 3/2 is setting, 5/4 is
            // read, and 6 is check plus time. Any other value keeps UNKNOW.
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
        }
        // The callback is set only by handleResponse, so a direct call to handleRawData before
        // that drops the result.
        if (listener != null) {
            listener.onPwdData(pwdData);

        }
    }


}
