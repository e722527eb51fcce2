/*
 * Creates an ArrayList from the given non-null elements via toPlatformList.
 */
package ref.ott.com.jakewharton.platformcollections

fun <E : Any> platformListOf(vararg elements: E): ArrayList<E> {
    return listOf(*elements).toPlatformList()
}
