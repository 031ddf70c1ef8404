/*
 * Sends the four activation values as a form-encoded POST and parses the server's reply as a JSON
 * array. One connection is opened per call and is closed whether the request succeeds or fails.
 */
package zaldelix.vuga.english.free;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

class JsonRequester {
    // When set, the activation check goes to this URL instead of the one its caller names
    static final String SERVER_URL_PROPERTY = "vuga.licence.url";

    JSONArray request(String url, String activationKey, String voucherCode, String packageName, String extraValue)
            throws IOException, JSONException {
        // Each value is URL-encoded as UTF-8. A null value makes URLEncoder.encode throw
        // NullPointerException before any connection is opened.
        String body = "activation_key=" + URLEncoder.encode(activationKey, "UTF-8")
                + "&voucher_code=" + URLEncoder.encode(voucherCode, "UTF-8")
                + "&package_name=" + URLEncoder.encode(packageName, "UTF-8")
                + "&extra_value=" + URLEncoder.encode(extraValue, "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(SERVER_URL_PROPERTY, url)).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Closing the output stream ends the body before the reply is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // getInputStream throws IOException when the server answers with an HTTP error status,
            // so such a reply never reaches the parser.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[1024];
                // The buffer is never empty, so read returns a positive count until the stream
                // ends with -1.
                for (int length; (length = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, length);
                }
            }
            // A reply that is empty or is a JSON object rather than an array throws JSONException
            // to the caller.
            return new JSONArray(answer.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
