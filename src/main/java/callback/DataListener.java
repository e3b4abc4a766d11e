/*
 * Connection.registerListener adds one; each value reaches it on the main looper, after the
 * characteristic's subscriber.
 */
package callback;

import java.util.UUID;

/**
 * Receives every value any connected device notifies, besides the subscriber of that
 * characteristic.
 */
public interface DataListener {
    void onDataReceived(String mac, UUID service, UUID characteristic, byte[] value);
}
