/*
 * Maps each id to one stateless step on the argument p0. The steps install default Ktor
 * transformers, configure navigation animations, format query pairs and JSON object entries,
 * convert header keys, look up serializers and build the JSON element descriptor. Id 10 creates a
 * ClientCallback with id 11 as its animation block, so those two branches work together. Several
 * ids ignore p0 and return Unit or a constant. A wrong runtime type in any cast throws.
 */
package app.network.callbacks

import app.common.StatusBadge
import app.platform.HeaderKey
import app.platform.KeyValueEntry
import app.poster.holders.LatestVideosHorizontalPosterViewHolder
import androidx.navigation.AnimBuilder
import androidx.navigation.NavOptionsBuilder
import com.zalvara.connect.extensions.configureJsonBuilder
import com.zalvara.connect.R
import com.zalvara.connect.extensions.removeMultipleLineBreaks
import io.ktor.client.HttpClient
import io.ktor.client.plugins.defaultTransformers
import json.JsonStrings
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializerOrNull
import keys.ObfuscatorUtil
import kotlin.reflect.KClass

/**
 * Unlike ChainedCallback, holds no captured values, so every result depends only on id and p0.
 */
@OptIn(InternalSerializationApi::class)
class ClientCallback(val id: Int) : Function1<Any?, Any?> { override fun invoke(p1: Any?): Any? { val p0 = p1
        
        val retValue: Any?
        when (this.id) {
            0 -> {
                (p0 as HttpClient).defaultTransformers()
                retValue = Unit
            }
            // Ids 1 to 6, 20 to 22, 26 and 27 ignore p0 and return Unit.
            1 -> {retValue = Unit}
            2 -> {retValue = Unit}
            3 -> {retValue = Unit}
            4 -> {retValue = Unit}
            5 -> {retValue = Unit}
            6 -> {retValue = Unit}
            // Returns true for any input, null included.
            7 -> {retValue = true}
            8 -> {
                (p0 as LatestVideosHorizontalPosterViewHolder).view.setContainerBackgroundColor(true)
                retValue = Unit
            }
            // True only when kind equals 3.
            9 -> {retValue = (p0 as StatusBadge).kind == 3}
            10 -> {
                (p0 as NavOptionsBuilder).anim(ClientCallback(11) as (AnimBuilder) -> Unit)
                retValue = Unit
            }
            11 -> {
                val builder = p0 as AnimBuilder
                // The default navigation animations.
                builder.enter = R.anim.nav_default_enter_anim
                builder.exit = R.anim.nav_default_exit_anim
                builder.popEnter = R.anim.nav_default_pop_enter_anim
                builder.popExit = R.anim.nav_default_pop_exit_anim
                retValue = Unit
            }
            // Exact, case-sensitive comparison, so "Bytes" yields false.
            12 -> {retValue = (p0 as String) == "bytes"}
            13 -> {
                val pair = p0 as Pair<*, *>
                val name = pair.first as String
                val value = pair.second
                // ("q", 1) gives "q=1", while ("flag", null) gives just "flag" with no equals
                // sign.
                retValue = if (value != null) "$name=$value" else name
            }
            14 -> {
                val entry = p0 as Map.Entry<*, *>
                // Id 14 unwraps a HeaderKey key to its key, and id 15 does the reverse for String
                // keys; both keep the value.
                retValue = KeyValueEntry((entry.key as HeaderKey).key, entry.value)
            }
            15 -> {
                val entry = p0 as Map.Entry<*, *>
                retValue = KeyValueEntry(ObfuscatorUtil.toHeaderKey(entry.key as String), entry.value)
            }
            // Ids 16 and 17 do the same two conversions on bare keys.
            16 -> {retValue = (p0 as HeaderKey).key}
            17 -> {retValue = ObfuscatorUtil.toHeaderKey(p0 as String)}
            18 -> {
                val kClass = p0 as KClass<*>
                // serializerOrNull returns null when the class has no serializer.
                val serializer = kClass.serializerOrNull()
                // fall back to a polymorphic serializer for interfaces
                retValue = serializer ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
            }
            // Same lookup as id 18, but a found serializer is wrapped with nullable.
            // The result is null when no serializer exists and the class is not an interface.
            19 -> {
                val kClass = p0 as KClass<*>
                var serializer: KSerializer<out Any>? = kClass.serializerOrNull()
                if (serializer == null) {
                    serializer = if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
                }
                // Wrapping with nullable lets the serializer also accept and write null values.
                retValue = if (serializer != null) serializer.nullable else null
            }
            20 -> {retValue = Unit}
            21 -> {retValue = Unit}
            22 -> {retValue = Unit}
            23 -> {retValue = "    " + (p0 as Any)::class}
            24 -> {
                val builder = p0 as ClassSerialDescriptorBuilder
                // Each element descriptor comes from the served JSON element serializers.
                builder.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
                builder.element("JsonNull", JsonNull.serializer().descriptor)
                // Element order fixes indices 0 to 4; JsonLiteral gets a string primitive
                // descriptor built here, not taken from a serializer.
                builder.element("JsonLiteral", PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING))
                builder.element("JsonObject", JsonObject.serializer().descriptor)
                builder.element("JsonArray", JsonArray.serializer().descriptor)
                retValue = Unit
            }
            25 -> {
                val entry = p0 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                val builder = StringBuilder()
                // The key goes through JsonStrings.appendJsonString, then a colon and the
                // element's toString follow.
                JsonStrings.appendJsonString(builder, key)
                retValue = builder.append(':').append(value).toString()
            }
            26 -> {retValue = Unit}
            27 -> {retValue = Unit}
            // Returns whatever configureJsonBuilder returns for the builder.
            28 -> {retValue = configureJsonBuilder(p0 as JsonBuilder)}
            else -> {retValue = removeMultipleLineBreaks(p0 as String)}
            
        }
        
        return retValue as Any?
        
    }
    
}
