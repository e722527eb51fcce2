/*
 * Wraps one fixed serializer as a SerializerResolver that ignores any type argument serializers.
 */
package app.serialization2

import kotlinx.serialization.KSerializer

internal class ConstantSerializerResolver(val serializer: KSerializer<*>) :
    SerializerResolver() {
    override fun resolve(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> {
        return serializer
    }

    /**
     * Equality and hash depend only on the wrapped serializer.
     */
    override fun equals(other: Any?): Boolean = other is ConstantSerializerResolver && other.serializer == serializer
    override fun hashCode(): Int = serializer.hashCode()
}
