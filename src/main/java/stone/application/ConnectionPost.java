package stone.application;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stone.cache.ApplicationCache;

/**
 * POSTs one request body, XML unless the application type is "json".
 */
public class ConnectionPost {

    /**
     * Applied to connecting and to reading alike, so one call can wait up to 30 s for each before
     * it throws.
     */
    private static final int TIMEOUT = 30 * 1000;

    private final Context context;
    private String applicationType = "xml";

    public ConnectionPost(Context context) {
        this.context = context;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    /**
     * Returns the response body on a 2xx answer and null on any other status. A failure to
     * connect, such as an unknown host, is thrown.
     */
    public String execute(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Needed before getOutputStream, which otherwise refuses to send a body.
            connection.setDoOutput(true);
            // For instance "application/json; charset=utf-8". The body below is encoded as UTF-8
            // to match.
            connection.setRequestProperty("Content-Type", "application/" + applicationType + "; charset=utf-8");
            try (OutputStream output = connection.getOutputStream()) {
                output.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                // The error body is never read; the caller sees only null.
                return null;
            }
            return new ApplicationCache(context).readRawTextFile(connection.getInputStream());
        } finally {
            // Runs on every path, including the null return and a thrown timeout.
            connection.disconnect();
        }
    }
}
