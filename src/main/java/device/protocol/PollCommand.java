/*
 * Drives a blood-pressure measurement. startOperation sends a detect command chosen by the detect
 * model, and each reply is decoded into a BpData. A detecting flag in device settings gates the
 * replies: handleResponse decodes them only while the flag is true and otherwise stops polling. A
 * reply longer than 6 bytes with byte 5 equal to 1 goes straight to the callback. Every other
 * reply goes to startPolling, which either reports a finished reading or starts a PollTask that
 * ticks progress on a single scheduler thread, stopped through stopPolling.
 */
package device.protocol;

import app.device.BpState;
import app.device.DetectModel;
import app.ui.Connection;
import ble.base.BaseOperation;
import ble.command.PollCallback;
import ble.util.HexUtil;
import base.Callback;
import channel.Channel;
import constants.BleUuids;
import device.prefs.DeviceSettings;
import device.prefs.DeviceSettingsWriter;
import health.data.BpData;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class PollCommand extends BaseOperation {

    PollCallback listener;
    /**
     * Replaced on each startPolling call; PollTask checks it before calling stopPolling at 100
     * percent.
     */
    ScheduledExecutorService scheduler;

    /**
     * 开始轮询血压数据
     */
    private void startPolling(BpData pollData) {
        // Stopping the earlier scheduler first keeps an earlier PollTask from being rescheduled
        // alongside the new one.
        stopPolling();
        // A new executor is created every time because a shut-down executor rejects new tasks.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // A normal status with a high pressure of 0 means no result yet. In that case progress is
        // simulated every 1100 ms, with the first tick immediately. Otherwise the reading is
        // reported as finished at 100.
        if (pollData.getStatus() == BpState.STATE_BP_NORMAL && pollData.getHighPressure() == 0) {
            scheduler.scheduleAtFixedRate(new PollTask(this, pollData, listener), 0, 1100, TimeUnit.MILLISECONDS);
            // Keeping the flag true lets later replies keep reaching handleRawData while the task
            // ticks.
            DeviceSettingsWriter.getInstance(context).setDetectingBp(true);
        } else {
            DeviceSettingsWriter.getInstance(context).setDetectingBp(false);
            pollData.setProgress(100);
            listener.onBpData(pollData);
            // Shuts down the executor just created, which has no task in this branch.
            stopPolling();
        }
    }

    /**
     * 停止轮询血压数据
     */
    final void stopPolling() {
        // shutdown lets a tick that is already running finish, but stops further periodic runs. An
        // unset or already stopped scheduler is left alone.
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
    }


    @Override
    public final void startOperation(Connection conn, String deviceName, Channel channel, DetectModel detectModel) {
        super.startOperation(conn, deviceName, channel, detectModel);
        byte[] data;
        // Only the private model gets DETECT_PRIVATE_COMMAND; every other model falls through to
        // the public command.
        switch (detectModel) {
            case DETECT_MODEL_PRIVATE:
                data = BleUuids.DETECT_PRIVATE_COMMAND;
                break;
            default:
                data = BleUuids.DETECT_PUBLIC_COMMAND;
                break;
        }


        super.sendDataWithResult(data, conn, deviceName, channel);
    }

    @Override
    public final void handleResponse(byte[] response, Callback listener) {
        this.listener = (PollCallback) listener;
        // The stored flag, not the reply, decides whether decoding happens. Once a PollTask or a
        // finished reading clears the flag, later replies only stop polling.
        if (DeviceSettings.getInstance(context).isDetectingBp()) {
            handleRawData(response);
        } else {
            stopPolling();
        }
    }


    @Override
    public final void handleRawData(byte[] rawData) {
        // A reply under 6 bytes leaves this BpData at its defaults, but it still reaches the
        // dispatch below.
        BpData pollData = new BpData();


        if (rawData.length >= 6) {
            int[] resultDatas = HexUtil.bytesToIntArray(rawData);
            // Bytes 1 to 4 hold high pressure, low pressure, progress and source state. Byte 5,
            // the open flag, is read only when the reply is longer than 6 bytes.
            int index = 1;
            int highPressure = resultDatas[index];
            int lowPressure = resultDatas[index + 1];
            int progress = resultDatas[index + 2];
            int sourceState = resultDatas[index + 3];
            BpState bpState = BpState.STATE_BP_NORMAL;
            if (rawData.length > 6) {
                if (resultDatas[5] == 1) {
                    pollData.setOpen(true);
                } else {
                    pollData.setOpen(false);
                }
            }

            // Source states 1, 2, 4 and 5 mean busy; 0, 3 and every other value mean normal.
            switch (sourceState) {
                case 1:
                    bpState = BpState.STATE_BP_BUSY;
                    break;
                case 2:
                    bpState = BpState.STATE_BP_BUSY;
                    break;
                case 4:
                    bpState = BpState.STATE_BP_BUSY;
                    break;
                case 5:
                    bpState = BpState.STATE_BP_BUSY;
                    break;
                default:
                    bpState = BpState.STATE_BP_NORMAL;
                    break;
            }

            pollData.setHighPressure(highPressure);
            pollData.setLowPressure(lowPressure);
            pollData.setProgress(progress);
            pollData.setStatus(bpState);
        }

        // Here the device reports its own progress, so the data is passed on unchanged, and the
        // flag stays true until progress reaches 100. Every other reply, including one too short
        // to decode, goes to startPolling.
        if (rawData.length > 6 && rawData[5] == 1) {
            listener.onBpData(pollData);
            if (pollData.getProgress() >= 100) {
                DeviceSettingsWriter.getInstance(context).setDetectingBp(false);
            } else {
                DeviceSettingsWriter.getInstance(context).setDetectingBp(true);
            }
        } else {
            startPolling(pollData);
        }
        // This runs after either branch, so a busy state always ends with the flag false,
        // overriding the true set above.
        if (pollData.getStatus() == BpState.STATE_BP_BUSY) {
            DeviceSettingsWriter.getInstance(context).setDetectingBp(false);
        }

    }


}
