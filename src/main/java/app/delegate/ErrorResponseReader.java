/*
 * Wraps an HttpURLConnection so that a non-2xx response becomes a readable message, and
 * disconnects the connection when closed. describeFailure checks the status code. On failure it
 * builds a message from the URL, the code and the error body, which readErrorStream collects line
 * by line. Any failure inside readErrorStream is rethrown unchecked through sneakyThrow.
 */
package app.delegate;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.Logger;

public final class ErrorResponseReader implements Closeable {
    public final HttpURLConnection connection;

    public ErrorResponseReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    public static String readErrorStream(HttpURLConnection connection) {
        try {
            BufferedReader inputStream = null;
            // A connection with no error body yields an empty string, not null.
            if (connection.getErrorStream() == null) {
                return "";
            }
            inputStream = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
            StringBuilder message = new StringBuilder();
            String line;
            try {
                while ((line = inputStream.readLine()) != null) {
                    // Each line gets a '\n' appended, so a body with the lines "a" and "b" becomes
                    // "a\nb\n", trailing newline included.
                    message.append(line).append('\n');
                }
            } catch (Exception ex) {
                throw ex;
            } finally {
                try {
                    // Errors from close are swallowed so they cannot replace the text already read
                    // or an exception already in flight.
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            return message.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String describeFailure() {
        boolean success;
        try {
            // Integer division groups codes by hundreds: 204/100 is 2 and counts as success,
            // 404/100 is 4 and does not. An IOException while reading the code counts as failure.
            success = connection.getResponseCode() / 100 == 2;
        } catch (IOException exception) {
            success = false;
        }
        try {
            // Success yields null. The code is read a second time here, and an IOException at this
            // point is logged and its message returned instead.
            return success ? null : "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + "\n" +
                    readErrorStream(connection);
        } catch (IOException exception) {
            Logger.warn("get error failed ", exception);
            return exception.getMessage();
        }
    }

    @Override
    public final void close() {
        connection.disconnect();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any Throwable leave a caller that declares no checked
        // exceptions.
        throw (T) thrown;
    }
}
