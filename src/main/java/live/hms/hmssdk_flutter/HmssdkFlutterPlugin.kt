/*
 * Keeps the current Flutter event sink. onListen stores it and onCancel clears it, so eventSink is
 * null while nobody listens.
 */
package live.hms.hmssdk_flutter

import io.flutter.plugin.common.EventChannel

/** The plug-in's end of the event channel: the sink Flutter hands on while someone listens. */
class HmssdkFlutterPlugin : EventChannel.StreamHandler {
    var eventSink: EventChannel.EventSink? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }
}
