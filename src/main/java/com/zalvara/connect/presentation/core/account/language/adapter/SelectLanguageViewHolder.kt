package com.zalvara.connect.presentation.core.account.language.adapter

import android.widget.ImageView

import androidx.emoji2.text.MetadataRepo

import com.zalvara.connect.domain.models.init.Language
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.utils.PreferenceKeys
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.first

class SelectLanguageViewHolder(
    val binding: MetadataRepo,
    val dataStoreRepository: DataStoreRepository
) : BaseViewHolder(binding) {

    /**
     * Suspends until the stored init JSON has been read. This only ever shows the icon. A null
     * parse or a code mismatch leaves visibility as it was.
     */
    suspend fun showChosenLanguage(languages: Language){
        val beinInitCurrentDataType = object: TypeToken<InitUi>(){}.type
        // A null parse result is absorbed by the safe call below.
        val beinInitCurrentData = gSon.fromJson<InitUi?>(dataStoreRepository.readString(PreferenceKeys.BEIN_INIT).first(), beinInitCurrentDataType)
        if(beinInitCurrentData?.language == languages.code){
            (binding.mTypeface as ImageView).makeMeVisible()
        }
    }
}
