package app.client.lib.quote.data.log;

/**
 * Log wrapper
 */
public class Logger {

    /**
     * Log debug message
     */
    public static void debug(String tag, String message) {
        // Debug messages are written at verbose level.
        com.gf.app.util.Logger.logVerbose(tag, message);
    }
}
