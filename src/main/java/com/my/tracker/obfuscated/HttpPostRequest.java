/*
 * Sends a string as a gzip-compressed JSON POST and wraps the outcome in a Response. Callers get
 * an instance from create(), set the body with setPostData, then call send. send opens the
 * connection, writes the compressed body, reads the status, collects the reply only for 200, and
 * disconnects on every path. A null body or any thrown error becomes a Response with success false
 * and an error message instead of an exception.
 */
package com.my.tracker.obfuscated;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import logging.Logger;

public final class HttpPostRequest extends NetworkRequest<String> {

    private String postData;

    private HttpPostRequest() {
    }

    public static HttpPostRequest create() {
        return new HttpPostRequest();
    }

    public HttpPostRequest setPostData(String postData) {
        this.postData = postData;
        return this;
    }

    // синхронная отправка запроса
    public Response<String> send(String urlString) {
        Response<String> response = Response.create();

        // No connection is opened here; the response keeps code 0 and carries the message as its
        // error.
        if (postData == null) {
            String message = "HttpPostRequest error: post data can't be null";
            Logger.error(message);
            response.success = false;
            response.error = message;

            return response;
        }

        HttpURLConnection connection = null;
        try {
            Logger.debug("HttpPostRequest: send request to " + urlString);

            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();

            // Ten seconds, in milliseconds, applied separately to connecting and to each read
            // wait.
            final int timeout = 10000;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setInstanceFollowRedirects(true);

            connection.setRequestMethod("POST");
            connection.setRequestProperty("connection", "close");
            connection.setRequestProperty("Content-Type", "application/json");
            // Matches the body written below, which is gzip-compressed, so the server must
            // decompress it.
            connection.setRequestProperty("Content-Encoding", "gzip");

            connection.setUseCaches(false);
            connection.setDoOutput(true);

            GZIPOutputStream wr = null;

            try {
                wr = new GZIPOutputStream(new BufferedOutputStream(connection.getOutputStream()));
                wr.write(postData.getBytes());
                wr.flush();
            } finally {
                // Closing the gzip stream also writes the gzip trailer, so the server receives a
                // complete stream.
                if (wr != null) {
                    wr.close();
                }
            }

            final int code = connection.getResponseCode();
            // Both 200 and 204 count as success, but only 200 reads a body; for 204 the body stays
            // null.
            boolean success = code == HttpURLConnection.HTTP_OK ||
                    code == HttpURLConnection.HTTP_NO_CONTENT;

            BufferedReader br = null;
            if (HttpURLConnection.HTTP_OK == code) {
                try {
                    br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    // Lines are joined without separators, so the reply "a\nb" becomes "ab".
                    for (String line; (line = br.readLine()) != null; ) {
                        sb.append(line);
                    }
                    response.body = sb.toString();
                } finally {
                    if (br != null) {
                        br.close();
                    }
                }
            }

            response.success = success;
            response.code = code;

            if (!success) {
                Logger.debug("HttpPostRequest error: response code " + code);
            }
        } catch (Throwable e) {
            String message = "HttpPostRequest error: " + e;
            Logger.debug(message);
            response.success = false;
            response.error = message;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return response;
    }
}
