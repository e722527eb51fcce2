/*
 * Turns a list of loosely typed items into RecyclerView rows, where one classId fixed at
 * construction picks one of eleven row layouts and item models for the whole adapter. createView
 * builds the holder for that classId. It either constructs a poster view that already carries its
 * own holder, or it inflates a layout and assembles a binding by hand from looked-up children.
 * bindView later casts the item at each position of mDiffer.currentList to the model that classId
 * expects and fills the holder's views. Click handling comes from the two untyped callback
 * properties, which each bind branch casts to the function type it needs, so the submitted items
 * must match classId.
 */
package com.zalvara.connect.presentation.poster.vertical.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.MergedViewBinding
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.models.disaster.data.DisasterChannelWithEpgUi
import com.zalvara.connect.domain.models.loginargs.Partner
import com.zalvara.connect.domain.models.loginargs.SocialMedia
import com.zalvara.connect.domain.models.rails.UpcomingLiveUiModel
import com.zalvara.connect.domain.models.social.SocialMediaInfo
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.domain.uiModel.search.searchResult.CompetitionAndTeamItemUi
import com.zalvara.connect.domain.uiModel.subs.model.CurrentUi
import com.zalvara.connect.extensions.calculateRemainProgress
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.formatDateAs
import com.zalvara.connect.extensions.getCurrentTime
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeInvisible
import com.zalvara.connect.extensions.makeMeNotClickable
import com.zalvara.connect.extensions.makeMeNotFocusable
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.base.BaseAdapter
import com.zalvara.connect.presentation.core.account.social.adapter.LinkSocialViewHolder
import com.zalvara.connect.presentation.core.home.rails.adapters.RailsUpcomingViewHolder
import com.zalvara.connect.presentation.core.search.adapter.CompetitionAndTeamViewHolder
import com.zalvara.connect.presentation.core.search.adapter.SearchSuggestionViewHolder
import com.zalvara.connect.presentation.databinding.ItemGridSocialMediaBinding
import com.zalvara.connect.presentation.databinding.ItemPartnerLoginBinding
import com.zalvara.connect.presentation.databinding.ItemSocialMediaBinding
import com.zalvara.connect.presentation.databinding.ItemLineUpBinding
import com.zalvara.connect.presentation.databinding.ItemRailsUpcomingBinding
import com.zalvara.connect.presentation.databinding.ItemServerBinding
import com.zalvara.connect.presentation.databinding.ItemSubscriptionHistoryBinding
import com.zalvara.connect.presentation.disaster.adapter.DisasterChannelItemView
import presentation.adapters.DisasterChannelViewHolder
import com.zalvara.connect.presentation.login.loginargs.adapter.PartnerViewHolder
import com.zalvara.connect.presentation.login.loginargs.adapter.SocialMediaViewHolder
import com.zalvara.connect.presentation.login.signup.adapter.SignUpSocialMediaViewHolder
import com.zalvara.connect.presentation.poster.horizontal.LatestVideosHorizontalPosterView
import com.zalvara.connect.presentation.poster.vertical.OnAirPosterView
import app.poster.OnAirPosterViewHolder
import app.poster.holders.LatestVideosHorizontalPosterViewHolder
import com.zalvara.connect.presentation.subscription.subs.adapter.CurrentSubscriptionViewHolder
import com.zalvara.connect.presentation.utils.custom_views.BeinDivider
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView
import com.google.android.material.card.MaterialCardView
import com.zalvara.connect.presentation.databinding.ItemLinkSocialAccountBinding
import java.time.format.TextStyle
import java.util.Locale
import kotlin.Function

/**
 * util is handed straight to BaseAdapter. classId is read by both createView and bindView, and as
 * a val it never changes, so every row of one adapter shares one layout kind whatever viewType
 * RecyclerView passes.
 */
class OnAirAdapter(
    util: DiffUtil.ItemCallback<Any>,
    val classId: Int
) : BaseAdapter(util) {

    // Click callback for the poster views; holds the inflated binding for the layout based view types
    var onClick: Any? = null
    // Reminder callback for the poster views; item click callback for the layout based view types
    var onReminderClick: Function<*>? = null

    /**
     * Chooses the holder from classId alone; viewType is never consulted. Layout-based branches
     * inflate with attachToRoot false so RecyclerView attaches the row itself, then fetch each
     * required child with ViewBindings.findChildViewById. When a child is absent they throw
     * NullPointerException naming that ID's resource. A root of another class than the one it is
     * cast to fails with ClassCastException instead.
     */
    override fun createView(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (classId) {
            0 -> {//OnAir
                // The poster view is built in code with no attribute set and exposes its own
                // holder, so nothing is inflated and the parent only supplies the context.
                return OnAirPosterView(parent.context, null).viewHolder
            }

            1 -> {//Social Medias
                val view = inflater.inflate(R.layout.item_link_social_account, parent, false)
                // Each lookup first stores its ID in missingId and then checks it, so when the
                // chain stops the exception names exactly the first absent view. beinDevider,
                // btvUserEmail and clInfo are checked for presence only and never enter the
                // binding.
                var missingId = R.id.beinDevider
                if (ViewBindings.findChildViewById<BeinDivider>(view, R.id.beinDevider) != null) {
                    missingId = R.id.btnAction
                    val btnAction = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.btnAction)
                    if (btnAction != null) {
                        missingId = R.id.btvSocialMediaName
                        val btvSocialMediaName =
                            ViewBindings.findChildViewById<BeinTextView>(view, R.id.btvSocialMediaName)
                        if (btvSocialMediaName != null) {
                            missingId = R.id.btvUserEmail
                            if (ViewBindings.findChildViewById<BeinTextView>(view, R.id.btvUserEmail) != null) {
                                // The root cast sits inside the chain, so it is reached only after
                                // the first four lookups have succeeded.
                                val root = view as ConstraintLayout
                                missingId = R.id.clInfo
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clInfo) != null) {
                                    missingId = R.id.ivSocialMedia
                                    val ivSocialMedia =
                                        ViewBindings.findChildViewById<ImageView>(view, R.id.ivSocialMedia)
                                    if (ivSocialMedia != null) {
                                        missingId = R.id.tvAction
                                        val tvAction =
                                            ViewBindings.findChildViewById<BeinTextView>(view, R.id.tvAction)
                                        if (tvAction != null) {
                                            val binding = ItemLinkSocialAccountBinding(
                                                root,
                                                btnAction,
                                                btvSocialMediaName,
                                                ivSocialMedia,
                                                tvAction
                                            )
                                            onClick = binding
                                            return LinkSocialViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup in the chain returned null; getResourceName turns
                // the stored ID into a readable resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            2 -> {//Upcoming Live Home Screen
                // Unlike the other layout branches, this one lets the binding class inflate itself
                // from a fresh inflater for the parent's context rather than using the inflater
                // argument.
                val binding =
                    ItemRailsUpcomingBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                onClick = binding
                return RailsUpcomingViewHolder(binding)
            }

            3 -> { //Competitions and Team
                val view = inflater.inflate(R.layout.item_competition_and_team, parent, false)
                // missingId stays cvCompetitions when the card is absent and switches to
                // ivCompetition only after that image lookup has failed; the card itself is
                // checked for presence only.
                var missingId = R.id.cvCompetitions
                if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvCompetitions) != null) {
                    val root = view as FrameLayout
                    val ivCompetition = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCompetition)
                    if (ivCompetition != null) {
                        // The same binding class backs case 7, with the FrameLayout root passed
                        // twice; bindView reaches this row's image and click target through its
                        // ivSocialMedia and flContainer fields.
                        val binding = ItemGridSocialMediaBinding(root, root, ivCompetition, 1)
                        onClick = binding
                        return CompetitionAndTeamViewHolder(binding)
                    }
                    missingId = R.id.ivCompetition
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            4 -> { //Search Suggestion
                val view = inflater.inflate(R.layout.item_search_suggestion, parent, false)
                // The suggestion text view is the only required child, so the Elvis throws at once
                // when it is absent and no missingId bookkeeping is needed.
                val btvSuggestion = ViewBindings.findChildViewById<BeinTextView>(view, R.id.btvSuggestion)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.btvSuggestion)
                    )
                val root = view as LinearLayout
                // For this row bindView writes the text through binding.btvServer and attaches the
                // tap to binding.llContainer.
                val binding = ItemServerBinding(root, btvSuggestion, root, 1)
                onClick = binding
                return SearchSuggestionViewHolder(binding)
            }

            5 -> {
                // The row is a FrameLayout wrapping one DisasterChannelItemView, whose own binding
                // holds the logo, labels, progress bar and watch button that bindView fills.
                val view = inflater.inflate(R.layout.item_disaster_channel, parent, false)
                val itemChannel = ViewBindings.findChildViewById<DisasterChannelItemView>(view, R.id.itemChannel)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.itemChannel)
                    )
                val root = view as FrameLayout
                // MergedViewBinding receives the inflated FrameLayout and the channel view. bindView reads the
                // channel view back through binding.child.
                val binding = MergedViewBinding(13, root, itemChannel)
                onClick = binding
                return DisasterChannelViewHolder(binding)
            }

            6 -> {//Partner Login
                val view = inflater.inflate(R.layout.item_partner_login, parent, false)
                // Required children are clContainer, ivPartners and tvPartners, checked in that
                // order with the same first-missing reporting as case 1; the CardView root cast
                // happens only once clContainer is found.
                var missingId = R.id.clContainer
                val clContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clContainer)
                if (clContainer != null) {
                    val root = view as CardView
                    missingId = R.id.ivPartners
                    val ivPartners = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPartners)
                    if (ivPartners != null) {
                        missingId = R.id.tvPartners
                        val tvPartners = ViewBindings.findChildViewById<TextView>(view, R.id.tvPartners)
                        if (tvPartners != null) {
                            val binding = ItemPartnerLoginBinding(root, clContainer, ivPartners, tvPartners)
                            onClick = binding
                            return PartnerViewHolder(binding)
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            7 -> {//Social Media Login
                val view = inflater.inflate(R.layout.item_grid_social_media, parent, false)
                // The root is cast before the image lookup, so a root of another class fails with
                // ClassCastException even when the image exists.
                val root = view as FrameLayout
                val ivSocialMedia = ViewBindings.findChildViewById<ImageView>(view, R.id.ivSocialMedia)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.ivSocialMedia)
                    )
                val binding = ItemGridSocialMediaBinding(root, root, ivSocialMedia, 0)
                onClick = binding
                return SocialMediaViewHolder(binding)
            }

            8 -> {//Social Media SignUp
                val view = inflater.inflate(R.layout.item_social_media, parent, false)
                // As in case 7 the CardView cast runs before any lookup; then ivSocialMedia and
                // tvSocialMedia are required in that order.
                val root = view as CardView
                var missingId = R.id.ivSocialMedia
                val ivSocialMedia = ViewBindings.findChildViewById<ImageView>(view, R.id.ivSocialMedia)
                if (ivSocialMedia != null) {
                    missingId = R.id.tvSocialMedia
                    val tvSocialMedia = ViewBindings.findChildViewById<TextView>(view, R.id.tvSocialMedia)
                    if (tvSocialMedia != null) {
                        // The item binds its tint, title and logo through cvSocialMedia,
                        // tvSocialMedia and ivSocialMedia.
                        val binding = ItemSocialMediaBinding(root, root, ivSocialMedia, tvSocialMedia)
                        onClick = binding
                        return SignUpSocialMediaViewHolder(binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            9 -> {
                // Built in code like case 0; its holder is the
                // LatestVideosHorizontalPosterViewHolder that bindView casts to in case 9.
                return LatestVideosHorizontalPosterView(parent.context, null).viewHolder
            }


            else -> {//Current Subscription
                // Every classId outside 0 to 9, negative values included, ends up in this branch.
                val view = inflater.inflate(R.layout.item_current_subscriptions, parent, false)
                // Required in order: btnPendingSubs, btvProductName, btvPurchaseDate, ivAction and
                // llContainer; the last two are checked for presence only and do not enter the
                // binding.
                var missingId = R.id.btnPendingSubs
                val btnPendingSubs = ViewBindings.findChildViewById<BeinTextView>(view, R.id.btnPendingSubs)
                if (btnPendingSubs != null) {
                    missingId = R.id.btvProductName
                    val btvProductName = ViewBindings.findChildViewById<BeinTextView>(view, R.id.btvProductName)
                    if (btvProductName != null) {
                        missingId = R.id.btvPurchaseDate
                        val btvPurchaseDate =
                            ViewBindings.findChildViewById<BeinTextView>(view, R.id.btvPurchaseDate)
                        if (btvPurchaseDate != null) {
                            missingId = R.id.ivAction
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivAction) != null) {
                                missingId = R.id.llContainer
                                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.llContainer) != null) {
                                    val root = view as ConstraintLayout
                                    val binding = ItemSubscriptionHistoryBinding(
                                        root,
                                        btnPendingSubs,
                                        btvProductName,
                                        btvPurchaseDate,
                                        1
                                    )
                                    onClick = binding
                                    return CurrentSubscriptionViewHolder(binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

        }
    }

    /**
     * Reads the item at position from mDiffer.currentList and casts it to the model for classId,
     * so a list holding another type throws ClassCastException, as does a holder of an unexpected
     * class except in case 9. Branches other than 0 and 9 cast onReminderClick once per bind into
     * a local, so a callback assigned later reaches only rows bound after that.
     */
    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        when (classId) {
            0 -> {
                (holder as OnAirPosterViewHolder).apply {
                    val item = mDiffer.currentList[position] as CategoryUiItem
                    // The poster view receives the whole item through categoryItem; the listener
                    // casts onClick only when tapped, and a value that is not a one-argument
                    // function makes the tap do nothing.
                    poster.categoryItem = item
                    poster.setOnClickListener { (onClick as? (CategoryUiItem) -> Unit)?.invoke(item) }
                }
            }

            1 -> {
                (holder as LinkSocialViewHolder).apply {
                    val item = mDiffer.currentList[position] as SocialMediaInfo
                    // Captured at bind time; the three tap listeners below all call this local,
                    // not the property.
                    val onClick = onReminderClick as? (SocialMediaInfo) -> Unit
                    val btnAction = binding.btnAction
                    val tvAction = binding.tvAction

                    // Three states follow: no linked accounts at all, this item's type among the
                    // linked ones, or others linked but not this one. With linked types [2], an
                    // item of type 2 gets the unlink state, while an item of type 5 gets the grey
                    // state with no listener.
                    if (item.userLinkedSocialMedias.isNullOrEmpty()) {
                        // Stroke is reset to 0 here because a recycled card may still carry the
                        // 1-pixel stroke set by the linked state.
                        btnAction.strokeWidth = 0
                        btnAction.setCardBackgroundColor(
                            ContextCompat.getColor(
                                btnAction.context,
                                R.color.white
                            )
                        )
                        tvAction.apply {
                            text = context.getString(R.string.btn_link_social_account)
                            setTextColor(context.getColor(R.color.color_primary_purple))
                            setOnClickListener { onClick?.invoke(item) }
                        }
                    } else {
                        // True when any linked entry's SocialMediaType equals this item's; the
                        // false fallback applies only to a null list, which the check above has
                        // already excluded.
                        val isBitLinked =
                            item.userLinkedSocialMedias?.any { it?.SocialMediaType == item.SocialMediaType }
                                ?: false
                        if (isBitLinked) {
                            btnAction.apply {
                                setCardBackgroundColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.bg_dark_purple
                                    )
                                )
                                strokeWidth = 1
                                setStrokeColor(
                                    ContextCompat.getColorStateList(context, R.color.white20opacity)
                                )
                            }
                            tvAction.apply {
                                text = context.getString(R.string.btn_unlink_social_account)
                                setTextColor(context.getColor(R.color.white))
                                setOnClickListener {
                                    onClick?.invoke(item)
                                }
                            }
                        } else {
                            btnAction.apply {
                                setCardBackgroundColor(ContextCompat.getColor(context, R.color.gray))
                                strokeWidth = 0
                            }
                            tvAction.apply {
                                text = context.getString(R.string.btn_link_social_account)
                                setTextColor(context.getColor(R.color.white30opacity))
                                // Clearing the listener matters for recycled rows, where tvAction
                                // could still hold the listener from an earlier item.
                                setOnClickListener(null)
                            }
                        }
                    }
                    // In every state only tvAction carries a listener; the card itself is set
                    // neither focusable nor clickable.
                    btnAction.makeMeNotFocusable()
                    btnAction.makeMeNotClickable()
                    binding.btvSocialMediaName.text = item.Title
                    // A null logo becomes an empty string before it reaches loadImageFromUrl.
                    binding.ivSocialMedia.loadImageFromUrl(item.Logo.orEmpty())
                }
            }

            2 -> {//Upcoming Live Live Home Screen
                (holder as RailsUpcomingViewHolder).apply {
                    val item = mDiffer.currentList[position] as UpcomingLiveUiModel
                    // Cast as a function of Any? so it can forward whatever value the inner
                    // horizontal adapter reports for a tap.
                    val onClick = onReminderClick as? (Any?) -> Unit
                    val btvHeader = binding.btvHeader as BeinTextView
                    val params = btvHeader.layoutParams as ViewGroup.MarginLayoutParams
                    // Top margin comes from a dimension resource and the other three are zero; the
                    // params are assigned back afterwards so the view applies the change.
                    params.setMargins(
                        0,
                        btvHeader.resources.getDimensionPixelSize(R.dimen.rails_upcoming_live_item_header_top_margin),
                        0,
                        0
                    )
                    btvHeader.layoutParams = params
                    (binding.beinLineUpDivider as ConstraintLayout).makeMeVisible()
                    btvHeader.makeMeVisible()
                    // The header compares calendar days: the current time from getCurrentTime
                    // against the start time of the first inner item, so only that first event
                    // decides the header text.
                    val serverTZ = getCurrentTime()
                    val dataTZ = item.items?.firstOrNull()?.eventStartTime
                    val todayStr = holder.itemView.context.getString(R.string.txt_today_uppercase)
                    val tomorrowStr =
                        holder.itemView.context.getString(R.string.txt_uppercase_tomorrow)
                    try {
                        val mDataTZ = convertDateTo(dataTZ)
                        Log.d("getRelativeTime", "GMT 0 EventTime $dataTZ")
                        Log.d("getRelativeTime", "Real EventTime $mDataTZ")
                        Log.d("getRelativeTime", "Server $serverTZ")
                        // Same day gives the today string and the next day gives the tomorrow
                        // string; any other day gives the day of month, a comma and the
                        // upper-cased short English month name, so day 7 yields "7, " followed by
                        // that name.
                        btvHeader.text =
                            if (serverTZ.toLocalDate() == mDataTZ?.toLocalDate()) {
                                todayStr
                            } else if (serverTZ.plusDays(1).toLocalDate() == mDataTZ?.toLocalDate()) {
                                tomorrowStr
                            } else {
                                val dayOfMonth = mDataTZ?.dayOfMonth
                                val digitMonth =
                                    mDataTZ?.month?.getDisplayName(
                                        TextStyle.SHORT,
                                        Locale.ENGLISH
                                    )?.toUpperCase()
                                "$dayOfMonth, $digitMonth"
                            }
                    } catch (e: Exception) {
                        // Any exception while converting or formatting leaves an empty header
                        // instead of failing the whole bind.
                        btvHeader.text = ""
                    }
                    // The inner adapter gets this group's items, and its click lambda forwards
                    // each tapped value to the callback captured above.
                    upcomingLiveHorizontalAdapter.submitList(item.items)
                    upcomingLiveHorizontalAdapter.onClick = { clicked: Any? -> onClick?.invoke(clicked) }
                }
            }

            3 -> {//Competition and Team
                (holder as CompetitionAndTeamViewHolder).apply {
                    val item = mDiffer.currentList[position] as CompetitionAndTeamItemUi
                    val onClick = onReminderClick as? (CompetitionAndTeamItemUi) -> Unit
                    // A null path becomes an empty string; the whole container, not only the
                    // image, takes the tap.
                    binding.ivSocialMedia.loadImageFromUrl(item.path.orEmpty())
                    binding.flContainer.setOnClickListener { onClick?.invoke(item) }
                }
            }

            4 -> {//Search Suggestion
                (holder as SearchSuggestionViewHolder).apply {
                    // Items here are plain strings, and the same text that is shown is passed back
                    // to the callback on tap.
                    val item = mDiffer.currentList[position] as String
                    val onClick = onReminderClick as? (item: String) -> Unit
                    binding.btvServer.text = item
                    binding.llContainer.setOnClickListener { onClick?.invoke(item) }
                }
            }

            5 -> {
                val holder = (holder as DisasterChannelViewHolder)
                val item = mDiffer.currentList[position] as DisasterChannelWithEpgUi
                val onClick = onReminderClick as? (item: DisasterChannelWithEpgUi) -> Unit
                (holder.binding.child as DisasterChannelItemView).apply {
                    binding.let {
                        it.ivChannelLogo.loadImageFromUrl(
                            item.cdnItem.LogoPath
                        )
                        it.tvChannelName.text =
                            item.epgItem?.EventName ?: item.cdnItem.DisplayName ?: ""
                        it.tvDisasterDesc.text = item.epgItem?.ProgramName
                        it.grNoNe.makeMeGone()
                        // StartTime and EndTime are parsed with the ISO-like pattern and
                        // reformatted as HH:mm, so times of T14:30:00 and T16:00:00 show as "14:30
                        // - 16:00".
                        val startTime =
                            convertDateTo(item.epgItem?.StartTime, "yyyy-MM-dd'T'HH:mm:ss")?.let { time ->
                                time.formatDateAs("HH:mm")
                            }
                        val endTime =
                            convertDateTo(item.epgItem?.EndTime, "yyyy-MM-dd'T'HH:mm:ss")?.let { time ->
                                time.formatDateAs("HH:mm")
                            }
                        val mTime =
                            String.format(
                                "%1s - %1s",
                                startTime,
                                endTime
                            )
                        val btvNumber = it.programTimeInfo
                        btvNumber.text = mTime

                        // Start and end are parsed again and handed with the current time to
                        // calculateRemainProgress on prgsRemain.
                        it.prgsRemain.calculateRemainProgress(
                            convertDateTo(item.epgItem?.StartTime, "yyyy-MM-dd'T'HH:mm:ss"),
                            convertDateTo(item.epgItem?.EndTime, "yyyy-MM-dd'T'HH:mm:ss"),
                            getCurrentTime()
                        )

                        // The time text is hidden with makeMeInvisible when epgItem is null and
                        // shown again otherwise, so a recycled row never stays hidden.
                        if (item.epgItem == null) {
                            btvNumber.makeMeInvisible()
                        } else {
                            btvNumber.makeMeVisible()
                        }

                        // The watch button is the only tap target in this row, and it passes the
                        // whole channel item back.
                        it.btnWatch.setOnClickListener { view ->
                            onClick?.invoke(
                                item
                            )
                        }
                    }
                }
            }


            6 -> { //Partner
                (holder as PartnerViewHolder).apply {
                    val item = mDiffer.currentList[position] as Partner
                    val onClick = onReminderClick as? (item: Partner) -> Unit
                    binding.tvPartners.text = item.Title
                    binding.ivPartners.loadImageFromUrl(item.Logo.orEmpty())
                    // The tap target is the inner clContainer, not the CardView root.
                    binding.clContainer.setOnClickListener { onClick?.invoke(item) }
                }
            }

            7 -> {//Social Media
                (holder as SocialMediaViewHolder).apply {
                    val item = mDiffer.currentList[position] as SocialMedia
                    val onClick = onReminderClick as? (item: SocialMedia) -> Unit
                    binding.ivSocialMedia.loadImageFromUrl(item.Logo.orEmpty())
                    binding.flContainer.setOnClickListener { onClick?.invoke(item) }
                }
            }

            8 -> {//Social Media
                (holder as SignUpSocialMediaViewHolder).apply {
                    val item = mDiffer.currentList[position] as SocialMedia
                    val onClick = onReminderClick as? (item: SocialMedia) -> Unit
                    val container = binding.cvSocialMedia
                    // LoginType 5, 6 and 4 each select their own button background colour
                    // resource; any other value leaves the container's tint as it is.
                    when (item.LoginType) {
                        5 -> container.backgroundTintList =
                            ContextCompat.getColorStateList(
                                holder.itemView.context,
                                R.color.color_google_button_bg
                            )

                        6 -> container.backgroundTintList =
                            ContextCompat.getColorStateList(
                                holder.itemView.context,
                                R.color.color_facebook_button_bg
                            )

                        4 -> container.backgroundTintList =
                            ContextCompat.getColorStateList(
                                holder.itemView.context,
                                R.color.color_apple_button_bg
                            )

                        else -> {}
                    }
                    binding.tvSocialMedia.text = item.Title
                    binding.ivSocialMedia.loadImageFromUrl(item.Logo.orEmpty())
                    container.setOnClickListener { onClick?.invoke(item) }
                }
            }

            9 -> {
                (holder as? LatestVideosHorizontalPosterViewHolder).let {
                    val item = mDiffer.currentList[position] as CategoryUiItem
                    (it?.itemView as? LatestVideosHorizontalPosterView)?.categoryItem = item

                    // onReminderClick runs during binding, not on tap, and receives the holder
                    // itself; a non-null value that is not a one-argument function throws
                    // ClassCastException at this cast.
                    it?.let { viewHolder ->
                        (onReminderClick as ((LatestVideosHorizontalPosterViewHolder) -> Unit)?)
                            ?.invoke(viewHolder)
                    }
                    // The tap is set on the holder's item view and casts onClick when it fires,
                    // passing the bound item.
                    holder.itemView.setOnClickListener { (onClick as? (CategoryUiItem) -> Unit)?.invoke(item) }
                }
            }

            else -> {//Current Subscription
                (holder as CurrentSubscriptionViewHolder).apply {
                    val item = mDiffer.currentList[position] as CurrentUi
                    val onClick = onReminderClick as? (CurrentUi) -> Unit
                    // isPending is nullable, and only exactly true shows btvEndOfBilling; false
                    // and null both hide it with makeMeGone.
                    when (item.isPending == true) {
                        true -> binding.btvEndOfBilling.makeMeVisible()
                        else -> binding.btvEndOfBilling.makeMeGone()
                    }
                    binding.btvProductName.text = item.name
                    binding.btvSubtitle.text = item.billingPeriod
                    // The whole row is the tap target, and the full CurrentUi item goes back to
                    // the callback.
                    binding.rootView.setOnClickListener { onClick?.invoke(item) }
                }
            }


        }
    }

}
