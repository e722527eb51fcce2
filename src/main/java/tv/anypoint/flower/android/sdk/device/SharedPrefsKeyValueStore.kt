/*
 * Implements the SDK key-value store on a private SharedPreferences file named by prefix. The
 * typed getters check hasKey first, so a missing key yields null instead of the platform default.
 * getString needs no check because its null default already signals absence. Each write and remove
 * uses its own editor with apply(), which updates the in-memory values at once and writes to disk
 * in the background.
 */
package tv.anypoint.flower.android.sdk.device

import android.content.Context
import tv.anypoint.flower.sdk.core.device.KeyValueStore

class SharedPrefsKeyValueStore(
  prefix: String,
  context: Context
) : KeyValueStore {
  private val prefs = context.getSharedPreferences(prefix, Context.MODE_PRIVATE)
  override fun getBoolean(key: String): Boolean? {
    // Without this check, a missing key and a stored false would both read as false.
    if (!hasKey(key)) return null
    return prefs.getBoolean(key, false)
  }

  override fun getFloat(key: String): Float? {
    if (!hasKey(key)) return null
    return prefs.getFloat(key, 0f)
  }

  override fun getInt(key: String): Int? {
    if (!hasKey(key)) return null
    return prefs.getInt(key, 0)
  }

  override fun getString(key: String): String? {
    return prefs.getString(key, null)
  }

  override fun hasKey(key: String): Boolean {
    return prefs.contains(key)
  }

  override fun putBoolean(
    key: String,
    value: Boolean
  ) {
    prefs.edit().putBoolean(key, value).apply()
  }

  override fun putFloat(
    key: String,
    value: Float
  ) {
    prefs.edit().putFloat(key, value).apply()
  }

  override fun putInt(
    key: String,
    value: Int
  ) {
    prefs.edit().putInt(key, value).apply()
  }

  override fun putString(
    key: String,
    value: String
  ) {
    prefs.edit().putString(key, value).apply()
  }

  override fun remove(key: String) {
    prefs.edit().remove(key).apply()
  }
}
