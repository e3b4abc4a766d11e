/*
 * Forwards error event arguments to the plugin's eventSink; the event is silently dropped while
 * eventSink is null.
 */
package live.hms.hmssdk_flutter

internal fun HmssdkFlutterPlugin.sendOnError(args: HashMap<String,Any>) {
    eventSink?.success(args)
}
