/*
 * Ties a PriceFormat to parsing that yields an Instant. The intermediate comes from a shared
 * instance and is finished by build2.
 */
package app.datetime.format

import app.formatting.PriceFormat
import app.parsing.ParseIntermediate

class DateFormat2(private val format: PriceFormat) : ComparatorByWeight() {
    override fun getActualFormat(): PriceFormat {
        return this.format
    }

    override fun createIntermediate(): ParseIntermediate {
        return kotlinx.datetime.format.f_2.c
    }

    override fun parse(intermediate: ParseIntermediate): Instant {
        // Throws ClassCastException for any intermediate that is not an InstantIntermediate.
        return (intermediate as InstantIntermediate).build2()
    }
}
