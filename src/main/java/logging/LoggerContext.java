/*
 * Chooses a LoggerFactory by kind once at construction and keeps it in provider.
 */
package logging;

import java.util.concurrent.ConcurrentHashMap;

import logapi.LoggerFactory;
import shared.IndexedFactory;

public final class LoggerContext {

    public final int kind;
    public final LoggerFactory provider;

    public LoggerContext(int kind) {
        this.kind = kind;
        // Only kind 1 gets a LoggerRegistry; every other value, including 0 or negatives, gets
        // IndexedFactory(19).
        switch (kind) {
            case 1:
                provider = new LoggerRegistry();
                new ConcurrentHashMap<>();
                new ThreadLocal<>();
                new InheritableMapThreadLocal();
                return;
            default:
                provider = new IndexedFactory(19);
                new ConcurrentHashMap<>();
                return;
        }
    }
}
