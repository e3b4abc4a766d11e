/*
 * A two-step callback: onProgress reports the result of subscribing, then onDataReceived carries
 * each notified value with its UUIDs.
 */
package response;

import java.util.UUID;

/**
 * A notification subscription: the result of enabling it (0 = success), then every value the
 * characteristic notifies.
 */
public interface DataCallback {
    void onProgress(int code);

    void onDataReceived(UUID service, UUID characteristic, byte[] value);
}
