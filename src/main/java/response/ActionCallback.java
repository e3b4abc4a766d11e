/*
 * A one-method callback that receives a connect request's code and untyped data.
 */
package response;

/**
 * Result of a connect request: code 0 and the discovered services on success, another code on
 * failure.
 */
public interface ActionCallback {
    void onResponse(int code, Object data);
}
