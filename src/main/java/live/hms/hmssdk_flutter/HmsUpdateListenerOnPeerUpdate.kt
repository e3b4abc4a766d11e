/*
 * Forwards the peer update map unchanged to eventSink, and skips it when eventSink is null.
 */
package live.hms.hmssdk_flutter

internal fun HmssdkFlutterPlugin.sendOnPeerUpdate(args: java.util.HashMap<String,Any>) {
    eventSink?.success(args)
}
