/*
 * Shows a ServerModel's name in the row label. It attaches a ClickActionListener to the footer
 * that carries the item and the adapter's CallbackDispatcher, so a tap is handed to the dispatcher
 * together with that item.
 */
package account.about

import app.binding.LinearPairBinding
import activity.BaseViewHolder
import app.subscription.ClickActionListener
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import R.CallbackDispatcher

class ServerViewHolder(val binding: LinearPairBinding, dataStoreRepository: DataStoreRepository) : BaseViewHolder(binding) {
    fun setData(item: ServerModel, clickAction: CallbackDispatcher) {
        binding.apply {
            label.text = item.name
            footer.setOnClickListener(ClickActionListener(19, clickAction, item))
        }
    }
}
