/*
 * Passes the room update map unchanged to eventSink; the update is dropped if eventSink is null.
 */
package live.hms.hmssdk_flutter

internal fun HmssdkFlutterPlugin.sendOnRoomUpdate(args: HashMap<String,Any>) {
    eventSink?.success(args)
}
