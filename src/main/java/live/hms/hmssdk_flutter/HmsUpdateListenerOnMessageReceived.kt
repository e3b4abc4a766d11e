/*
 * Sends the received-message map through eventSink when one exists; otherwise the message event is
 * lost.
 */
package live.hms.hmssdk_flutter

internal fun HmssdkFlutterPlugin.sendOnMessageReceived(args: HashMap<String,Any>) {
    eventSink?.success(args)
}
