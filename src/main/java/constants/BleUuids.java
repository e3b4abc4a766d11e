/*
 * Gathers the watch's fixed protocol values in one static holder: the GATT UUIDs, the 20-byte
 * command frames that frame() builds when the class loads, and operateTable, which the static
 * block fills once from a flat array of header and name pairs. Handlers read these values rather
 * than building their own, so a header or frame changed here changes it for every handler that
 * uses it.
 */
package constants;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The watch's GATT UUIDs, the fixed command frames the handlers send, and the table from a reply
 * frame's header (its first byte, as two upper-case hex digits) to the name of its operation.
 * A reply carries the header of the command it answers.
 */
public final class BleUuids {

    /** The watch's service, with the characteristic the app writes to and the one it notifies on. */
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb");
    /**
     * The UUIDs are parsed from text once, when the class loads.
     */
    public static final UUID WRITE_UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");

    /** Firmware-update services: a watch that shows one of them is in update mode. */
    public static final UUID noricUuidFirst = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    public static final UUID noricUuidSecond = UUID.fromString("0000fe59-0000-1000-8000-00805f9b34fb");
    public static final UUID huitopUuid = UUID.fromString("0000fd00-0000-1000-8000-00805f9b34fb");

    /** Stops the heart-rate reading that D0 01 starts. */
    public static final byte[] STOP_HEART_READ = frame(0xD0, 0x00);
    /** Reads the current steps and motion axes. */
    public static final byte[] READ_DATA = frame(0xA7, 0x01);
    /** Reads the current steps, distance and calories of a watch with the sport model. */
    public static final byte[] SPORT_MODEL = frame(0xA8, 0x01);
    /** Sets the watch language to English (byte 1: 1 = set, byte 2: 1 = English). */
    public static final byte[] LANGUAGE = frame(0xAF, 0x01, 0x01);
    /** Starts a blood-pressure reading in private mode (byte 2 = 1) or public mode (byte 2 = 0). */
    public static final byte[] DETECT_PRIVATE_COMMAND = frame(0xD6, 0x01, 0x01);
    /**
     * Each frame is a single array shared by every caller, so callers must not write into it, or
     * every later send would carry the changed bytes.
     */
    public static final byte[] DETECT_PUBLIC_COMMAND = frame(0xD6, 0x01, 0x00);

    /** Reply header to operation name; every operation the library routes has one header. */
    public static final Map<String, String> operateTable = new HashMap<>();

    static {
        // Keys and names alternate, so the array length must stay even; an odd length would make
        // pairs[i + 1] throw while the class initializes, which fails every later use of BleUuids.
        String[] pairs = {
                "A1", "pwd_comfirm_oprate", "A2", "pwd_modify_oprate", "A3", "device_function",
                "A4", "device_msg_oprate", "A5", "custom_setting_oprate", "A6", "sync_time_oprate",
                "A7", "read_current_sport_oprate", "A8", "read_current_sport_sportmodel_oprate",
                "A9", "head_gsensor", "AA", "read_battery_oprate", "AB", "take_photo_oprate",
                "AC", "alarm_oprate", "AD", "person_info_oprate", "AE", "long_seat_oprate",
                "AF", "change_watch_language_oprate", "B0", "night_turn_opeate", "B1", "gps_lat_lon_oprate",
                "B2", "find_watch_by_phon_oprate", "B3", "heart_waring_oprate",
                "B4", "find_phone_by_watch_operate", "B5", "drink_oprate", "B6", "women_mense_setting_oprate",
                "B7", "sos_oprate", "B8", "count_down_oprate", "B9", "screen_style_oprate",
                "BA", "screen_ligth_time_oprate", "BB", "screen_ligth_oprate", "BC", "check_wear_oprate",
                "BD", "all_setting_oprate", "BE", "custom_protocol_setting_oprate", "BF", "function_big_data_tarn",
                "C0", "weather_oprateweather_oprate", "C1", "function_bp_oprate", "C2", "battery_lowpower_oprate",
                "C3", "music_oprate", "C4", "auto_callback_oprate", "C5", "pnone_message",
                "C6", "knock_notify_oprate", "C7", "send_content_to_watch_oprate", "C8", "text_transmission_oprate",
                "C9", "multi_alarm_oprate", "CA", "custom_protocol_data_oprate", "CB", "ecg_data_app_detect_oprate",
                "CC", "ecg_switch_oprate", "CD", "rr_interval_oprate", "CE", "read_battery_sleep",
                "CF", "tempture_origal_oprate", "D0", "heart_read_oprate", "D1", "read_battery_original",
                "D2", "read_battery_spo2h_original", "D3", "sport_model_crc_oprate", "D4", "sport_model_origin_oprate",
                "D5", "sport_model_openclose_oprate", "D6", "bp_oprate", "D7", "spo2h_read_oprate",
                "D8", "fatigue_read_oprate", "D9", "hrv_origan_oprate", "DA", "breath_read_oprate",
                "DB", "bp_model_setting_oprate", "DC", "spo2h_breath_break_remind_oprate",
                "DD", "tempture_detect_oprate", "DF", "origal_df_oprate", "96", "ecg_data_get_id_oprate",
                "97", "ecg_data_use_id_oprate", "F2", "device_debug_oprate_F2",
        };
        // Each key appears once here; a repeated key would keep only its later name, because put
        // replaces the earlier entry. A header that is not in the table gives null from get.
        for (int i = 0; i < pairs.length; i += 2) {
            operateTable.put(pairs[i], pairs[i + 1]);
        }
    }

    /**
     * Private, so the class holds only static values and is never instantiated.
     */
    private BleUuids() {
    }

    /** A 20-byte command frame starting with the given bytes, the rest zero. */
    private static byte[] frame(int... head) {
        // Every command is exactly 20 bytes, and the bytes after the given head stay 0 because
        // Java zero-fills new arrays.
        byte[] command = new byte[20];
        for (int i = 0; i < head.length; i++) {
            // The cast keeps only the low 8 bits, so 0xD0 is stored as the signed byte -48. A head
            // longer than 20 values would throw ArrayIndexOutOfBoundsException.
            command[i] = (byte) head[i];
        }
        return command;
    }
}
