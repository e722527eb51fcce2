package com.zalvara.connect.presentation.core.account.about

import account.about.AboutModel
import com.zalvara.connect.R
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel

class AboutViewModel(dataStoreRepository: DataStoreRepositoryImpl) :
    BaseDataStoreViewModel(dataStoreRepository) {

    /**
     * Rows for the about list; AboutFragment.onCreate fills it and onViewCreated submits it.
     */
    val aboutItems = ArrayList<AboutModel>()

    /** The header a row title stands for; rows that do nothing on a tap give null. */
    fun getAboutHeaderEnum(title: Int?): AboutHeaderEnum? = when (title) {
        R.string.country -> AboutHeaderEnum.REGION
        else -> null
    }
}
