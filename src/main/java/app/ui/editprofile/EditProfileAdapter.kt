/*
 * Adapts a list of EditProfileItem rows to a RecyclerView. createItemViewHolder inflates a row
 * binding and wraps it in an EditProfileViewHolder. bindItem passes each row its item, whether it
 * is the last row and the shared phoneFormat, and forwards row clicks to onItemClick.
 */
package app.ui.editprofile

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemEditProfileBinding
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileItem

class EditProfileAdapter(callback: DiffUtil.ItemCallback<EditProfileItem>) :
    BaseListAdapter<EditProfileItem>(callback) {
    /**
     * Holds only the binding from the latest createItemViewHolder call. Reading it before any
     * holder is created throws UninitializedPropertyAccessException.
     */
    lateinit var itemEditProfileBinding: ItemEditProfileBinding
    var onItemClick: ((EditProfileItem) -> Unit)? = null


    var isLastItem = false
    var phoneFormat: String? = null

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // Recomputed on every bind. With 5 items only position 4 counts as last, and that row's
        // divider is hidden.
        isLastItem = position == currentList.size - 1
        val item = currentList[position]
        (holder as EditProfileViewHolder).bind(item, isLastItem, phoneFormat) {
            onItemClick?.invoke(it)
        }
    }

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        itemEditProfileBinding = ItemEditProfileBinding.inflate(inflater, parent, false)
        return EditProfileViewHolder(itemEditProfileBinding)
    }

}
