/*
 * Single method taking the numeric code and the body as text.
 */
package callback;

/**
 * 上报结果回调: the HTTP reply code and body of a report request.
 */
public interface ReportCallback {
    void onResponse(int code, String content);
}
