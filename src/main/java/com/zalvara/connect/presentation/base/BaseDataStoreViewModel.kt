/*
 * Gives view models suspending reads and fire-and-forget writes of boolean and string preferences
 * through DataStoreRepository. Reads return the first value the repository's flow emits. Writes
 * run in viewModelScope on the IO dispatcher and return at once, so a read made right after may
 * still see the old value.
 */
package com.zalvara.connect.presentation.base

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.datastore.mapping.DataStoreRepository

open class BaseDataStoreViewModel(
    val dataStoreRepository: DataStoreRepository
) : BaseViewModel() {

    /**
     * Running in viewModelScope's context ties the read to that scope's job, so clearing the view
     * model cancels a read still waiting on the flow.
     */
    suspend fun readBooleanFromDataStore(key: Preferences.Key<Boolean>): Boolean =
        withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
            dataStoreRepository.readBoolean(key).first()
        }

    suspend fun readStringFromDataStore(key: Preferences.Key<String>): String =
        withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
            dataStoreRepository.readString(key).first()
        }

    fun saveBooleanToDataStore(value: Boolean, key: Preferences.Key<Boolean>) {
        // ATOMIC start keeps the write from being cancelled before it begins, and NonCancellable
        // lets it finish after the scope is cancelled.
        viewModelScope.launch(Dispatchers.IO, CoroutineStart.ATOMIC) {
            withContext(NonCancellable) { dataStoreRepository.saveBoolean(key, value) }
        }
    }

    fun saveStringToDataStore(
        value: String,
        key: Preferences.Key<String>,
        onComplete: (() -> Unit)? = null
    ) {
        // The write finishes even when the screen closes meanwhile (a login sheet closes on its success);
        // only onComplete is dropped then.
        viewModelScope.launch(Dispatchers.IO, CoroutineStart.ATOMIC) {
            withContext(NonCancellable) { dataStoreRepository.saveString(key, value) }
            // The completion callback runs on the main thread.
            withContext(Dispatchers.Main) {
                onComplete?.invoke()
            }
        }
    }
}
