/*
 * Base for simple HTTP calls. A subclass supplies handleResponse, and send opens the stored URL,
 * reads the whole body into memory and hands the status and bytes to that handler, whose boolean
 * becomes the result of send. Network errors surface as IOException from send.
 */
package network;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class BaseRequest {
    protected Context context;
    protected String url;

    public BaseRequest(Context context, String apiUrl) {
        this.context = context;
        this.url = apiUrl;
    }

    public abstract boolean handleResponse(int statusCode, byte[] responseBytes);

    // Sends a GET to url and hands the status and body to handleResponse.
    public boolean send() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int status = connection.getResponseCode();
            // A status of 400 or above is read from the error stream, which can be null; the body
            // then stays empty.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            return handleResponse(status, body.toByteArray());
        } finally {
            // The connection is released even when reading or handleResponse throws.
            connection.disconnect();
        }
    }
}
