/*
 * Shows the TV guide's programme list for one time slot, inside a parent guide screen whose
 * TvGuideViewModel it shares. On view creation it asks the view model for guides over a window
 * around the "from"/"to" arguments. The guide data lands in channelList, and filterProgramsByDate
 * cuts it down to the programmes that overlap the chosen slot. updatePrograms then marks reminders
 * and either submits the list straight away or slides the old list out before the new one goes in.
 * Reminder changes, picked slots and the load result all redraw the list through this same
 * filter-then-update path.
 */
package com.zalvara.connect.presentation.core.tv_guide

import app.tvguide.ChannelAdapter
import app.tvguide.ui.TvGuideEpgCallback
import app.tvguide.ui.TvGuideListSubmitter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultCallback
import app.dispatch.TaskRunner
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.request.tv_guide.TvGuidesRequest
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideItemUi
import com.zalvara.connect.extensions.animateView
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.fadeOut
import com.zalvara.connect.extensions.listen
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.toLocalDateTime
import com.zalvara.connect.extensions.toUTCDateTime
import dagger.hilt.android.AndroidEntryPoint
import databinding.TvGuideProgramsBinding
import app.ui.components.DividerDecoration
import java.time.LocalDateTime
import javax.inject.Inject
import com.zalvara.connect.extensions.isTablet

@AndroidEntryPoint
class TvGuideProgramsFragment : Hilt_TvGuideProgramsFragment<TvGuideProgramsBinding>() {

    /**
     * Scoped to the guide screen that hosts this list, so both share one TvGuideViewModel (the
     * slot picked there shows here).
     */
    val viewModel: TvGuideViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Full, unfiltered guide from viewModel.tvGuides; every filter pass reads from it, so the
     * chosen slot can change without a reload.
     */
    private val channelList = ArrayList<TvGuideItemUi>()

    /**
     * Registered as a field so it exists before the fragment is created. The permission answer
     * schedules the reminder of selectedEpg (TaskRunner kind 6).
     */
    @Suppress("UNCHECKED_CAST")
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        TaskRunner(this, 6) as ActivityResultCallback<Boolean>
    )

    @Inject
    lateinit var tvGuideChannelsAdapter: ChannelAdapter
    var selectedEpg: EpgUi? = null

    /**
     * attachToParent is false because the fragment machinery adds the returned root view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TvGuideProgramsBinding =
        TvGuideProgramsBinding.inflate(inflater, container, false)

    /**
     * Flags reminders on the given channels, shows the empty view when there are none, and
     * otherwise replaces the adapter's list. With force the list is replaced at once; without it,
     * the swap is animated in a direction based on dateTime.
     */
    fun updatePrograms(
        item: List<TvGuideItemUi>,
        dateTime: LocalDateTime?,
        force: Boolean = false,
    ) {
        // Each programme's isInReminder is recomputed from scratch, so a removed reminder clears
        // its flag on the next update.
        viewModel.loadReminders()
        // Read straight after loadReminders(), so this holds whatever reminders value is current
        // at that moment.
        val list = viewModel.reminders.value
        for (channel in item) {
            channel.epgList?.forEach { epgUi ->
                epgUi.apply {
                    isInReminder = list.map { it.reminderID }.contains(reminderID)
                }
            }
        }

        // Nothing overlaps the slot: the adapter is cleared and the empty view is shown; no
        // animation runs and lastStartDate stays as it was.
        if (item.isEmpty()) {
            tvGuideChannelsAdapter.submitList(emptyList())
            binding?.apply { includedLayout.emptyView.makeMeVisible() }
            return
        }
        binding?.apply { includedLayout.emptyView.makeMeGone() }

        // The forced path (used for reminder changes) neither animates nor updates lastStartDate.
        if (force) tvGuideChannelsAdapter.submitList(item) else {
            // Slide direction: with the last slot at 14:00, picking 13:00 gives 300f and picking
            // 15:00 gives -300f. The same slot, a first update or a null dateTime gives 0f.
            val translateX = when {
                lastStartDate == null || dateTime == null -> 0f
                dateTime.isBefore(lastStartDate!!) -> 300f
                dateTime.isAfter(lastStartDate!!) -> -300f
                else -> 0f
            }
            lastStartDate = dateTime
            // Runs the recyclerView's "translationX" from translateX back to 0f.
            binding?.apply { recyclerView.animateView("translationX", translateX, 0f) }
            binding?.apply {
                // The list is swapped only after the fade-out ends, so the old rows don't change
                // mid-animation; the submitter then slides and fades the new rows in.
                // changeVisibility = false keeps the RecyclerView in the layout.
                recyclerView.fadeOut(changeVisibility = false, completion = TvGuideListSubmitter(this@TvGuideProgramsFragment, item, translateX))
            }
        }
    }

    /**
     * Slot of the last animated update; updatePrograms compares the next slot against it to pick
     * the slide direction.
     */
    private var lastStartDate: LocalDateTime? = null
    /**
     * Builds one TvGuideItemUi per cached channel holding only the programmes that overlap the
     * slot, then drops channels left with none. On phones the range is the hour that starts at
     * startDate's hour. On tablets it runs from that hour to 23:59 the same day, keeping at most
     * the first three matches per channel.
     */
    fun filterProgramsByDate(startDate: LocalDateTime): List<TvGuideItemUi> =
        if (!requireContext().isTablet) {
            val programsTimeList = ArrayList<TvGuideItemUi>()
            channelList.forEach { tvGuideItemUi ->
                val channelPrograms = ArrayList<EpgUi>()
                tvGuideItemUi.epgList?.let { programs ->
                    val programsList = ArrayList<EpgUi>()
                    // The filtering works on epg.copy() results, and filterRefTime is set on
                    // those, not on channelList's entries.
                    programs.forEach { epg -> programsList.add(epg.copy()) }

                    // Only the minutes are cleared, so 14:37 becomes 14:00 and the phone range is
                    // 14:00–15:00.
                    val currentRefTime = startDate.withMinute(0)
                    val formattedRefTime = currentRefTime.toString().toUTCDateTime("yyyy-MM-dd'T'HH:mm")

                    val startTimeRange = formattedRefTime
                    val endTimeRange = startTimeRange?.plusHours(1)

                    // Keep programs that overlap the one-hour range in any way
                    channelPrograms.addAll(
                        programsList.filter { epg ->
                            val epgStartTime = epg.startTime.toLocalDateTime()
                            val epgEndTime = epg.endTime.toLocalDateTime()
                            // Programmes whose times don't parse are dropped. In the 14:00–15:00
                            // range, 13:30–14:15 and 14:30–16:00 are kept. Programmes 13:00–14:00
                            // and 15:00–16:00 only touch an edge and are left out.
                            if (epgStartTime == null || epgEndTime == null) return@filter false
                            (epgStartTime >= startTimeRange && epgEndTime <= endTimeRange)
                                    || (epgStartTime <= startTimeRange && epgEndTime <= endTimeRange && epgEndTime > startTimeRange)
                                    || (epgStartTime >= startTimeRange && epgStartTime < endTimeRange && epgEndTime >= endTimeRange)
                                    || (epgStartTime <= startTimeRange && epgEndTime >= endTimeRange)
                        }
                    )

                    // Every kept programme carries the slot's reference time as text.
                    channelPrograms.forEach { it.filterRefTime = formattedRefTime.toString() }
                }

                programsTimeList.add(
                    element = TvGuideItemUi(
                        Channel = tvGuideItemUi.channel,
                        EpgList = channelPrograms
                    )
                )
            }

            // A channel with a null or non-overlapping epgList ends up with an empty list and is
            // removed here.
            programsTimeList
                .filter { tvGuideItemUi -> tvGuideItemUi.epgList!!.size > 0 }
                .toList()

        } else {
            val programsTimeList = ArrayList<TvGuideItemUi>()
            channelList.forEach { tvGuideItemUi ->
                val channelPrograms = ArrayList<EpgUi>()
                tvGuideItemUi.epgList?.let { programs ->
                    val programsList = ArrayList<EpgUi>()
                    programs.forEach { epg -> programsList.add(epg.copy()) }

                    val currentRefTime = startDate.withMinute(0)
                    val formattedRefTime = currentRefTime.toString().toUTCDateTime("yyyy-MM-dd'T'HH:mm")

                    val startTimeRange = formattedRefTime
                    // Same start as on phones, but the end moves to 23:59 of that day; take(3)
                    // below keeps the first three in list order.
                    val endTimeRange = startTimeRange?.withHour(23)?.withMinute(59)

                    // Keep the first three programs that overlap the rest of the day
                    channelPrograms.addAll(
                        programsList.filter { epg ->
                            val epgStartTime = epg.startTime.toLocalDateTime()
                            val epgEndTime = epg.endTime.toLocalDateTime()
                            if (epgStartTime == null || epgEndTime == null) return@filter false
                            (epgStartTime >= startTimeRange && epgEndTime <= endTimeRange)
                                    || (epgStartTime <= startTimeRange && epgEndTime <= endTimeRange && epgEndTime > startTimeRange)
                                    || (epgStartTime >= startTimeRange && epgStartTime < endTimeRange && epgEndTime >= endTimeRange)
                                    || (epgStartTime <= startTimeRange && epgEndTime >= endTimeRange)
                        }.take(3)
                    )

                    channelPrograms.forEach { it.filterRefTime = formattedRefTime.toString() }
                }

                programsTimeList.add(
                    element = TvGuideItemUi(
                        Channel = tvGuideItemUi.channel,
                        EpgList = channelPrograms
                    )
                )
            }

            programsTimeList
                .filter { tvGuideItemUi -> tvGuideItemUi.epgList!!.size > 0 }
                .toList()
        }

    /**
     * Returns the collector for getTvGuides. On any state except Loading it hides the shimmer and
     * redraws from channelList for fromDate, with animation. The state's own data is not read
     * here.
     */
    private fun observeData(fromDate: LocalDateTime?): suspend (UIState<List<TvGuideItemUi>>) -> Unit = { state ->
        if (state.state != Status.Loading) {
            binding?.shimmerLayout?.apply {
                stopShimmer()
                makeMeGone()
            }
            // With no "from" argument the shimmer still stops, but nothing is drawn.
            fromDate?.let { date -> updatePrograms(filterProgramsByDate(date), date) }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            shimmerLayout.makeMeVisible()
            shimmerLayout.startShimmer()
        }

        // Both bounds must match "yyyy-MM-dd'T'HH:mm"; a missing argument gives null.
        val fromDate = requireArguments().getString("from")?.toLocalDateTime("yyyy-MM-dd'T'HH:mm")
        val toDate = requireArguments().getString("to")?.toLocalDateTime("yyyy-MM-dd'T'HH:mm")

        // The request starts 14 hours before fromDate, so "from" 20:00 asks for guides from 06:00.
        viewModel.getTvGuides(
            TvGuidesRequest(
                fromDate?.minusHours(14).toString(),
                toDate.toString()
            )
        ).listen(this, observeData(fromDate))
        // A programme tap sets a reminder (recording it in selectedEpg); a long tap removes it.
        tvGuideChannelsAdapter.listDecoration = TvGuideEpgCallback(this, 0)
        tvGuideChannelsAdapter.gridDecoration = TvGuideEpgCallback(this, 1)
        // Each reminders emission redraws with force, so reminder flags refresh without replaying
        // the slide animation.
        viewModel.reminders.collectWhenCreated(viewLifecycleOwner) {
            fromDate?.let { date -> updatePrograms(filterProgramsByDate(date), date, true) }
        }
        // Replaces the channelList cache with the latest guide list; filtering only sees data that
        // has arrived here.
        viewModel.tvGuides.observe(viewLifecycleOwner) {
            channelList.clear()
            it.apply {
                it.forEach { item -> channelList.add(item) }
                channelList.clear()
                channelList.addAll(it)
            }
        }

        // A slot picked on the guide screen shows that slot's programmes.
        viewModel.selectedDateTime.observe(viewLifecycleOwner) { date -> updatePrograms(filterProgramsByDate(date), date) }

        // A vertical LinearLayoutManager with one row per channel, separated by the divider
        // decoration below.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.recyclerView?.adapter = tvGuideChannelsAdapter
        binding?.recyclerView?.apply {
            addItemDecoration(
                DividerDecoration(requireContext(), RecyclerView.VERTICAL, true)
            )
        }
    }
}
