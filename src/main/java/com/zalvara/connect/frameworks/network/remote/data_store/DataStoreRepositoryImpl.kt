/*
 * Wraps a Preferences DataStore so String and Boolean entries can be observed as Flows and written
 * with suspending edits, and on construction the instance assigns itself to BaseUrlStore.store.
 */
package com.zalvara.connect.frameworks.network.remote.data_store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import app.datastore.mapping.DataStoreRepository
import app.network.BaseUrlStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class DataStoreRepositoryImpl(private val dataStore: DataStore<Preferences>) : DataStoreRepository {

    init {
        BaseUrlStore.store = this
    }

    /**
     * If reading fails, empty preferences are emitted instead of the error and the flow then ends,
     * so both an absent key and a failed read give an empty string.
     */
    override fun readString(key: Preferences.Key<String>): Flow<String> =
        dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences -> preferences[key].orEmpty() }

    /**
     * Uses the same fallback as readString, but an absent key gives false.
     */
    override fun readBoolean(key: Preferences.Key<Boolean>): Flow<Boolean> =
        dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { preferences -> preferences[key] ?: false }

    override suspend fun saveString(key: Preferences.Key<String>, value: String) {
        dataStore.edit { preferences -> preferences[key] = value }
    }

    override suspend fun saveBoolean(key: Preferences.Key<Boolean>, value: Boolean) {
        dataStore.edit { preferences ->
            preferences[key] = value
        }
    }

}
