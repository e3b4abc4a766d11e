/*
 * Tracks one measurement session from frames passed to handleFrame, acting only when byte 1 is 1.
 * Byte 3 then picks the frame kind: 0 starts the session with an acknowledgement, 1 is a device
 * status, 2 an interim result, 3 a failure and 4 a success. The start time, the acknowledged
 * interval and the latest interim result are kept in fields between frames. The closing frame
 * therefore reports the last mode-2 result together with the elapsed time. Each parsed object goes
 * to the EcgDetectCallback listener when one is set, except interim results, which are only
 * stored.
 */
package device.protocol;

import app.device.DataFormSource;
import app.device.DeviceState;
import ble.base.BaseOperation;
import ble.command.EcgDetectCallback;
import ble.util.HexUtil;
import health.data.Ack;
import health.data.DateRecord;
import health.data.EcgDetectResult;
import health.data.Status;

public final class MeasureHandler extends BaseOperation {
    /**
     * Holds the latest interim result from a mode-2 frame; the start frame clears it so a new
     * session never reports an old result.
     */
    EcgDetectResult result = null;
    byte typeA = 1;
    byte typeB = 2;
    byte typeC = 3;
    byte typeD = 4;
    /**
     * When true, interim results also get a disease result decoded from their eight channel
     * values.
     */
    boolean realtime = false;
    long startMillis;
    long endMillis;
    DateRecord startTime;
    DateRecord endTime;
    /**
     * This default stays until a start frame's Ack replaces it, and it is copied into the result
     * as its frequency on success.
     */
    int intervalMs = 250;
    public EcgDetectCallback listener;

    public final void handleFrame(byte[] value) {
        // The start frame marks the moment from which the success frame measures its duration.
        if (value[1] == 1 && value[3] == 0) {
            this.result = null;
            this.startTime = new DateRecord();
            this.startTime.setNow();
            this.startMillis = System.currentTimeMillis();
            Ack ack;
            // Frames under 20 bytes yield a default Ack, whose interval still replaces intervalMs.
            if (value.length < 20) {
                ack = new Ack();
            } else {
                String[] hexParts = HexUtil.bytesToHexArray(value);
                // The hex text of byte 5 followed by that of byte 4 is parsed base 16, so byte 5
                // is the high part: with two-digit hex, FA and 00 at bytes 4 and 5 give 00FA,
                // which is 250.
                int firstValue = Integer.valueOf(hexParts[5] + hexParts[4], 16);
                int secondValue = Integer.valueOf(hexParts[7] + hexParts[6], 16);
                ack = new Ack(firstValue, secondValue);
            }

            this.intervalMs = ack.getIntervalMs();
            if (listener != null) listener.onAck(ack);
        } else {
            int resRate;
            byte mode;
            if (value[1] == 1 && value[3] == 1) {
                Status status;
                if (value.length >= 20) {
                    int[] intValues = HexUtil.bytesToIntArray(value);
                    String[] hexParts = HexUtil.bytesToHexArray(value);
                    // Bytes 15 and 14 are joined the same way, with byte 15 as the high part.
                    resRate = Integer.valueOf(hexParts[15] + hexParts[14], 16);

                    int command = intValues[1], commandArg = intValues[2], subCommand = intValues[3];
                    byte stateByte = value[4];
                    DeviceState state;
                    // Byte 4 is compared as a signed value; charging and low charge each have two
                    // codes, and any unlisted code counts as BUSY.
                    if (stateByte == -17) {
                        state = DeviceState.CHARG_LOW;
                    } else if (stateByte == -4) {
                        state = DeviceState.UNPASS_WEAR;
                    } else if (stateByte == -3) {
                        state = DeviceState.CHARGING;
                    } else if (stateByte == -1) {
                        state = DeviceState.BUSY;
                    } else if (stateByte == 0) {
                        state = DeviceState.FREE;
                    } else if (stateByte == 1) {
                        state = DeviceState.DETECT_PPG;
                    } else if (stateByte == 2) {
                        state = DeviceState.CHARGING;
                    } else if (stateByte == 3) {
                        state = DeviceState.CHARG_LOW;
                    } else {
                        state = DeviceState.BUSY;
                    }

                    int statePpg = intValues[5];
                    int stateBp = intValues[6];
                    int gasQuantity = intValues[7];
                    int gasEndTime = intValues[8];
                    int gasThreshold = intValues[9];
                    int resHigh = intValues[10];
                    int resLow = intValues[11];
                    int heartRate = intValues[12];
                    int bpProgress = intValues[13];
                    int stateMacBp = intValues[19];

                    status = new Status(command, commandArg, subCommand, state, statePpg, stateBp, gasQuantity, gasEndTime, gasThreshold, resHigh, resLow, heartRate, bpProgress, resRate, stateMacBp);
                } else {
                    status = new Status();
                }
                if (listener != null) listener.onStatus(status);
            }

            // ================= DETECT RESULT =================
            if (value[1] == 1) {
                mode = value[3];
                if (mode == 2) {
                    EcgDetectResult detectResult;

                    // A short interim frame still replaces any earlier result with an empty one.
                    if (value.length < 20) {
                        detectResult = new EcgDetectResult();
                    } else {
                        int[] intValues = HexUtil.bytesToIntArray(value);
                        String[] hexParts = HexUtil.bytesToHexArray(value);

                        detectResult = new EcgDetectResult();
                        detectResult.setType(DataFormSource.DATA_FORM_APP);
                        detectResult.setLeadSign(intValues[4]);
                        // Bytes 5 to 12 hold the eight channel values.
                        int[] results8 = new int[8];
                        results8[0] = intValues[5];
                        results8[1] = intValues[6];
                        results8[2] = intValues[7];
                        results8[3] = intValues[8];
                        results8[4] = intValues[9];
                        results8[5] = intValues[10];
                        results8[6] = intValues[11];
                        results8[7] = intValues[12];
                        detectResult.setResult8(results8);
                        if (realtime){
                            detectResult.setDiseaseResult(new ChannelIndexDecoder().decodeIndices(results8));

                        }
                        detectResult.setAveHeart(intValues[13]);
                        detectResult.setAveResRate(intValues[14]);
                        detectResult.setAveHrv(intValues[15]);
                        detectResult.setProgress(intValues[19]);
                        // Bytes 17 and 16 are joined as above and give the average QT.
                        String hex1716 = hexParts[17] + hexParts[16];
                        detectResult.setAveQt(Integer.valueOf(hex1716, 16));
                    }

                    result = detectResult;
                    // Interim results are only kept, never sent; the next success or failure frame
                    // reports them.
                    return;

                }

                if (mode == 4) {
                    // When no interim frame arrived, the session reports an empty result.
                    if (result == null) result = new EcgDetectResult();

                    endTime = new DateRecord();
                    endTime.setNow();
                    endMillis = System.currentTimeMillis();
                    result.setTimeBean(startTime);
                    // The duration is in whole seconds, truncated, so 61,500 ms since the start
                    // frame gives 61.
                    result.setDuration((int) ((endMillis - startMillis) / 1000));
                    result.setSuccess(true);
                    result.setFrequency(intervalMs);
                    if (listener != null) listener.onResult(result);

                }

                if (mode == 3) {
                    if (result == null) result = new EcgDetectResult();

                    endTime = new DateRecord();
                    endTime.setNow();
                    // A failure reports the last interim values with success false and no duration
                    // or frequency set.
                    result.setSuccess(false);

                    if (listener != null) listener.onResult(result);
                }
            }
        }
    }

}
