/*
 * Static logging front that forwards error, info, debug and event calls to one pluggable LogSink.
 * Until setSink supplies a sink, or after it is set back to null, every call is dropped without
 * effect, so logging from GrpcClientImpl does nothing unless a sink is installed.
 */
package app.grpc.client;

import java.util.Map;

public class Log2 {
    private static LogSink sink;

    public interface LogSink {
        void error(String source, String msg);

        void debug(String source, String msg);

        void info(String source, String msg);

        void event(String title, String event, Map<String, Object> props);
    }

    public static void setSink(LogSink sink) {
        Log2.sink = sink;
    }

    public static void error(String source, String msg) {
        if (sink != null) {
            sink.error(source, msg);
        }
    }

    public static void info(String source, String msg) {
        if (sink != null) {
            sink.info(source, msg);
        }
    }

    public static void debug(String source, String msg) {
        if (sink != null) {
            sink.debug(source, msg);
        }
    }

    public static void event(String category, String event, Map<String, Object> props) {
        if (sink != null) {
            sink.event(category, event, props);
        }
    }
}
