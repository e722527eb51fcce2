/*
 * An engine that is both a closeable coroutine scope and a source of its capability set.
 */
package app.coroutines;

import java.io.Closeable;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

public interface HttpEngine extends CoroutineScope, Closeable {
    Set getCapabilities();
}
