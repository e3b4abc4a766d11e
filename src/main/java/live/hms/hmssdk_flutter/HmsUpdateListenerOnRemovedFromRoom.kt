/*
 * Sends the removed-from-room map to eventSink when present; with no sink, nothing happens.
 */
package live.hms.hmssdk_flutter

internal fun HmssdkFlutterPlugin.sendOnRemovedFromRoom(args: HashMap<String,Any>) {
    eventSink?.success(args)
}
