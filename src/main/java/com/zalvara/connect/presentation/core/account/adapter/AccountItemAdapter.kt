/*
 * A RecyclerView adapter that draws every row of one instance with the same layout and holder,
 * chosen by the fixed classId. createView inflates the binding and builds the holder, handing it
 * the DataStoreRepository. bindView casts the holder and the item at position to the matching
 * types and routes row clicks and checked changes to the optional onClick and onChecked callbacks.
 * List items must be of the kind that classId selects, or the casts throw ClassCastException.
 */
package com.zalvara.connect.presentation.core.account.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zalvara.connect.domain.models.account.SettingSubmenu
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.base.BaseAdapter
import com.zalvara.connect.presentation.core.account.adapter.viewHolders.AccountItemViewHolder
import com.zalvara.connect.presentation.core.account.communications.adapter.CommunicationModel
import com.zalvara.connect.presentation.core.account.communications.adapter.CommunicationViewHolder
import com.zalvara.connect.presentation.databinding.ItemCommunicationBinding
import com.zalvara.connect.presentation.databinding.ItemSubmenuItemBinding
import com.zalvara.connect.presentation.utils.getDiffUtilCallBack

// classId 0 lists settings submenu items, any other value lists communication preferences.
class AccountItemAdapter(
    val dataStoreRepository: DataStoreRepository,
    val classId: Int = 0,
) : BaseAdapter(getDiffUtilCallBack()) {

    /**
     * Reassigned on every createView call, so it holds only the binding of the row inflated last.
     */
    lateinit var itemSubmenuItemBinding: ViewBinding

    /**
     * The bind lambdas read these fields when a row event fires, so callbacks set after binding
     * still apply, and a null callback makes the event a no-op.
     */
    var onClick: ((Any) -> Unit)? = null
    var onChecked: ((Any, Boolean) -> Unit)? = null

    override fun createView(
        context: Context, parent: ViewGroup, inflater: LayoutInflater, viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored, so the layout depends on classId alone.
        when (classId) {
            0 -> {
                itemSubmenuItemBinding = ItemSubmenuItemBinding.inflate(inflater, parent, false)
                // The field is typed as ViewBinding, so it is cast back to the concrete binding
                // the holder needs.
                val binding = itemSubmenuItemBinding as ItemSubmenuItemBinding
                return AccountItemViewHolder(binding, dataStoreRepository)
            }

            else -> {
                itemSubmenuItemBinding = ItemCommunicationBinding.inflate(inflater, parent, false)
                val binding = itemSubmenuItemBinding as ItemCommunicationBinding
                return CommunicationViewHolder(binding, dataStoreRepository)
            }
        }
    }

    /**
     * position indexes the list last submitted through the diff callback.
     */
    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        when (classId) {
            0 -> {
                (holder as AccountItemViewHolder).bindData(
                    currentList[position] as SettingSubmenu,
                    { onClick?.invoke(it) },
                    { submenu, check -> onChecked?.invoke(submenu, check) }
                )
            }

            else -> {
                (holder as CommunicationViewHolder).bindData(
                    currentList[position] as CommunicationModel,
                    { onClick?.invoke(it) },
                    { model, check -> onChecked?.invoke(model, check) }
                )
            }
        }
    }
}
