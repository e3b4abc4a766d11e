/*
 * Passes the reconnecting event map to eventSink, and drops it while eventSink is null.
 */
package live.hms.hmssdk_flutter

internal fun HmssdkFlutterPlugin.sendOnReconnecting(args: HashMap<String,Any>) {
    eventSink?.success(args)
}
