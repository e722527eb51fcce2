/*
 * Builds one shared attribute key, EngineCapabilities, typed as a map from EngineCapability to
 * Object. Its TypeInfo holds the Map class and, when reflection succeeds, the full generic type;
 * the static block runs once, on first use of the class.
 */
package app.coroutines;

import app.plugins.EngineSettingsHolder;

import java.util.Map;

import kotlin.collections.U_2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KTypeProjection;

import app.platform.AttributeKey;
import app.typeinfo.TypeInfo;
import app.types.KTypeWrapper;
import app.types.TypeProjections;

public abstract class EngineCapabilitiesKey {
    public static final AttributeKey engineCapabilities;

    static {
        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(Map.class);
        KTypeWrapper type = null;
        try {
            KTypeProjection.c.getClass();
            Class<EngineCapability> capabilityClass = EngineCapability.class;
            // Both type arguments are invariant and the map type is marked mutable; if any step
            // throws, type stays null and only the raw Map class is recorded.
            type = Reflection.mutableCollectionType(Reflection.typeOf(Map.class,
                    TypeProjections.invariant(Reflection.typeOf(capabilityClass, KTypeProjection.d)),
                    TypeProjections.invariant(Reflection.typeOf(Object.class))));
        } catch (Throwable e) {}
        TypeInfo typeInfo = new TypeInfo(orCreateKotlinClass, type);
        engineCapabilities = new AttributeKey("EngineCapabilities", typeInfo);
        U_2.a(EngineSettingsHolder.capability);
    }
}
