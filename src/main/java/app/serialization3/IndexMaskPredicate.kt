/*
 * Acts as a predicate over indexed items, returning true when the item's entry in flags is false.
 */
package app.serialization3

class IndexMaskPredicate(
    val flags: BooleanArray,
    val mode: Int
) : Function1<IndexedItem, Boolean> {

    /**
     * The result is the same for every mode, and an index outside flags throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun invoke(item: IndexedItem): Boolean {
        return when (mode) {
            0 -> !flags[item.index]
            1 -> !flags[item.index]
            else -> !flags[item.index]
        }
    }
}
