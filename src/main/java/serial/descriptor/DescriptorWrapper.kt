/*
 * Presents another descriptor under a different serial name. Every other property and element
 * lookup is forwarded to the wrapped descriptor on each access, so the wrapper reflects the
 * original's current answers.
 */
package serial.descriptor

class DescriptorWrapper(
    override val serialName: String,
    private val original: SerialDescriptor
): SerialDescriptor {

    override val isInline: Boolean
        get() = original.isInline

    override val annotations: List<Annotation> get() = original.annotations

    override val kind: CompletedExceptionally get() = original.kind

    override val isNullable: Boolean get() = original.isNullable

    override val elementsCount: Int get() = original.elementsCount


    /**
     * Element names and indices are the original's, so only the top-level serialName differs.
     */
    override fun getElementName(index: Int): String = original.getElementName(index)

    override fun getElementIndex(name: String): Int = original.getElementIndex(name)

    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)

    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
}
