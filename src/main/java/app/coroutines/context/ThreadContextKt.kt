/*
 * Sets up and later undoes thread-local state for the elements of a coroutine context.
 * updateThreadContext must be called first, and the value it returns has to be handed unchanged to
 * restoreThreadContext. That value is read as one of three things: the no-elements marker, one
 * element's saved value, or a ThreadContextState holding several.
 */
package app.coroutines.context

import app.coroutines.folding.ThreadContextFolder
import app.coroutines2.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Identity marker for a context with nothing to update; restoreThreadContext returns at once on
 * it.
 */
@JvmField
val noThreadElements = AccountIdentifiers("NO_THREAD_ELEMENTS", 0, false)

@JvmField
val countFolder = ThreadContextFolder(1)

@JvmField
val updateFolder = ThreadContextFolder(2)

@JvmField
val stateFolder = ThreadContextFolder(3)

fun restoreThreadContext(context: CoroutineContext, state: Any?) {

    if (state === noThreadElements) return

    if (state !is ThreadContextState) {
        // A plain value came from a single element, so that element is fetched again by folding
        // from null.
        val threadContextElement = context.fold(null, updateFolder) as ThreadContextElement<Any?>
        threadContextElement.restoreThreadContext(context, state)
        return
    }

    val threadState = state
    val size = threadState.elements.size - 1
    for (i in size downTo 0) {
        val lastElement = threadState.elements[i]
        val obj = threadState.values[i]
        // Stored elements are restored in reverse order.
        lastElement!!.restoreThreadContext(context, obj)
    }
}

fun threadElementCount(context: CoroutineContext): Any {
    val cast = context.fold(Integer.valueOf(0), countFolder) as Any
    return cast
}

fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    var current: Any? = countOrElement
    if (countOrElement == null) {
        current = threadElementCount(context)
    }
    if (current == 0) {
        return noThreadElements
    }
    if (current !is Int) {
        return (current as ThreadContextElement<Any?>).updateThreadContext(context)
    }
    return context.fold(ThreadContextState(current, context), stateFolder)
}
