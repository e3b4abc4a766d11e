/*
 * Single entry point the app uses to scan for, connect to and command a watch over BLE.
 * getInstance builds one shared instance and fills the static state (Connection, the two settings
 * stores, the feature checker and the factory's context) that the methods read, so it must run
 * before any other call. Outgoing commands get a handler from OperationFactory by operation name
 * and write through the shared Connection to the stored deviceAddress. Incoming notifications
 * subscribed through ReceiveCallback reach handleNotifyData, which routes each frame either to the
 * CommandRouter or to one of the long-lived handler fields here, together with the listener that
 * the matching setter or read method stored.
 */
package ble.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import app.device.CheckResult;
import app.device.DetectModel;
import app.device.Vendor;
import app.ui.Connection;
import ble.command.BloodCallback;
import ble.command.BreathCallback;
import ble.command.EcgDetectCallback;
import ble.command.GenericCallback;
import ble.command.ConfigSink;
import ble.command.ControlSink;
import ble.command.AllCallbacks;
import ble.command.HeartCallback;
import ble.command.HistoryCallback;
import ble.command.MeasureCallback;
import ble.command.MeasureSink;
import ble.command.NotificationCallback;
import ble.command.OriginCallback;
import ble.command.PollCallback;
import ble.command.ProgressListener;
import ble.command.RecordCallback;
import ble.command.RrIntervalCallback;
import ble.command.SendContentCallback;
import ble.command.SportModelCallback;
import ble.command.StateCallback;
import ble.command.SummaryCallback;
import ble.command.SupportCallback;
import ble.command.SystemInfoCallback;
import ble.command.TextTransmissionCallback;
import ble.command.ValueSink;
import ble.command.WatchSettingsCallback;
import ble.util.FeatureChecker;
import ble.util.HexUtil;
import ble.util.DeviceInfoReporter;
import callback.ConnectCallback;
import callback.DataListener;
import config.BleUuidHelper;
import constants.BleUuids;
import device.prefs.DeviceSettings;
import device.prefs.DeviceSettingsWriter;
import health.data.PwdData;
import health.data.AutoDetectOriginData;
import health.data.EcgDetectResult;
import device.protocol.BufferHolder;
import device.protocol.ChunkBuffer;
import device.protocol.ChunkBuffer2;
import device.protocol.ContentHandler;
import device.protocol.FrameHandler;
import device.protocol.HistoryMeasureSession;
import device.protocol.MeasureHandler;
import device.protocol.Spo2hOriginHandler;
import device.protocol.PassThroughReplyHandler;
import device.protocol.PlaceholderFrame;
import device.protocol.PollingRequest;
import device.protocol.RecordCommand;
import device.protocol.RecordHandler;
import device.protocol.RecordSyncHandler;
import device.protocol.ResultParser;
import device.protocol.SessionHandler;
import device.protocol.StateHandler;
import device.protocol.StreamState;
import device.protocol.SupportStatusHandler;
import device.protocol.SyncHandler;
import device.protocol.SystemInfoCommand;
import device.protocol.TextTransmissionHandler;
import options.ConnectOptions;
import channel.Channel;
import search.ScanCallback;
import search.ScanRequest;
import health.data.DateRecord;
import health.model.MeasureParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对外联动管理类
 */
public final class WatchManager {


    /**
     * 通道管理类
     */
    static Connection bleClient;
    /**
     * 操作的工厂
     */
    static OperationFactory operationFactory = new OperationFactory();
    /**
     * 本地数据库文件操作类
     */
    static DeviceSettingsWriter settings = null;
    /**
     * 操作类
     */
    static DeviceSettings watchDb = null;

    /**
     * Feature gate built from watchDb in getInstance. The start and stop methods return without
     * acting when its check fails, and handleNotifyData consults it for custom-protocol and
     * multi-alarm frames.
     */
    static FeatureChecker deviceState = null;

    /**
     * 应用上下文
     */
    public static Context appContext;

    static boolean reconnecting = false;
    /**
     * 设备地址
     */
    String deviceAddress;

    /**
     * When true, handleDeviceInfo returns after parsing and collecting app info, before any
     * version check or disconnect.
     */
    boolean stopped = false;
    /**
     * 设备分类标识
     */
    Vendor wearMode = Vendor.NORIC;
    ///////////////////// 接口对象声明 /////////////////////

    /**
     * 连接回调
     */
    Channel connectionCallback = new EmptyCallbackA(this);

    /**
     * The listener fields below are plain fields with no synchronization. Setters and read methods
     * write them, handleNotifyData reads them, and a null listener makes the matching frames be
     * dropped.
     */
    StateCallback deviceDebugListener;

    /**
     * 压力监听接口
     */
    BloodCallback hrvListener;
    /**
     * In custom-listener mode, each custom-protocol frame is dispatched to this listener and then
     * to secondaryDataListener; either one is skipped when null.
     */
    AllCallbacks customDataListener;
    ValueSink knockListener;
    RecordCallback secondaryDataListener;
    SportModelCallback sportModelListener;
    BreathCallback breathListener;
    HistoryCallback historyListener;
    SummaryCallback summaryListener;
    MeasureCallback measureListener;

    ControlSink sosListener;
    NotificationCallback deviceMsgListener;
    OriginCallback originDataListener;
    SendContentCallback sendContentListener;
    TextTransmissionCallback textTransmissionListener;
    RrIntervalCallback rrIntervalListener;
    SupportCallback ecgSwitchListener;

    /**
     * Receives frames of every known operation. Its callback fields are filled by verifyPassword,
     * startBloodPressure, startHeartRate and readCurrentSport.
     */
    final CommandRouter router = new CommandRouter();
    /**
     * The handlers below are created once per manager and reused for every frame of their
     * operation, unlike factory handlers, most of which are new on each call.
     */
    ChunkBuffer statusReader = new ChunkBuffer();
    ResultParser weatherHandler = new ResultParser();
    PlaceholderFrame musicHandler = new PlaceholderFrame();
    HistoryMeasureSession batteryOriginalHandler = new HistoryMeasureSession();
    SyncHandler dfHandler = new SyncHandler();
    ChunkBuffer2 temperatureHandler = new ChunkBuffer2();
    StreamState sleepHandler = new StreamState();
    BufferHolder heartHandler = new BufferHolder();
    RecordSyncHandler sportModelHandler = new RecordSyncHandler();
    Spo2hOriginHandler spo2hHandler = new Spo2hOriginHandler();
    MeasureHandler ecgDataHandler = new MeasureHandler();
    FrameHandler ecgDetectHandler = new FrameHandler();
    SessionHandler ecgIdHandler = new SessionHandler();
    PollingRequest hrvHandler = new PollingRequest();
    ContentHandler watchContentHandler = new ContentHandler();
    TextTransmissionHandler textHandler = new TextTransmissionHandler();
    RecordCommand rrIntervalHandler = new RecordCommand();
    RecordHandler customProtocolHandler = new RecordHandler();
    PassThroughReplyHandler ecgStreamHandler = new PassThroughReplyHandler();
    SupportStatusHandler ecgSwitchHandler = new SupportStatusHandler();
    StateHandler deviceDebugHandler = new StateHandler();


    ///////////////////// 操作方法 /////////////////////

  
    /**
     * 应用信息收集
     *
     * @param context */
    static Map<String, String> collectAppInfo(Context context) {
        // Returns the package name, label and version name under three fixed keys and saves them
        // to settings. If the package lookup throws, the stack trace is printed and the map comes
        // back empty, because every put follows the lookups; settings are not updated.
        Map<String, String> paramMap = new HashMap<>();
        try {
            PackageManager pm = context.getPackageManager();
            String versionName;
            String packageName = context.getPackageName();
            versionName = pm.getPackageInfo(packageName, 0).versionName;
            String appName = pm.getApplicationLabel(
                    pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
            paramMap.put("AppPackageName", packageName);
            paramMap.put("AppName", appName);
            paramMap.put("AppVersion", versionName);
            // Dereferences the static settings, so this works only after getInstance has assigned
            // it.
            settings.setAppInfo(packageName, appName, versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return paramMap;
    }

    /**
     * 记录设备地址并订阅通知通道
     */
    static void subscribeNotify(WatchManager manager, String address, ProgressListener resultCallback) {
        // The address is stored before subscribing, so notifications delivered through
        // ReceiveCallback act on this device.
        manager.deviceAddress = address;
        bleClient.subscribe(address, BleUuids.SERVICE_UUID, BleUuids.NOTIFY_UUID, new ReceiveCallback(manager, resultCallback));
    }

    /**
     * 按操作类型分发设备上报的数据
     *
     * @param manager   管理类实例
     * @param operation 操作类型
     * @param data      上报数据
     */
    static void handleNotifyData(WatchManager manager, String operation, byte[] data) {
        HexUtil.bytesToHexList(data);
        // Any branch that reads data[1] needs at least two bytes; a shorter frame throws
        // ArrayIndexOutOfBoundsException. Matching frames of these two operations are caught
        // before the generic dispatch below and never reach the router.
        if (operation.equals("text_transmission_oprate") && data[1] == 1) {
            TextTransmissionHandler handler = manager.textHandler;
            if (handler != null) {
                handler.handleResponse(data, manager.textTransmissionListener);
            }
            return;
        }
        // Only frames with -2 in the second byte are taken here; other frames of this operation go
        // on to the checks below.
        if (operation.equals("send_content_to_watch_oprate") && data[1] == -2) {
            SendContentCallback listener = manager.sendContentListener;
            if (listener != null) {
                manager.watchContentHandler.handleResponse(data, listener);
            }
            return;
        }
        // A known operation gets a handler from the factory for each frame and is routed through
        // the router.
        if (BleUuidHelper.isKnownOperation(operation)) {
            // A handler is fetched from the factory for every frame, so most operations get a
            // fresh object each time, and the router handles the frame before any SOS reply below
            // is sent.
            BaseOperation handler = operationFactory.createHandler(operation);
            manager.router.dispatch(operation, data, handler);
            // For an SOS frame whose second byte is 4, a 20-byte reply is built with the first
            // three bytes set and the other 17 left at zero. The reply is sent back on the
            // connection callback through the password-confirm handler's raw send.
            if (operation.equals("sos_oprate") && data[1] == 4) {
                // SOS应答帧
                byte[] reply = new byte[20];
                reply[0] = -73;
                reply[1] = 4;
                reply[2] = 1;
                manager.sendPasswordConfirm(manager.connectionCallback, reply);
            }
            return;
        }
        // 这两类数据在此不处理
        if (operation.equals("read_battery_sleep") || operation.equals("tempture_origal_oprate")) {
            return;
        }
        // Each branch from here on passes the frame to its dedicated handler only when the
        // matching listener is set, and otherwise drops the frame.
        if (operation.equals("origal_df_oprate")) {
            if (manager.historyListener != null) {
                manager.dfHandler.handleResponse(data, manager.historyListener);
            }
            return;
        }
        if (operation.equals("read_battery_original")) {
            if (manager.originDataListener != null) {
                manager.batteryOriginalHandler.bindCallback(data, manager.originDataListener);
            }
            return;
        }
        if (operation.equals("multi_alarm_oprate")) {
            // Only refreshes the feature checker's default state; the frame bytes are not read.
            deviceState.checkDefault();
            return;
        }
        if (operation.equals("sport_model_origin_oprate")) {
            if (manager.sportModelListener != null) {
                manager.sportModelHandler.handleResponse(data, manager.sportModelListener);
            }
            return;
        }
        if (operation.equals("read_battery_spo2h_original")) {
            if (manager.breathListener != null) {
                manager.spo2hHandler.handleResponse(data, manager.breathListener);
            }
            return;
        }
        if (operation.equals("ecg_data_app_detect_oprate")) {
            // ECG app-detect frames are split by the second byte and, for type 1, by the third
            // byte. Sub-type 1 goes to the data handler, sub-type 3 goes to the detect handler,
            // and type 2 goes to the stream handler; any other value is ignored. A type-1 frame
            // shorter than three bytes throws.
            byte type = data[1];
            if (type == 1) {
                byte subType = data[2];
                if (subType == 1) {
                    manager.ecgDataHandler.handleFrame(data);
                } else if (subType == 3) {
                    manager.ecgDetectHandler.handleFrame(data);
                }
            } else if (type == 2) {
                manager.ecgStreamHandler.handleRawData(data);
            }
            return;
        }
        if (operation.equals("ecg_data_use_id_oprate") || operation.equals("ecg_data_get_id_oprate")) {
            // The ID handler is re-linked to the current client, address and connection callback
            // on every frame before it parses, so it always holds the address in use now.
            manager.ecgIdHandler.link(bleClient, manager.deviceAddress, manager.connectionCallback);
            manager.ecgIdHandler.handleRawData(data);
            return;
        }
        if (operation.equals("custom_protocol_data_oprate")) {
            // In mode one, the frame goes statically to the event listeners and the record handler
            // is skipped. Otherwise only the record handler, with the listener from
            // setCustomRecordListener, sees the frame.
            if (deviceState.isModeOne()) {
                if (manager.customDataListener != null) {
                    RecordHandler.dispatch(data, manager.customDataListener);
                }
                if (manager.secondaryDataListener != null) {
                    RecordHandler.dispatch(data, manager.secondaryDataListener);
                }
                return;
            }
            manager.customProtocolHandler.handleRawData(data);
            return;
        }
        if (operation.equals("hrv_origan_oprate")) {
            if (manager.hrvListener != null) {
                manager.hrvHandler.handleResponse(data, manager.hrvListener);
            }
            return;
        }
        if (operation.equals("rr_interval_oprate")) {
            if (manager.rrIntervalListener != null) {
                manager.rrIntervalHandler.handleResponse(data, manager.rrIntervalListener);
            }
            return;
        }
        if (operation.equals("ecg_switch_oprate")) {
            if (manager.ecgSwitchListener != null) {
                manager.ecgSwitchHandler.handleResponse(data, manager.ecgSwitchListener);
            }
            return;
        }
        // Last branch; an operation matched by no branch above is ignored.
        if (operation.equals("device_debug_oprate_F2")) {
            if (manager.deviceDebugListener != null) {
                manager.deviceDebugHandler.handleResponse(data, manager.deviceDebugListener);
            }
        }
    }

    /**
     * 处理设备信息，校验通过且有网络时在后台线程检查版本，否则按需断开
     *
     * @param manager 管理类实例
     * @param data    设备返回的数据
     */
    static void handleDeviceInfo(WatchManager manager, byte[] data) {
        new SystemInfoCommand();
        // Parsing happens before the stopped check, so a malformed frame fails here even for a
        // stopped manager.
        PwdData deviceInfo = SystemInfoCommand.parseSystemInfo(data);
        // App info is collected and written to settings even when the manager is stopped, because
        // this runs before the stopped check.
        Map<String, String> appInfo = collectAppInfo(appContext);
        if (manager.stopped) {
            return;
        }
        // A device reporting either of these all-zero version strings is left alone: no update
        // check and no disconnect.
        if (!deviceInfo.getDeviceTestVersion().equals("00.00.00.00") && !deviceInfo.getDeviceVersion().equals("00.00.00")) {
            CheckResult checkResult = deviceInfo.getMStatus();
            // Only these two check results lead on; any other status returns without action.
            if (checkResult == CheckResult.CHECK_SUCCESS || checkResult == CheckResult.CHECK_AND_TIME_SUCCESS) {
                // The first successful check records the use date, and later checks find it
                // already set.
                if (TextUtils.isEmpty(watchDb.getUseDateInfo())) {
                    settings.setUseDateInfo();
                }
                // With a network, the version report runs on a new thread, using the stored update
                // date for this device number, and the method returns before the disconnect check.
                // Without a network, the feature checker decides whether to disconnect.
                if (manager.isNetworkConnected(appContext)) {
                    String storedValue = watchDb.getUpdateDateInfo("" + deviceInfo.getDeviceNumber());
                    LogListener checkCallback = new LogListener(manager, deviceInfo);
                    DeviceInfoReporter task = new DeviceInfoReporter(deviceInfo, manager.deviceAddress, appInfo, storedValue, checkCallback);
                    new Thread(new DeviceTask(manager, task)).start();
                    return;
                }
                if (!deviceState.checkFeature()) {
                    manager.disconnect();
                }
            }
        }
    }

    static boolean initialized = false;

    /**
     * 获取一个单例
     */
    private static volatile WatchManager instance = null;

    /**
     * 取得默认的实例,并初始化一些参数
     *
     * @param context */
    public static WatchManager getInstance(Context context) {
        // 避免持有Activity引用
        Context ctx = context.getApplicationContext();

        // Double-checked locking on the class with a volatile instance field. The first caller's
        // application context is the one kept, and contexts from later calls are fetched but
        // unused. A null context throws NullPointerException.
        if (instance == null) {
            synchronized (WatchManager.class) {
                if (instance == null) {
                    appContext = ctx;
                    // 初始化本地数据
                    settings = DeviceSettingsWriter.getInstance(appContext);
                    watchDb = DeviceSettings.getInstance(appContext);
                    // Built after watchDb, which it reads.
                    deviceState = new FeatureChecker(watchDb,appContext);

                    // 通道管理器
                    bleClient = new Connection(ctx);
                    // 操作工厂
                    operationFactory.setContext(ctx);
                    // Must follow the settings assignment, because collectAppInfo writes the app
                    // info into settings.
                    collectAppInfo(appContext);

                    //记录手机信息
                    settings.setPhoneInfo(Build.MODEL + "", Build.VERSION.RELEASE + "", Build.VERSION.SDK_INT + "");
                    settings.setSdkProtocolVersion("2.2.25.15");
                    // Published last, so a caller that sees the instance also sees the statics.
                    instance = new WatchManager();

                }
            }
        }
        // Every caller receives the same object, so listener and handler fields are shared
        // app-wide.
        return instance;
    }


    /**
     * 关闭通道
     */
    public void release() {
        // Closes every channel of the shared client. The singleton and its statics stay assigned,
        // so the instance can still be used afterwards.
        bleClient.closeAll();
    }


    public final void readSettingByIndex(int index, final ProgressListener settingStatusListener) {
        // Reads from the device last stored in deviceAddress; the response is reported to the
        // listener through the wrapping handler.
        bleClient.readSetting(deviceAddress, index, new ResponseHandler(this, settingStatusListener));
    }

    /**
     * 读取原始数据(0xD1)，按天分轮
     */
    public final void readOriginData(Channel channel, OriginCallback callback, MeasureParams params) {
        // The listener is stored before the read starts, so frames of read_battery_original
        // arriving during the read find it in handleNotifyData.
        this.originDataListener = callback;
        batteryOriginalHandler.startMeasurement(bleClient, deviceAddress, channel, params);
    }

    /**
     * 读取血氧原始数据(0xD2)，按天分轮
     */
    public final void readSpo2hOriginData(Channel channel, BreathCallback callback, MeasureParams params, boolean extended) {
        // Same pattern: handleNotifyData checks this field before forwarding
        // read_battery_spo2h_original frames to spo2hHandler.
        this.breathListener = callback;
        spo2hHandler.start(bleClient, deviceAddress, channel, params, extended);
    }

    /**
     * 读取HRV原始数据(0xD9)，按天分轮
     */
    public final void readHrvOriginData(Channel channel, BloodCallback callback, MeasureParams params) {
        // The field is set first so that hrv_origan_oprate frames reach hrvHandler with this
        // listener.
        this.hrvListener = callback;
        hrvHandler.start(bleClient, deviceAddress, channel, params);
    }

    /**
     * 读取运动模式记录(0xD4)，共 count 条
     */
    public final void readSportModelOriginData(Channel channel, SportModelCallback callback, int count) {
        this.sportModelListener = callback;
        // The callback goes both to the field that handleNotifyData checks and directly to the
        // handler.
        sportModelHandler.start(bleClient, deviceAddress, channel, count, callback);
    }

    /**
     * 读取DF数据文件(0xDF)，按天分轮
     */
    public final void readDataFile(Channel channel, HistoryCallback callback, MeasureParams params, boolean detailed, boolean sendAll) {
        this.historyListener = callback;
        // Set on the handler as well as on the manager field that handleNotifyData checks before
        // forwarding DF frames.
        dfHandler.listener = callback;
        dfHandler.startSync(bleClient, deviceAddress, channel, params, detailed, sendAll);
    }

    int requestCount = 0;
    int pollCount = 0;
    int errorCount = 0;
    int ackCount = 0;
    int sequenceNumber = 0;
    boolean pendingSync = false;


    /**
     * 断开连接
     */
    final void disconnect() {
        // Package-private; handleDeviceInfo calls it when the feature check fails after a
        // successful device check with no network.
        disconnectAndSetLanguage(new EmptyCallbackB(this));
    }

    /** 连接方法
     *
     * @param address
     * @param connectCallback
     * @param syncCallback
     */
    public final void connect(String address, ConnectCallback connectCallback, ProgressListener syncCallback) {
        // Passes the fixed id "none" to connectDevice.
        connectDevice(address, "none", connectCallback, syncCallback);
    }

  
    /**
     * 连接设备
     *
     * @param address
     * @param id
     * @param connectCallback   连接回调
     * @param resultCallback    成功和失败的回调
     */
    public final synchronized void connectDevice(String address, final String id, ConnectCallback connectCallback, ProgressListener resultCallback) {
        // Synchronized on the instance. The address is stored before the state check, so later
        // commands target it even when the method returns early.
        this.deviceAddress = address;
        // When the client reports state 2 for this address, the method returns with no new
        // connection and no reset of detection flags.
        if (bleClient.getConnectState(address) == 2) {
            return;
        }
        // 配置连接参数
        final ConnectOptions config = new ConnectOptions.Builder().setConnectRetry(3).setConnectTimeout(30000).setDiscoverRetry(3).setDiscoverTimeout(20000).build();
        bleClient.connect(address, config, new SyncCallback(this, id, address, resultCallback, connectCallback));
        // Detection flags are reset as soon as the connect request is issued, without waiting for
        // its result.
        settings.resetDetecting();
    }

    /**
     * 验证密码并重置检测状态
     *
     * @param connectionCallback  连接回调
     * @param pwdConfirmCallback  系统信息回调
     * @param functionCallback    配置回调
     * @param deviceMsgCallback   密码回调
     * @param password            要验证的密码
     * @param saveStatus          保存状态
     */
    public final void verifyPasswordAndSave(Channel connectionCallback, SystemInfoCallback pwdConfirmCallback, ConfigSink functionCallback, NotificationCallback deviceMsgCallback, String password, boolean saveStatus) {
        // Passes no custom-setting callback and no calendar time, then resets detection flags
        // after the verify request is issued.
        verifyPassword(connectionCallback, pwdConfirmCallback, functionCallback, deviceMsgCallback, null, password, saveStatus, null);
        DeviceSettingsWriter.getInstance(appContext).resetDetecting();
    }

    public final void verifyPassword(Channel connectionCallback, SystemInfoCallback pwdConfirmCallback, ConfigSink functionCallback, NotificationCallback deviceMsgCallback, WatchSettingsCallback customSettingCallback, String password, boolean saveStatus, DateRecord calendarTime) {
        // Only the length is checked. Exactly 4 characters pass, including non-digit strings, and
        // a null password throws NullPointerException.
        if (password.length() != 4) {
            throw new IllegalArgumentException("密码的长度应该是4位数字");
        } else {
            //先清除本地保存的信息,保留MTU
            int mtuValue = watchDb.getMtuValue();
            settings.clearPreferences();
            settings.setMtu(mtuValue);
            settings.setDevicePassword(password);
            // Router targets are assigned before the request goes out, so replies to it find them.
            router.pwdConfirm = pwdConfirmCallback;
            router.deviceFunction = functionCallback;
            // The message callback is kept both here and in the router.
            this.deviceMsgListener = deviceMsgCallback;
            router.deviceMsg = deviceMsgCallback;
            router.customSetting = customSettingCallback;
            // Uses a new password-confirm handler and passes it the password, save flag and
            // calendar time.
            operationFactory.createHandler("pwd_comfirm_oprate").verifyPasswordOp(bleClient, deviceAddress, connectionCallback, password, saveStatus, calendarTime);
            router.callbackTarget = new StateListener(this);
        }
    }

    /**
     * 断开连接
     *
     * @param callback
     */
    public final void disconnectAndSetLanguage(Channel callback) {
        // The language write goes out before the link closes.
        operationFactory.createHandler("change_watch_language_oprate").cancelOperation(bleClient, deviceAddress, callback);
        bleClient.disconnect(deviceAddress);
    }


    /**
     * 判断是否有网络
     *
     * @param context
     * @return
     */
    public final boolean isNetworkConnected(Context context) {
        // Returns true only when there is an active network that reports both isConnected and the
        // CONNECTED state. A missing service or no active network gives false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if ((networkInfo != null) && networkInfo.isConnected() && (networkInfo.getState() == NetworkInfo.State.CONNECTED)) {
                return true;
            }
        }
        return false;
    }

    public final void readCurrentSport(Channel connectionCallback, MeasureSink mGsensorStatusCallback) {
        // The router's gsensor target is set before either read is sent, so the reply can reach
        // it.
        router.headGsensor = mGsensorStatusCallback;

        // Chooses the sport-model read when the stored settings report sport support, and
        // otherwise the plain current-sport read.
        if (DeviceSettings.getInstance(appContext).isSportSupported()) {
            operationFactory.createHandler("read_current_sport_sportmodel_oprate").readSportModel(bleClient, deviceAddress, connectionCallback);
        } else {
            operationFactory.createHandler("read_current_sport_oprate").readData(bleClient, deviceAddress, connectionCallback);
        }
    }


    /**
     * 开始血压测试(模式选择不同)
     *
     * @param channel
     * @param pollCallback
     * @param detectModel
     */
    public final void startBloodPressure(Channel channel, PollCallback pollCallback, DetectModel detectModel) {
        // Returns silently when the feature check fails, leaving the detecting flag and router
        // target unchanged.
        if (!deviceState.checkFirst()) {
            return;
        }
        // Marks a blood-pressure test as running and sets the router target before the start
        // command. bp_oprate returns the factory's cached handler, so successive tests use the
        // same object.
        settings.setDetectingBp(true);
        router.bpOperate = pollCallback;
        operationFactory.createHandler("bp_oprate").startOperation(bleClient, deviceAddress, channel, detectModel);
    }

    public final void setListener(DataListener dataListener) {
        bleClient.registerListener(dataListener);
    }

    /**
     * 设置SOS监听
     */
    public final void setSosListener(ControlSink listener) {
        sosListener = listener;
    }

    /**
     * 设置敲击通知监听
     */
    public final void setExtraCallback(ValueSink listener) {
        knockListener = listener;
    }

    public final void sendPasswordConfirm(Channel channel, byte[] datas) {
        // Writes bytes built by the caller through the password-confirm handler; handleNotifyData
        // also uses it for the SOS reply.
        operationFactory.createHandler("pwd_comfirm_oprate").sendRawData(bleClient, deviceAddress, channel, datas);
    }


    /**
     * 开启心率测量
     *
     * @param channel
     * @param callback
     */
    public final void startHeartRate(Channel channel, HeartCallback callback) {
        // Gated by the second feature check; on success the detecting flag and router target are
        // set before the start command.
        if (!deviceState.checkSecond()) {
            return;
        }
        settings.setDetectingRate(true);
        router.heartRead = callback;
        operationFactory.createHandler("heart_read_oprate").startHeartRead(bleClient, deviceAddress, channel);
    }

    /**
     * 扫描设备
     *
     * @param callback
     */
    public final void scanDevices(ScanCallback callback) {
        // Each call builds a new scan request with fixed parameters; results reach callback
        // through a ScanListener bound to this manager.
        final ScanRequest scanRequest = new ScanRequest.Builder().scanLeDevice(6000, 1).build();
        bleClient.scan(scanRequest, new ScanListener(this, callback));
    }


    /**
     * 设置APP心电测量监听：开始应答、状态与结束或失败时的结果
     */
    public final void setEcgDetectListener(EcgDetectCallback listener) {
        // Both ECG app-detect handlers share one listener, so data frames (sub-type 1) and detect
        // frames (sub-type 3) report to the same object.
        ecgDataHandler.listener = listener;
        ecgDetectHandler.listener = listener;
    }

    /**
     * 设置按id读取的心电记录监听：读完一次id会话的记录后收到其列表
     */
    public final void setEcgRecordListener(GenericCallback<List<EcgDetectResult>> listener) {
        // The ID handler reports through this listener after handleNotifyData passes it
        // ecg_data_use_id_oprate or ecg_data_get_id_oprate frames.
        ecgIdHandler.listener = listener;
    }

    /**
     * 设置自定义协议数据记录监听（非自定义监听模式）
     */
    public final void setCustomRecordListener(GenericCallback<List<AutoDetectOriginData>> listener) {
        // Used only when the feature checker is not in mode one; in mode one, custom frames go to
        // the event listeners instead.
        customProtocolHandler.listener = listener;
    }

    /**
     * 设置自定义协议数据事件监听（自定义监听模式）
     */
    public final void setCustomDataListener(AllCallbacks listener) {
        // Only consulted when the feature checker is in mode one.
        customDataListener = listener;
    }

    /**
     * 设置自定义协议数据事件的第二个监听（自定义监听模式）
     */
    public final void setSecondaryDataListener(RecordCallback listener) {
        // Receives each custom frame after customDataListener, in mode one only.
        secondaryDataListener = listener;
    }

    /**
     * 设置RR间期数据监听
     */
    public final void setRrIntervalListener(RrIntervalCallback listener) {
        // rr_interval_oprate frames are dropped while this is null.
        rrIntervalListener = listener;
    }

    /**
     * 设置心电开关状态监听
     */
    public final void setEcgSwitchListener(SupportCallback listener) {
        // ecg_switch_oprate frames are dropped while this is null.
        ecgSwitchListener = listener;
    }

    /**
     * 设置设备调试应答监听
     */
    public final void setDeviceDebugListener(StateCallback listener) {
        // device_debug_oprate_F2 frames are dropped while this is null.
        deviceDebugListener = listener;
    }

    /**
     * 设置文本传输应答监听
     */
    public final void setTextTransmissionListener(TextTransmissionCallback listener) {
        // Only text_transmission_oprate frames with 1 in the second byte reach this listener.
        textTransmissionListener = listener;
    }

    /**
     * 设置发送内容应答监听
     */
    public final void setSendContentListener(SendContentCallback listener) {
        // Only send_content_to_watch_oprate frames with -2 in the second byte reach this listener.
        sendContentListener = listener;
    }

    /**
     * 关闭心率测量
     *
     * @param channel
     */
    public final void stopHeartRate(Channel channel) {
        // Uses the same feature check as startHeartRate, so a stop is skipped whenever a start
        // would be. The detecting flag is cleared before the stop command, and the router's heart
        // target is left as it was.
        if (!deviceState.checkSecond()) {
            return;
        }
        settings.setDetectingRate(false);
        operationFactory.createHandler("heart_read_oprate").stopHeartRead(bleClient, deviceAddress, channel);
    }


}
