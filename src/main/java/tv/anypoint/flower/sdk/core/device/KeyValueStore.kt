/*
 * Typed key-value storage whose getters return nullable values; StartupConfigManager stores its
 * startup settings through putInt and getInt.
 */
package tv.anypoint.flower.sdk.core.device

/**
 * 기본적인 키-값 저장소 인터페이스
 */
interface KeyValueStore {
    fun putString(key: String, value: String)
    fun getString(key: String): String?
    fun putInt(key: String, value: Int)
    fun getInt(key: String): Int?
    fun putFloat(key: String, value: Float)
    fun getFloat(key: String): Float?
    fun putBoolean(key: String, value: Boolean)
    fun getBoolean(key: String): Boolean?
    fun hasKey(key: String): Boolean
    fun remove(key: String)
}
