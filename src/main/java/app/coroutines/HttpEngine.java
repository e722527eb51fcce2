package app.coroutines;

import java.io.Closeable;
import java.util.Set;

import app.coroutines2.CoroutineScope;

/**
 * An engine that is a coroutine scope and must be closed after use.
 */
public interface HttpEngine extends CoroutineScope, Closeable {
    Set getCapabilities();
}
