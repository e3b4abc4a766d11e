// Stand-in for Flutter's event channel, the host side of the plug-in (Flutter is not served here).
package io.flutter.plugin.common;

/**
 * Only the two nested types that the plug-in uses. The host hands a sink to the stream handler on
 * listen and takes it back on cancel; each event the plug-in sends goes to that sink.
 */
public final class EventChannel {

    private EventChannel() {
    }

    /** Receives the events sent to the Flutter side. */
    public interface EventSink {
        /**
         * Flutter's sink also has error and endOfStream; this one has only success.
         */
        void success(Object event);
    }

    /** Told by the host when the Flutter side starts and stops listening. */
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }
}
