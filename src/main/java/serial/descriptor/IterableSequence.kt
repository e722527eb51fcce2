/*
 * Yields one of three iterators chosen by kind. The secondary constructor selects kind 1, which
 * calls the factory anew on each iterator() call and wraps its items as IndexedValue pairs.
 */
package serial.descriptor

import support.EnumDescriptorBuilder

class IterableSequence(
    private val data: Any,
    private val kind: Int
) : Iterable<Any?> {

    constructor(iteratorFactory: () -> Iterator<Any?>) : this(iteratorFactory as Any, 1)

    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> NamespaceIterator(data as EnumDescriptorBuilder)
        1 -> (data as () -> Iterator<Any?>)().withIndex()
        else -> kotlin.text.b(data as kotlin.text.c)
    }
}
