/*
 * Three one-way notices: the first two carry strings, and the refusal carries nothing.
 */
package callback;

/**
 * What the version report hands back to the manager: the stored record, the sent parameters and a
 * refusal.
 */
public interface ResponseListener {
    void onInfoSerialized(String value);

    void onBufferContent(String value);

    void onBasicTypeDisabled();
}
