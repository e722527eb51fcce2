/*
 * Wraps one coroutine context as an element of another, retrievable through the companion Key.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

class CallContextElement(val callContext: CoroutineContext) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = Key

    companion object Key : CoroutineContext.Key<CallContextElement>
}
