/*
 * Pairs a kind code with a value: kind 0 holds a name string, and kind 1 holds a regex Pattern.
 */
package app.player.analytics

import java.io.Serializable
import java.util.regex.Pattern

class ElementMatcher private constructor(val kind: Int, val value: Serializable) {
    constructor(name: String) : this(kind = 0, value = name)
    constructor(pattern: Pattern) : this(kind = 1, value = pattern)
}
