/*
 * Binds each row of a list of communication settings. It sets the header and body text, then uses
 * the row's type to choose which of an action icon, a language label and a switch are shown, and
 * what a tap or toggle does. createItemViewHolder inflates the row and checks every child view
 * before wrapping them in a binding and a holder that also carries the data store repository. On
 * every bind, bindItem reads stored init data through that holder before filling the row.
 */
package com.zalvara.connect.presentation.core.account.communications.adapter

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zalvara.connect.presentation.databinding.ItemCommunicationBinding
import app.communication.CommunicationModel
import com.zalvara.connect.presentation.core.account.adapter.viewHolders.getInitUi
import app.navigation.rails.OnClickDispatcher
import app.subscription.ClickActionListener
import app.ui.support.DiffCallback
import callbacks.CheckedChangeCallback
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.isNullOrEmptyOrContainsNull
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeInvisible
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.core.account.communications.MarketingEmailToggleHandler
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView
import com.google.android.material.card.MaterialCardView
import R.CallbackDispatcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import settings.viewholder.CheckedChangeListener
import device.DeviceUtils

/**
 * The repository is handed to every holder this adapter creates, and bindItem reads through the
 * holder's copy rather than through this field.
 */
class CommunicationAdapter(
    private val dataStoreRepository: DataStoreRepositoryImpl
) : BaseListAdapter<CommunicationModel>(DiffCallback()) {

    /**
     * Reassigned on each createItemViewHolder call, so it refers only to the most recently created
     * row, not to the row being bound.
     */
    lateinit var itemCommunicationBinding: ItemCommunicationBinding
    var callbackDispatcher: CallbackDispatcher? = null

    var communicationsViewModel: MarketingEmailToggleHandler? = null

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val communicationViewHolder = holder as CommunicationViewHolder
        val communication = currentList[position] as CommunicationModel

        // Both objects are built fresh on each bind with this adapter. The dispatcher is shared by
        // the language and updates click listeners below, and the callback is used by the email
        // switch listener.
        val toggleCommunicationLanguageDialog = CallbackDispatcher(this, 27)

        val changeCommunicationLanguage = CheckedChangeCallback(this, 9)

        // Stored init data, read synchronously before binding
        val initUi = Ref.ObjectRef<InitUi?>()
        // runBlocking holds the calling thread until getInitUi returns, so the bind waits on the
        // data store read. The Ref holder carries the result out of the coroutine block and is
        // later passed as-is to the updates click listener.
        runBlocking {
            initUi.element = communicationViewHolder.dataStoreRepository.getInitUi()
        }

        // populate view
        val binding = communicationViewHolder.binding
        (binding.tvHeader as BeinTextView).text = communication.name
        (binding.tvBody as BeinTextView).text = communication.desc

        val ivAction = binding.ivAction as ImageView
        val swItem = binding.swItem as SwitchCompat
        val btnLanguageHelper = binding.btnLanguageHelper as BeinTextView

        // Each known type sets the visibility of all three controls because recycled holders keep
        // the state of their previous row. Any other type leaves the controls as they were.
        when (communication.type) {
            CommunicationType.LANGUAGE -> {
                btnLanguageHelper.makeMeInvisible()
                ivAction.makeMeVisible()
                swItem.makeMeGone()
            }

            CommunicationType.UPDATES -> {
                // Counts the stored current country's languages, using 0 when the init data, the
                // country or the list is null. For example, 2 languages show the icon, while 1 or
                // 0 hide it.
                val value = initUi.element?.CurrentCountry?.Languages?.size ?: 0

                if (value > 1) {
                    ivAction.makeMeVisible()
                } else {
                    ivAction.makeMeInvisible()
                }

                btnLanguageHelper.makeMeVisible()

                // When the stored Language passes the check, the label takes the Name of each
                // country language whose Code equals the row's lang, so the last match wins. With
                // no match, the label keeps its current text. Otherwise the device language name
                // is shown.
                if (!initUi.element?.Language.isNullOrEmptyOrContainsNull()) {
                    initUi.element?.CurrentCountry?.Languages?.forEach { language ->
                        if (language.Code == communication.lang) btnLanguageHelper.text =
                            language.Name
                    }
                } else {
                    btnLanguageHelper.text = DeviceUtils.deviceLanguageName()
                }

                swItem.makeMeGone()
            }

            CommunicationType.EMAIL -> {
                btnLanguageHelper.makeMeInvisible()
                ivAction.makeMeGone()
                swItem.makeMeVisible()
                // The old listener is cleared before isChecked is set, so restoring the state of a
                // recycled switch fires no listener. A null commPreference counts as unchecked.
                swItem.setOnCheckedChangeListener(null)
                swItem.isChecked = communication.commPreference == true
            }

            else -> {}
        }

        val cvCommunication = binding.cvCommunication as MaterialCardView
        // Listeners are attached after the switch state is set, so the email listener added below
        // reacts only to later changes.
        when (communication.type) {
            CommunicationType.LANGUAGE -> {
                cvCommunication.setOnClickListener(
                    ClickActionListener(
                        21,
                        toggleCommunicationLanguageDialog,
                        communication
                    )
                )
            }

            // Unlike the language row, this click listener also receives the init data holder read
            // above.
            CommunicationType.UPDATES -> {
                cvCommunication.setOnClickListener(
                    OnClickDispatcher(
                        initUi,
                        toggleCommunicationLanguageDialog,
                        communication,
                        4
                    )
                )
            }

            CommunicationType.EMAIL -> {
                swItem.setOnCheckedChangeListener(
                    CheckedChangeListener(
                        changeCommunicationLanguage,
                        communication,
                        1
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Inflates the row without attaching it to the parent, then looks up the required children in
     * a fixed order. The first absent child stops the chain, and missingId still holds that
     * child's id for the exception message.
     */
    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(2131558599, parent, false)
        // Look up each required child view, remembering the id of the one that may be missing
        var missingId = 2131362049
        val languageHelperView = ViewBindings.findChildViewById<BeinTextView>(view, 2131362049)
        if (languageHelperView != null) {
            missingId = 2131362082
            val bodyView = ViewBindings.findChildViewById<BeinTextView>(view, 2131362082)
            if (bodyView != null) {
                missingId = 2131362096
                val headerView = ViewBindings.findChildViewById<BeinTextView>(view, 2131362096)
                if (headerView != null) {
                    // The root is cast to the card type, which throws ClassCastException if it is
                    // another view, and the same root is passed twice to the binding.
                    val cardView = view as MaterialCardView
                    missingId = 2131362649
                    // The guideline is only checked for presence and is not given to the binding.
                    if (ViewBindings.findChildViewById<Guideline>(view, 2131362649) != null) {
                        missingId = 2131362688
                        val actionView = ViewBindings.findChildViewById<ImageView>(view, 2131362688)
                        if (actionView != null) {
                            missingId = 2131363292
                            val switchView = ViewBindings.findChildViewById<SwitchCompat>(view, 2131363292)
                            if (switchView != null) {
                                itemCommunicationBinding = ItemCommunicationBinding(
                                    cardView,
                                    languageHelperView,
                                    bodyView,
                                    headerView,
                                    cardView,
                                    actionView,
                                    switchView,
                                    1
                                )
                                return CommunicationViewHolder(
                                    itemCommunicationBinding,
                                    dataStoreRepository
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName itself throws if the id cannot be resolved.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }
}
