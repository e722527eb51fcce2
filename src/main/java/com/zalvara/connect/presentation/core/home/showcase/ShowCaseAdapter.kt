/*
 * Serves one of two lists, chosen by the constructor: the no-argument form shows showcase posters
 * (classId 0) and the DataStoreRepository form shows account settings headers (classId 1). Each of
 * submitList, createView, bindView and getItemViewType branches on classId. In showcase mode,
 * binding gives each poster its item and click callbacks, pauses or resumes progress on touch, and
 * collects timers in timerList. In account mode, SettingsHeader.Type picks the view type and
 * holder, and nested row adapters forward taps to onOptionsClick and onLocaleClick. The pause and
 * resume callbacks must be set before holders are created, because each holder keeps the values it
 * received then.
 */
package com.zalvara.connect.presentation.core.home.showcase

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.apac.databinding.FragmentShowCaseBinding
import com.zalvara.connect.apac.databinding.ItemAccountBinding
import com.zalvara.connect.apac.databinding.LayoutVerifyEmailBinding
import com.zalvara.connect.domain.models.account.SettingsHeader
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import viewanim.DelayedRunnable
import com.zalvara.connect.presentation.base.BaseAdapter
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.core.account.adapter.AccountItemAdapter
import com.zalvara.connect.presentation.core.account.adapter.viewHolders.AccountMenuViewHolder
import com.zalvara.connect.presentation.core.account.adapter.viewHolders.GuestAccountViewHolder
import com.zalvara.connect.presentation.core.account.adapter.viewHolders.VerificationViewHolder
import com.zalvara.connect.presentation.utils.getDiffUtilCallBack

class ShowCaseAdapter : BaseAdapter {
    // 0 lists showcase posters, 1 lists account settings headers
    private val classId: Int
    /**
     * Called with the tapped poster's item as receiver; the field is read at tap time, so it may
     * be set after binding.
     */
    var onPromotionalClick: (CategoryUiItem.() -> Unit)? = null
    var onCountDownClick: (CategoryUiItem.() -> Unit)? = null
    var onEventClick: (CategoryUiItem.() -> Unit)? = null
    /**
     * Timers of bound showcase holders; this adapter only appends to it, one entry per distinct
     * timer, and never removes any.
     */
    var timerList = arrayListOf<DelayedRunnable?>()
    /**
     * Handed to each ShowCaseViewHolder when it is created; holders made earlier keep the old
     * value if this is reassigned later.
     */
    var onProgressResumeListener: (() -> Unit)? = null
    var onProgressPauseListener: (() -> Unit)? = null

    /**
     * Gets every settings row tap from the nested row adapters; setOnViewClick replaces it.
     */
    var onOptionsClick: ((Any) -> Unit)? = null
    // A settings switch toggled: the row and its new state (AccountStateHandler).
    var onLocaleClick: ((Any, Boolean) -> Unit)? = null
    /**
     * Called when the verify-email layout is tapped; while null, taps do nothing.
     */
    var onResentVerificationLink: (() -> Unit)? = null

    /** The account list's row taps (AccountStateHandler): every settings row reaches [onItemClick]. */
    fun <T> setOnViewClick(onItemClick: (T) -> Unit) {
        // T is erased at runtime, so this cast checks nothing; a row of the wrong type fails only
        // inside onItemClick, where it is used as T.
        @Suppress("UNCHECKED_CAST")
        onOptionsClick = { onItemClick(it as T) }
    }
    /**
     * Assigned only by the account constructor; only account-mode holders read it.
     */
    private lateinit var dataStoreRepository: DataStoreRepository
    /**
     * Overwritten on each account holder creation, so it holds only the most recently inflated
     * binding.
     */
    private lateinit var itemAccountBinding: ItemAccountBinding
    private lateinit var layoutVerifyEmailBinding: LayoutVerifyEmailBinding

    /**
     * Showcase mode.
     */
    constructor() : super(getDiffUtilCallBack()) {
        classId = 0
    }

    /**
     * Account mode.
     */
    constructor(dataStoreRepository: DataStoreRepository) : super(getDiffUtilCallBack()) {
        classId = 1
        this.dataStoreRepository = dataStoreRepository
    }

    /**
     * In showcase mode a new list instance is submitted, so a caller who mutates and resubmits the
     * same list still hands over a different object; null stays null. Account mode passes the
     * caller's list unchanged.
     */
    override fun submitList(list: List<Any>?) {
        if (classId == 0) {
            super.submitList(list?.toList())
        } else {
            super.submitList(list)
        }
    }

    override fun createView(
        context: Context,
        group: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (classId == 0) {
            createShowCaseView(group, inflater)
        } else {
            createAccountView(group, viewType)
        }
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        if (classId == 0) {
            bindShowCaseView(holder, position)
        } else {
            bindAccountView(holder, position)
        }
    }

    /**
     * Ignores viewType; passes the pause and resume callbacks as they stand at this moment.
     */
    private fun createShowCaseView(group: ViewGroup, inflater: LayoutInflater): BaseViewHolder {
        return ShowCaseViewHolder(
            FragmentShowCaseBinding.inflate(inflater, group, false),
            onProgressPauseListener,
            onProgressResumeListener
        )
    }

    private fun bindShowCaseView(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ShowCaseViewHolder
        // Showcase lists must hold only CategoryUiItem; any other type throws ClassCastException
        // here.
        val item = mDiffer.currentList[position] as CategoryUiItem
        val onPromotionalClickListener = { item: CategoryUiItem ->
            onPromotionalClick?.invoke(item)
        }
        val onCountDownClickListener = { item: CategoryUiItem ->
            onCountDownClick?.invoke(item)
        }
        val onEventClickListener = { item: CategoryUiItem ->
            onEventClick?.invoke(item)
        }
        holder.binding.showcasePosterView.viewHolder.poster.apply {
            categoryItem = item

            // The poster's timer starts only when countdownDate is non-null and non-empty.
            if (item.countdownDate?.isNotEmpty() == true) timer?.start(true)
            // Listeners are reassigned on every bind, so a recycled holder reports the item now
            // bound to it rather than an earlier one.
            promotinalShowCaseListener = { onPromotionalClickListener.invoke(item) }
            countdownClickListener = { onCountDownClickListener.invoke(item) }
            eventShowCaseListener = { onEventClickListener.invoke(item) }
        }
        holder.binding.showcasePosterView.apply {
            // DOWN pauses progress, UP or CANCEL resumes it; returning false leaves the event
            // unconsumed, so the view's own touch handling still runs.
            setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> holder.onProgressPauseListener?.invoke()
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> holder.onProgressResumeListener?.invoke()
                }
                false
            }
        }
        val timer = holder.binding.showcasePosterView.timer
        // A timer is added only once, so rebinds of the same holder do not append it again. The
        // list can hold one null entry.
        if (timer !in timerList) timerList.add(timer)
    }

    /**
     * The numbers are compared with SettingsHeader.Type and also used as view types; only value
     * matters, not declaration order (HELP_SUPPORT is 4, MY_SUBSCRIPTION is 3).
     */
    enum class AccountSettingsTypeAdapter(val value: Int) {
        GUEST_ACCOUNT(0),
        LOG_IN_ACCOUNT(1),
        TV_WATCH_METHOD(2),
        HELP_SUPPORT(4),
        MY_SUBSCRIPTION(3),
        VERIFY_EMAIL(22)
    }

    /**
     * In account mode the view type is the header's own Type when it matches an enum value,
     * otherwise -1; for example Type 3 gives 3 and Type 21 gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        if (classId == 0) {
            return super.getItemViewType(position)
        }
        val item = mDiffer.currentList[position] as SettingsHeader
        when (item.Type) {
            AccountSettingsTypeAdapter.GUEST_ACCOUNT.value -> {
                return AccountSettingsTypeAdapter.GUEST_ACCOUNT.value
            }

            AccountSettingsTypeAdapter.LOG_IN_ACCOUNT.value -> {
                return AccountSettingsTypeAdapter.LOG_IN_ACCOUNT.value
            }

            AccountSettingsTypeAdapter.TV_WATCH_METHOD.value -> {
                return AccountSettingsTypeAdapter.TV_WATCH_METHOD.value
            }

            AccountSettingsTypeAdapter.HELP_SUPPORT.value -> {
                return AccountSettingsTypeAdapter.HELP_SUPPORT.value
            }

            AccountSettingsTypeAdapter.MY_SUBSCRIPTION.value -> {
                return AccountSettingsTypeAdapter.MY_SUBSCRIPTION.value
            }

            AccountSettingsTypeAdapter.VERIFY_EMAIL.value -> {
                return AccountSettingsTypeAdapter.VERIFY_EMAIL.value
            }

            else -> {
                return -1
            }
        }

    }

    /**
     * Types 1, 2, 3 and 4 give AccountMenuViewHolder and 22 gives VerificationViewHolder; 0, -1
     * and any other value fall through to GuestAccountViewHolder.
     */
    private fun createAccountView(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == AccountSettingsTypeAdapter.GUEST_ACCOUNT.value) {
            itemAccountBinding =
                ItemAccountBinding.inflate(LayoutInflater.from(group.context), group)
            GuestAccountViewHolder(
                itemAccountBinding,
                dataStoreRepository
            )
        } else if (viewType == AccountSettingsTypeAdapter.LOG_IN_ACCOUNT.value) {
            itemAccountBinding =
                ItemAccountBinding.inflate(LayoutInflater.from(group.context), group)
            AccountMenuViewHolder(
                itemAccountBinding,
                dataStoreRepository
            )
        } else if (viewType == AccountSettingsTypeAdapter.TV_WATCH_METHOD.value) {
            itemAccountBinding =
                ItemAccountBinding.inflate(LayoutInflater.from(group.context), group)
            AccountMenuViewHolder(
                itemAccountBinding,
                dataStoreRepository
            )
        } else if (viewType == AccountSettingsTypeAdapter.HELP_SUPPORT.value) {
            itemAccountBinding =
                ItemAccountBinding.inflate(LayoutInflater.from(group.context), group)
            AccountMenuViewHolder(
                itemAccountBinding,
                dataStoreRepository
            )
        } else if (viewType == AccountSettingsTypeAdapter.MY_SUBSCRIPTION.value) {
            itemAccountBinding =
                ItemAccountBinding.inflate(LayoutInflater.from(group.context), group)
            AccountMenuViewHolder(
                itemAccountBinding,
                dataStoreRepository
            )
        } else if (viewType == AccountSettingsTypeAdapter.VERIFY_EMAIL.value) {
            layoutVerifyEmailBinding =
                LayoutVerifyEmailBinding.inflate(LayoutInflater.from(group.context), group, false)
            VerificationViewHolder(layoutVerifyEmailBinding)
        } else {
            itemAccountBinding =
                ItemAccountBinding.inflate(LayoutInflater.from(group.context), group)
            GuestAccountViewHolder(
                itemAccountBinding,
                dataStoreRepository
            )
        }
    }

    /**
     * Dispatch uses item.Type again rather than the holder class, so a Type with no branch, such
     * as a fallback guest holder created for -1, is left unbound.
     */
    private fun bindAccountView(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mDiffer.currentList[position] as SettingsHeader
        when (item.Type) {
            AccountSettingsTypeAdapter.GUEST_ACCOUNT.value -> {
                holder as GuestAccountViewHolder
                val onOptionsClickListener = { accountModel: Any ->
                    onOptionsClick?.invoke(accountModel)
                }
                val onLocaleClickListener = { accountModel: Any, checked: Boolean ->
                    onLocaleClick?.invoke(accountModel, checked)
                }
                holder.binding.apply {
                    if (item.Type == AccountSettingsTypeAdapter.GUEST_ACCOUNT.value) {
                        tvSettingsHeader.makeMeGone()
                        vDivider.makeMeGone()
                        // The top padding is 16dp converted to pixels and rounded; at density 2.0
                        // that is 16*2+0.5 = 32.5, truncated to 32px. The bottom padding is 12 raw
                        // pixels.
                        contentLayout.setPadding(
                            0,
                            (16 * vDivider.context.resources.displayMetrics.density + 0.5f).toInt(),
                            0,
                            12
                        )
                    } else if (item.Type == 21) {
                        vDivider.makeMeGone()
                    }
                }
                // A new row adapter is built on each bind and replaces the holder's previous one,
                // so the rows always come from the current header's Setting.
                holder.accountItemAdapter = AccountItemAdapter(holder.dataStoreRepository)
                holder.binding.rvMenuItems.adapter = holder.accountItemAdapter
                holder.binding.rvMenuItems.setVerticalLayoutManager()

                holder.accountItemAdapter?.apply {
                    submitList(item.Setting)

                    // Both forwards read this adapter's fields when a row is tapped, so later
                    // reassignment of onOptionsClick or onLocaleClick takes effect.
                    onClick = { accountModel ->
                        onOptionsClickListener.invoke(accountModel)
                    }
                    onChecked = { accountModel, checked ->
                        onLocaleClickListener.invoke(accountModel, checked)
                    }

                }
            }

            AccountSettingsTypeAdapter.LOG_IN_ACCOUNT.value,
            AccountSettingsTypeAdapter.TV_WATCH_METHOD.value,
            AccountSettingsTypeAdapter.HELP_SUPPORT.value,
            AccountSettingsTypeAdapter.MY_SUBSCRIPTION.value -> {
                holder as AccountMenuViewHolder
                val onOptionsClickListener = { accountModel: Any ->
                    onOptionsClick?.invoke(accountModel)
                }
                val onLocaleClickListener = { accountModel: Any, checked: Boolean ->
                    onLocaleClick?.invoke(accountModel, checked)
                }
                // The toggle callback arrives as (checked, submenu) and is reordered to (submenu,
                // checked) for onLocaleClick.
                holder.bindData(item, { onOptionsClickListener.invoke(it) }, { checked, submenu -> onLocaleClickListener.invoke(submenu, checked) })

            }

            AccountSettingsTypeAdapter.VERIFY_EMAIL.value -> {
                // Only the tap listener is set; no header data is bound to this layout.
                holder as VerificationViewHolder
                val onResentVerificationLinkListener = {
                    onResentVerificationLink?.invoke()
                }
                holder.binding.verifyEmailLayout.setOnClickListener {
                    onResentVerificationLinkListener()
                }

            }
        }
    }
}
