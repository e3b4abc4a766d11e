/*
 * Runs a multi-round history download. startSync sends a read request for one round and arms a
 * 35-second timer. handleRawData stores each frame of 20 or more bytes and reports progress when
 * the sequence number changes. A frame with -1 in bytes 1 and 2 triggers flushAndNext, which
 * SyncTimerTask also calls on timeout. flushAndNext decodes a copy of the stored frames with
 * FrameCodec and sends minute and half-hour records to the HistoryCallback. It then starts the
 * next round through startSync, or reports progress 1.0 and completion.
 */
package device.protocol;

import ble.base.BaseOperation;
import base.Callback;
import channel.Channel;
import ble.command.HistoryCallback;
import ble.command.ProgressCallback;
import ble.util.DateUtil;
import ble.util.EcgMath;
import ble.util.HexUtil;
import ble.util.SlotBuilder;
import app.ui.Connection;
import health.data.BloodRecord;
import health.data.DateRecord;
import health.data.ExtendedOriginData;
import health.data.HalfHourBpData;
import health.data.HalfHourRateData;
import health.data.HalfHourSportData;
import health.data.OriginHalfHourData;
import health.data.Spo2hOriginData;
import health.model.MeasureParams;
import health.raw.RawBasic;
import health.raw.RawBlood;
import health.raw.RawDay;
import health.raw.RawHeart;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public final class SyncHandler extends BaseOperation {
    Connection connection;
    String address;
    Channel channel;
    /**
     * The decoder is recreated at each startSync, so no decoding state crosses rounds.
     */
    FrameCodec codec;
    /**
     * The list is synchronized because flushAndNext may run on the timer thread while frames are
     * still being added.
     */
    List<byte[]> packets;
    /**
     * This field is static, so every instance shares it. startSync overwrites it with the round
     * count, and flushAndNext starts new rounds while the next index stays below it.
     */
    private static int retryCount = 3;
    private boolean finished;
    private float progress;
    private final byte mode;
    /**
     * After 35 seconds without a closing frame, SyncTimerTask flushes the round anyway.
     */
    final int timeoutMs;
    Timer timer;
    public HistoryCallback listener;
    /**
     * When false, minute records carry only date, time and oxygen.
     */
    boolean detailed;
    /**
     * When true, flushAndNext also builds and sends blood records.
     */
    boolean sendAll;
    /**
     * Stays -1 until a header or closing frame supplies byte 7, and is reset to -1 after each
     * flush; it is the round index handed to flushAndNext.
     */
    int packetCount;
    int interval;
    /**
     * Starts at -1 so the first sequence is always reported; repeats of one sequence report
     * progress only once.
     */
    int lastSeq;

    public SyncHandler() {
        this.packets = Collections.synchronizedList(new ArrayList<byte[]>());
        this.finished = false;
        this.mode = 0;
        this.progress = 0.0F;
        this.timeoutMs = 35000;
        this.detailed = false;
        this.sendAll = false;
        this.packetCount = -1;
        this.interval = 1;
        this.lastSeq = -1;
    }

    /**
     * Copies the record into a Calendar, adds the seconds and reads the fields back, so overflow
     * rolls into the next minute, day, month or year: 23:59:30 plus 60 gives 00:00:30 the next
     * day. DateRecord months are 1-based and Calendar's are 0-based, hence the -1 and +1.
     */
    private static DateRecord addSeconds(DateRecord date, int seconds) {
        int year = date.getYear();
        int month = date.getMonth() - 1;
        int day = date.getDay();
        int hour = date.getHour();
        int minute = date.getMinute();
        int second = date.getSecond();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, minute, second);
        calendar.add(Calendar.SECOND, seconds);
        int newYear = calendar.get(Calendar.YEAR);
        int newMonth = calendar.get(Calendar.MONTH) + 1;
        int newDay = calendar.get(Calendar.DAY_OF_MONTH);
        int newHour = calendar.get(Calendar.HOUR_OF_DAY);
        int newMinute = calendar.get(Calendar.MINUTE);
        int newSecond = calendar.get(Calendar.SECOND);
        return new DateRecord(newYear, newMonth, newDay, newHour, newMinute, newSecond);
    }

    /**
     * Joins the offset-th group of ten values with commas, so offset 2 joins data[20] to data[29].
     * data must hold at least offset * 10 + 10 values.
     */
    private static String joinIntArray(int[] data, int offset) {
        int start = offset * 10;
        String result = "";
        int i = start;
        for(int j = start + 10; i < j; ++i) {
            result = result + data[i];
            if (i != j - 1) {
                result = result + ",";
            }
        }
        return result;
    }

    /**
     * Builds one record per minute from the day's date, for at most five minutes however long the
     * oxygen array is. Every other per-minute array is read at the same index and must be at least
     * that long. Missing HRV or step data gives 0, and a day without RawHeart gives an empty list.
     */
    private List<Spo2hOriginData> buildHeartRecords(RawDay daily) {
        List<Spo2hOriginData> records = new ArrayList<>();
        RawHeart heartInfo = daily.getRawHeart();
        if (heartInfo == null) {
            return records;
        } else {
            DateRecord baseTime = daily.getDate();
            int[] hrRawCandidates = daily.getRawHeartRates();
            int[] hrMain = daily.getHeartRates();
            int[] rr = daily.getRespirationRates();
            int[] stepPerMinute = daily.getExtraData();
            RawBlood rawblood = daily.getRawBlood();
            int[] hrVar = null;
            if (rawblood != null) {
                hrVar = rawblood.getHrVariations();
            }

            int[] oxygenArr = heartInfo.getOxygenValues();
            int[] apneaArr = heartInfo.getApneaValues();
            int[] hypoxiaArr = heartInfo.getHypoxias();
            int[] hypoxiaTimeArr = heartInfo.getHypoxiaTimes();
            int[] cardiacArr = heartInfo.getCardiacLoads();
            int[] tempArr = heartInfo.getTemps();

            int totalMinutes = Math.min(oxygenArr.length, 5);
            for(int i = 0; i < totalMinutes; ++i) {
                int cl = cardiacArr[i];
                int oxygen = oxygenArr[i];
                int apnea = apneaArr[i];
                int hypoxia = hypoxiaArr[i];
                int hypoxiaTime = hypoxiaTimeArr[i];
                int temp =  tempArr[i];
                int hv = 0;
                if (hrVar != null) {
                    hv =  hrVar[i];
                }

                int rrValue = rr[i];
                int steps = 0;
                if (stepPerMinute != null && stepPerMinute.length > 0) {
                    steps = stepPerMinute[i];
                }

                int hrCandidate = hrMain[i];
                // Main rates outside 30 to 200 fall back to the raw rate, so 25 takes the raw
                // value while 72 stays.
                if (hrCandidate < 30 || hrCandidate > 200) {
                    //default for weired hr
                    hrCandidate = hrRawCandidates[i];
                }

                DateRecord t = addSeconds(baseTime, i * 60);
                Spo2hOriginData record = new Spo2hOriginData();

                record.setDate(t.getDateString());
                record.setMTime(t);
                record.setOxygenValue(oxygen);

                if (this.detailed) {
                    record.setHeartValue(hrCandidate);
                    record.setSportValue(steps);
                    record.setApneaResult(apnea);
                    record.setHypoxia(hypoxia);
                    record.setHypoxiaTime(hypoxiaTime);
                    record.setHypopnea(0);
                    record.setCardiacLoad(cl);
                    record.setHrVariation(hv);
                    record.setStepValue( 0);
                    record.setRespirationRate(rrValue);
                    record.setTemp1(temp);
                }

                records.add(record);
            }

            return records;
        }
    }

    /**
     * Builds one record per HRV value, each a minute after the previous one, starting from the
     * day's date. The heart rate field takes the HRV value and the pulse string the matching group
     * of ten sequence values, so sequences need ten entries per HRV value. A day without RawBlood
     * gives an empty list.
     */
    private static List<BloodRecord> buildBloodRecords(RawDay daily) {
        List<BloodRecord> records = new ArrayList<>();
        RawBlood blood = daily.getRawBlood();
        DateRecord baseTime = daily.getDate();
        if (blood == null) {
            return records;
        } else {
            int sampleRate = blood.getRate();
            int[] hrvValues = blood.getHrVariations();
            int[] bloodInfo = blood.getSequences();

            for(int i = 0; i < hrvValues.length; ++i) {
                DateRecord t = addSeconds(baseTime, i * 60);
                BloodRecord record = new BloodRecord();
                record.setDate(t.getDateString());
                record.setMTime(t);
                record.setPackageNumber( 0);
                record.setHeartRate(hrvValues[i]);
                record.setPulseValues(joinIntArray(bloodInfo, i));
                record.setSportValue( 0);
                record.setStepValue( 0);
                record.setRate(sampleRate);
                records.add(record);
            }

            return records;
        }
    }

    private static List<byte[]> copyPackets(List<byte[]> source) {
        List<byte[]> copied = new ArrayList<>(source.size());
        // A synchronized list is iterated under its own lock, since packets keep arriving.
        synchronized (source) {
            for(byte[] item : source) {
                copied.add(item.clone());
            }
        }
        return copied;
    }

    /**
     * Reached from a closing frame with the round taken from byte 7, or from SyncTimerTask with
     * the round that startSync armed.
     */
    final void flushAndNext(int count) {
        // Works on copies, so frames that arrive during decoding cannot change this round's
        // result.
        List<byte[]> snapshot = copyPackets(this.packets);

        // Cancelling here stops the timeout from flushing a round that has already closed.
        if (this.timer != null) this.timer.cancel();

        // With no frames, or none that decode, no data callbacks fire and only the round logic
        // below runs.
        if (!snapshot.isEmpty()) {
            List<RawDay> frames = this.codec.decodeFrames(snapshot);
            if (!frames.isEmpty()) {
                List<BloodRecord> bloodList = null;
                List<ExtendedOriginData> extendedList = buildRecords(frames);
                // Callbacks go out in this order: blood records (only with sendAll), extended
                // data, minute records, then half-hour data, which is null when no extended record
                // was built.
                if (this.sendAll) {
                    bloodList = buildSleepList(frames);
                    listener.onBloodRecords(bloodList);
                }
                List<Spo2hOriginData> heartList = buildHeartList(frames);
                listener.onExtendedOriginData(extendedList);
                listener.onSpo2hOriginList(heartList);
                OriginHalfHourData halfHourData = null;
                if (!extendedList.isEmpty()) {
                    new SlotBuilder();

                    // ====== HR ======
                    List<HalfHourRateData> halfHourHrList =
                            SlotBuilder.averageSlots(extendedList, count);

                    // ====== Steps / Sport ======
                    List<HalfHourSportData> halfHourSportList =
                            SlotBuilder.sumSlots(extendedList, count);

                    // ====== BP ======
                    List<HalfHourBpData> halfHourBpList =
                            SlotBuilder.filterValidReadings(extendedList);

                    int allStep = SlotBuilder.sumFirstValues(extendedList);
                    halfHourData= new OriginHalfHourData(halfHourHrList, halfHourSportList, halfHourBpList, allStep);
                }
                listener.onOriginHalfHour(halfHourData);
            }
        }

        int nextCount = count + 1;
        // Rounds continue while the next index is below retryCount. With retryCount 3, round 0
        // leads to rounds 1 and 2, and finishing round 2 reports progress 1.0 and completion. A
        // finished flag from the parameters stops after the current round.
        if (nextCount <= retryCount - 1 && !this.finished) {
            // Old frames are dropped before the next round's request goes out.
            if (this.packets != null && !this.packets.isEmpty()) this.packets.clear();
            this.startSync(this.connection, this.address,
                    this.channel,
                    new MeasureParams(nextCount, 1, this.finished, retryCount),
                    this.detailed, this.sendAll);
        } else {
            if (this.timer != null) this.timer.cancel();
            listener.onProgress(1.0F);
            listener.onComplete();
        }
    }

    /**
     * Builds one ExtendedOriginData per day that has a date and skips days without one; each dated
     * day must have a RawBasic. Raw temperature one is divided by 1000 and two by 10, then cut to
     * 3 and 1 decimals, so 36512 gives 36.512 and 365 gives 36.5. Oxygen, apnea, hypoxia, cardiac
     * and temperature arrays are set only when RawHeart is present.
     */
    private static List<ExtendedOriginData> buildRecords(List<RawDay> daysData) {
        List<ExtendedOriginData> records = new ArrayList<>();
        for (int i = 0; i < daysData.size(); i++) {
            RawDay daily = daysData.get(i);
            if (daily.getDate() == null) continue;

            // base date & time
            DateRecord base = daily.getDate();

            // create base record
            ExtendedOriginData record = new ExtendedOriginData();
            record.setDate(base.getDateString());
            record.setMTime(base);

            // basic information
            RawBasic baseInfo = daily.getRawBasic();
            record.setWear(baseInfo.getFlag());
            record.setGesture(new int[]{baseInfo.getCode()});
            record.setPackageNumber(baseInfo.getCount());

            int air = baseInfo.getRawTempOne();
            int t2 = baseInfo.getRawTempTwo();
            double t1 = air / 1000.0;
            double t2Value = t2 / 10.0;

            t1 = EcgMath.truncateDecimals(t1, 3);
            t2Value = EcgMath.truncateDecimals(t2Value, 1);
            record.setTempOne(t1);
            record.setTempTwo(t2Value);
            record.setHighValue(daily.getHighLowValues()[0]);
            record.setLowValue(daily.getHighLowValues()[1]);


            // -- heart rates --
            int[] hearts = daily.getHeartRates();
            record.setPpgs(daily.getRawHeartRates());
            record.setEcgs(hearts);

            // -- respiration & sleep --
            record.setResRates(daily.getRespirationRates());
            record.setSleepStates(daily.getSleepValues());

            // update with extended heart data if exists
            RawHeart extHeart = daily.getRawHeart();
            if (extHeart != null) {
                record.setOxygens(extHeart.getOxygenValues());
                record.setApneaResults(extHeart.getApneaValues());
                record.setHypoxiaTimes(extHeart.getHypoxiaTimes());
                record.setIsHypoxias(extHeart.getHypoxias());
                record.setCardiacLoads(extHeart.getCardiacLoads());
                record.setCorrects(extHeart.getTemps());
            }
            records.add(record);
            record.toString();
        }

        return records;
    }

    /**
     * Concatenates each day's minute records in day order.
     */
    private List<Spo2hOriginData> buildHeartList(List<RawDay> dailyList) {
        List<Spo2hOriginData> result = new ArrayList<>();
        int size = dailyList.size();
        for(int i = 0; i < size; ++i) {
            RawDay daily = dailyList.get(i);
            List<Spo2hOriginData> records = this.buildHeartRecords(daily);
            result.addAll(records);
        }
        return result;
    }

    /**
     * Concatenates each day's blood records in day order.
     */
    private static List<BloodRecord> buildSleepList(List<RawDay> dailyList) {
        int size = dailyList.size();
        List<BloodRecord> result = new ArrayList<>();
        for(int i = 0; i < size; ++i) {
            RawDay daily = dailyList.get(i);
            List<BloodRecord> records = buildBloodRecords(daily);
            result.addAll(records);
        }
        return result;
    }

    @Override
    public final void handleResponse(byte[] value, Callback callback) {
        this.listener = (HistoryCallback)callback;
        handleRawData(value);
    }

    @Override
    public final void handleRawData(byte[] value) {
        super.handleRawData(value);
        // Frames under 20 bytes are ignored and not stored.
        if (value.length < 20) {
            return;
        }
        int seq;
        // Every frame kept here, header and closing frames included, is part of the snapshot that
        // flushAndNext decodes.
        this.packets.add(value);
        int[] intValues = HexUtil.bytesToIntArray(value);

        byte firstByte = value[1];
        byte lastByte = value[2];
        boolean isLast = firstByte == lastByte && lastByte == -1;
        if (isLast) {
            if (this.packetCount == -1) this.packetCount = intValues[7];
            // A closing frame carries its sequence in bytes 3 and 4, which is reported in both the
            // interval and sequence slots.
            seq = HexUtil.toUnsignedShort(value[4], value[3]);
            HexUtil.bytesToHexList(value);
            ProgressCallback progressCallback = this.listener;
            String dateStr = DateUtil.dateOffsetString(-this.packetCount);
            progressCallback.onResult(this.packetCount, dateStr, seq, seq);
            // The flush runs before the reset, so it receives this round's count.
            this.flushAndNext(this.packetCount);
            this.packetCount = -1;
            this.lastSeq = -1;
        } else {
            byte controlType = value[3];
            // A byte 3 of 0 marks a header frame carrying the round in byte 7 and the interval in
            // bytes 4 and 5; other frames are data frames whose progress uses the stored interval.
            if (controlType == 0) {
                this.packetCount = intValues[7];
                seq = HexUtil.toUnsignedShort(value[2], value[1]);
                this.interval = HexUtil.toUnsignedShort(value[5], value[4]);
                HexUtil.bytesToHexList(value);
                byte status = value[3];
                byte flag = value[6];
                if (this.lastSeq != seq) {
                    ProgressCallback progressCallback = this.listener;
                    String dateStr = DateUtil.dateOffsetString(-this.packetCount);
                    progressCallback.onResult(this.packetCount, dateStr, this.interval, seq);
                }
                this.lastSeq = seq;
            } else {
                seq = HexUtil.toUnsignedShort(value[2], value[1]);
                byte status = value[3];
                HexUtil.bytesToHexList(value);
                if (this.lastSeq != seq) {
                    ProgressCallback progressCallback = this.listener;
                    String dateStr = DateUtil.dateOffsetString(-this.packetCount);
                    progressCallback.onResult(this.packetCount, dateStr, this.interval, seq);
                }
                this.lastSeq = seq;
            }
        }
    }

    /**
     * Sets up one round. It stores the connection and flags for later rounds, overwrites the
     * shared round count, and rearms the timeout with this round's index. It then drops old frames
     * and sends the request.
     */
    public final void startSync(Connection connection, String address, Channel channel, MeasureParams params, boolean detailed, boolean sendAll) {
        this.connection = connection;
        this.address = address;
        this.progress = 0.0F;
        this.channel = channel;
        int counter = params.getRound();
        this.finished = params.isFinished();
        this.detailed = detailed;
        this.sendAll = sendAll;
        retryCount = params.getRoundCount();
        if (this.timer != null) this.timer.cancel();
        this.timer = new Timer();
        // The timeout task runs on the Timer's own thread.
        this.timer.schedule(new SyncTimerTask(this, counter), this.timeoutMs);
        if (!this.packets.isEmpty()) this.packets.clear();
        this.codec = new FrameCodec();
        int id = params.getRound();
        // 20-byte read request: mode (low, high byte) and sync id
        byte[] command = new byte[20];
        command[0] = -33;
        command[1] = HexUtil.lowByte((short) params.getMode());
        command[2] = HexUtil.highByte((short) params.getMode());
        // Only the low byte of the round index goes into byte 3, and bytes 4 to 19 stay zero.
        command[3] = HexUtil.lowByte((short) id);
        HexUtil.bytesToHexList(command);
        this.codec = new FrameCodec();
        super.sendDataWithResult(command, connection, address, channel);
    }
}
