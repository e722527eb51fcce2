package app.datastore.mapping

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Reads and writes single values of the app's Preferences DataStore.
 */
interface DataStoreRepository {
    fun readString(key: Preferences.Key<String>): Flow<String>

    fun readBoolean(key: Preferences.Key<Boolean>): Flow<Boolean>

    suspend fun saveString(key: Preferences.Key<String>, value: String)

    suspend fun saveBoolean(key: Preferences.Key<Boolean>, value: Boolean)

    /**
     * The current value of a String key, read once; "" when it is unset.
     */
    suspend fun getString(key: Preferences.Key<String>): String = readString(key).first()
}
