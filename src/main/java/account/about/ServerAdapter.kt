/*
 * Binds ServerModel rows through BaseListAdapter, using a DiffCallback to compare items.
 * createItemViewHolder inflates a row, requires one label view and builds a LinearPairBinding,
 * then hands it with the DataStoreRepository to a ServerViewHolder. bindItem gives each item a
 * CallbackDispatcher built around this adapter, so row clicks route back here.
 */
package account.about

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.LinearPairBinding
import app.ui.support.DiffCallback
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.core.account.about.ServerSelectListener
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView
import R.CallbackDispatcher

class ServerAdapter(
    val dataStoreRepository: DataStoreRepository
) : BaseListAdapter<ServerModel>(DiffCallback()) {

    /**
     * Replaced on each createItemViewHolder call, so it refers only to the last row created.
     */
    lateinit var itemServerBinding: LinearPairBinding

    var aboutNavigator: ServerSelectListener? = null

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ServerViewHolder).apply {
            val dataItem = this@ServerAdapter.getItem(position)
            setData(dataItem, CallbackDispatcher(this@ServerAdapter, 20))
        }
    }

    override fun createItemViewHolder(
        mContext: Context,
        parentView: ViewGroup,
        layoutInflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(2131558632, parentView, false)
        // A missing label stops creation with the resource name of the expected id, instead of
        // failing later when the row is bound.
        val label = ViewBindings.findChildViewById<BeinTextView>(view, 2131362130)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362130))
        val layout = view as LinearLayout
        // The same LinearLayout fills two slots of the binding.
        itemServerBinding = LinearPairBinding(layout, label, layout, 1)
        return ServerViewHolder(itemServerBinding, dataStoreRepository)
    }


}
