/*
 * Builds a URL-encoded form body, posts it, reads the reply, and reports the code and text to the
 * callback, all on the calling thread.
 */
package network;

import callback.ReportCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts form parameters to a path under the report server's base address and hands the reply code
 * and body to the callback. The base address is the setting {@link #BASE_URL_PROPERTY}; without it,
 * or when the server can't be reached, the callback gets code -1.
 */
public final class HttpClient {

    public static final String BASE_URL_PROPERTY = "watch.report.url";

    /**
     * @param async false, the only value callers pass: the request runs on the calling thread
     */
    public HttpClient(boolean async) {
    }

    /**
     * On success the callback gets the HTTP status and the body. On an IOException it gets the
     * exception's message, and the code stays -1 if the failure came before a status was read.
     */
    public void request(String path, Map<String, String> params, ReportCallback callback) {
        int code = -1;
        String content = null;
        try {
            StringBuilder form = new StringBuilder();
            // Pairs are joined with '&' in the map's iteration order. String.valueOf sends a null
            // value as the text "null", and URLEncoder turns a space into '+', so {q: "a b"} gives
            // q=a+b.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            // The base is read on every call, so a changed property takes effect on the next
            // request. The path is appended to the base with no separator added.
            String base = System.getProperty(BASE_URL_PROPERTY);
            if (base == null) {
                throw new IOException("no report server set");
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Connecting and reading are each limited to 10 seconds, and going past either limit
            // raises an IOException, which is handled like any other.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            code = connection.getResponseCode();
            // A reply with code 400 or higher carries its body on the error stream, which can be
            // null, hence the check below.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[1024];
                // The loop stops at the end of the stream. The body is decoded as UTF-8 whatever
                // charset the reply declares.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            content = body.toString("UTF-8");
            connection.disconnect();
        } catch (IOException e) {
            content = e.getMessage();
        }
        callback.onResponse(code, content);
    }
}
