package com.zalvara.connect.presentation.core.account.language.adapter

import android.widget.ImageView

import app.binding.ItemLanguageBinding

import com.zalvara.connect.domain.models.init.Language
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.utils.PreferenceKeys
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class SelectLanguageViewHolder(
    val binding: ItemLanguageBinding,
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
        if(beinInitCurrentData?.Language == languages.Code){
            (binding.ivChosenLang as ImageView).makeMeVisible()
        }
    }

    /**
     * Shows the language's name and, when it is the app's language, its mark; a tap on the row
     * hands the language to [onClick]. The mark is cleared first, so a recycled row loses it.
     */
    fun bindData(language: Language, onClick: (Language) -> Unit) {
        binding.tvLanguageName.text = language.Name
        binding.ivChosenLang.makeMeGone()
        runBlocking { showChosenLanguage(language) }
        binding.llLanguage.setOnClickListener { onClick(language) }
    }
}
