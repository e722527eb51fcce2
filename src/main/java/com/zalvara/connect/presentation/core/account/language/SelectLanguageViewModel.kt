/*
 * Gives the language screen a Hilt-injected view model whose data store reads and writes are
 * inherited from BaseDataStoreViewModel.
 */
package com.zalvara.connect.presentation.core.account.language

import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.datastore.mapping.DataStoreRepository
import javax.inject.Inject

@HiltViewModel
class SelectLanguageViewModel @Inject constructor(dataStoreRepository: DataStoreRepository) : BaseDataStoreViewModel(dataStoreRepository)
