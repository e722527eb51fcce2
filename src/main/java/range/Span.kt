/*
 * Holds a mutable line, column and offset together with a kind that is fixed at construction. The
 * no-argument constructor gives kind 3, the column-only constructor gives kind 1, and the full
 * constructor takes any kind. toString formats only kind 4 spans and falls back to the default
 * object string for every other kind.
 */
package range

import app.player.listener.DeviceInfo2
import assertions.Assertions

class Span {
    val kind: Int
    var column: Int
    var line: Int
    var offset: Int

    constructor() {
        this.kind = 3
        this.column = 0
        this.line = 0
        this.offset = 0
    }

    fun toRange(): DeviceInfo2 {
        // The check fails unless line is no greater than offset; only then is this span handed to
        // DeviceInfo2.
        Assertions.check(this.line <= this.offset)
        return DeviceInfo2(this)
    }

    override fun toString(): String {
        val kind = this.kind
        if (kind != 4) {
            return super.toString()
        }
        val sb = StringBuilder()
        val line = this.line
        if (line >= 0) {
            sb.append(line)
            val column = this.column
            if (column >= 0) {
                sb.append(':')
                sb.append(column)
            }
        } else {
            val offset = this.offset
            if (offset >= 0) {
                sb.append('@')
                sb.append(offset)
            } else {
                sb.append("<unknown>")
            }
        }
        return sb.toString()
    }

    constructor(column: Int) {
        this.kind = 1
        this.column = column
        this.line = 0
        this.offset = 0
    }

    constructor(column: Int, line: Int, offset: Int, kind: Int) {
        this.kind = kind
        this.column = column
        this.line = line
        this.offset = offset
    }
}
