/*
 * Forwards the role change request map to eventSink.success only when a sink exists.
 */
package live.hms.hmssdk_flutter

internal fun HmssdkFlutterPlugin.sendOnRoleChangeRequest(args: HashMap<String,Any>) {
    eventSink?.success(args)
}
