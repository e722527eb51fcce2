/*
 * Collects a descriptor's elements into parallel lists, so the name, descriptor, annotations and
 * optional flag of one element share the same index.
 */
package serial.descriptor

class DescriptorBuilder(val serialName: String) {
    val elementNames = ArrayList<String>()
    val elementNameSet = HashSet<String>()
    val elementDescriptors = ArrayList<SerialDescriptor>()
    val elementAnnotations = ArrayList<List<Annotation>>()
    val elementOptionality = ArrayList<Boolean>()

    var annotations: List<Annotation> = emptyList()

    fun addElement(elementName: String, descriptor: SerialDescriptor, isOptional: Boolean = false) {
        val annotations = emptyList<Annotation>()

        // A repeated name throws IllegalArgumentException before any list grows, which keeps the
        // lists aligned. Each added element gets an empty annotation list.
        require(elementNameSet.add(elementName)) { "Element with name '$elementName' is already registered in $serialName" }

        elementNames.add(elementName)
        elementDescriptors.add(descriptor)
        elementAnnotations.add(annotations)
        elementOptionality.add(isOptional)
    }
}
