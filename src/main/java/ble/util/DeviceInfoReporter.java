/*
 * Builds one flat parameter map from fixed protocol data, caller extras, phone build fields and
 * device identifiers, and posts it through HttpClient to the System/AddSDKUserInfo path. report
 * first decodes the stored version text with RecordDeserializer. It skips sending when that
 * record's update date is today and its device number equals this device's. Otherwise the response
 * is routed to a ResultSerializer, which is wrapped in a ForwardingCallback together with a
 * query-style text of the parameters.
 */
package ble.util;

import android.os.Build;

import callback.ReportCallback;
import callback.ResponseListener;
import health.data.PwdData;
import health.data.UserDateInfo;
import network.HttpClient;

import java.util.HashMap;
import java.util.Map;

public final class DeviceInfoReporter {

    private PwdData deviceInfo;
    private String mac;
    private String version;
    private Map<String, String> extras;

    int deviceId;
    ResponseListener listener;

    public DeviceInfoReporter(PwdData deviceInfo, String mac, Map<String, String> extras, String version, ResponseListener listener) {
        super();
        this.deviceInfo = deviceInfo;
        this.mac = mac;
        this.extras = extras;
        this.version = version;
        this.listener = listener;
        // The device number is read once here; report compares it with the device number in the
        // stored record.
        this.deviceId = deviceInfo.getDeviceNumber();
    }

    private void sendInfo(PwdData deviceInfo, String mac, Map<String, String> extras, ReportCallback reportCallback) {
        Map<String, String> protocolInfo = new HashMap<String, String>();
        protocolInfo.put("VPProtocolVersion", "2.2.25.15");

        Map<String, String> phoneInfo = new HashMap<String, String>();
        phoneInfo.put("PhoneModel", Build.MODEL + "");
        phoneInfo.put("PhoneVersion", Build.VERSION.RELEASE + "");
        phoneInfo.put("PhoneGoogleSDK", Build.VERSION.SDK_INT + "");

        Map<String, String> deviceParams = new HashMap<String, String>();
        deviceParams.put("DeviceNumber", deviceInfo.getDeviceNumber() + "");
        deviceParams.put("DeviceTestVersion", deviceInfo.getDeviceTestVersion());
        deviceParams.put("Mac", mac);

        // Later putAll calls overwrite earlier keys, so phone and device fields win over
        // same-named entries in extras, and extras win over the protocol entry.
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(protocolInfo);
        params.putAll(extras);
        params.putAll(phoneInfo);
        params.putAll(deviceParams);

        // This key=value& text follows HashMap iteration order and keeps a trailing &. It is given
        // only to the callback; the request itself is sent from the map.
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            stringBuffer.append(entry.getKey() + "=" + entry.getValue() + "&");
        }

        HttpClient client = new HttpClient(false);
        Map<String, String> value = params;
        client.request("System/AddSDKUserInfo", value, new ForwardingCallback(this, reportCallback, stringBuffer));
    }

    public final void report() {
        final ResultSerializer reportCallback = new ResultSerializer(this);

        String updateDate = "";
        // version must not be null; an empty string skips the check and always sends.
        if (!this.version.equals("")) {
            UserDateInfo dateInfo = RecordDeserializer.deserialize(this.version);
            if (dateInfo != null) {
                dateInfo.toString();
                updateDate = dateInfo.getUpdateDate();
                // Sending is skipped only when both hold: the update date equals today as
                // yyyy-MM-dd from dateOffsetString(0), and the device number equals the one read
                // in the constructor.
                if (updateDate.equals(DateUtil.dateOffsetString(0)) && dateInfo.getDeviceNumber() == deviceId) {
                    return;
                }
            }
        }
        sendInfo(this.deviceInfo, this.mac, this.extras, reportCallback);
    }
}
