/*
 * Sends HTTP requests and returns the response body as text. Both send methods open a connection
 * with the same timeouts and hand it to readResponse, which checks the status and reads the body
 * as UTF-8. Any IOException becomes a SendException. The connection is disconnected in finally,
 * after the body has been read fully, so the returned HttpResponse holds only text.
 */
package com.calrelix.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Sends requests over HttpURLConnection: a form-encoded POST of fields, or a GET that returns the
 * answer text.
 */
public class FeedbackSender {

    private static final String CHARSET = "UTF-8";

    /**
     * 15,000 ms, applied to connecting and to reading separately.
     */
    private static final int TIMEOUT = 15000;

    /**
     * POSTs the fields form-encoded to url and returns the answer; throws when it is not 2xx.
     */
    public HttpResponse send(String url, List<NameValuePair> params) throws SendException {
        HttpURLConnection con = null;
        try {
            StringBuilder form = new StringBuilder();
            for (NameValuePair pair : params) {
                // Puts '&' before every pair but the first. Example: (a, "x y") and (b, null) give
                // "a=x+y&b=", since a null value is sent as empty.
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(pair.getName(), CHARSET));
                form.append('=');
                form.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), CHARSET));
            }
            byte[] data = form.toString().getBytes(CHARSET);
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(TIMEOUT);
            con.setReadTimeout(TIMEOUT);
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
            // The length is the UTF-8 byte count, not the character count, because non-ASCII
            // characters take several bytes.
            con.setFixedLengthStreamingMode(data.length);
            OutputStream os = con.getOutputStream();
            os.write(data);
            os.close();
            return readResponse(con);
        } catch (IOException e) {
            throw new SendException(e);
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }

    /**
     * GETs url and returns the answer; throws when it is not 2xx.
     */
    public HttpResponse send(String url) throws SendException {
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setConnectTimeout(TIMEOUT);
            con.setReadTimeout(TIMEOUT);
            // No request method is set here, so HttpURLConnection's default GET is used.
            return readResponse(con);
        } catch (IOException e) {
            throw new SendException(e);
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }

    private HttpResponse readResponse(HttpURLConnection con) throws IOException, SendException {
        int code = con.getResponseCode();
        // Example: 204 passes, while 304 or 404 throws with the code and URL in the message.
        if (code < 200 || code >= 300) {
            throw new SendException("HTTP " + code + " from " + con.getURL());
        }
        InputStream is = con.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = is.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        is.close();
        // The body is always decoded as UTF-8, whatever charset the response declares.
        return new HttpResponse(out.toString(CHARSET));
    }

}
