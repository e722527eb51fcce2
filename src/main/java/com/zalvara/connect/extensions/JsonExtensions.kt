/*
 * Builds one lazily created Json with a shared configuration, plus encode and decode helpers that
 * return null instead of throwing. Each helper uses the caller's strategy when one is given.
 * Otherwise it looks up a serializer for T in the receiver's serializers module, so contextual
 * Date handling applies there.
 */
package com.zalvara.connect.extensions

import java.util.Date
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

/**
 * Shared [Json] instance with the common configuration.
 */
val Json.shared: Json by lazy {
    // The lazy delegate is top-level, so every receiver gets the same instance, built on first
    // access.
    Json { configureJsonBuilder(this) }
}

/** The common configuration of [shared]. */
fun configureJsonBuilder(builder: JsonBuilder) {
    builder.apply {
        ignoreUnknownKeys = true
        isLenient = true
        encodeDefaults = true
        // Unknown keys are dropped, and invalid input values such as null for a non-null field
        // with a default fall back to that default instead of failing.
        coerceInputValues = true
        serializersModule = SerializersModule {
            // Date fields marked @Contextual are handled by JsonDateSerializer.
            contextual(Date::class, JsonDateSerializer())
        }
    }
}

@OptIn(ExperimentalSerializationApi::class)
inline fun <reified T> Json.decodeFromStringOrNull(string: String?, deserializer: DeserializationStrategy<T>? = null): T? {
    // Null, empty or whitespace-only input returns null without parsing, and runCatching turns any
    // parse failure into null too.
    if (string.isNullOrBlank()) return null
    return runCatching {
        if (deserializer == null) decodeFromString<T>(serializersModule.serializer(), string) else decodeFromString(deserializer, string)
    }.getOrNull()
}

@OptIn(ExperimentalSerializationApi::class)
inline fun <reified T> Json.encodeToStringOrNull(value: T?, serializationStrategy: SerializationStrategy<T>? = null): String? {
    if (value == null) return null
    return runCatching {
        if (serializationStrategy == null) encodeToString<T>(serializersModule.serializer(), value) else encodeToString(serializationStrategy, value)
    }.getOrNull()
}
