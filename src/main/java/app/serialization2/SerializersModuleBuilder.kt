/*
 * Every method casts the untyped fields to the shape it needs, so a field holding another kind of
 * object fails at that cast. The secondary constructor fills them with lookup maps, which dumpTo
 * replays into a SerializerCollector and getContextual and getPolymorphic query directly.
 * registerReceivers reads the same fields as a Context and two BillingReceiverRegistry objects.
 */
package app.serialization2

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import billing.BillingReceiverRegistry
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlin.reflect.KClass

/**
 * Holds contextual and polymorphic serializer registrations. The same untyped fields also carry
 * the context and the billing receivers used by [registerReceivers].
 */
class SerializerRegistry() {
    /**
     * Map from KClass to SerializerResolver; registerReceivers casts it to the Context used for
     * every registration.
     */
    @JvmField
    var contextualFactories: Any? = null

    /**
     * Base class to implementation class to serializer; only dumpTo reads it.
     */
    @JvmField
    var polyBaseSerializers: Any? = null

    @JvmField
    var polyBaseDefaultSerializerProviders: Any? = null

    /**
     * Base class to serialized name to serializer; registerReceivers treats it as the registry for
     * the purchases-updated filter.
     */
    @JvmField
    var polyBaseNamedSerializers: Any? = null

    /**
     * Base class to fallback deserializer factory; registerReceivers treats it as the registry for
     * the local broadcast filter.
     */
    @JvmField
    var polyBaseDefaultDeserializerProviders: Any? = null

    /**
     * registerReceivers overwrites this with its argument before choosing how to register.
     */
    @JvmField
    var registered: Boolean = false

    /**
     * With the no-argument constructor every field stays null, so any method called before they
     * are set fails at its first cast.
     */
    constructor(
        class2ContextualFactory: Map<KClass<*>, SerializerResolver>,
        polyBase2Serializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
        polyBase2DefaultSerializerProvider: Map<KClass<*>, (Any) -> SerializationStrategy<Any>?>,
        polyBase2NamedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>>,
        polyBase2DefaultDeserializerProvider: Map<KClass<*>, (String?) -> DeserializationStrategy<Any>?>,
        registered: Boolean
    ) : this() {
        this.contextualFactories = class2ContextualFactory
        this.polyBaseSerializers = polyBase2Serializers
        this.polyBaseDefaultSerializerProviders = polyBase2DefaultSerializerProvider
        this.polyBaseNamedSerializers = polyBase2NamedSerializers
        this.polyBaseDefaultDeserializerProviders = polyBase2DefaultDeserializerProvider
        this.registered = registered
    }

    fun dumpTo(collector: SerializerCollector) {
        // Resolvers of neither known subtype are skipped because the when has no else branch.
        for ((kclass, provider) in contextualFactories as Map<KClass<*>, SerializerResolver>) {
            when (provider) {
                is ConstantSerializerResolver -> collector.addContextual(
                    kclass as KClass<Any>,
                    provider.serializer as KSerializer<Any>
                )
                is ProviderSerializerResolver -> collector.addContextualProvider(kclass, provider.provider)
            }
        }

        // Each base and implementation pair is reported separately, so a base with three
        // implementations gives three addPolymorphic calls.
        for ((baseClass, impls) in polyBaseSerializers as Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>) {
            for ((implClass, serializer) in impls) {
                collector.addPolymorphic(
                    baseClass as KClass<Any>,
                    implClass as KClass<Any>,
                    serializer as KSerializer<Any>
                )
            }
        }

        for ((baseClass, provider) in polyBaseDefaultSerializerProviders as Map<KClass<*>, (Any) -> SerializationStrategy<Any>?>) {
            collector.addDefaultSerializerProvider(baseClass as KClass<Any>, provider)
        }
        for ((baseClass, provider) in polyBaseDefaultDeserializerProviders as Map<KClass<*>, (String?) -> DeserializationStrategy<Any>?>) {
            collector.addDefaultDeserializerProvider(baseClass as KClass<Any>, provider)
        }
    }

    /**
     * Returns null when kClass has no resolver.
     */
    fun getContextual(
        kClass: KClass<*>,
        typeArgumentsSerializers: List<KSerializer<*>>
    ): KSerializer<*>? =
        (contextualFactories as Map<KClass<*>, SerializerResolver>)[kClass]?.resolve(typeArgumentsSerializers)

    /**
     * The default provider is tried, with the same name, only when the base or the name is
     * missing: with only "Dog" under a base, "Cat" goes to the provider, and null results if there
     * is none.
     */
    fun getPolymorphic(serializedClassName: String?, baseClass: KClass<*>): DeserializationStrategy<out Any>? =
        ((polyBaseNamedSerializers as Map<KClass<*>, Map<String?, KSerializer<out Any>>>)[baseClass]?.get(serializedClassName)
            ?: ((polyBaseDefaultDeserializerProviders as Map<KClass<*>, Any?>)[baseClass] as? (String?) -> DeserializationStrategy<Any>?)
                ?.invoke(serializedClassName))

    public fun registerReceivers(exportedPlayBilling: Boolean) {
        val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
        val filter2 = IntentFilter("com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED").apply {
            addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
        }
        this.registered = exportedPlayBilling

        // Register for the local broadcast intents for purchase updates and alternative billing.
        (polyBaseDefaultDeserializerProviders as BillingReceiverRegistry).register(
            contextualFactories as Context,
            filter2
        )

        // The receiver's lock and isRegistered flag make repeated or concurrent calls register it
        // at most once; the flag is set only after registerReceiver returns.
        if (this.registered) {
            val receiver = polyBaseNamedSerializers as BillingReceiverRegistry
            val context = contextualFactories as Context
            synchronized(receiver) {
                if (!receiver.isRegistered) {
                    // The flags overload is used from API 33, choosing by receiver.isExported;
                    // below it no flags are passed.
                    if (Build.VERSION.SDK_INT >= 33) {
                        // Flag 2 registers the receiver as exported, 4 as not exported.
                        context.registerReceiver(
                            receiver,
                            filter,
                            "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST",
                            null,
                            if (receiver.isExported) 2 else 4
                        )
                    } else {
                        context.registerReceiver(
                            receiver,
                            filter,
                            "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST",
                            null
                        )
                    }
                    receiver.isRegistered = true
                }
            }
        } else {
            (polyBaseNamedSerializers as BillingReceiverRegistry).register(
                contextualFactories as Context,
                filter
            )
        }
    }
}
