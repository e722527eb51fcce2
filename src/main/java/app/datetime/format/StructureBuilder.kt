/*
 * Collects padded day, month and year nodes into a PriceList in the order of the calls, each
 * wrapped in an ElementStructure. newBuilder returns a builder of the same kind over a new empty
 * list.
 */
package app.datetime.format

import app.formatting.ElementStructure
import app.formatting.PriceList
import app.formatting.StructureNode
import kotlinx.datetime.format.Padding

class StructureBuilder(private val builder: PriceList) : CallbackHolder, DefaultPlayerAdapter {
    override val actualBuilder: PriceList
        get() = this.builder

    override fun appendPaddedDay(padding: Padding) {
        appendStructure(ElementStructure(PaddedDay(padding)))
    }

    override fun appendStructure(structure: StructureNode) {
        // Writes straight into the list passed to the constructor, so its holder sees every node.
        this.builder.add(structure)
    }

    override fun newBuilder(): CallbackHolder = StructureBuilder(PriceList())

    override fun appendPaddedMonth(padding: Padding) {
        appendStructure(ElementStructure(PaddedMonth(padding)))
    }

    override fun appendPaddedYear(padding: Padding) {
        appendStructure(ElementStructure(CompletedExceptionally(padding)))
    }
}
