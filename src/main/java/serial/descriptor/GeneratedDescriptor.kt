/*
 * Freezes the lists of a DescriptorBuilder into arrays and a name-to-index map at construction,
 * then answers element queries by index from those arrays. Equality and hashing rest on the serial
 * name, type parameters and element shapes rather than object identity.
 */
package serial.descriptor

import support.CachedDescriptor
import support.toDescriptorArray

 class GeneratedDescriptor(
    override val serialName: String,
    override val kind: CompletedExceptionally,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: DescriptorBuilder,
) : SerialDescriptor, CachedDescriptor {

    override val annotations: List<Annotation> = builder.annotations



    /**
     * Copied once here, so later additions to the builder do not change this descriptor.
     */
    private val elementNameSet: HashSet<String> = builder.elementNames.toHashSet()


    private val elementNames: Array<String> = builder.elementNames.toTypedArray()

    private val elementDescriptors = builder.elementDescriptors.toDescriptorArray()

    private val elementAnnotations = builder.elementAnnotations.toTypedArray()

    private val elementOptional = builder.elementOptionality.toBooleanArray()

    /**
     * Maps each name to its position; for example, names [x, y] give {x=0, y=1}. The builder's
     * duplicate check keeps each name to a single index.
     */
    private val elementIndices: Map<String, Int> =
        elementNames.withIndex().map { it.value to it.index }.toMap()

    private val typeParameters = typeParameters.toDescriptorArray()

    override val isInline get() = false

    override val isNullable get() = false

    override fun getElementName(index: Int) = elementNames[index]

    /**
     * An unknown name gives -3 rather than throwing.
     */
    override fun getElementIndex(name: String) = elementIndices[name] ?: -3

    override fun getElementNames(): Set<String> = elementNameSet

    override fun getElementAnnotations(index: Int) = elementAnnotations[index]

    override fun getElementDescriptor(index: Int) = elementDescriptors[index]

    override fun isElementOptional(index: Int) = elementOptional[index]

    /**
     * Computed on first use and then reused. It covers only type parameters and name, both of
     * which equals also requires to match, so equal descriptors get equal hashes.
     */
    private val hashCodeValue: Lazy<Int>  =lazy {
        this.typeParameters.contentHashCode() * 31 + serialName.hashCode()
    }




    /**
     * Elements are compared only by their descriptors' serialName and kind at each index; element
     * names, annotations and optional flags do not affect equality.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is GeneratedDescriptor &&
                serialName == other.serialName &&
                typeParameters.contentEquals(other.typeParameters) &&
                elementsCount == other.elementsCount &&
                (0 until elementsCount).all { getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName && getElementDescriptor(it).kind == other.getElementDescriptor(it).kind })

    override fun hashCode(): Int = hashCodeValue.value

    override fun toString(): String {
        // Example: a descriptor named Point with elements x and y, whose descriptors are named
        // Int, prints Point(x: Int, y: Int).
        return (0 until elementsCount).joinToString(
            prefix = "$serialName(",
            postfix = ")",
        ) { i ->
            getElementName(i) + ": " + getElementDescriptor(i).serialName
        }
    }
}
