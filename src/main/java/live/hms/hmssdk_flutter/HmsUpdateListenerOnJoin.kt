/*
 * Passes the join event map to eventSink.success, and does nothing when no sink is set.
 */
package live.hms.hmssdk_flutter

internal fun HmssdkFlutterPlugin.sendOnJoin(args: HashMap<String,Any>) {
    eventSink?.success(args)
}
