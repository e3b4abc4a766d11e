/*
 * Dispatches a notification frame to one AllCallbacks method chosen by the message-type string and
 * the leading bytes. Frames under 20 bytes and frames matching no pattern cause no call, and each
 * branch stops after its first callback, so a frame triggers at most one.
 */
package device.protocol;

import ble.command.AllCallbacks;
import ble.util.HexUtil;

public final class MessageRouter {

    public static void route(String messageType, byte[] data, AllCallbacks callback) {

        if (data.length < 20) {
            return;
        }

        // equals is called on messageType, so it must not be null, and only exact matches of these
        // strings are handled.
        if (messageType.equals("pnone_message")) {
            // data[1] 为 2 且其余字节全为 0
            boolean matched = data[1] == 2;
            if (matched) {
                // The loop does not break, but any non-zero byte from index 2 to 19 clears the
                // match.
                for (int i = 2; i <= 19; i++) {
                    if (data[i] != 0) {
                        matched = false;
                    }
                }
            }
            if (matched) {
                callback.onCancel(); // phone message cleared
                return;
            }
            matched = data[1] == 3;
            if (matched) {
                callback.onFinish(); // phone message ended
                return;
            }
        }

        else if (messageType.equals("sos_oprate")) {
            // SOS starts for 0x01 0x01 in bytes 1 and 2, or for 0x04 in byte 1 whatever byte 2
            // holds.
            boolean matched = data[1] == 0x01 && data[2] == 0x01;
            if (!matched) {
                matched = data[1] == 0x04;
            }
            if (matched) {
                callback.onControlStart(); // SOS
                return;
            }
        }
        else if (messageType.equals("knock_notify_oprate")) {
            boolean matched = data[1] == 0x01;
            if (matched) {
                int[] d8 = HexUtil.bytesToIntArray(data);
                int type = d8[2];
                callback.onValue(type); // knock type
                return;
            }
        }
        else if (messageType.equals("auto_callback_oprate")) {
            int[] d8 = HexUtil.bytesToIntArray(data);
            // Byte 1 of 1 is a set reply where byte 2 must be 1 and byte 3 picks on (1), off (2)
            // or reset (4); byte 1 of 2 is a read reply judged on byte 3 alone.
            if (d8[1] == 1) {
                if (d8[2] == 1 && d8[3] == 1) {
                    callback.onStart(); // auto callback on
                    return;
                }
                if (d8[2] == 1 && d8[3] == 4) {
                    callback.onReset(); // auto callback reset
                    return;
                }
                if (d8[2] == 1 && d8[3] == 2) {
                    callback.onStop(); // auto callback off
                    return;
                }
            }
            if (d8[1] == 2) {
                if (d8[3] == 1) {
                    callback.onConnect(); // auto callback read: on
                    return;
                }
                if (d8[3] == 2) {
                    callback.onDisconnect(); // auto callback read: off
                }
            }
        }
    }
}
