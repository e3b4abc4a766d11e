/*
 * Robolectric tests that start each history sync on WatchManager against a freshly connected
 * TestWatch and collect everything delivered in one Recorder. Checks read the Recorder's data by
 * exact class, its event text and its progress text, and asked() reads back which rounds the
 * manager requested for each command header. Some tests replace the watch's reply to a header
 * through t.watch.on, to cut a round short, drop the packet count or spoil a checksum. Two of them
 * then build the manager's timer tasks by reflection and run them directly.
 */
package ble.base;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import ble.command.BloodCallback;
import ble.command.BreathCallback;
import ble.command.HistoryCallback;
import ble.command.OriginCallback;
import ble.command.SportModelCallback;
import ble.util.DateUtil;
import channel.Channel;
import device.protocol.HistoryMeasureSession;
import device.protocol.SyncHandler;
import health.data.BloodRecord;
import health.data.ExtendedOriginData;
import health.data.OriginData;
import health.data.OriginHalfHourData;
import health.data.SportModelRecord;
import health.data.Spo2hOriginData;
import health.data.SportModelOriginHeadData;
import health.model.MeasureParams;
import standin.HistoryRecords;

import static ble.base.TestWatch.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.StandInWatch.frame;

/** The five history syncs, started through WatchManager against the stand-in watch's records. */
@RunWith(RobolectricTestRunner.class)
public class HistorySyncTest {
    /**
     * The syncs take a channel, and this one ignores every code because the tests check nothing on
     * it.
     */
    final Channel channel = code -> { };
    /**
     * One recorder serves all five listener types, and each test reads only the kinds its sync
     * produces.
     */
    final Recorder r = new Recorder();
    TestWatch t;

    /** Whatever one sync delivers, whichever of the five listeners it is. */
    static final class Recorder implements OriginCallback, BreathCallback, BloodCallback, SportModelCallback, HistoryCallback {
        /**
         * Holds delivered objects, whether they came singly or in lists, in arrival order.
         */
        final List<Object> data = new ArrayList<>();
        /**
         * Holds result lines of the form "round date a/b", "regular percent" lines, and "end".
         */
        final List<String> events = new ArrayList<>();
        final List<String> progress = new ArrayList<>();

        <T> List<T> of(Class<T> type) {
            // Matches with getClass() ==, so an instance of a subclass is not counted under its
            // parent type.
            return data.stream().filter(o -> o.getClass() == type).map(type::cast).collect(Collectors.toList());
        }

        public void onStart() { }
        public void onEnable() { }
        public void onDisable() { }
        /**
         * Formatted to two decimals with Locale.ROOT, so the decimal point is '.' on every
         * machine. For example, 1/6 becomes "0.17".
         */
        public void onProgress(float p) { progress.add(String.format(Locale.ROOT, "%.2f", p)); }
        /**
         * Keeps the round, date and both counts as given. A round with nothing to send shows a
         * null date and 0/0, as in the SpO2 test.
         */
        public void onResult(int round, String date, int a, int b) { events.add(round + " " + date + " " + a + "/" + b); }
        public void onStatus(int round, String date, int percent) { events.add("regular " + percent); }
        /**
         * All three end callbacks write the same "end", so every test checks the finish the same
         * way whichever listener it used.
         */
        public void onComplete() { events.add("end"); }
        public void onFinish() { events.add("end"); }
        public void onFinished() { events.add("end"); }
        public void onOrigin(OriginData d) { data.add(d); }
        public void onOriginHalfHour(OriginHalfHourData d) { data.add(d); }
        public void onSpo2hOriginData(Spo2hOriginData d) { data.add(d); }
        public void onBloodRecord(BloodRecord d) { data.add(d); }
        public void onSportModelHead(SportModelOriginHeadData d) { data.add(d); }
        public void onRecordList(List<SportModelRecord> list) { data.addAll(list); }
        public void onSpo2hOriginList(List<Spo2hOriginData> list) { data.addAll(list); }
        public void onBloodRecords(List<BloodRecord> list) { data.addAll(list); }
        public void onExtendedOriginData(List<ExtendedOriginData> list) { data.addAll(list); }
    }

    @Before
    public void connect() {
        // Connects afresh before each test, so received commands and records start new every time.
        t = new TestWatch().connect();
        // Every test starts with sportModelSupported set to false, and the sport-model test still
        // reads its records.
        t.watch.sportModelSupported = false;
    }

    static String day(int offset) {
        // Negates the offset for dateOffsetString, so day(n) is the date the tests expect for
        // round n.
        return DateUtil.dateOffsetString(-offset);
    }

    /** Byte `at` of each command the watch got with this header. */
    List<Integer> asked(int header, int at) {
        // The header is compared unsigned, so 0xD1 matches even though the byte is negative. The
        // chosen byte is cast as a signed value.
        return t.watch.received.stream().filter(c -> (c[0] & 0xFF) == header).map(c -> (int) c[at]).collect(Collectors.toList());
    }

    static MeasureParams rounds(int count) {
        // Only the last argument varies in these tests, and the tests show it sets how many rounds
        // are requested, from 0 to count-1.
        return new MeasureParams(0, 1, false, count);
    }

    @Test
    public void originDataArrivesDayByDayWithHalfHourSlicesProgressAndEnd() {
        t.manager.readOriginData(channel, r, rounds(3));
        idle(1000);
        List<OriginData> samples = r.of(OriginData.class);
        assertEquals(3, samples.size());
        assertEquals(day(0) + " 00:05:00", samples.get(0).getMTime().getDateTime());
        assertEquals(122, samples.get(1).getHighValue());
        assertEquals(day(1) + " 08:00:00", samples.get(2).getMTime().getDateTime());
        // today's first half hour averages the rates 70 and 74
        List<OriginHalfHourData> slices = r.of(OriginHalfHourData.class);
        // The half-hour slices are built from the samples and are fewer than they are: two slices
        // for three samples.
        assertEquals(2, slices.size());
        assertTrue(slices.get(0).toString().contains("rateValue=72,"));
        // Progress takes four steps and reaches 1.00 only after the last round.
        assertEquals(Arrays.asList("0.17", "0.33", "0.67", "1.00"), r.progress);
        assertEquals("end", r.events.get(r.events.size() - 1));
        assertEquals(Arrays.asList(0, 1, 2), asked(0xD1, 3));
    }

    @Test
    public void spo2hOriginDataArrivesDayByDayWithProgressAndEnd() {
        t.manager.readSpo2hOriginData(channel, r, rounds(3), false);
        idle(1000);
        List<Spo2hOriginData> samples = r.of(Spo2hOriginData.class);
        assertEquals(3, samples.size());
        assertTrue(samples.get(0).toString().contains("oxygenValue=97,"));
        assertEquals(day(1) + " 02:00:00", samples.get(2).getMTime().getDateTime());
        assertEquals(Arrays.asList("0.17", "0.33", "0.67", "1.00"), r.progress);
        // Round 0 reports 2/1 and then 2/2, round 1 reports 1/1, and the empty round 2 reports a
        // null date with 0/0, all before the single end.
        assertEquals(Arrays.asList("0 " + day(0) + " 2/1", "0 " + day(0) + " 2/2", "1 " + day(1) + " 1/1", "2 null 0/0", "end"), r.events);
    }

    @Test
    public void hrvRecordsArriveWithEachDaysRegularityAndEnd() {
        t.manager.readHrvOriginData(channel, r, rounds(2));
        idle(1000);
        List<BloodRecord> records = r.of(BloodRecord.class);
        assertEquals(3, records.size());
        assertEquals("60,62,61,65,70,68,66,64,63,61", records.get(0).getPulseValues());
        assertEquals(day(1) + " 04:00:00", records.get(2).getMTime().getDateTime());
        // Each day's result lines are followed by one regular line, 94 for today and 25 for
        // yesterday, and with only two rounds there is no round 2 line.
        assertEquals(Arrays.asList("0 " + day(0) + " 2/1", "0 " + day(0) + " 2/2", "regular 94",
                "1 " + day(1) + " 1/1", "regular 25", "end"), r.events);
        assertEquals(Arrays.asList("0.25", "0.50", "1.00"), r.progress);
    }

    @Test
    public void sportModelRecordsArriveHeadThenEntriesUntilTheCount() {
        t.manager.readSportModelOriginData(channel, r, 2);
        idle(1000);
        List<SportModelOriginHeadData> heads = r.of(SportModelOriginHeadData.class);
        assertEquals(2, heads.size());
        assertEquals("2024-05-01 07:30:00", heads.get(0).getStartTime().getDateTime());
        assertEquals(0x1234, heads.get(0).getCrc());
        assertEquals(130, r.of(SportModelRecord.class).get(1).getHeartRate());
        assertEquals(3, r.of(SportModelRecord.class).size());
        // For this sync the record index is byte 1 of each 0xD4 command, not byte 3 as in the day
        // syncs.
        assertEquals(Arrays.asList(0, 1), asked(0xD4, 1));
        // Progress stops at 0.88, short of 1.00, and the only event is the end.
        assertEquals("0.88", r.progress.get(r.progress.size() - 1));
        assertEquals(Arrays.asList("end"), r.events);
    }

    @Test
    public void dataFileDaysArriveAsExtendedSpo2hHrvAndHalfHourData() {
        t.manager.readDataFile(channel, r, rounds(3), true, true);
        idle(1000);
        List<ExtendedOriginData> days = r.of(ExtendedOriginData.class);
        assertEquals(2, days.size());
        assertEquals(121, days.get(0).getHighValue());
        assertEquals(day(0), days.get(0).getDate());
        assertEquals(day(1), days.get(1).getDate());
        assertArrayEquals(new int[]{66, 67, 68, 69, 70}, days.get(0).getEcgs());
        assertEquals(94, days.get(1).oxygens[0]);
        List<Spo2hOriginData> minutes = r.of(Spo2hOriginData.class);
        // Ten minute samples arrive across the two days that have data.
        assertEquals(10, minutes.size());
        assertTrue(minutes.get(1).toString().contains("heartValue=67, sportValue=12, oxygenValue=96,"));
        assertEquals("66,67,68,66,67,68,66,67,68,66", r.of(BloodRecord.class).get(0).getPulseValues());
        // 66 x5 raw and 66..70 rates average to 67
        assertTrue(r.of(OriginHalfHourData.class).get(0).toString().contains("rateValue=67,"));
        // Each day with data gives two 1/1 lines, day 2 gives a 0/0 line that still carries its
        // date, then the end follows. Progress jumps straight to 1.00.
        assertEquals(Arrays.asList("0 " + day(0) + " 1/1", "0 " + day(0) + " 1/1", "1 " + day(1) + " 1/1",
                "1 " + day(1) + " 1/1", "2 " + day(2) + " 0/0", "end"), r.events);
        assertEquals(Arrays.asList("1.00"), r.progress);
    }

    @Test
    public void anEmptyFirstDataFileDayIsAskedOnceAndReportedUnderItsDay() {
        t.watch.dataFileDays[1] = new int[0][];
        // A start of 1 with a count of 3 requests only rounds 1 and 2, each exactly once, even
        // though round 1 is empty. Its empty result is still reported under its date.
        t.manager.readDataFile(channel, r, new MeasureParams(1, 1, false, 3), false, false);
        idle(1000);
        assertEquals(Arrays.asList(1, 2), asked(0xDF, 3));
        assertEquals("1 " + day(1) + " 0/0", r.events.get(0));
    }

    @Test
    public void aRoundThatStopsShortEndsAtItsTimerAndASampleOfAnotherDayIsDropped() throws Exception {
        // Replaces the 0xD1 reply so that every round sends only its first frame, with byte 7 of
        // round 1's frame raised by one.
        t.watch.on(0xD1, (c, w) -> {
            List<byte[]> frames = HistoryRecords.originFrames(c, w);
            frames.get(0)[7] += c[3] == 1 ? 1 : 0;
            frames.subList(0, 1).forEach(w::send);
        });
        t.manager.readOriginData(channel, r, rounds(3));
        idle(1000);
        // Round 0 never completes, so no further round is requested until its timer fires.
        assertEquals(Arrays.asList(0), asked(0xD1, 3));
        // Builds RoundTimerTask by reflection, with setAccessible opening its constructor, over
        // the manager's batteryOriginalHandler. It then runs the task at once, as if the round's
        // time had run out.
        Constructor<?> task = Class.forName("device.protocol.RoundTimerTask")
                .getDeclaredConstructor(HistoryMeasureSession.class, int.class);
        task.setAccessible(true);
        ((Runnable) task.newInstance(t.manager.batteryOriginalHandler, 0)).run();
        idle(1000);
        // round 1's sample carries the day after its own
        assertEquals(Arrays.asList(0, 1, 2), asked(0xD1, 3));
        // Only round 0's sample remains, which gives one sample and one slice, and the sync still
        // ends.
        assertEquals(1, r.of(OriginHalfHourData.class).size());
        assertEquals(1, r.of(OriginData.class).size());
        assertEquals("end", r.events.get(r.events.size() - 1));
    }

    @Test
    public void aDataFileSyncTheWatchNeverAnswersEndsAtItsTimer() throws Exception {
        // The watch stays silent on 0xDF, so the sync can end only through its timer.
        t.watch.on(0xDF, (c, w) -> { });
        t.manager.readDataFile(channel, r, rounds(1), false, false);
        idle(1000);
        // Runs SyncTimerTask on dfHandler directly. No idle follows, so the end must be delivered
        // inside run().
        Constructor<?> task = Class.forName("device.protocol.SyncTimerTask").getDeclaredConstructor(SyncHandler.class, int.class);
        task.setAccessible(true);
        ((Runnable) task.newInstance(t.manager.dfHandler, 0)).run();
        assertEquals(Arrays.asList("end"), r.events);
    }

    @Test
    public void aFrameWithNoPacketCountEndsTheBatchAtOnce() {
        // Round 0 sends its first frame and then a bare 0xD2 header with no count. The other
        // rounds reply as usual.
        t.watch.on(0xD2, (c, w) -> {
            List<byte[]> frames = HistoryRecords.spo2hFrames(c, w);
            (c[3] == 0 ? Arrays.asList(frames.get(0), frame(0xD2)) : frames).forEach(w::send);
        });
        t.manager.readSpo2hOriginData(channel, r, rounds(3), false);
        idle(1000);
        assertEquals(Arrays.asList(0, 1, 2), asked(0xD2, 3));
        // Round 0 keeps only the sample that came before the bare frame, so there are two samples
        // against three in the full sync. All three rounds are still requested.
        assertEquals(2, r.of(Spo2hOriginData.class).size());
        assertEquals("end", r.events.get(r.events.size() - 1));
    }

    @Test
    public void aBlockWhoseChecksumDoesNotMatchIsDropped() {
        // Raises byte 8 of round 0's second frame, so that block's checksum no longer matches.
        t.watch.on(0xDF, (c, w) -> {
            List<byte[]> frames = HistoryRecords.dataFileFrames(c, w);
            if (c[3] == 0) {
                frames.get(1)[8]++;
            }
            frames.forEach(w::send);
        });
        t.manager.readDataFile(channel, r, rounds(3), false, false);
        idle(1000);
        List<ExtendedOriginData> days = r.of(ExtendedOriginData.class);
        // Only one day survives, with a high value of 128 instead of the 121 shown by the full
        // sync's first day, and the sync still ends.
        assertEquals(1, days.size());
        assertEquals(128, days.get(0).getHighValue());
        assertEquals("end", r.events.get(r.events.size() - 1));
    }
}
