/*
 * Tracks one ECG measurement from the frames the watch sends; when byte 1 is 0x01, byte 3 selects
 * the action. A start frame (0x00) clears the previous report, records the start time and passes
 * an Ack to the listener. Status frames (0x01) are decoded into a Status, and result frames (0x02)
 * replace report. End frames deliver report as a success (0x04) or a failure (0x03). report,
 * startDate and startTime carry state between these calls, so a start frame is expected before the
 * end frame. Frames shorter than 20 bytes yield default objects.
 */
package device.protocol;

import ble.base.BaseOperation;
import ble.command.EcgDetectCallback;
import ble.util.HexUtil;
import health.data.Ack;
import health.data.DateRecord;
import health.data.EcgDetectResult;
import health.data.Status;
import app.device.DataFormSource;
import app.device.DeviceState;
import java.util.LinkedList;
import java.util.Timer;

public final class FrameHandler extends BaseOperation {

    EcgDetectResult report = null;

    byte stateFree = 0x01;

    byte stateBusy = 0x02;

    byte stateCharging = 0x03;

    byte stateUnpass = 0x04;

    /**
     * When set, result frames also decode the eight result values through ChannelIndexDecoder into
     * a disease result.
     */
    boolean privateMode = false;

    public EcgDetectCallback listener;

    DateRecord startDate;

    DateRecord endDate;

    long startTime;

    long endTime;

    Timer timer = new Timer();

    LinkedList<Integer> rawPackets = new LinkedList<>();
    LinkedList<Integer> sequenceIds = new LinkedList<>();

    LinkedList<Integer> pendingIds = new LinkedList<>();


    public final void handleFrame(byte[] rawData) {

        if (rawData[1] == 0x01 && rawData[3] == 0x00) {

            report = null;

            startDate = new DateRecord();

            startDate.setNow();

            startTime = System.currentTimeMillis();

            Ack ack = null;

            if (rawData.length < 20)
                ack = new Ack();

            else {
                String[] hexArray = HexUtil.bytesToHexArray(rawData);
                // The ack index and type are 16-bit values with the higher-numbered byte first.
                // For example, byte 4 = 0x02 and byte 5 = 0x01 give index 0x0102 = 258.
                int eIndex =
                        Integer.valueOf(hexArray[5] + hexArray[4], 16);

                int eType = Integer.valueOf(hexArray[7] + hexArray[6], 16);

                ack = new Ack(eIndex, eType);

            }

            if (listener != null) listener.onAck(ack);
        }


        else if (rawData[1] == 0x01 && rawData[3] == 0x01) {
            Status status = null;
            if (rawData.length < 20) {
                status = new Status();
            } else {
                int[] intArr = HexUtil.bytesToIntArray(rawData);

                String[] hexArray = HexUtil.bytesToHexArray(rawData);

                // The res rate is read from bytes 15 and 14, with byte 15 high.
                int resRate = Integer.valueOf(hexArray[15] + hexArray[14], 16);

                int command = intArr[1];

                int commandArg = intArr[2];

                int subCommand = intArr[3];

                DeviceState deviceState = DeviceState.FREE;

                // rawData[4] is a signed byte, so case -1 matches 0xFF, -3 matches 0xFD, -4
                // matches 0xFC and -17 matches 0xEF. Unlisted values keep FREE.
                byte deviceStateInt = rawData[4];

                switch (deviceStateInt) {
                    case 0:
                        deviceState = DeviceState.FREE;
                        break;
                    case 1:
                        deviceState = DeviceState.DETECT_PPG;
                        break;
                    case 2:
                        deviceState = DeviceState.CHARGING;
                        break;
                    case 3:
                        deviceState = DeviceState.CHARG_LOW;
                        break;
                    case -17:
                        deviceState = DeviceState.CHARG_LOW;
                        break;
                    case -1:
                        deviceState = DeviceState.BUSY;
                        break;
                    case -3:
                        deviceState = DeviceState.CHARGING;

                        break;
                    case -4:
                        deviceState = DeviceState.UNPASS_WEAR;
                        break;

                }

                int statePPG = intArr[5];


                int stateBP = intArr[6];


                int gasQuantity = intArr[7];

                int gasEndTime = intArr[8];

                int gasThreshold = intArr[9];

                int resHigh = intArr[10];

                int resLow = intArr[11];
                int heartRate = intArr[12];


                int bpProgress = intArr[13];


                int stateMacBp = intArr[19];

                status = new Status(command, commandArg, subCommand,
                        deviceState, statePPG, stateBP,
                        gasQuantity, gasEndTime, gasThreshold, resHigh, resLow, heartRate, bpProgress,
                        resRate, stateMacBp);

            }

            if (listener != null) listener.onStatus(status);
        }

        else if (rawData[1] == 0x01 && rawData[3] == 0x02) {

            EcgDetectResult temp = null;

            if (rawData.length < 20) {
                temp = new EcgDetectResult();
            } else {

                int[] dataArray = HexUtil.bytesToIntArray(rawData);

                String[] hexArray = HexUtil.bytesToHexArray(rawData);

                EcgDetectResult result = new EcgDetectResult();

                // Bytes 5 to 12 hold the eight result values. Bytes 13 to 15 hold the average
                // heart, res rate and HRV. Bytes 16 and 17 hold the QT value with byte 17 high,
                // and byte 19 holds the progress.
                result.setType(DataFormSource.DATA_FORM_APP);

                result.setLeadSign(dataArray[4]);

                int[] res = new int[8];

                res[0] = dataArray[5];
                res[1] = dataArray[6];
                res[2] = dataArray[7];
                res[3] = dataArray[8];
                res[4] = dataArray[9];
                res[5] = dataArray[10];
                res[6] = dataArray[11];
                res[7] = dataArray[12];

                result.setResult8(res);

                if (privateMode) {
                    ChannelIndexDecoder decoder = new ChannelIndexDecoder();
                    int[] des = decoder.decodeIndices(res);
                    result.setDiseaseResult(des);
                }
                int ecg = dataArray[13];

                result.setAveHeart(ecg);

                result.setAveResRate(dataArray[14]);
                result.setAveHrv(dataArray[15]);
                result.setProgress(dataArray[19]);

                int temp2 = Integer.valueOf(hexArray[17] + hexArray[16], 16);

                result.setAveQt(temp2);
                temp = result;

            }

            // The result is only stored here; the listener gets it when an end frame arrives, and
            // a later result frame overwrites it.
            report = temp;

        }

        else if (rawData[1] == 0x01 && rawData[3] == 0x04) {


            // An end frame without a prior result frame still delivers an empty report.
            if (report == null)
                report = new EcgDetectResult();

            endDate = new DateRecord();
            endDate.setNow();

            endTime = System.currentTimeMillis();
            report.setTimeBean(startDate);
            // Duration is whole seconds since the start frame, truncated, so 65,400 ms gives 65.
            report.setDuration((int) ((endTime - startTime) / 1000));
            report.setSuccess(true);
            if (listener != null) listener.onResult(report);

        }

        else if (rawData[1] == 0x01 && rawData[3] == 0x03) {


            if (report == null)
                report = new EcgDetectResult();

            // The failure path sets neither the start date nor a duration on the report.
            endDate = new DateRecord();
            endDate.setNow();

            report.setSuccess(false);
            if (listener != null) listener.onResult(report);
        }
    }
}
