/*
 * Decodes notification-switch frames into one cached NotificationSettings, with the high nibble of
 * byte 19 choosing the page. Page 0 fills the phone and app switches from bytes 2-19, reports
 * through onNotifications and saves with saveMessageSettings; page 1 fills six more items from
 * bytes 2-7, reports through onNotificationSettings and saves with saveMessageSettingsExtra. The
 * cached object is never reset, so both pages accumulate in the same instance across frames.
 */
package device.protocol;

import base.Callback;
import ble.base.BaseOperation;
import ble.command.NotificationCallback;
import device.prefs.DeviceSettingsWriter;
import app.device.SupportState;
import health.data.NotificationSettings;

/**
 * <p> Description: 设备功能开关状态
 */
public final class SupportStateParser extends BaseOperation {

    /**
     * 标识为0表示第1个包，为1表示第2个包
     */
    byte mode = (byte) 0x01;

    NotificationCallback listener;

    /**
     * Null until the first frame of 20 bytes or more.
     */
    NotificationSettings status;

    @Override
    public final void handleResponse(byte[] data, Callback callback) {
        // The cast throws for any other callback type, and handleRawData relies on this field
        // being set.
        this.listener = (NotificationCallback) callback;
        handleRawData(data);
    }

    @Override
    public final void handleRawData(byte[] data) {
        boolean invalid;
        invalid = data.length < 20;
        // A short frame gets a new empty object rather than the cache, and nothing is saved.
        if (invalid) {
            this.listener.onNotifications(new NotificationSettings());
            return;
        }
        if (status == null) {
            status = new NotificationSettings();
        }
        byte first = data[19];
        // Shifting a byte keeps its sign, so 0x00-0x0F select page 0 and 0x10-0x1F page 1;
        // 0x20-0x7F and any value from 0x80 up, which shifts to a negative number, match neither
        // and report nothing.
        if ((first >> 4) == 0) {
            byte position1 = data[2];
            byte position2 = data[3];
            byte position3 = data[4];
            byte position4 = data[5];
            byte position5 = data[6];
            byte position6 = data[7];
            byte position7 = data[8];
            byte position8 = data[9];
            byte position9 = data[10];
            byte position10 = data[11];
            byte position11 = data[12];
            byte position12 = data[13];
            byte position13 = data[14];
            byte position14 = data[15];
            byte position15 = data[16];
            byte position16 = data[17];
            byte position17 = data[18];
            // Byte 19 is both the page marker and item 18, so on page 0 this item only ever
            // receives values 0x00-0x0F.
            byte position18 = first;

            // Phone call and note have only two states: only 1 means open, and every other value,
            // including 0, means closed. The other items use toSupportState, where 0 means
            // unsupported.
            if (position1 == 1) {
                status.setPhoneCall(SupportState.SUPPORT_OPEN);
            } else {
                status.setPhoneCall(SupportState.SUPPORT_CLOSE);
            }

            if (position2 == 1) {
                status.setPhoneNote(SupportState.SUPPORT_OPEN);
            } else {
                status.setPhoneNote(SupportState.SUPPORT_CLOSE);
            }
            status.setWechat(toSupportState(position3));
            status.setQq(toSupportState(position4));
            status.setSina(toSupportState(position5));
            status.setFacebook(toSupportState(position6));
            status.setTwitter(toSupportState(position7));
            status.setFlickr(toSupportState(position8));
            status.setLinkedin(toSupportState(position9));
            status.setWhatsapp(toSupportState(position10));
            status.setLine(toSupportState(position11));
            status.setInstagram(toSupportState(position12));
            status.setSnapchat(toSupportState(position13));
            status.setSkype(toSupportState(position14));
            status.setGmail(toSupportState(position15));
            status.setOther(toSupportState(position16));
            status.setItemSeventeen(toSupportState(position17));
            status.setItemEighteen(toSupportState(position18));
            this.listener.onNotifications(status);
            DeviceSettingsWriter.getInstance(context).saveMessageSettings(status);
        } else if ((first >> 4) == 1) {
            byte position1 = data[2];
            byte position2 = data[3];
            byte position3 = data[4];
            byte position4 = data[5];
            byte position5 = data[6];
            byte position6 = data[7];
            status.setTiktok(toSupportState(position1));
            status.setTelegram(toSupportState(position2));
            status.setConnected2Me(toSupportState(position3));
            status.setKakaoTalk(toSupportState(position4));
            status.setShieldPolice(toSupportState(position5));
            status.setItemF(toSupportState(position6));
            this.listener.onNotificationSettings(status);
            DeviceSettingsWriter.getInstance(context).saveMessageSettingsExtra(status);
        }
    }

    /**
     * Values outside 0-2, including negative bytes, fall back to UNSUPPORT, e.g. 0x07 gives
     * UNSUPPORT rather than an unknown state.
     */
    private static SupportState toSupportState(byte value) {
        SupportState state;
        if (value == (byte) 0x00) {
            state = SupportState.UNSUPPORT;
        } else if (value == (byte) 0x01) {
            state = SupportState.SUPPORT_OPEN;
        } else if (value == (byte) 0x02) {
            state = SupportState.SUPPORT_CLOSE;
        } else {
            state = SupportState.UNSUPPORT;
        }
        return state;
    }
}
