/*
 * Sends the session-store-available map through eventSink, and skips the event when no sink is
 * set.
 */
package live.hms.hmssdk_flutter

internal fun HmssdkFlutterPlugin.sendOnSessionStoreAvailable(args: HashMap<String,Any>) {
    eventSink?.success(args)
}
