/*
 * Keeps one Link per device address, which owns that device's GATT object, its pending connect
 * request and a queue of operations. Public calls only post to the main looper. There, subscribe,
 * write, readSetting and disconnect become Op objects that Link.next starts one at a time. The
 * stack's callbacks hop back through Link.post and call done, which finishes the current Op and
 * starts the next. Connect and discovery share one time-out per link and count retries separately,
 * and any loss of the link fails the in-flight op, the queued ops and a pending connect.
 */
package app.ui;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ble.BleScanner;
import bluetooth.config.ScanConfig;
import bluetooth.scan.ScanResult;
import bluetooth.util.BluetoothHelper;
import callback.DataListener;
import channel.Channel;
import options.ConnectOptions;
import response.ActionCallback;
import response.DataCallback;
import response.ValueCallback;
import search.ScanCallback;
import search.ScanRequest;
import services.ScanRecordSet;
import services.ServiceEntry;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The BLE client on Android's own API: scan, connect with service discovery, notification
 * subscriptions, writes and MTU requests, per device address. Every call runs on the main looper
 * and every callback is delivered there; a device's GATT operations run one at a time. Result
 * codes: 0 = success, FAIL or the stack's GATT status otherwise.
 */
public class Connection {
    /**
     * Result code for anything that fails before the stack reports a status: a refused start, no
     * connection, a time-out or a dropped link.
     */
    static final int FAIL = -1;
    /**
     * Client Characteristic Configuration descriptor; subscribe writes it to turn notifications
     * on.
     */
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Handed to an Op's finish on failure, so an MTU requester still gets a usable size.
     */
    static final int DEFAULT_MTU = 23;

    final Context context;
    final BluetoothManager manager;
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Links by address: link() creates them on first use, and only closeAll removes them, all at
     * once.
     */
    final Map<String, Link> links = new HashMap<>();
    final List<DataListener> listeners = new ArrayList<>();

    public Connection(Context context) {
        this.context = context.getApplicationContext();
        manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Gives BluetoothHelper its context before any scanner registers receivers.
        BluetoothHelper.setContext(this.context);
    }

    /** Runs LE scan rounds on BleScanner; a scan still running ends with onScanCancel. */
    public void scan(ScanRequest request, ScanCallback callback) {
        handler.post(() -> {
            // Ends a previous run first, so that run's callback gets onScanCancel before this one
            // gets onScanStart.
            BleScanner.getInstance().release();
            callback.onScanStart();
            scanRound(request, callback, 1);
        });
    }

    /**
     * One round per call, numbered from 1. Each stop chains the next round until request.times
     * rounds have run, and only the last round reports onScanStop. With times 3 the callback sees
     * one onScanStart, results from all three rounds and one onScanStop; nothing here filters a
     * device seen in several rounds.
     */
    void scanRound(ScanRequest request, ScanCallback callback, int round) {
        BleScanner.getInstance().startScan(new ScanConfig() {
            @Override
            public int getDuration() {
                return request.duration;
            }

            @Override
            public void onDeviceFounded(ScanResult result) {
                handler.post(() -> callback.onDeviceFounded(result));
            }

            @Override
            public void onScanStop() {
                // Called from the scanner's stopScan, which clears its config before calling, so
                // the next round's config set by startScan is kept.
                if (round < request.times) {
                    scanRound(request, callback, round + 1);
                } else {
                    handler.post(callback::onScanStop);
                }
            }

            @Override
            public void onScanCancel() {
                handler.post(callback::onScanCancel);
            }
        });
    }

    /**
     * Connects and discovers the services, with the options' retries and time-outs; answers 0 and
     * a ScanRecordSet, or FAIL and null. A connected device is answered at once.
     */
    public void connect(String mac, ConnectOptions options, ActionCallback callback) {
        handler.post(() -> {
            Link link = link(mac);
            // Answers at once only when connected with no connect still running. During discovery
            // the state is already CONNECTED but connectCallback is set, so a new request starts
            // over.
            if (link.state == BluetoothProfile.STATE_CONNECTED && link.connectCallback == null) {
                callback.onResponse(0, link.services());
                return;
            }
            // An earlier unanswered request gets FAIL here, so each request is answered exactly
            // once.
            link.answer(FAIL, null);
            link.options = options;
            link.connectCallback = callback;
            link.connectTries = 0;
            link.attempt();
        });
    }

    /** BluetoothProfile.STATE_*: 2 = connected. */
    public int getConnectState(String mac) {
        Link link = links.get(mac);
        // Read without posting, so it shows the state as of the tasks the main looper has already
        // run; an unknown address counts as disconnected.
        return link == null ? BluetoothProfile.STATE_DISCONNECTED : link.state;
    }

    /** Closes the link once the operations queued before it have finished. */
    public void disconnect(String mac) {
        handler.post(() -> {
            // Looked up, not created, so an address never used does nothing.
            Link link = links.get(mac);
            if (link != null) {
                // Its start always refuses, so Link.next fails it as soon as it reaches the head
                // of the queue, and its finish closes the link. A write queued earlier completes
                // first, and ops queued after it get FAIL from close. On a link that is not
                // connected it fails at once and closes.
                link.enqueue(new Op() {
                    @Override
                    public boolean start(BluetoothGatt gatt) {
                        return false;
                    }

                    @Override
                    public void finish(int status, int value) {
                        link.close();
                    }
                });
            }
        });
    }

    /** Enables the characteristic's notifications (CCCD write); onProgress gets the result. */
    public void subscribe(String mac, UUID service, UUID characteristic, DataCallback callback) {
        handler.post(() -> {
            Link link = link(mac);
            // Same key format that onCharacteristicChanged builds to route values back.
            String key = service + "/" + characteristic;
            link.enqueue(new Op() {
                @Override
                public boolean start(BluetoothGatt gatt) {
                    BluetoothGattCharacteristic chr = find(gatt, service, characteristic);
                    BluetoothGattDescriptor cccd = chr == null ? null : chr.getDescriptor(CCCD);
                    // Refused when the characteristic or its descriptor is missing or
                    // notifications cannot be enabled locally.
                    if (cccd == null || !gatt.setCharacteristicNotification(chr, true)) {
                        return false;
                    }
                    // Registered before the descriptor write so values notified right after it are
                    // routed; removed again in finish if the write fails.
                    link.subscriptions.put(key, callback);
                    cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    return gatt.writeDescriptor(cccd);
                }

                @Override
                public void finish(int status, int value) {
                    if (status != 0) {
                        link.subscriptions.remove(key);
                    }
                    // Called on success and failure alike, with 0 when notifications are on.
                    // Release clears subscriptions, so after a reconnect subscribe must be called
                    // again.
                    callback.onProgress(status);
                }
            });
        });
    }

    /** Writes the bytes (with response); the channel gets the write's result code. */
    public void write(String mac, UUID service, UUID characteristic, byte[] value, Channel channel) {
        handler.post(() -> link(mac).enqueue(new Op() {
            @Override
            public boolean start(BluetoothGatt gatt) {
                BluetoothGattCharacteristic chr = find(gatt, service, characteristic);
                if (chr == null) {
                    return false;
                }
                // The default type is a write with response; onCharacteristicWrite then ends this
                // Op through done.
                chr.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                chr.setValue(value);
                return gatt.writeCharacteristic(chr);
            }

            @Override
            public void finish(int status, int unused) {
                // A null channel is allowed, and the result is then dropped.
                if (channel != null) {
                    channel.onResult(status);
                }
            }
        }));
    }

    /** Requests the MTU; the callback gets the result code and the MTU in force as an Integer. */
    public void readSetting(String mac, int mtu, ValueCallback callback) {
        handler.post(() -> link(mac).enqueue(new Op() {
            @Override
            public boolean start(BluetoothGatt gatt) {
                // The answer comes through onMtuChanged with the MTU in force; on failure the
                // callback gets FAIL and DEFAULT_MTU.
                return gatt.requestMtu(mtu);
            }

            @Override
            public void finish(int status, int value) {
                callback.onResponse(status, value);
            }
        }));
    }

    /** The listener gets every value any device notifies. */
    public void registerListener(DataListener listener) {
        handler.post(() -> listeners.add(listener));
    }

    /** Cancels a running scan and closes every device's link. */
    public void closeAll() {
        handler.post(() -> {
            BleScanner.getInstance().release();
            // Each close fails that link's queued ops and pending connect before the map is
            // cleared.
            for (Link link : links.values()) {
                link.close();
            }
            links.clear();
        });
    }

    Link link(String mac) {
        Link link = links.get(mac);
        if (link == null) {
            link = new Link(mac);
            links.put(mac, link);
        }
        return link;
    }

    /**
     * Null when either the service or the characteristic is absent from the discovered services.
     */
    static BluetoothGattCharacteristic find(BluetoothGatt gatt, UUID service, UUID characteristic) {
        BluetoothGattService gattService = gatt.getService(service);
        return gattService == null ? null : gattService.getCharacteristic(characteristic);
    }

    /** One queued GATT operation. */
    interface Op {
        /** Starts it; false when the stack refuses. */
        boolean start(BluetoothGatt gatt);

        /** Its outcome: a status (0 = success) and, for an MTU request, the MTU. */
        void finish(int status, int value);
    }

    /** One device: its GATT link, its pending connect request, its operation queue. */
    final class Link extends BluetoothGattCallback {
        final String mac;
        final ArrayDeque<Op> queue = new ArrayDeque<>();
        final Map<String, DataCallback> subscriptions = new HashMap<>();
        /**
         * Null whenever no attempt is live; post compares events against it to drop stale ones.
         */
        BluetoothGatt gatt;
        int state = BluetoothProfile.STATE_DISCONNECTED;
        ConnectOptions options;
        ActionCallback connectCallback;
        /**
         * Failures so far for the current connect request; the total attempts are connectRetry +
         * 1.
         */
        int connectTries;
        int discoverTries;
        Op current;
        /**
         * The one pending time-out, for connect or for discovery; schedule replaces it.
         */
        Runnable timer;

        Link(String mac) {
            this.mac = mac;
        }

        void attempt() {
            // Drops any earlier GATT object and fails its ops before a new one is made.
            release();
            state = BluetoothProfile.STATE_CONNECTING;
            BluetoothDevice device = manager.getAdapter().getRemoteDevice(mac);
            // autoConnect is false, so this is a direct connection that the connect time-out below
            // bounds.
            gatt = device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            if (gatt == null) {
                connectFailed();
            } else {
                schedule(this::connectFailed, options.connectTimeout);
            }
        }

        void connectFailed() {
            release();
            // With connectRetry 2, the first and second failures each start a new attempt, and the
            // third answers FAIL: three connectGatt calls in all.
            if (++connectTries <= options.connectRetry) {
                attempt();
            } else {
                state = BluetoothProfile.STATE_DISCONNECTED;
                answer(FAIL, null);
            }
        }

        void discover() {
            // A refused start counts as a failure at once; otherwise the discovery time-out
            // replaces the connect time-out still pending.
            if (gatt.discoverServices()) {
                schedule(this::discoverFailed, options.discoverTimeout);
            } else {
                discoverFailed();
            }
        }

        void discoverFailed() {
            // With discoverRetry 1, the first failure retries and the second closes the link,
            // which answers FAIL.
            if (++discoverTries <= options.discoverRetry) {
                discover();
            } else {
                close();
            }
        }

        void schedule(Runnable task, int delay) {
            // One time-out per link: removing the old one keeps a connect time-out from firing
            // after connecting and tearing down a link that is discovering.
            handler.removeCallbacks(timer);
            timer = task;
            handler.postDelayed(task, delay);
        }

        ScanRecordSet services() {
            List<ServiceEntry> entries = new ArrayList<>();
            for (BluetoothGattService service : gatt.getServices()) {
                entries.add(new ServiceEntry(service.getUuid()));
            }
            return new ScanRecordSet(entries);
        }

        void answer(int code, Object data) {
            // Cleared before the call, so a callback that calls connect again starts a fresh
            // request and no request is answered twice.
            ActionCallback callback = connectCallback;
            connectCallback = null;
            if (callback != null) {
                callback.onResponse(code, data);
            }
        }

        /** Drops the GATT link and fails the queued operations. */
        void release() {
            handler.removeCallbacks(timer);
            if (gatt != null) {
                BluetoothGatt old = gatt;
                // Nulled before disconnect and close, so events from the old object fail post's
                // from == gatt check, and ops enqueued from a finish below are failed at once by
                // next.
                gatt = null;
                old.disconnect();
                old.close();
            }
            subscriptions.clear();
            Op op = current;
            current = null;
            if (op != null) {
                op.finish(FAIL, DEFAULT_MTU);
            }
            while (!queue.isEmpty()) {
                queue.poll().finish(FAIL, DEFAULT_MTU);
            }
        }

        /** Ends the link for good; a pending connect request gets FAIL. */
        void close() {
            release();
            state = BluetoothProfile.STATE_DISCONNECTED;
            // Answers only when a connect is pending; state is set first, so that callback sees
            // the link as disconnected.
            answer(FAIL, null);
        }

        void enqueue(Op op) {
            queue.add(op);
            next();
        }

        void next() {
            // Keeps pulling while the head is refused, so a refused op never stalls those behind
            // it. A started op stays current until a stack callback calls done. Ops arriving while
            // the link is not connected, including while it is connecting, fail with FAIL at once
            // instead of waiting.
            while (current == null && !queue.isEmpty()) {
                current = queue.poll();
                if (gatt == null || state != BluetoothProfile.STATE_CONNECTED || !current.start(gatt)) {
                    Op refused = current;
                    current = null;
                    refused.finish(FAIL, DEFAULT_MTU);
                }
            }
        }

        /**
         * A late event with no current op only moves the queue on.
         */
        void done(int status, int value) {
            Op op = current;
            current = null;
            if (op != null) {
                op.finish(status, value);
            }
            next();
        }

        // The stack calls these on its own thread: each hops to the main looper and drops events
        // of a link that has been replaced or closed.
        void post(BluetoothGatt from, Runnable task) {
            handler.post(() -> {
                // Release nulls gatt first, so after a reconnect or close the old object's events
                // are dropped here.
                if (from == gatt) {
                    task.run();
                }
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt from, int status, int newState) {
            post(from, () -> {
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    // A repeated connected event does not start a second discovery.
                    if (state != BluetoothProfile.STATE_CONNECTED) {
                        state = BluetoothProfile.STATE_CONNECTED;
                        discoverTries = 0;
                        discover();
                    }
                } else if (connectCallback != null && state == BluetoothProfile.STATE_CONNECTING) {
                    connectFailed();
                } else {
                    close();
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt from, int status) {
            post(from, () -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Stops the discovery time-out; when no request is pending, answer drops the
                    // result.
                    handler.removeCallbacks(timer);
                    answer(0, services());
                } else {
                    discoverFailed();
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt from, BluetoothGattCharacteristic chr, int status) {
            post(from, () -> done(status, 0));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt from, BluetoothGattDescriptor descriptor, int status) {
            post(from, () -> done(status, 0));
        }

        @Override
        public void onMtuChanged(BluetoothGatt from, int mtu, int status) {
            post(from, () -> done(status, mtu));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt from, BluetoothGattCharacteristic chr) {
            // The value is copied here, before the stack can change it again.
            byte[] value = chr.getValue().clone();
            UUID service = chr.getService().getUuid();
            UUID characteristic = chr.getUuid();
            post(from, () -> {
                // The subscriber of this characteristic gets the value first, then every
                // registered listener, all on the main looper.
                DataCallback callback = subscriptions.get(service + "/" + characteristic);
                if (callback != null) {
                    callback.onDataReceived(service, characteristic, value);
                }
                for (DataListener listener : listeners) {
                    listener.onDataReceived(mac, service, characteristic, value);
                }
            });
        }
    }
}
