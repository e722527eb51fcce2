/*
 * Declares an interface that is a List of nullable elements, adding no members.
 */
package app.collections

interface ReadOnlyList : List<Any?>
