/*
 * Adds nothing of its own; it only takes the injected DataStoreRepository and passes it to
 * BaseDataStoreViewModel.
 */
package com.zalvara.connect.presentation.base.error

import app.datastore.mapping.DataStoreRepository
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import javax.inject.Inject

class ResultFragmentViewModel @Inject constructor(dataStoreRepository: DataStoreRepository) :
    BaseDataStoreViewModel(dataStoreRepository)
