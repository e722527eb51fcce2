/*
 * Builds two shared keys once, when the class is first initialized: a coroutine name labelled
 * call-context, and an attribute key named client-config whose TypeInfo pairs the HttpClientConfig
 * class with its reflected type.
 */
package app.coroutines;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KTypeProjection;

import app.coroutines2.CoroutineName;
import app.network.callbacks.HttpClientConfig;
import app.platform.AttributeKey;
import app.typeinfo.TypeInfo;
import app.types.KTypeWrapper;

public abstract class ClientCallKeys {
    public static final CoroutineName callContextKey = new CoroutineName("call-context");
    public static final AttributeKey clientConfigAttribute;

    static {
        KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(HttpClientConfig.class);
        KTypeWrapper type = null;
        // Any Throwable here is swallowed and type stays null, so the key is still created,
        // holding only the class.
        try {
            KTypeProjection.c.getClass();
            type = Reflection.typeOf(HttpClientConfig.class, KTypeProjection.d);
        } catch (Throwable e) {}
        TypeInfo typeInfo = new TypeInfo(orCreateKotlinClass, type);
        clientConfigAttribute = new AttributeKey("client-config", typeInfo);
    }
}
