/*
 * Decodes a blood-pressure setting reply into BpSettingData and hands it to the callback stored by
 * handleResponse. Byte 1 is the message type, bytes 2 and 3 the high and low pressure, byte 4 the
 * model (1 private, otherwise public) and byte 5 the action. Replies of 20 bytes or more also
 * carry an adjuster progress in byte 6 and an adjuster flag in byte 7. The action and message type
 * together pick the BatchResult, which defaults to UNKONW.
 */
package device.protocol;

import ble.base.BaseOperation;
import base.Callback;
import ble.command.BpSettingCallback;
import ble.util.HexUtil;
import app.device.BatchResult;
import app.device.DetectModel;
import health.data.BpSettingData;

public final class SettingResultParser extends BaseOperation {

    BpSettingCallback command;

    @Override
    public final void handleResponse(byte[] value, Callback callback) {
        // handleRawData relies on this field, so handleResponse must be the entry point.
        command = (BpSettingCallback) callback;
        handleRawData(value);
    }

    @Override
    public final void handleRawData(byte[] dataList) {
        super.handleRawData(dataList);



        BatchResult result = BatchResult.UNKONW;


        // Replies under 6 bytes are reported with these defaults: UNKONW status, public model and
        // zero pressures.
        BpSettingData settingState = new BpSettingData(result, DetectModel.DETECT_MODEL_PUBLIC, 0, 0);


        if (dataList.length >= 6) {
            // Pressures come from the unsigned int array, while the type, model and action bytes
            // are read signed. The codes they are compared with are all small positive values.
            int[] dataArray = HexUtil.bytesToIntArray(dataList);

            int high = dataArray[2];

            int low = dataArray[3];

            int msgType = dataList[1];

            int resultType = dataList[4];

            int action = dataList[5];

            if (dataList.length >= 20) {
                int angioAdjusterProgress = dataArray[6];
                settingState.setAngioAdjusterProgress(angioAdjusterProgress);
                settingState.setAngioAdjuster(dataList[7] != 0);
            }

            settingState.setHighPressure(high);
            settingState.setLowPressure(low);


            DetectModel model = DetectModel.DETECT_MODEL_PUBLIC;

            if (resultType == 0)
                model = DetectModel.DETECT_MODEL_PUBLIC;
            else if (resultType == 1)
                model = DetectModel.DETECT_MODEL_PRIVATE;

            settingState.setModel(model);


            // An action outside 0 to 3, or a message type other than 0, 1 and 6 to 9, leaves the
            // status UNKONW.
            if (!(action == 0x01 || action == 0x00 || action == 0x03 || action == 0x02) || (!(msgType == 0x01 || msgType == 0x00 || msgType == 0x06 || msgType == 0x07 || msgType == 0x08 || msgType == 0x09))) {

            } else {
                // Message types 6 to 9 give the same adjuster results for every action. Type 1
                // gives the action's success and type 0 its failure. For example, action 0x02 with
                // type 0x01 gives READ_SUCCESS, and with type 0x00 gives READ_FAIL.
                if (action == 0x00) {
                    if (msgType == 0x01) {
                        result = BatchResult.SETTING_NORMAL_SUCCESS;
                    } else if (msgType == 0x06) {
                        result = BatchResult.ANGIO_ADJUSTER_ING;
                    } else if (msgType == 0x07) {
                        result = BatchResult.ANGIO_ADJUSTER_FAIL;
                    } else if (msgType == 0x08) {
                        result = BatchResult.ANGIO_ADJUSTER_SUCCESS;
                    } else if (msgType == 0x09) {
                        result = BatchResult.ANGIO_ADJUSTER_DEVICE_BUSY;
                    } else
                        result = BatchResult.SETTING_NORMAL_FAIL;

                } else if (action == 0x01) {
                    if (msgType == 0x01) {
                        result = BatchResult.SETTING_PRIVATE_SUCCESS;
                    } else if (msgType == 0x06) {
                        result = BatchResult.ANGIO_ADJUSTER_ING;
                    } else if (msgType == 0x07) {
                        result = BatchResult.ANGIO_ADJUSTER_FAIL;
                    } else if (msgType == 0x08) {
                        result = BatchResult.ANGIO_ADJUSTER_SUCCESS;
                    } else if (msgType == 0x09) {
                        result = BatchResult.ANGIO_ADJUSTER_DEVICE_BUSY;
                    } else
                        result = BatchResult.SETTING_PRIVATE_FAIL;

                } else if (action == 0x02) {
                    if (msgType == 0x01) {
                        result = BatchResult.READ_SUCCESS;
                    } else if (msgType == 0x06) {
                        result = BatchResult.ANGIO_ADJUSTER_ING;
                    } else if (msgType == 0x07) {
                        result = BatchResult.ANGIO_ADJUSTER_FAIL;
                    } else if (msgType == 0x08) {
                        result = BatchResult.ANGIO_ADJUSTER_SUCCESS;
                    } else if (msgType == 0x09) {
                        result = BatchResult.ANGIO_ADJUSTER_DEVICE_BUSY;
                    } else
                        result = BatchResult.READ_FAIL;

                } else if (action == 0x03) {
                    if (msgType == 0x01) {
                        result = BatchResult.CANCLE_ANGIO_ADJUSTER_SUCCESS;
                    } else if (msgType == 0x06) {
                        result = BatchResult.ANGIO_ADJUSTER_ING;
                    } else if (msgType == 0x07) {
                        result = BatchResult.ANGIO_ADJUSTER_FAIL;
                    } else if (msgType == 0x08) {
                        result = BatchResult.ANGIO_ADJUSTER_SUCCESS;
                    } else if (msgType == 0x09) {
                        result = BatchResult.ANGIO_ADJUSTER_DEVICE_BUSY;
                    } else
                        result = BatchResult.CANCLE_ANGIO_ADJUSTER_FAIL;
                }
            }
        }
        // Every reply reaches onBpSetting exactly once, including short or unrecognised ones.
        settingState.setStatus(result);
        command.onBpSetting(settingState);
    }

}
