/*
 * Collects format structure nodes into a PriceList, wrapping each padded date or time field in an
 * ElementStructure. appendStructure, addStructure and addToBuilder all end in the same list add,
 * so nodes keep the order of the calls. newBuilder starts an independent builder of the same kind
 * with an empty list.
 */
package app.datetime.format

import app.formatting.ElementStructure
import app.formatting.PriceList
import app.formatting.StructureNode
import kotlinx.datetime.format.Padding

class FormatBuilder(private val builder: PriceList) : CallbackHolder, FragmentComponentHolder {
    override val actualBuilder: PriceList
        get() = this.builder

    override fun appendPaddedDay(padding: Padding) {
        appendStructure(ElementStructure(PaddedDay(padding)))
    }

    override fun appendStructure(structure: StructureNode) {
        addToBuilder(structure)
    }

    override fun appendDayOfYear() {
        // Day of year is appended as a number range with both bounds 3.
        appendNumberRange(3, 3)
    }

    override fun newBuilder(): CallbackHolder = FormatBuilder(PriceList())

    override fun addStructure(structure: StructureNode) {
        addToBuilder(structure)
    }

    override fun appendPaddedHour(padding: Padding) {
        addStructure(ElementStructure(PaddedHour(padding)))
    }

    override fun appendPaddedMinute(padding: Padding) {
        addStructure(ElementStructure(DefaultDrmSessionManager(padding)))
    }

    override fun appendPaddedMonth(padding: Padding) {
        appendStructure(ElementStructure(PaddedMonth(padding)))
    }

    override fun appendNumberRange(min: Int, max: Int) {
        // The FragmentComponentHolder implementation is chosen explicitly.
        super<FragmentComponentHolder>.appendNumberRange(min, max)
    }

    override fun appendPaddedSecond(padding: Padding) {
        addStructure(ElementStructure(FadeController(padding)))
    }

    override fun appendPaddedYear(padding: Padding) {
        appendStructure(ElementStructure(CompletedExceptionally(padding)))
    }

    fun addToBuilder(structure: StructureNode) {
        // The list is the one passed to the constructor, so callers holding it see each node as
        // soon as it is added.
        builder.add(structure)
    }
}
