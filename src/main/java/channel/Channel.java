/*
 * Connection.write calls it with 0 on success and a failure code otherwise.
 */
package channel;

/**
 * Receives the result code of a write to the watch.
 */
public interface Channel {
    void onResult(int code);
}
