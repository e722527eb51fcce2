package logging;

import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;

import logapi.Logger2;
import fenvedor.LoggerHolder;

import org.slf4j.event.EventRecordingLogger;
import org.slf4j.helpers.NOPLogger;

/**
 * {@link DelegatingLogger} is a proxy that forwards calls to a delegate
 * {@link Logger2} instance, recording events while no delegate is set.
 */
public final class DelegatingLogger implements Logger2 {

    /**
     * Equality and hash code depend only on this name.
     */
    public final String name;

    public final LinkedBlockingQueue eventQueue;

    /**
     * Volatile, so a delegate set on one thread is seen by callers on other threads. While it is
     * null, calls go to the fallback chosen in resolveDelegate.
     */
    public volatile Logger2 delegate;
    /**
     * Created lazily on the first call made without a delegate, then reused.
     */
    public EventRecordingLogger eventRecorder;
    public final boolean quiet;

    // the following memoize whether the delegate implementation has a log method
    public Boolean logMethodAvailable;
    public Method logMethod;

    /**
     * The queue is shared with the registry that creates this logger.
     */
    public DelegatingLogger(String name, LinkedBlockingQueue queue, boolean quiet) {
        this.name = name;
        this.eventQueue = queue;
        this.quiet = quiet;
    }

    @Override
    public boolean isTraceEnabled() {
        return resolveDelegate().isTraceEnabled();
    }

    @Override
    public boolean isErrorEnabled() {
        return resolveDelegate().isErrorEnabled();
    }

    @Override
    public void logMessage(String msg) {
        resolveDelegate().logMessage(msg);
    }

    /**
     * Return the delegate logger instance if it is available, a NOPLogger
     * instance when quiet, or else an event-recording logger.
     *
     * @return {@link Logger2}
     */
    public Logger2 resolveDelegate() {
        // skip initialization, return early
        if (delegate != null) {
            return delegate;
        }
        // Quiet loggers drop calls instead of recording events.
        if (quiet) {
            return NOPLogger.NOP_LOGGER;
        }
        // The recorder is built once and wired to this logger, its name and the shared queue, so
        // recorded events name their origin.
        if (eventRecorder == null) {
            EventRecordingLogger elp = new EventRecordingLogger();
            elp.logger = this;
            elp.name = name;
            elp.eventQueue = eventQueue;
            eventRecorder = elp;
        }
        return eventRecorder;
    }

    /**
     * Call only once a delegate is set. The lookup runs at most once; the result is cached even
     * when no log(LoggerHolder) method exists.
     */
    public boolean checkLogMethod() {
        if(logMethodAvailable != null) {
            return logMethodAvailable;
        }

        try {
            logMethod = delegate.getClass().getMethod("log", LoggerHolder.class);
            logMethodAvailable = true;
        } catch (NoSuchMethodException e) {
            logMethodAvailable = false;
        }

        return logMethodAvailable;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match rather than instanceof keeps equality symmetric.
        if (DelegatingLogger.class != obj.getClass()) {
            return false;
        }
        final DelegatingLogger other = (DelegatingLogger) obj;
        if (!this.name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
