/*
 * Serializer keyed by a base class. Its descriptor is built by ThunkInvoker on first access and
 * cached from then on.
 */
package app.serialization

import app.base.fragments.ThunkInvoker
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass
import serial.descriptor.SerialDescriptor
import serial.internal.AbstractSerializer

class PolymorphicSerializer(baseClass: KClass<*>) : AbstractSerializer() {
    private val baseClass: KClass<*>
    private val annotations: List<Annotation>
    private val descriptorLazy: Lazy<*>

    override val descriptor: SerialDescriptor
        get() = descriptorLazy.value as SerialDescriptor

    override fun toString(): String {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
    }

    init {
        this.baseClass = baseClass
        this.annotations = emptyList()
        // The lazy is created last, so baseClass and annotations are already set before any
        // descriptor read can run the initializer.
        this.descriptorLazy = lazy(mode = LazyThreadSafetyMode.PUBLICATION, initializer = ThunkInvoker(this, 16))
    }
}
