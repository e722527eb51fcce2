/*
 * Adapts a SerializersCache into a SerializerResolver by invoking it with the type argument
 * serializers on each resolve.
 */
package app.serialization2

import app.serialization.SerializersCache
import kotlinx.serialization.KSerializer

internal class ProviderSerializerResolver(val provider: SerializersCache) : SerializerResolver() {
    override fun resolve(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*> =
        provider(typeArgumentsSerializers)
}
