package app.ui;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ble.util.HexUtil;
import bluetooth.scan.ScanResult;
import constants.BleUuids;
import options.ConnectOptions;
import response.DataCallback;
import search.ScanCallback;
import search.ScanRequest;
import services.ScanRecordSet;
import standin.StandInWatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
    static final String MAC = "AA:BB:CC:DD:EE:01";
    final List<String> events = new ArrayList<>();
    final List<Object> values = new ArrayList<>();
    Connection connection;
    StandInWatch watch;

    @Before
    public void setUp() {
        connection = new Connection(RuntimeEnvironment.getApplication());
        watch = new StandInWatch(MAC).start();
    }

    static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    ConnectOptions options() {
        return new ConnectOptions.Builder().setConnectRetry(1).setConnectTimeout(1000).setDiscoverRetry(1).setDiscoverTimeout(1000).build();
    }

    @Test
    public void scanReportsAdvertisersUntilItsTimeEnds() {
        StandInWatch plain = new StandInWatch("AA:BB:CC:DD:EE:02");
        plain.scanRecord = new byte[]{2, 0x01, 0x06, 3, 0x02, (byte) 0xFF, (byte) 0xFF};
        plain.start();
        connection.scan(new ScanRequest.Builder().scanLeDevice(3000, 2).build(), new ScanCallback() {
            public void onScanStart() { events.add("start"); }
            public void onDeviceFounded(ScanResult result) {
                if (!events.contains(result.device.getAddress())) {
                    events.add(result.device.getAddress());
                    values.add(HexUtil.isValidPacket(result.scanRecord));
                }
            }
            public void onScanStop() { events.add("stop"); }
            public void onScanCancel() { events.add("cancel"); }
        });
        run(5900);
        assertEquals(List.of("start", MAC, "AA:BB:CC:DD:EE:02"), events);
        // ScanListener keeps the watch (16-bit service list FFFF) and drops the other device.
        assertEquals(List.of(true, false), values);
        run(200);
        assertEquals("stop", events.get(events.size() - 1));
    }

    @Test
    public void connectedWatchAnswersThePasswordFrameThroughItsNotifications() {
        connection.connect(MAC, options(), (code, data) -> {
            values.add(code);
            values.add(((ScanRecordSet) data).getServices().get(0).getUuid());
        });
        run(100);
        assertEquals(List.of(0, BleUuids.SERVICE_UUID), values);
        assertEquals(2, connection.getConnectState(MAC));

        values.clear();
        connection.readSetting(MAC, 247, (code, mtu) -> values.add(code + "/" + mtu));
        List<byte[]> frames = new ArrayList<>();
        connection.subscribe(MAC, BleUuids.SERVICE_UUID, BleUuids.NOTIFY_UUID, new DataCallback() {
            public void onProgress(int code) { values.add("subscribed " + code); }
            public void onDataReceived(UUID service, UUID characteristic, byte[] value) { frames.add(value); }
        });
        List<byte[]> heard = new ArrayList<>();
        connection.registerListener((mac, service, characteristic, value) -> heard.add(value));
        watch.password = 1234;
        byte[] good = {(byte) 0xA1, (byte) 0xD2, 0x04, 0, 0x07, (byte) 0xE8, 1, 2, 3, 4, 5, 0, 1};
        byte[] bad = good.clone();
        bad[1] = 0;
        connection.write(MAC, BleUuids.SERVICE_UUID, BleUuids.WRITE_UUID, good, code -> values.add("written " + code));
        connection.write(MAC, BleUuids.SERVICE_UUID, BleUuids.WRITE_UUID, bad, code -> values.add("written " + code));
        run(100);
        assertEquals(List.of("0/247", "subscribed 0", "written 0", "written 0"), values);
        assertEquals(2, frames.size());
        assertArrayEquals(new byte[]{(byte) 0xA1, (byte) 0xD2, 0x04, 1, 0x01, 0x23, 1, 2, 3, 4, 0, 1, 0, 0, 0, 0, 0, 0, 1, 1}, frames.get(0));
        assertEquals(0, frames.get(1)[3]);
        assertEquals(frames, heard);
        assertEquals("pwd_comfirm_oprate", parser.CommandParser.getOperateType(BleUuids.operateTable, frames.get(0)));

        connection.disconnect(MAC);
        run(100);
        assertEquals(0, connection.getConnectState(MAC));
        values.clear();
        connection.write(MAC, BleUuids.SERVICE_UUID, BleUuids.WRITE_UUID, good, code -> values.add("written " + code));
        run(100);
        assertEquals(List.of("written -1"), values);
    }

    @Test
    public void connectWithoutAnAnsweringDeviceFailsAfterItsRetries() {
        connection.connect("AA:BB:CC:DD:EE:09", options(), (code, data) -> {
            values.add(code);
            values.add(data);
        });
        run(1900);
        assertTrue(values.isEmpty());
        run(200);
        assertEquals(-1, values.get(0));
        assertNull(values.get(1));
        assertEquals(0, connection.getConnectState("AA:BB:CC:DD:EE:09"));
    }
}
