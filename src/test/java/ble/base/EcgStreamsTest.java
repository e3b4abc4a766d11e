/*
 * Robolectric tests that drive WatchManager with frames from StandInWatch and the EcgRecords
 * helpers, then check what each listener receives. The listeners append one line per call to got,
 * and expect() idles before checking a call's text for the given parts. pageRequests() reads back
 * the 0x97 commands the manager sent, so each test can check both directions of the exchange.
 */
package ble.base;

import static ble.base.TestWatch.recorder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.StandInWatch.frame;
import static standin.StandInWatch.shortFrame;

import app.device.DebugCmd;
import ble.command.AllCallbacks;
import ble.command.EcgDetectCallback;
import ble.command.RrIntervalCallback;
import ble.command.SendContentCallback;
import ble.command.StateCallback;
import ble.command.SupportCallback;
import ble.command.TextTransmissionCallback;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.EcgRecords;
import standin.StandInWatch;

/** The ECG jobs and the streams the watch sends by itself, from the stand-in watch to the listeners WatchManager sets. */
@RunWith(RobolectricTestRunner.class)
public class EcgStreamsTest {
    /**
     * One text per listener call, in arrival order. recorder() and the lambdas fill it.
     */
    private final List<String> got = new ArrayList<>();
    /**
     * JUnit builds a new test object for each method, so every test gets its own connected
     * TestWatch. watch and manager are its two ends.
     */
    private final TestWatch t = new TestWatch().connect();
    private final StandInWatch watch = t.watch;
    private final WatchManager manager = t.manager;

    /**
     * Idles 3000 ms before every check so that asynchronous deliveries have landed. The failure
     * message is the whole text of the call.
     */
    private void expect(int index, String... parts) {
        TestWatch.idle(3000);
        String call = got.get(index);
        for (String part : parts) assertTrue(call, call.contains(part));
    }

    /** The 97 page requests the watch received, as "kind idx". */
    private List<String> pageRequests() {
        List<String> requests = new ArrayList<>();
        for (byte[] command : watch.received) {
            // The kind is byte 1 read as a signed value and the index is byte 2 read unsigned, so
            // the index 170 prints as 170 rather than -86.
            if (command[0] == (byte) 0x97) requests.add(command[1] + " " + (command[2] & 0xFF));
        }
        return requests;
    }

    @Test
    public void ecgDetectOnTheAppDeliversAckStatusAndResult() {
        manager.setEcgDetectListener(recorder(got, EcgDetectCallback.class));
        // A successful detect gives exactly three calls, in order: ack, status, result.
        EcgRecords.detect(watch, 1, true);
        expect(0, "onAck", "intervalMs=500");
        expect(1, "onStatus", "deviceState=DETECT_PPG", "heartRate=72");
        expect(2, "onResult", "isSuccess=true", "frequency=500", "aveHeart=72", "progress=100");
        assertEquals(3, got.size());
    }

    @Test
    public void failedEcgDetectDeliversAnUnsuccessfulResult() {
        manager.setEcgDetectListener(recorder(got, EcgDetectCallback.class));
        // A failed detect still gives three calls. Only the result's success flag changes, and the
        // heart average stays 72.
        EcgRecords.detect(watch, 3, false);
        expect(2, "onResult", "isSuccess=false", "aveHeart=72");
        assertEquals(3, got.size());
    }

    @Test
    public void ecgRecordsByIdAreRequestedOneAfterAnotherAndDelivered() {
        manager.setEcgRecordListener(list -> got.add(list.size() + " " + list));
        EcgRecords.sendIds(watch, 2);
        // record 170 lasts 200 s and its 138-byte wave chunk holds 32 samples
        expect(0, "2 [", "duration=200", "duration=201", "originSign=32", "aveHeart=72", "frequency=250");
        // There is one page request per id, in order, and each is tagged with the kind that
        // sendIds was given.
        assertEquals(Arrays.asList("2 170", "2 171"), pageRequests());
        // After a record is removed, the next id list names only 170, so one request and a
        // one-item list follow.
        watch.ecgRecords.remove(1);
        EcgRecords.sendIds(watch, 3);
        expect(1, "1 [", "type=DATA_FORM_AUTO", "duration=200", "aveHeart=72", "drawfrequency=32", "aveQT=400");
        assertEquals(Arrays.asList("2 170", "2 171", "3 170"), pageRequests());
    }

    @Test
    public void anEmptyIdListDeliversAnEmptyListWithoutRequests() {
        manager.setEcgRecordListener(list -> got.add(list.size() + " " + list));
        watch.ecgRecords.clear();
        EcgRecords.sendIds(watch, 2);
        // With no ids the listener still receives an empty list, and no page is requested.
        expect(0, "0 []");
        // A bare 0x96 frame carrying these two bytes also ends in an empty list.
        watch.send(frame(0x96, 3, 4));
        expect(1, "0 []");
        assertEquals(0, pageRequests().size());
    }

    @Test
    public void customProtocolDataDeliversRecordsOrEvents() {
        manager.setCustomRecordListener(records -> got.add(records.toString()));
        EcgRecords.sendCustomRecords(watch);
        expect(0, "spo2hValue=97, heartRateValue=72", "spo2hValue=97, heartRateValue=72}]");
        // Splitting on the class name gives one more piece than there are matches, hence the minus
        // one: two records arrive in one call.
        assertEquals(2, got.get(0).split("AutoDetectOriginData").length - 1);
        // with custom listeners (music style type 1) the frames are events instead
        TestWatch.prefs().edit().putInt("count_music_style_type", 1).commit();
        manager.setCustomDataListener(recorder(got, AllCallbacks.class));
        watch.send(frame(0xCA, 2, 1));
        expect(1, "onStart");
        // got now holds the record list followed by onStart, two entries in all.
        assertEquals(2, got.size());
    }

    @Test
    public void rrIntervalsArriveAsOneRecordAndTheDay() {
        manager.setRrIntervalListener(recorder(got, RrIntervalCallback.class));
        EcgRecords.sendRrIntervals(watch);
        // The same six intervals arrive twice: once as a record and once under the day.
        expect(0, "onRrIntervalData [1.0", "data=[80, 81, 82, 83, 84, 85]");
        expect(1, "onDayRange [TODAY", "data=[80, 81, 82, 83, 84, 85]");
    }

    @Test
    public void switchDebugAndTextRepliesReachTheirListeners() {
        manager.setEcgSwitchListener(recorder(got, SupportCallback.class));
        manager.setDeviceDebugListener(recorder(got, StateCallback.class));
        manager.setTextTransmissionListener(recorder(got, TextTransmissionCallback.class));
        manager.setSendContentListener(recorder(got, SendContentCallback.class));
        EcgRecords.sendEcgSwitch(watch, 2);
        EcgRecords.sendDebug(watch, true, 2);
        EcgRecords.sendTextReply(watch, false, true);
        EcgRecords.sendTextReply(watch, true, false);
        // All four replies are queued before this one idle. The list then shows that each reply
        // reached only its own listener, in the order sent.
        TestWatch.idle(1000);
        assertEquals(Arrays.asList("onSupportState [SUPPORT_CLOSE]", "onDebugCmd [true, " + DebugCmd.CMD2 + "]",
                "onTextTransmission [SUCCESS]", "onSendContent [FAIL]"), got);
    }

    @Test
    public void shortFramesAreDropped() {
        manager.setEcgSwitchListener(recorder(got, SupportCallback.class));
        manager.setDeviceDebugListener(recorder(got, StateCallback.class));
        manager.setRrIntervalListener(recorder(got, RrIntervalCallback.class));
        manager.setCustomRecordListener(records -> got.add(records.toString()));
        // Each frame is built with shortFrame. Although all four listeners are set, none of them
        // is called.
        watch.send(shortFrame(7, 0xCC, 0, 1, 0x55, 0x01, 0x73, 0x40));
        watch.send(shortFrame(19, 0xF2, 1, 2));
        watch.send(shortFrame(16, 0xCD, 1, 0, 1, 0));
        watch.send(shortFrame(11, 0xCA, 2, 0, 24, 5, 1, 8, 30, 0, 97, 72));
        TestWatch.idle(1000);
        assertEquals(0, got.size());
    }
}
