/*
 * Checks that the plug-in sends events to the Flutter sink only between onListen and onCancel. Ten
 * sender functions each take the plug-in and an event map; sendAll calls each with its own map, so
 * one list comparison shows both which events arrived and their order.
 */
package live.hms.hmssdk_flutter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiConsumer;

import org.junit.Test;

public class HmssdkFlutterPluginTest {

    /**
     * One entry per event kind; the order fixes the index each sent map carries.
     */
    private static final List<BiConsumer<HmssdkFlutterPlugin, HashMap<String, Object>>> SENDERS = Arrays.asList(
            HmsUpdateListenerOnErrorKt::sendOnError,
            HmsUpdateListenerOnJoinKt::sendOnJoin,
            HmsUpdateListenerOnMessageReceivedKt::sendOnMessageReceived,
            HmsUpdateListenerOnPeerUpdateKt::sendOnPeerUpdate,
            HmsUpdateListenerOnReconnectedKt::sendOnReconnected,
            HmsUpdateListenerOnReconnectingKt::sendOnReconnecting,
            HmsUpdateListenerOnRemovedFromRoomKt::sendOnRemovedFromRoom,
            HmsUpdateListenerOnRoleChangeRequestKt::sendOnRoleChangeRequest,
            HmsUpdateListenerOnRoomUpdateKt::sendOnRoomUpdate,
            HmsUpdateListenerOnSessionStoreAvailableKt::sendOnSessionStoreAvailable);

    /** Each sender sends its own map, {"sender": its index}; returns the maps sent. */
    private static List<Object> sendAll(HmssdkFlutterPlugin plugin) {
        List<Object> sent = new ArrayList<>();
        for (int i = 0; i < SENDERS.size(); i++) {
            HashMap<String, Object> event = new HashMap<>();
            // The index makes the ten maps unequal, so equals can tell one sender's event from
            // another's.
            event.put("sender", i);
            SENDERS.get(i).accept(plugin, event);
            sent.add(event);
        }
        return sent;
    }

    @Test
    public void eventsReachTheSinkOnlyWhileFlutterListens() {
        HmssdkFlutterPlugin plugin = new HmssdkFlutterPlugin();
        List<Object> received = new ArrayList<>();
        // Sent before onListen, so nothing may reach the sink.
        sendAll(plugin);
        // The sink is received::add, so each event the plug-in passes to success lands in
        // received.
        plugin.onListen(null, received::add);
        List<Object> sent = sendAll(plugin);
        plugin.onCancel(null);
        sendAll(plugin);
        // Exactly the ten maps from the middle round, in order: the rounds before listening and
        // after cancelling added nothing.
        assertEquals(sent, received);
    }
}
