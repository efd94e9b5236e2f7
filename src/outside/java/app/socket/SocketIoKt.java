/*
 * Static helpers that forward each call unchanged to Buffering, for buffered sinks and sources, or
 * to SocketStreams, for socket and input stream sinks and sources and the assertion error check.
 * Only the two Socket overloads declare IOException.
 */
package app.socket;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public final class SocketIoKt {
    public static final BufferedSink bufferSink(Sink sink) {
        return Buffering.bufferSink(sink);
    }

    public static final BufferedSource bufferSource(Source source) {
        return Buffering.bufferSource(source);
    }

    public static final boolean isKnownAssertionError(AssertionError e) {
        return SocketStreams.isKnownAssertionError(e);
    }
    public static final Sink sinkOf(Socket socket) throws IOException {
        return SocketStreams.sinkOf(socket);
    }
    public static final Source sourceOf(InputStream sink) {
        return SocketStreams.sourceOf(sink);
    }
    public static final Source sourceOf(Socket socket) throws IOException {
        return SocketStreams.sourceOf(socket);
    }
}//end
