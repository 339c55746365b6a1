// Stand-in for the host runtime (authoring jobs): collects the messages and errors of a job an
// editor action runs; they are written to the log when asked.
package com.teradyne.ds.gradex.service.job;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JobContext {

    private static final Logger LOGGER = LogManager.getLogger(JobContext.class);

    private final List<String> messages = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private int indent;

    private String prefix() {
        return "  ".repeat(indent);
    }

    public synchronized void sendMessage(String message) {
        messages.add(prefix() + message);
    }

    public synchronized void sendError(String error) {
        errors.add(prefix() + error);
        messages.add(prefix() + "ERROR: " + error);
    }

    public synchronized void sendWarning(String warning) {
        messages.add(prefix() + "WARNING: " + warning);
    }

    /** Shows a short status text (logged). */
    public void showStatus(String status) {
        LOGGER.info(status);
    }

    public synchronized void sendException(Throwable e, Object source) {
        sendError(e + (source == null ? "" : " (" + source + ")"));
    }

    public synchronized void indent() {
        indent++;
    }

    public synchronized void outdent() {
        indent = Math.max(0, indent - 1);
    }

    /** Writes the errors to the log. */
    public synchronized void reportErrors() {
        for (String e : errors) {
            LOGGER.error(e);
        }
    }

    /** Writes all messages to the log. */
    public synchronized void saveMessagesToLog() {
        for (String m : messages) {
            LOGGER.info(m);
        }
    }
}
