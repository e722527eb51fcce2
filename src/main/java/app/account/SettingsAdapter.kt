/*
 * Supplies the rows of an account settings list, one per SettingsHeader, and chooses a holder
 * class from each header's Type. getItemViewType turns Type into a view type. createItemViewHolder
 * turns that into a holder: AccountMenuViewHolder for 1 to 4, a verify-email ItemViewHolder for
 * 22, and SubmenuViewHolder for 0 and anything else. bindItem reads the same Type again and casts
 * the holder to match. Submenu clicks and checks go through SubmenuClickHandler and
 * SubmenuCheckedHandler, which read this adapter's callback fields only when an event fires, so
 * the callbacks may be set before or after binding.
 */
package app.account

import com.zalvara.connect.apac.databinding.LayoutVerifyEmailBinding
import activity.BaseListAdapter
import activity.BaseViewHolder
import app.ui.support.DiffCallback
import app.account.ui.AccountFragmentAction
import com.zalvara.connect.apac.databinding.ItemAccountBinding
import settings.viewholder.ItemViewHolder
import settings.viewholder.SubmenuViewHolder
import com.zalvara.connect.domain.models.account.SettingsHeader
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.core.account.SubmenuCheckedListener
import com.zalvara.connect.presentation.core.account.SubmenuItemClickListener
import com.zalvara.connect.presentation.core.account.adapter.viewHolders.AccountMenuViewHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * dataStoreRepository is passed to every holder except the type-22 one.
 */
internal class SettingsAdapter(private val dataStoreRepository: DataStoreRepositoryImpl) :
    BaseListAdapter<SettingsHeader>(DiffCallback()) {


    /**
     * This is reassigned on every holder creation except type 22, so it holds the binding of the
     * most recently created row; reading it before any creation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemAccountBinding: ItemAccountBinding

    /**
     * This is set only when a type-22 holder is created and stays uninitialized until then.
     */
    lateinit var layoutVerifyEmailBinding: LayoutVerifyEmailBinding

    /**
     * A null value here makes submenu clicks do nothing.
     */
    var onItemClick: SubmenuItemClickListener? = null
    /**
     * This is invoked as (submenu, isChecked), the reverse of the order the holders report.
     */
    var onSubMenuItemChecked: SubmenuCheckedListener? = null
    /**
     * Only the type-22 row's click reaches this listener.
     */
    var listener: AccountFragmentAction? = null

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder: BaseViewHolder
        // viewType is the value returned by getItemViewType, so it is 0 to 4, 22, or -1.
        if (viewType == 0) {
            itemAccountBinding = ItemAccountBinding.inflate(LayoutInflater.from(parent.context), parent)
            viewHolder = SubmenuViewHolder(itemAccountBinding, dataStoreRepository)
        } else if (viewType == 2) {
            itemAccountBinding = ItemAccountBinding.inflate(LayoutInflater.from(parent.context), parent)
            viewHolder = AccountMenuViewHolder(itemAccountBinding, dataStoreRepository)
        } else if (viewType == 3) {
            itemAccountBinding = ItemAccountBinding.inflate(LayoutInflater.from(parent.context), parent)
            viewHolder = AccountMenuViewHolder(itemAccountBinding, dataStoreRepository)
        } else if (viewType == 1) {
            itemAccountBinding = ItemAccountBinding.inflate(LayoutInflater.from(parent.context), parent)
            viewHolder = AccountMenuViewHolder(itemAccountBinding, dataStoreRepository)
        } else if (viewType == 4) {
            itemAccountBinding = ItemAccountBinding.inflate(LayoutInflater.from(parent.context), parent)
            viewHolder = AccountMenuViewHolder(itemAccountBinding, dataStoreRepository)
        }else if (viewType == 22) {
            // Type 22 uses its own layout and is the only holder not built from ItemAccountBinding; bindItem
            // casts it to ItemViewHolder.
            layoutVerifyEmailBinding = LayoutVerifyEmailBinding.bind(
                LayoutInflater.from(parent.context).inflate(2131558656, parent, false)
            )
            // Only this branch builds an ItemViewHolder, which matches the cast in bindItem's 22
            // case.
            viewHolder = ItemViewHolder(layoutVerifyEmailBinding)
        } else {
            // -1, the view type for any unknown header Type, lands here and gets a
            // SubmenuViewHolder.
            itemAccountBinding = ItemAccountBinding.inflate(LayoutInflater.from(parent.context), parent)
            viewHolder = SubmenuViewHolder(itemAccountBinding, dataStoreRepository)
        }
        return viewHolder
    }

    /**
     * Each cast below only holds because getItemViewType mapped this same Type to the view type
     * used at creation; if the two disagree, the cast throws ClassCastException.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val data: SettingsHeader = currentList[position]
        when (data.Type) {
            // A Type-0 row gets a SubmenuViewHolder. Both handlers are built around this adapter,
            // so they see its callback fields as they stand when the user acts.
            0 -> {
                holder as SubmenuViewHolder
                holder.bindData(data,
                    SubmenuClickHandler(this, 2),
                    SubmenuCheckedHandler(this, 3)
                )
            }
            2 -> {
                holder as AccountMenuViewHolder
                val event = data as SettingsHeader
                holder.bindData(event,
                    SubmenuClickHandler(this, 4),
                    SubmenuCheckedHandler(this, 0)
                )
            }
            3 -> {
                holder as AccountMenuViewHolder
                val event = data as SettingsHeader
                holder.bindData(event,
                    SubmenuClickHandler(this, 1),
                    SubmenuCheckedHandler(this, 2)
                )
            }
            4 -> {
                holder as AccountMenuViewHolder
                val event = data as SettingsHeader
                holder.bindData(event,
                    SubmenuClickHandler(this, 0),
                    SubmenuCheckedHandler(this, 1)
                )
            }
            1 -> {
                holder as AccountMenuViewHolder
                val event = data as SettingsHeader
                holder.bindData(event,
                    SubmenuClickHandler(this, 3),
                    SubmenuCheckedHandler(this, 4)
                )
            }
            // Rebinding replaces the earlier click listener, and the listener field is read at
            // click time. A Type outside 0 to 4 and 22 matches no branch and its holder is left
            // unbound.
            22 -> {
                holder as ItemViewHolder
                holder.binding.verifyEmailLayout.setOnClickListener {
                    listener?.invoke()
                }

            }
        }
    }

    // A known header type is used as its own view type; any other type maps to -1.
    override fun getItemViewType(position: Int): Int {
        val data: SettingsHeader = currentList[position]
        // Example: a header with Type 5 gets -1. createItemViewHolder's last branch then makes a
        // SubmenuViewHolder for it, and bindItem leaves that holder unbound.
        return when (data.Type) {
            0 -> {
                return 0
            }
            2 -> {
                return 2
            }
            3 -> {
                return 3
            }
            1 -> {
                return 1
            }
            4 -> {
                return 4
            }
            22 -> {
                return 22
            }
            else -> -1
        }
    }


}
