// Stand-in for the smart watch (a BLE device), plugged into Robolectric's Bluetooth shadows; test scope only.
package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import constants.BleUuids;

import static org.robolectric.Shadows.shadowOf;

/**
 * A watch at one address. start() makes it advertise scanRecord every second to the adapter's
 * running LE scans and accept GATT connections: it exposes BleUuids.SERVICE_UUID with a write
 * and a notify characteristic, grants the MTU asked for, and answers each frame written to the
 * write characteristic with the responder registered for the frame's first byte (see on());
 * responders reply through send(), from the command and the watch's state.
 */
public class StandInWatch {
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Answers one command frame; it may send any number of frames. */
    public interface Responder {
        void answer(byte[] command, StandInWatch watch);
    }

    public final String mac;
    /** Flags, the 16-bit service list (FFFF, as ScanListener's check wants) and the name. */
    public byte[] scanRecord = {2, 0x01, 0x06, 3, 0x03, (byte) 0xFF, (byte) 0xFF,
            6, 0x09, 'W', 'a', 't', 'c', 'h'};
    public int password = 0;
    public int deviceNumber = 0x0123;
    public byte[] version = {1, 2, 3, 4};
    /** Reply byte 11 (0 closed, 1 open, 2 unsupported), 18 and 19 (0 unsupported, 1 open, 2 closed). */
    public int raiseWrist = 1;
    public int antiLost = 1;
    public int wear = 1;
    /** Features the device-function packets report after a good password. */
    public boolean bloodPressureSupported = true;
    public boolean heartRateSupported = true;
    public boolean sportModelSupported = true;
    /** Message-notification items 1-18 and A-F, then watch-setting switches: 0 unsupported, 1 open, 2 closed. */
    public final byte[] notifications = new byte[24];
    public final byte[] switches = new byte[22];
    /** Measured values: pulse, blood pressure, steps, metres, tenths of a kcal. */
    public int pulse = 72;
    public int systolic = 120;
    public int diastolic = 80;
    public int steps = 10000;
    public int distance = 7500;
    public int calories = 4321;
    /** Origin-data protocol version (device-function packet 2, byte 10); 4 and 5 imply the sport model. */
    public int originProtocolVersion = 3;
    /** Stored origin samples per day offset (D1): hour, minute, steps, sport, rate, high, low. */
    public int[][][] origin = {{{0, 5, 120, 30, 70, 118, 76}, {0, 10, 80, 20, 74, 122, 80}},
            {{8, 0, 300, 60, 90, 130, 85}}, {}};
    /** Stored SpO2 samples per day offset (D2): hour, minute, oxygen. */
    public int[][][] spo2h = {{{1, 0, 97}, {1, 1, 95}}, {{2, 0, 98}}, {}};
    /** Stored HRV samples per day offset (D9): hour, minute, ten pulse values. */
    public int[][][] hrv = {{{3, 0, 60, 62, 61, 65, 70, 68, 66, 64, 63, 61},
            {3, 5, 72, 70, 75, 74, 71, 69, 73, 76, 70, 72}}, {{4, 0, 80, 80, 81, 80, 80, 95, 80, 80, 80, 80}}, {}};
    /** Stored sport-model records (D4): start and stop (year, month, day, hour, minute, second), steps, crc, each entry's heart rate. */
    public int[][] sportRecords = {{2024, 5, 1, 7, 30, 0, 2024, 5, 1, 8, 0, 0, 4200, 0x1234, 98, 130},
            {2024, 5, 2, 18, 0, 0, 2024, 5, 2, 18, 20, 0, 1500, 0x0BCD, 110}};
    /**
     * Stored data-file days per day offset (DF): hour, heart, oxygen, high, low, steps per minute,
     * temperatures in thousandths and in tenths of a degree.
     */
    public int[][][] dataFileDays = {{{0, 66, 96, 121, 79, 12, 36549, 365}}, {{9, 75, 94, 128, 84, 20, 36612, 366}}, {}};
    /** Stored ECG records, answered by id (97 02 / 97 03) and listed by EcgRecords.sendIds. */
    public final List<EcgRecords.Ecg> ecgRecords = new ArrayList<>(Arrays.asList(
            new EcgRecords.Ecg(170, 200, 2024, 5, 3, 8, 30, 0), new EcgRecords.Ecg(171, 201, 2024, 5, 4, 9, 0, 0)));
    /** Stored auto-detect samples (CA 02 00): year, month, day, hour, minute, second, SpO2, pulse. */
    public final List<int[]> autoDetectSamples = new ArrayList<>(Arrays.asList(
            new int[]{2024, 5, 1, 8, 30, 0, 97, 72}, new int[]{2024, 5, 1, 8, 30, 1, 97, 72}));
    /** Today's RR-interval block (CD): its start (year, month, day, hour, minute, second) and values. */
    public int[] rrStart = {2024, 5, 1, 8, 30, 0};
    public int[] rrIntervals = {80, 81, 82, 83, 84, 85};
    boolean measuringHeart;
    /** Every frame written to the watch, in order. */
    public final List<byte[]> received = new ArrayList<>();

    final Map<Integer, Responder> responders = new HashMap<>();
    final Handler main = new Handler(Looper.getMainLooper());
    BluetoothDevice device;
    BluetoothGatt gatt;
    BluetoothGattCallback app;
    BluetoothGattCharacteristic notify;
    boolean connected;
    boolean notifying;

    public StandInWatch(String mac) {
        this.mac = mac;
        Arrays.fill(notifications, (byte) 1);
        Arrays.fill(switches, (byte) 1);
        on(0xA1, StandInWatch::answerPassword);
        on(0x97, EcgRecords::answerPage);
        on(0xD0, Measurements::answerHeart);
        on(0xD6, Measurements::answerBloodPressure);
        on(0xA7, Measurements::answerSport);
        on(0xA8, Measurements::answerSport);
        on(0xD1, HistoryRecords::answerOrigin);
        on(0xD2, HistoryRecords::answerSpo2h);
        on(0xD9, HistoryRecords::answerHrv);
        on(0xD4, HistoryRecords::answerSportModel);
        on(0xDF, HistoryRecords::answerDataFile);
    }

    /** Registers the responder for commands whose first byte is header. */
    public StandInWatch on(int header, Responder responder) {
        responders.put(header, responder);
        return this;
    }

    /** Switches the phone's Bluetooth on, then advertises and takes connections. */
    public StandInWatch start() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName("Watch");
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        advertise();
        return this;
    }

    void advertise() {
        if (!connected) {
            for (BluetoothAdapter.LeScanCallback scan
                    : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
                scan.onLeScan(device, -60, scanRecord);
            }
        }
        main.postDelayed(this::advertise, 1000);
    }

    void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(BleUuids.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BleUuids.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(BleUuids.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Relay());
        notifying = false;
        main.post(() -> shadow.notifyConnection(mac));
    }

    /** Notifies a frame, as the watch does when the app has enabled notifications. */
    public void send(byte[] frame) {
        BluetoothGatt to = gatt;
        main.post(() -> {
            if (connected && notifying && to == gatt) {
                notify.setValue(frame);
                app.onCharacteristicChanged(to, notify, frame.clone());
            }
        });
    }

    void onWrite(byte[] command) {
        received.add(command);
        Responder responder = command.length == 0 ? null : responders.get(command[0] & 0xFF);
        if (responder != null) {
            responder.answer(command, this);
        }
    }

    /**
     * A1 pwLo pwHi encrypt time(7) reset 01: reply status 1 when the password matches, else 0,
     * with the device number (big-endian), version and feature states. After a match the watch
     * sends its three device-function packets (A3, byte 19 = 1, 2, 3), its two message-setting
     * pages (A4, byte 19 high nibble 0 and 1) and its two watch-setting pages (A5, byte 19 = 0, 1).
     */
    static void answerPassword(byte[] command, StandInWatch watch) {
        byte[] reply = new byte[20];
        reply[0] = (byte) 0xA1;
        reply[1] = command[1];
        reply[2] = command[2];
        int given = (command[1] & 0xFF) | (command[2] & 0xFF) << 8;
        reply[3] = (byte) (given == (watch.password & 0xFFFF) ? 1 : 0);
        reply[4] = (byte) (watch.deviceNumber >> 8);
        reply[5] = (byte) watch.deviceNumber;
        System.arraycopy(watch.version, 0, reply, 6, 4);
        reply[11] = (byte) watch.raiseWrist;
        reply[18] = (byte) watch.antiLost;
        reply[19] = (byte) watch.wear;
        watch.send(reply);
        if (reply[3] == 1) {
            byte[][] functions = {frame(0xA3), frame(0xA3), frame(0xA3)};
            functions[0][1] = (byte) (watch.bloodPressureSupported ? 1 : 0);
            functions[0][18] = (byte) (watch.heartRateSupported ? 0 : 1);
            functions[1][5] = (byte) (watch.sportModelSupported ? 7 : 0);
            functions[1][10] = (byte) watch.originProtocolVersion;
            for (int i = 0; i < 3; i++) {
                functions[i][19] = (byte) (i + 1);
                watch.send(functions[i]);
            }
            byte[][] pages = {frame(0xA4), frame(0xA4), frame(0xA5), frame(0xA5)};
            System.arraycopy(watch.notifications, 0, pages[0], 2, 18);
            System.arraycopy(watch.notifications, 18, pages[1], 2, 6);
            pages[1][19] = 0x10;
            System.arraycopy(watch.switches, 0, pages[2], 2, 17);
            System.arraycopy(watch.switches, 17, pages[3], 2, 5);
            pages[2][1] = pages[3][1] = 2;
            pages[3][19] = 1;
            for (byte[] page : pages) {
                watch.send(page);
            }
        }
    }

    /** A 20-byte frame that starts with the given bytes, the rest zero. */
    public static byte[] frame(int... head) {
        byte[] frame = new byte[20];
        for (int i = 0; i < head.length; i++) {
            frame[i] = (byte) head[i];
        }
        return frame;
    }

    /** A frame of length bytes (at most 20) that starts with the given bytes. */
    public static byte[] shortFrame(int length, int... head) {
        return Arrays.copyOf(frame(head), length);
    }

    /** Sits between the shadow GATT and the app's callback, to see what the app does. */
    class Relay extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            connected = newState == BluetoothProfile.STATE_CONNECTED;
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getCharacteristic() == notify) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic chr, int status) {
            app.onCharacteristicWrite(g, chr, status);
            if (chr.getUuid().equals(BleUuids.WRITE_UUID)) {
                onWrite(chr.getValue().clone());
            }
        }
    }
}
