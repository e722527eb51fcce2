/*
 * Maps one untyped argument by mode, using the value fixed at construction: mode 0 compares a
 * ScheduledAction's priority with it, mode 1 returns y(value), and other modes turn an Int into
 * text for U and T.
 */
package app.player.callbacks

import app.common.ScheduledAction
import app.serialization3.y

class ValueMapper(
    val value: Int,
    val mode: Int,
) : Function1<Any?, Any?> {

    override fun invoke(receiver: Any?): Any? =
        when (mode) {
            0 -> {
                val action = receiver as ScheduledAction
                action.priority == value
            }
            1 -> {
                val timeString = receiver as String
                y(value)
            }
            else -> {
                val number = receiver as Int
                val text = number.toString()
                // value 4 passes 4/2+4+1 = 7 to U and 4*2+1 = 9 to T; value 3 passes 5 and 7,
                // because 3/2 is 1.
                val padded =
                    text.U(
                        value / 2 + value + 1,
                        ' '
                    )

                padded.T(
                    value * 2 + 1,
                    ' '
                )
            }
        }
}
