/*
 * A one-method callback that receives a setting request's code and untyped value.
 */
package response;

/**
 * Result of a setting request: a code (0 = success) and the value read.
 */
public interface ValueCallback {
    void onResponse(int code, Object data);
}
