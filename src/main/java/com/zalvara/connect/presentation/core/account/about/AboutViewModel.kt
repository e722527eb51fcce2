package com.zalvara.connect.presentation.core.account.about

import account.about.AboutModel
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel

class AboutViewModel(dataStoreRepository: DataStoreRepositoryImpl) :
    BaseDataStoreViewModel(dataStoreRepository) {

    /**
     * Rows for the about list; AboutFragment.onCreate fills it and onViewCreated submits it.
     */
    val aboutItems = ArrayList<AboutModel>()
}
