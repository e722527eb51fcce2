/*
 * Shows a list of SettingSubmenu entries with one view type. Every row uses an
 * AccountItemViewHolder built from an item layout whose required child views are checked one by
 * one before the binding is made. If a child is missing, creation stops with a
 * NullPointerException that names it. bindItem hands each entry to its holder together with two
 * callback objects built around this adapter, and the callback fields stay on the adapter for
 * those objects to reach.
 */
package app.account

import callbacks.CheckedChangeCallback
import R.CallbackDispatcher
import activity.BaseListAdapter
import com.zalvara.connect.presentation.databinding.ItemSubmenuItemBinding
import app.ui.support.DiffCallback
import com.zalvara.connect.domain.models.account.SettingSubmenu
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.core.account.adapter.viewHolders.AccountItemViewHolder
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Every row uses one holder class, so the view type is ignored.
 */
class SubmenuAdapter(private val dataStoreRepository: DataStoreRepository) :
    BaseListAdapter<SettingSubmenu>(DiffCallback()) {

    /**
     * This is reassigned for each created holder and keeps only the most recently created binding.
     */
    lateinit var itemSubmenuItemBinding: ItemSubmenuItemBinding
    /**
     * These fields are only stored in this file; the callback objects in bindItem receive the
     * adapter itself.
     */
    var onItemClick: ((SettingSubmenu) -> Unit)? = null
    var onSubMenuItemChecked: ((SettingSubmenu, Boolean) -> kotlin.Unit)? = null

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = inflater.inflate(2131558636, parent, false)
        // Binds the item layout by hand; missingId is the view reported when a lookup fails.
        var missingId = 2131362049
        // Before each lookup, missingId is set to the ID being checked, so the first lookup that
        // returns null leaves its own ID in missingId.
        val beinTextView = ViewBindings.findChildViewById<BeinTextView>(view, 2131362049)
        if (beinTextView != null) {
            missingId = 2131362217
            val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362217)
            if (constraintLayout != null) {
                missingId = 2131362688
                val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362688)
                if (imageView != null) {
                    missingId = 2131362732
                    val otherImageView = ViewBindings.findChildViewById<ImageView>(view, 2131362732)
                    if (otherImageView != null) {
                        // If the inflated root is not a LinearLayout, this cast throws
                        // ClassCastException before the remaining lookups run.
                        val rootLayout = view as LinearLayout
                        missingId = 2131363292
                        val switchCompat = ViewBindings.findChildViewById<SwitchCompat>(view, 2131363292)
                        if (switchCompat != null) {
                            missingId = 2131363440
                            val textView = ViewBindings.findChildViewById<TextView>(view, 2131363440)
                            if (textView != null) {
                                missingId = 2131363441
                                val otherBeinTextView = ViewBindings.findChildViewById<BeinTextView>(view, 2131363441)
                                if (otherBeinTextView != null) {
                                    // The binding is made only after all seven child lookups have
                                    // returned non-null.
                                    itemSubmenuItemBinding = ItemSubmenuItemBinding.bind(view)
                                    return AccountItemViewHolder(itemSubmenuItemBinding, dataStoreRepository)
                                }
                            }
                        }
                    }
                }
            }
        }
        // This runs only when a lookup failed; getResourceName turns missingId into the resource
        // name shown in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val data: SettingSubmenu = currentList[position]
        // This cast always succeeds because createItemViewHolder returns nothing but
        // AccountItemViewHolder.
        holder as AccountItemViewHolder
        holder.bindData(data,
            CallbackDispatcher(this, 22),
            CheckedChangeCallback(this, 6)
        )
    }

}
