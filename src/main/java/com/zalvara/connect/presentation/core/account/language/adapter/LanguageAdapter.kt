package com.zalvara.connect.presentation.core.account.language.adapter

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLanguageBinding
import app.ui.support.DiffCallback
import com.zalvara.connect.domain.models.init.Language
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.core.account.language.LanguageClickHandler
import com.zalvara.connect.presentation.core.account.language.adapter.SelectLanguageViewHolder

/**
 * Each created holder gets the shared DataStoreRepository, so language rows can read the
 * stored user language.
 */
class LanguageAdapter(val dataStoreRepository: DataStoreRepository) :
    BaseListAdapter<Language>(
        DiffCallback()
    ) {
    /**
     * Only the binding of the most recently created holder is kept; each createItemViewHolder call
     * overwrites it.
     */
    lateinit var itemLanguageBinding: ItemLanguageBinding
    var listener: LanguageClickHandler? = null
    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        itemLanguageBinding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent)
        return SelectLanguageViewHolder(itemLanguageBinding, dataStoreRepository)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder came from createItemViewHolder, which only builds
        // SelectLanguageViewHolder.
        val vh = holder as SelectLanguageViewHolder
        val item = currentList[position]
        // The listener is read at click time, so one set after binding still applies, and a null
        // listener ignores the click.
        vh.bindData(item) { language ->
            listener?.invoke(language)
        }
    }
}
