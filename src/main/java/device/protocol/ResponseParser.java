/*
 * Decodes reply frames by byte 1: 1 setting result, 2 pulse data, 3 KaaBa status, 4 location, 5
 * alarm report; any other value does nothing. Each branch stores the callback in its own field
 * only when it has the matching type, so the last stored listener of that kind keeps receiving
 * results when a call passes a different callback. Only the location branch checks its listener
 * before decoding; the others build their result first.
 */
package device.protocol;

import base.Callback;
import ble.base.BaseOperation;
import ble.command.DataCallback;
import ble.command.GpsLatLonType1Sink;
import ble.command.KaaBaCallback;
import ble.command.LocationCallback;
import ble.command.ReportGpsCallback;
import ble.util.HexUtil;
import app.device.OpenCloseResult;
import health.data.KaaBaData;
import health.data.LocationData;
import health.data.PulseData;
import health.data.ReportGpsData;
import health.data.SettingResult;

/**
 * 回复数据
 */
public final class ResponseParser extends BaseOperation {

    byte mark = (byte) 0x01;
    byte type = (byte) 0x02;
    byte kaabaVersion = (byte) 0x03;
    byte location = (byte) 0x04;
    byte alarm = (byte) 0x05;

    GpsLatLonType1Sink settingListener;

    DataCallback pulseListener;

    KaaBaCallback kaabaListener;

    LocationCallback locationListener;

    ReportGpsCallback alarmListener;


    // 小端序 4 字节拼成 int
    private static int getLong(int a, int b, int c, int d) {

        // Each mask keeps just 8 bits per input, so sign-extended negative bytes add only their
        // low byte; e.g. 0x10, 0x27, 0, 0 give 0x2710 = 10000, and a top byte of 0x80 or more
        // yields a negative int.
        int l1 = 0xFF & a;

        l1 = 0xFF00 & (b << 8) | l1;
        l1 = 0xFF0000 & (c << 16) | l1;
        l1 = 0xFF000000 & (d << 24) | l1;
        return l1;
    }

    @Override
    public final void handleResponse(byte[] data, Callback callback) {
        super.handleResponse(data, callback);
        // There is no length check, so at least 2 bytes are required here. The branches read
        // further: pulse up to index 18, location to 12, setting, KaaBa and alarm to 2.
        byte status = data[1];

        if (status == mark) {

            if (callback instanceof GpsLatLonType1Sink) {
                this.settingListener = (GpsLatLonType1Sink) callback;
            }

            SettingResult result = new SettingResult();

            // Byte 2 values other than 1 and 2, including 0, map to UNKONW here.
            result.setResult(data[2] == (byte) 0x01
                    ? OpenCloseResult.SETTING_SUCCESS
                    : (data[2] == (byte) 0x02
                    ? OpenCloseResult.SETTING_FAIL : OpenCloseResult.UNKONW));

            if (settingListener != null) {
                // 设置成功 0x01
                // 设置失败 0x02
                // 其余异常
                this.settingListener.onSetting(result);
            }
        } else if (status == type) {
            if (callback instanceof DataCallback) {
                this.pulseListener = (DataCallback) callback;
            }

            int[] msb = HexUtil.bytesToIntArray(data);
            String[] sb = HexUtil.bytesToHexArray(data);

            int position1 = msb[2];
            int position2 = msb[3];
            int position3 = msb[4];
            // getLong returns an int, so widening to long keeps the sign of any negative word.
            long position4 = getLong(msb[5], msb[6], msb[7], msb[8]);
            long position5 = getLong(msb[9], msb[10], msb[11], msb[12]);

            long position6 = getLong(msb[13], msb[14], msb[15], msb[16]);

            // Bytes 17-18 form a 16-bit value with byte 18 as the high byte.
            int position7 = Integer.valueOf(sb[18] + sb[17], 16);

            // Arguments are not in byte order: the words from bytes 9-12 and 13-16 come before
            // byte 4 and the word from bytes 5-8.
            PulseData pulseData = new PulseData(position1
                , position2
                , position5
                , position6
                , position3
                , position4
                , position7);

            if (pulseListener != null) {
                this.pulseListener.onData(pulseData);
            }
        } else if (status == kaabaVersion) {
            if (callback instanceof KaaBaCallback) {
                this.kaabaListener = (KaaBaCallback) callback;
            }

            OpenCloseResult result;

            KaaBaData kaabaData = new KaaBaData();
            // Only index 2 is read, so a frame of 3 bytes or more carries the result.
            if (data.length > 2) {
                // Here 0 means unsupported, unlike the setting branch; a 2-byte frame skips the
                // check and reports UNKONW.
                result = data[2] == 0x00 ? OpenCloseResult.UNSUPPORT
                    : (data[2] == 0x01 ? OpenCloseResult.SETTING_SUCCESS
                        : (data[2] == 0x02 ? OpenCloseResult.SETTING_FAIL
                            : OpenCloseResult.UNKONW));
            } else {
                result = OpenCloseResult.UNKONW;
            }
            kaabaData.setEAllSetStatus(result);
            if (kaabaListener != null) {
                this.kaabaListener.onKaaBaData(kaabaData);
            }
        } else if (status == location) {

            if (callback instanceof LocationCallback) {
                this.locationListener = (LocationCallback) callback;
            }

            if (this.locationListener != null) {
                boolean locationStatus = data[2] == 0x01;
                // Coordinates are signed 32-bit, low byte first, divided by 100000, e.g. a raw
                // 11612345 becomes 116.12345.
                int locationLong = getLong(data[3], data[4], data[5], data[6]);
                int locationLat = getLong(data[7], data[8], data[9], data[10]);
                // Byte 12 is the high byte of the stars count.
                int stars = HexUtil.toUnsignedShort(data[12], data[11]);

                LocationData locationData = new LocationData(locationStatus, locationLong * 1.0 / 100000d
                    , locationLat * 1.0 / 100000d
                    , stars);

                this.locationListener.onLocation(locationData);
                locationData.toString();
            }
        } else if (status == alarm) {

            if (callback instanceof ReportGpsCallback) {
                this.alarmListener = (ReportGpsCallback) callback;
            }

            // Only 0x01 reports true; any other byte 2 value is false.
            boolean alarmStatus = data[2] == 0x01;

            ReportGpsData reportGpsData = new ReportGpsData(alarmStatus);

            if (alarmListener != null) {
                this.alarmListener.onReportGpsData(reportGpsData);
            }
        }
    }
}
