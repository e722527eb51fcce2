/*
 * Holds XML serialization settings taken from a Builder. The first init block picks the policy:
 * the builder's own, or a default built from the builder's unknown-child handler, encodeDefault
 * and autoPolymorphic values. A stream provider is unwrapped to its delegate for the stored
 * factory. The namespace resolver comes from the provider, from a new default resolver, or from a
 * shared instance. createOutputDescriptor uses that resolver to build descriptors, and equals and
 * hashCode compare the output settings.
 */
package app.xml.serialization

import androidx.emoji2.text.flatbuffer.a_2
import handlers.UnknownChildHandler
import javax.xml.namespace.QName
import serial.descriptor.SerialDescriptor
import app.serialization3.ElementDescriptor
import xmlnamespace.Namespace
import xmlstream.StreamXmlConfigProvider

class XmlConfig(builder: Builder) {
    val prettyPrint = builder.prettyPrint
    val xmlDeclMode = builder.xmlDeclMode
    val encoding = builder.encoding

    val serializerFactory: XmlConfigProvider

    val xmlVersion = builder.xmlVersion
    /**
     * Property initializers and init blocks run in source order, so this true is replaced by the
     * builder's value in the second init block.
     */
    var collectNamespaces = true
    val namespaceResolver: SerializerResolver

    init {
        val provider = builder.policy
            ?: run {
                // A missing autoPolymorphic setting counts as false.
                val policy = builder.autoPolymorphic() ?: false
                XmlConfigProviderImpl(
                    builder.unknownChildHandler ?: defaultUnknownChildHandler,
                    null,
                    SerializerResolverImpl(a_2(1)),
                    builder.encodeDefault,
                    policy,
                    false,
                    false,
                )
            }
        // A stream provider wraps the policy that is stored as the serializer factory.
        serializerFactory = if (provider is StreamXmlConfigProvider) provider.delegate else provider
        // Branch order matters: either known provider kind supplies its own resolver, and
        // useDefaultResolver only applies to other providers.
        namespaceResolver = when {
            provider is XmlConfigProviderImpl -> provider.namespaceResolver

            provider is StreamXmlConfigProvider -> provider.namespaceResolver

            builder.useDefaultResolver -> SerializerResolverImpl(a_2(1))

            else -> SearchFieldController.INSTANCE
        }
    }

    /**
     * Both values are null when the builder has no root tag.
     */
    val rootName = builder.rootTag?.first
    val rootPrefix = builder.rootTag?.second

    init {
        collectNamespaces = builder.collectNamespaces
    }

    val ignoreUnknownChildren = builder.ignoreUnknownChildren

    val rootIdentity: Pair<QName, String>?
        get() = rootName?.let { Pair(it, rootPrefix!!) }

    fun createOutputDescriptor(parentNamespace: Namespace, serialDescriptor: SerialDescriptor): ElementDescriptor {
        // Wraps this config and the target descriptor so the resolver can read settings while it
        // builds.
        val policy = DescriptorSupplier(this, serialDescriptor, parentNamespace, 0)
        return namespaceResolver.createDescriptor(parentNamespace, serialDescriptor, policy)
    }

    /**
     * namespaceResolver is not compared, so configs that differ only in their resolver are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is XmlConfig) return false

        if (prettyPrint != other.prettyPrint) return false
        if (xmlDeclMode != other.xmlDeclMode) return false
        if (encoding != other.encoding) return false

        if (serializerFactory != other.serializerFactory) return false

        if (xmlVersion != other.xmlVersion) return false
        if (collectNamespaces != other.collectNamespaces) return false
        if (rootName != other.rootName) return false

        if (rootPrefix != other.rootPrefix) return false
        if (ignoreUnknownChildren != other.ignoreUnknownChildren) return false

        return true
    }

    override fun hashCode(): Int {
        var result = prettyPrint.hashCode()
        result = 31 * result + xmlDeclMode.hashCode()
        result = 31 * result + encoding.hashCode()
        result = 31 * result + serializerFactory.hashCode()
        result = 31 * result + xmlVersion.hashCode()
        result = 31 * result + collectNamespaces.hashCode()
        result = 31 * result + (rootName?.hashCode() ?: 0)
        result = 31 * result + (rootPrefix?.hashCode() ?: 0)
        // Every field compared in equals is hashed, so equal configs get the same hash; the
        // constant false terms are identical for all instances.
        result = 31 * result + false.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + ignoreUnknownChildren.hashCode()
        result = 31 * result + false.hashCode()
        return result
    }

    companion object {
        /**
         * These are the XML Schema instance namespace and the namespace bound to the xml prefix.
         */
        val reservedNamespaces = arrayOf(
            "http://www.w3.org/2001/XMLSchema-instance",
            "http://www.w3.org/XML/1998/namespace"
        )
        val defaultUnknownChildHandler = UnknownChildHandler(2)
        val ignoringUnknownChildHandler = UnknownChildHandler(3)
    }
}
