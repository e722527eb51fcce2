/*
 * Provides a coroutine context element that acts as an exception handler and discards every
 * exception passed to it. The key given to the constructor decides which context slot it occupies.
 */
package app.platform;

import app.coroutines2.ExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ExceptionHandlerElement extends AbstractCoroutineContextElement implements ExceptionHandler {
    // Exceptions are ignored.
    @Override // app.coroutines2.ExceptionHandler
    public final void handleException(CoroutineContext context, Throwable throwable) {
    }

    public ExceptionHandlerElement(CoroutineContext.Key key) {
        super(key);
    }
}
