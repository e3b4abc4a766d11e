/*
 * Hands the reconnected event map to eventSink.success; it is ignored if no sink is attached.
 */
package live.hms.hmssdk_flutter

internal fun HmssdkFlutterPlugin.sendOnReconnected(args: HashMap<String,Any>) {
     eventSink?.success(args)
}
