/*
 * Holds a fixed set of stream operation names and checks names against BleUuids.operateTable.
 * process turns a command frame's header into an operation name for the log. It keeps no state
 * beyond the constant set.
 */
package config;

import android.util.Log;

import constants.BleUuids;
import parser.CommandParser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Sorts operations into those the command router handles and the streams WatchManager parses
 * itself.
 */
public final class BleUuidHelper {

    /** Operations whose frames WatchManager hands to its own per-stream handlers. */
    private static final Set<String> STREAMS = new HashSet<>(Arrays.asList(
            "text_transmission_oprate", "origal_df_oprate", "read_battery_original",
            "read_battery_spo2h_original", "multi_alarm_oprate", "sport_model_origin_oprate",
            "ecg_data_app_detect_oprate", "ecg_data_use_id_oprate", "ecg_data_get_id_oprate",
            "custom_protocol_data_oprate", "hrv_origan_oprate", "rr_interval_oprate",
            "ecg_switch_oprate", "device_debug_oprate_F2", "read_battery_sleep", "tempture_origal_oprate"));

    private BleUuidHelper() {
    }

    /** True for an operation of the header table that the router and the factory handle. */
    public static boolean isKnownOperation(String operation) {
        // Both tests must pass: a stream name that is in the table gives false, and so does any
        // name the table lacks.
        return BleUuids.operateTable.containsValue(operation) && !STREAMS.contains(operation);
    }

    /**
     * Logs the operation a command frame asks for; its reply comes back with the same header on
     * the given characteristic.
     */
    public static void process(UUID characteristic, byte[] command) {
        // The name comes from looking the command up in operateTable; only the log uses it, so
        // nothing is sent or stored.
        String operation = CommandParser.getOperateType(BleUuids.operateTable, command);
        Log.d("BleUuidHelper", operation + " expected on " + characteristic);
    }
}
