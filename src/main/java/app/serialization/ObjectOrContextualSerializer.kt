/*
 * Serializes a value in one of two ways, chosen by which constructor built the instance: through a
 * serializer looked up at run time in the encoder's or decoder's serializers module, or as the
 * Unit object with no elements. The kind field records that choice, and every member switches on
 * it. The descriptor getter, for example, casts descriptorSource to whichever type that
 * constructor stored. Contextual instances keep the class and the type-argument serializers needed
 * for the lookup, while the object instance keeps the Unit value to return on decode.
 */
package app.serialization

import app.base.fragments.ThunkInvoker
import R.CallbackDispatcher
import codec.Decoder
import codec.Encoder
import kotlinx.serialization.SerializationException
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass
import serial.descriptor.ContextualDescriptor
import serial.descriptor.Preconditions
import serial.descriptor.SerialDescriptor
import serial.descriptor.SerialKindType
import serial.internal.DescriptorUtils

class ObjectOrContextualSerializer : SerialCodec {
    // 0 = contextual serializer, 1 = object (Unit) serializer
    private val kind: Int
    /**
     * Null for the object kind; the contextual branches assert it with !!.
     */
    private val serializableClass: KClass<*>?
    private val objectInstance: Any?
    private val typeArgumentsSerializers: List<SerialCodec>
    // ContextualDescriptor for kind 0, Lazy<SerialDescriptor> for kind 1
    private val descriptorSource: Any

    override val descriptor: SerialDescriptor
        get() = when (kind) {
            0 -> descriptorSource as ContextualDescriptor
            else -> (descriptorSource as Lazy<SerialDescriptor>).value
        }

    constructor(serializableClass: KClass<*>, typeArgumentsSerializers: Array<SerialCodec>) : super() {
        kind = 0
        this.serializableClass = serializableClass
        this.objectInstance = null
        this.typeArgumentsSerializers = typeArgumentsSerializers.asList()
        val serialName = "kotlinx.serialization.ContextualSerializer"
        descriptorSource = ContextualDescriptor(
            Preconditions.buildDescriptor(serialName, SerialKindType.CONTEXTUAL, emptyArray(), CallbackDispatcher(this, 7)),
            serializableClass
        )
    }

    constructor(objectInstance: Unit) : super() {
        kind = 1
        this.objectInstance = objectInstance
        this.serializableClass = null
        this.typeArgumentsSerializers = emptyList()
        // PUBLICATION lets concurrent first reads each run the initializer, but only the first
        // value stored is kept and returned from then on.
        descriptorSource = lazy(mode = LazyThreadSafetyMode.PUBLICATION, initializer = ThunkInvoker(this, 18))
    }

    override fun deserialize(decoder: Decoder): Any {
        when(kind) {
            0 -> {
                // The lookup passes the stored type-argument serializers along with the class.
                // When the module has no match, DescriptorUtils.reportMissingSerializer is called
                // with the class instead.
                val customSerializer = decoder.serializersModule.getContextual(serializableClass!!, typeArgumentsSerializers)
                val serializer = customSerializer ?: DescriptorUtils.reportMissingSerializer(serializableClass!!)
                return decoder.decodeSerializableValue(serializer)
            }
            else -> {
                val descriptor = this.descriptor
                val structure = decoder.beginStructure(descriptor)
                // When the format does not decode sequentially, the structure must report -1, the
                // end marker, at once, because an object has no elements. Any real index throws
                // SerializationException.
                val flag = structure.decodeSequentially()
                if (!flag) {
                    val index = structure.decodeElementIndex(this.descriptor)
                    if (index != -1) {
                        throw SerializationException(message = "Unexpected index $index")
                    }
                }
                val unitInstance = objectInstance as Unit
                structure.endStructure(descriptor)
                return unitInstance
            }
        }
    }

    override fun serialize(encoder: Encoder, value: Any) {
        when(kind) {
            0 -> {
                val customSerializer = encoder.serializersModule.getContextual(serializableClass!!, typeArgumentsSerializers)
                val serializer = customSerializer ?: DescriptorUtils.reportMissingSerializer(serializableClass!!)
                return encoder.encodeSerializableValue(serializer, value)
            }
            else -> {
                // The value is not written. Encoding the object produces only an empty structure,
                // which deserialize reads back as the stored Unit.
                val descriptor = this.descriptor
                val structure = encoder.beginStructure(descriptor)
                structure.endStructure(descriptor)
            }
        }
    }
}
