/*
 * Collects a device's stored history in rounds, one round per day offset, and turns each round's
 * packets into per-record callbacks plus half-hour summaries. startMeasurement saves the
 * connection, resets progress, arms a 35-second timer, clears the sample list and sends the
 * request for one round. handleRawData decodes each 20-byte packet, reports progress and keeps
 * timed records in samples. When a packet marks the end of the batch, or the timer fires through
 * RoundTimerTask, flushBatch summarizes the samples and then either starts the next round or
 * reports completion. bindCallback must set the callback before any packet is handled, since every
 * path calls it.
 */
package device.protocol;

import ble.base.BaseOperation;
import channel.Channel;
import ble.command.OriginCallback;
import ble.command.ProgressCallback;
import health.model.MeasureParams;
import ble.util.DateUtil;
import ble.util.EcgMath;
import ble.util.HexUtil;
import ble.util.SlotBuilder;
import app.ui.Connection;
import device.prefs.DeviceSettings;
import health.data.DateRecord;
import health.data.HalfHourBpData;
import health.data.HalfHourRateData;
import health.data.HalfHourSportData;
import health.data.OriginData;
import health.data.OriginHalfHourData;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public final class HistoryMeasureSession extends BaseOperation {
  /**
   * Static, so every instance shares it; each startMeasurement overwrites it with the round count
   * from its parameters, and it also sets each round's share of the progress.
   */
  private static int roundCount = 3;
  List<OriginData> samples = new ArrayList<OriginData>();
  Timer timer;
  String userId;
  Connection session;
  OriginCallback callback;
  Channel profile;
  private boolean finished = false;
  private boolean useRealtime = false;
  private final byte mode = 0;
  private float progress = 0f;
  /**
   * Delay before RoundTimerTask forces a flush of the current round when the round's final packet
   * never arrives.
   */
  final int timeoutMs = 35000;

  /**
   * Ends round index in these steps: it stops the timeout, averages heart rate per half hour from
   * samples, and passes that with the sport, blood-pressure and step totals from SlotBuilder to
   * onOriginHalfHour. It then either finishes or requests round index + 1. When RoundTimerTask
   * calls it, it runs on the Timer thread.
   */
  final void flushBatch(int index) {
    if (timer != null) {
      timer.cancel();
    }
    if (samples != null && !samples.isEmpty()) {
      SlotBuilder builder = new SlotBuilder();
      List<HalfHourRateData> heartList = new ArrayList<HalfHourRateData>();
      // sums and counts of valid readings per half-hour slot of the day
      int[] sum48 = new int[48];
      int[] count48 = new int[48];
      DateRecord template = null;
      // The date of the last sample becomes the template for every slot record, so one batch is
      // treated as a single day; samples is non-empty here, so template is never null below.
      for (OriginData origin : samples) {
        DateRecord record = origin.getMTime();
        template = record;
        if (DateUtil.isValidDateMinute(record.getDateValue())) {
          // Example: 13:45 gives (780 + 45) / 30 = 27.
          int slot = (record.getHour() * 60 + record.getMinute()) / 30;
          // Only rates from 30 to 200 inclusive are averaged; other rates are ignored.
          if (origin.getRateValue() <= 200 && origin.getRateValue() >= 30) {
            sum48[slot] = sum48[slot] + origin.getRateValue();
            count48[slot] = count48[slot] + 1;
          }
        }
      }
      // Round 0 is today, so slots stop at the current half hour (09:10 gives (540 + 10) / 30 =
      // 18); other rounds use all slots 0 to 47.
      int lastSlot = index == 0
          ? (DateRecord.getCurrentHour() * 60 + DateRecord.getCurrentMinute()) / 30
          : 47;
      for (int idx = 0; idx <= lastSlot; idx = idx + 1) {
        DateRecord record = new DateRecord();
        record.setYear(template.getYear());
        record.setMonth(template.getMonth());
        record.setDay(template.getDay());
        // Slot 27 maps back to 13:30: hour 27 / 2 = 13, and an odd index gives minute 30.
        record.setHour(idx / 2);
        record.setMinute(idx % 2 == 0 ? 0 : 30);
        int avg = 0;
        // Slots without valid readings keep avg 0 and are left out of heartList; integer division
        // truncates the average.
        if (sum48[idx] == 0 || count48[idx] == 0) {
          avg = 0;
        } else {
          avg = sum48[idx] / count48[idx];
          record.getDateTime();
        }
        if (DateUtil.isValidDateMinute(record.getDateValue()) && avg != 0) {
          heartList.add(new HalfHourRateData(record, avg));
        }
      }
      List<HalfHourSportData> sportList = SlotBuilder.sumSlots(samples, index);
      List<HalfHourBpData> bpList = SlotBuilder.filterValidReadings(samples);
      int totalStep = SlotBuilder.sumFirstValues(samples);
      OriginHalfHourData slices = new OriginHalfHourData(heartList, sportList, bpList, totalStep);
      callback.onOriginHalfHour(slices);
    }
    int next = index + 1;
    // After the last round, or when the params marked the run finished, full progress and
    // completion are reported and no further request goes out.
    if (next > roundCount - 1 || finished) {
      callback.onProgress(1);
      callback.onComplete();
      return;
    }
    // Requests the next round with the same session, user and channel, which re-arms the timer and
    // clears samples.
    MeasureParams params = new MeasureParams(next, 1, finished, roundCount);
    this.startMeasurement(this.session, this.userId, this.profile, params);
  }

  @Override
  public final void handleRawData(byte[] data) {
    super.handleRawData(data);
    if (data.length < 20) {
      return;
    }
    // Byte 5 gives the round index used for progress and flushing; in realtime mode it is divided
    // by 32 so only the day offset remains.
    int packageIndex = HexUtil.bytesToIntArray(data)[5];
    if (useRealtime) {
      packageIndex = packageIndex / 32;
    }
    OriginData origin;
    if (useRealtime) {
      int[] intData = HexUtil.bytesToIntArray(data);
      String[] hexData = HexUtil.bytesToHexArray(data);
      // byte 5 packs the day offset (/ 32) and the hour (% 32)
      int dayOffset = intData[5] / 32;
      int hour = intData[5] % 32;
      // Multi-byte fields are hex strings joined in the order shown; the packet counters put byte
      // 2 before byte 1, so they are little-endian.
      int kilometre = Integer.valueOf(hexData[6] + hexData[7], 16);
      double calValue = EcgMath.truncateDecimals(
          Integer.valueOf(hexData[8] + hexData[9], 16) / 1000.0, 3);
      double strideRate = EcgMath.truncateDecimals(kilometre / 10.0, 1);
      int index = intData[14];
      int high = intData[15];
      int low = intData[16];
      int allPakNumber = Integer.valueOf(hexData[2] + hexData[1], 16);
      int pakNumber1 = Integer.valueOf(hexData[4] + hexData[3], 16);
      int stepValue = Integer.valueOf(hexData[10] + hexData[11], 16);
      int disValue = Integer.valueOf(hexData[12] + hexData[13], 16);
      int temp = -1;
      int oxygen = -1;
      int breathing = 0;
      if (data.length >= 20) {
        breathing = intData[19];
        oxygen = intData[18];
        temp = intData[17];
      }
      // The day offset counts back from today: byte 5 = 69 gives 69 / 32 = 2 and 69 % 32 = 5, so
      // two days ago at hour 5.
      String dateString = DateUtil.dateOffsetString(-dayOffset);
      DateRecord recordTime = DateUtil.toDateRecord(dateString);
      recordTime.setHour(hour);
      recordTime.setMinute(breathing);
      origin = new OriginData(recordTime.getDateString(), pakNumber1, allPakNumber, recordTime,
          index, disValue, stepValue, high, low, temp, oxygen, -1, calValue, strideRate);
      origin.setCalcType(2);
    } else {
      int[] intData = HexUtil.bytesToIntArray(data);
      String[] hexData = HexUtil.bytesToHexArray(data);
      int allPakNumber = Integer.valueOf(hexData[2] + hexData[1], 16);
      int pakNumber = Integer.valueOf(hexData[4] + hexData[3], 16);
      int packageNumber = intData[5];
      int dayRecord = intData[7];
      int hour = intData[8];
      int min = intData[9];
      int index = intData[14];
      int high = intData[15];
      int low = intData[16];
      int stepValue = Integer.valueOf(hexData[10] + hexData[11], 16);
      int disValue = Integer.valueOf(hexData[12] + hexData[13], 16);
      String dateString = DateUtil.dateOffsetString(0);
      // Package number 0, 1 or 2 selects today, yesterday or the day before; any other value keeps
      // today.
      if (packageNumber == 0) {
        dateString = DateUtil.dateOffsetString(0);
      } else if (packageNumber == 1) {
        dateString = DateUtil.dateOffsetString(-1);
      } else if (packageNumber == 2) {
        dateString = DateUtil.dateOffsetString(-2);
      }
      DateRecord date = DateUtil.toDateRecord(dateString);
      // When the device's day byte disagrees with that date, only the packet counters are kept, in
      // a record built without a time.
      if (dayRecord != date.getDay()) {
        origin = new OriginData();
        origin.setAllPackage(pakNumber);
        origin.setPackageNumber(allPakNumber);
      } else {
        DateRecord dateRecord = new DateRecord(date.getYear(), date.getMonth(), dayRecord, hour,
            min);
        origin = new OriginData(dateString, pakNumber, allPakNumber, dateRecord, index, disValue,
            stepValue, high, low);
        // Calories and distance are recomputed from the step count and the stored height, and the
        // calc type records which step formula was used.
        int userHeight = DeviceSettings.getInstance(context).getPersonHeight();
        boolean calcNew = DeviceSettings.getInstance(context).isHaveFunctionCalcStepNew();
        origin.setCalValue(
            EcgMath.convertSimple(stepValue, userHeight, calcNew));
        origin.setDisValue(EcgMath.convertDefault(stepValue, userHeight));
        if (calcNew) {
          origin.setCalcType(1);
        } else {
          origin.setCalcType(0);
        }
      }
    }
    int all = origin.getAllPackage();
    int step = origin.getPackageNumber();
    // each round covers an equal share of the overall progress
    float seg = (1f / roundCount);
    // A finished run measures progress against this batch alone; a zero counter counts as a full
    // share.
    if (finished) {
      progress = all == 0 || step == 0 ? 1f : step / (float) all;
    } else {
      float portion = seg;
      float portion1 = all == 0 || step == 0 ? portion : (step / (float) all) * portion;
      progress = packageIndex * portion + portion1;
    }
    callback.onResult(packageIndex, origin.getDate(), all, step);
    // Full progress is reported only by flushBatch, just before onComplete.
    if (progress != 1f) {
      callback.onProgress(progress);
    }
    // Only records with a time join samples and reach onOrigin, so placeholders never enter the
    // half-hour sums.
    if (origin.getMTime() != null) {
      samples.add(origin);
      callback.onOrigin(origin);
    }
    // last packet of the batch
    if (data[1] == data[3] && data[2] == data[4]) {
      flushBatch(packageIndex);
      return;
    }
    // A current packet number of zero, or a total of zero, also ends the batch.
    if (data[3] == data[4] && data[3] == 0x00) {
      flushBatch(packageIndex);
    } else if (data[1] == data[2] && data[1] == 0x00) {
      flushBatch(packageIndex);
    }
  }

  /**
   * Only an OriginCallback is accepted; with any other callback the packet is dropped unparsed.
   */
  public final void bindCallback(byte[] data, ProgressCallback cb) {
    if (cb instanceof OriginCallback) {
      callback = (OriginCallback) cb;
      handleRawData(data);
    }
  }

  public final void startMeasurement(Connection session, String id, Channel measureProfile,
      MeasureParams information) {
    this.session = session;
    this.userId = id;
    progress = 0f;
    this.profile = measureProfile;
    int roundIndex = information.getRound();
    finished = information.isFinished();
    roundCount = information.getRoundCount();
    // Realtime decoding is chosen again for each round from the device settings.
    useRealtime = DeviceSettings.getInstance(context).isSportSupported();
    // Cancelling the previous timer keeps an earlier round's timeout from flushing this round.
    if (timer != null) {
      timer.cancel();
    }
    timer = new Timer();
    timer.schedule(new RoundTimerTask(this, roundIndex), this.timeoutMs);
    // Samples belong to one round, so they are cleared before the request goes out.
    if (!samples.isEmpty()) {
      samples.clear();
    }
    byte[] arr = HexUtil.intToBytes(information.getMode());
    // The command is opcode -0x2f, then the mode's bytes at positions 3 and 2 of its byte array,
    // then the low byte of the round index.
    byte[] cmd = new byte[]{-0x2f, arr[3], arr[2],
        (byte) HexUtil.lowByte((short) information.getRound())};
    super.sendDataWithResult(cmd, session, id, measureProfile);
  }
}
