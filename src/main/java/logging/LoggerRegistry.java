/*
 * Hands out one DelegatingLogger per name, all sharing a single event queue.
 */
package logging;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import logapi.Logger2;
import logapi.LoggerFactory;

public final class LoggerRegistry implements LoggerFactory {

    public volatile boolean shutdown = false;

    public final ConcurrentHashMap loggers = new ConcurrentHashMap<>();

    public final LinkedBlockingQueue eventQueue = new LinkedBlockingQueue<>();

    /**
     * synchronized so that concurrent callers asking for a new name get the same instance. A
     * logger's quiet flag is the shutdown value at the moment it is first created, so setting
     * shutdown later leaves existing loggers unchanged.
     */
    @Override
    public synchronized Logger2 getLogger(String name) {
        DelegatingLogger delegatingLogger = (DelegatingLogger) loggers.get(name);
        if (delegatingLogger == null) {
            delegatingLogger = new DelegatingLogger(name, eventQueue, shutdown);
            loggers.put(name, delegatingLogger);
        }
        return delegatingLogger;
    }

}
