/*
 * Checks that Logger writes lines to the files in DirPaths.logDir once AppContext and Logger are
 * initialised, and that calls made before that are dropped without error. readLogs joins the
 * contents of every file in the log directory so the assertions can search all of it.
 */
package com.gf.app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gf.app.base.AppContext;
import com.gf.app.config2.DirPaths;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    private static String readLogs() throws Exception {
        StringBuilder sb = new StringBuilder();
        // listFiles gives null when the directory does not exist, and then the result is an empty
        // string.
        File[] files = new File(DirPaths.logDir).listFiles();
        if (files != null) {
            for (File f : files) {
                sb.append(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
            }
        }
        return sb.toString();
    }

    @Test
    public void linesReachTheLogFileAndEarlyCallsDoNotBreakLogging() throws Exception {
        // Before AppContext.init a call is dropped and must not break the logger.
        AppContext.application = null;
        Logger.info("LoggerTest", "before init");
        Logger.logVerbose("LoggerTest", "verbose before init");

        AppContext.init(RuntimeEnvironment.getApplication());
        // Logger.init comes after AppContext.init, which it is handed as its application.
        Logger.init(AppContext.application);
        Logger.info("LoggerTest", "after init");
        Logger.errorWithCause("LoggerTest", "failed", new IllegalStateException("boom"));

        String logs = readLogs();
        // Each line carries a level marker such as "[I]" and the tag in brackets before the
        // message; the whole log is the failure message.
        assertTrue(logs, logs.contains("[I]") && logs.contains("[LoggerTest] after init"));
        // errorWithCause writes the cause's class and message as well.
        assertTrue(logs.contains("java.lang.IllegalStateException: boom"));
        // The early calls were dropped, not held back and written after init.
        assertFalse(logs.contains("before init"));
    }
}
