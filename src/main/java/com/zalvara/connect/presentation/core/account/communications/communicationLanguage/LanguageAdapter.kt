package com.zalvara.connect.presentation.core.account.communications.communicationLanguage

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.subscription.ClickActionListener
import app.ui.callbacks.CallbackDispatcher
import com.zalvara.connect.presentation.core.account.communications.communicationLanguage.CommunicationLanguageViewHolder
import app.ui.support.DiffCallback
import app.binding.ItemLanguageBinding
import com.zalvara.connect.domain.models.init.Language
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView
import kotlinx.coroutines.runBlocking

/**
 * Lists selectable languages and marks the one whose code equals the stored communication
 * language.
 */
class LanguageAdapter(private val dataStoreRepository: DataStoreRepositoryImpl) : BaseListAdapter<Language>(DiffCallback()){

    lateinit var itemLanguageBinding: ItemLanguageBinding
    var clickListener: LanguageClickListener? = null
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val languageViewHolder = holder as CommunicationLanguageViewHolder
        val language = currentList[position] as Language

        val clickAdapter = CallbackDispatcher(this,0)

        // Stored communication language, read synchronously before binding
        var chosenLanguageCode: String? = null
        // Blocks the binding thread for a data-store read on every bind, so rebinding reflects the
        // latest saved choice.
        runBlocking {
            chosenLanguageCode = languageViewHolder.dataStoreRepository.getCommunicationLanguage()
        }

        // populate view
        val binding = languageViewHolder.binding

        (binding.tvLanguageName as BeinTextView).text = language.Name

        val isChosen = chosenLanguageCode == language.Code
        val ivChosenLang = binding.ivChosenLang as ImageView
        // Both branches run so a recycled row loses a stale mark. Gone collapses the icon's space
        // on rows that are not chosen.
        if (isChosen) ivChosenLang.makeMeVisible() else ivChosenLang.makeMeGone()

        (binding.llLanguage as ConstraintLayout).setOnClickListener(
            ClickActionListener(
                23, clickAdapter, language
            )
        )
    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflates with parent.context rather than the supplied inflater. The shared field is
        // overwritten on each call.
        itemLanguageBinding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CommunicationLanguageViewHolder(itemLanguageBinding, dataStoreRepository)
    }

}
