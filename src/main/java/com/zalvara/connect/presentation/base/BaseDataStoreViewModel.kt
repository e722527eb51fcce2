package com.zalvara.connect.presentation.base

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import com.zalvara.connect.extensions.launchOnIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.datastore.mapping.DataStoreRepository

open class BaseDataStoreViewModel(
    val dataStoreRepository: DataStoreRepository
) : BaseViewModel() {

    suspend fun readBooleanFromDataStore(key: Preferences.Key<Boolean>): Boolean =
        withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
            // first() takes only the value stored right now and stops collecting.
            dataStoreRepository.readBoolean(key).first()
        }

    suspend fun readStringFromDataStore(key: Preferences.Key<String>): String =
        withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
            dataStoreRepository.readString(key).first()
        }

    /**
     * Callers get no signal when this write has finished.
     */
    fun saveBooleanToDataStore(value: Boolean, key: Preferences.Key<Boolean>) {
        viewModelScope.launchOnIO {
            dataStoreRepository.saveBoolean(key, value)
        }
    }

    fun saveStringToDataStore(
        value: String,
        key: Preferences.Key<String>,
        onComplete: (() -> Unit)? = null
    ) {
        viewModelScope.launchOnIO {
            // If this save throws, onComplete is never invoked.
            dataStoreRepository.saveString(key, value)
            // The completion callback runs on the main thread.
            withContext(Dispatchers.Main) {
                onComplete?.invoke()
            }
        }
    }
}
