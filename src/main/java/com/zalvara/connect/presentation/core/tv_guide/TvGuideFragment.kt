/*
 * Builds the TV guide screen: a row of nine days (two before today to six after), a row of hourly
 * slots over the same span, and the programme list hosted as a child fragment. onViewCreated fills
 * timeSlots and dayStarts and wires both lists. About 100 ms later, scrollToNow centres both lists
 * on the current day and hour. Clicking a day or an hour writes the chosen slot into
 * viewModel.selectedDateTime. A refresh timer is created in onViewCreated, restarted in onResume,
 * and cancelled in onStop and onDestroyView.
 */
package com.zalvara.connect.presentation.core.tv_guide

import app.tvguide.TimeAdapter
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.TvGuideBinding
import com.zalvara.connect.NavGraphDirections
import com.zalvara.connect.R
import com.zalvara.connect.extensions.collectWhenResumed
import com.zalvara.connect.extensions.fadeIn
import com.zalvara.connect.extensions.fadeOut
import com.zalvara.connect.extensions.formatDateAsWithLocalization
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.core.tv_guide.adapter.TvGuideDaysAdapter
import com.zalvara.connect.presentation.utils.custom_views.CenterLayoutManager
import com.zalvara.connect.extensions.isTablet
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import com.zalvara.connect.presentation.utils.PreferenceKeys
import timeline.TvGuideDateTimelineHelper
import viewanim.DelayedRunnable
import app.tvguide.ui.TvGuideDateScrollListener
import app.tvguide.ui.TvGuideScrollListener
import app.login.sheet.AuthBottomSheetFragment
import app.tvguide.ui.TvGuideClickListener
import com.zalvara.connect.extensions.toObject
import com.zalvara.connect.domain.uiModel.login.login.LoginUserUi

class TvGuideFragment : Hilt_TvGuideFragment<TvGuideBinding, TvGuideViewModel>() {

    /**
     * Neither adapter is assigned in this class; both must be set before onViewCreated reaches the
     * list setup, or reading them throws UninitializedPropertyAccessException.
     */
    lateinit var daysAdapter: TvGuideDaysAdapter
    lateinit var hoursAdapter: TimeAdapter
    private val snapHelper = LinearSnapHelper()
    private val timelineHelper = TvGuideDateTimelineHelper()

    /**
     * Index 0 holds dummyDate, followed by 216 hourly slots in order: 24 per day for days -2 to +6
     * relative to today. The list is cleared and rebuilt on every onViewCreated.
     */
    val timeSlots = mutableListOf<LocalDateTime>()
    /**
     * Midnight of each of the same nine days, so index i here is day i in the days list.
     */
    var dayStarts: List<LocalDateTime> = mutableListOf()
    /**
     * Placeholder kept at timeSlots[0]. Every slot search excludes it explicitly, since its day
     * and hour (the 1st, 01:00) can collide with a real slot.
     */
    val dummyDate = LocalDateTime.of(1970, 1, 1, 1, 0)
    private var refreshTimer: DelayedRunnable? = null

    private var savedInstanceState: Bundle? = null

    // The login sheet the reminders toggle opens for a guest (TvGuideClickListener kind 0).
    val fullscreenDialog: AuthBottomSheetFragment = AuthBottomSheetFragment()

    /**
     * Scoped to this fragment, so it survives configuration changes but not the fragment's
     * removal.
     */
    val viewModel: TvGuideViewModel by lazy {
        ViewModelProvider(this)[TvGuideViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TvGuideBinding {
        val view = inflater.inflate(R.layout.tv_guide, container, false)
        return TvGuideBinding.bind(view)
    }


    fun scrollToNow() {
        val currentDay = LocalDateTime.now().dayOfMonth

        val currentDayIndex = dayStarts.indexOfFirst {
            it.dayOfMonth == currentDay
        }

        // Does nothing until the days list has laid out a first child, whose width scrollToCenter
        // needs; the 100 ms posts in onViewCreated give layout time to happen.
        if (binding?.tvDatesRecyclerView?.getChildAt(0) != null) {
            scrollToCenter(
                currentDayIndex, binding?.tvDatesRecyclerView, binding?.tvDatesRecyclerView!!.getChildAt(0)
            )

            daysAdapter.setSelectedDate(dayStarts[currentDayIndex])

            // Finds today's slot for the current hour; at 14:20 on the 10th, for example, it finds
            // the 10th's 14:00 slot. The hours list, the adapter selection and the view model all
            // move to that same slot.
            val currentHourIndex = timeSlots.indexOfFirst {
                it != dummyDate && it.dayOfMonth == currentDay && it.hour == LocalDateTime.now().hour
            }
            binding?.tvHoursRecyclerView?.smoothScrollToPosition(currentHourIndex)

            hoursAdapter.setSelectedDateTime(timeSlots[currentHourIndex])
            viewModel.selectedDateTime.value = timeSlots[currentHourIndex]
        }
    }

    companion object {
    // Scrolls so that the item at the given position sits in the middle of the screen.
    fun scrollToCenter(position: Int, recyclerView: RecyclerView?, childItem: View) {
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // Example: a 1080 px screen, a 200 px child and a list at x = 0 give 540 - 100 - 0 = 440,
        // which centres the item. The offset uses the screen width, not the list width, so the
        // list's x is subtracted.
        val targetOffset = screenWidth / 2 - (childItem.width / 2) - (recyclerView!!.x)

        (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            position, targetOffset.toInt()
        )
    }
    }

    fun updateDayLabel(selectedDate: LocalDateTime) {
        // Only the weekday is compared with today's; in the nine-day window, today is the only day
        // with its weekday. Other days get localized "dd MMM" text in upper case.
        if (selectedDate.dayOfWeek == LocalDateTime.now().dayOfWeek)
            binding?.dayText?.text = getString(R.string.today)
        else binding?.dayText?.text = selectedDate
            .formatDateAsWithLocalization("dd MMM", viewModel.label)
            .uppercase()

    }

    fun updateMonthLabel(selectedDate: LocalDateTime) {
        // Month and year go on two lines, formatted with the language in viewModel.label.
        binding?.monthText?.text = selectedDate.formatDateAsWithLocalization("MMM\nyyyy", viewModel.label).uppercase()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is bound to the destroyed view, so it is stopped here; onViewCreated creates a
        // new one.
        refreshTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the guide on each resume and restarts the periodic refresh from zero. On the
        // first resume, this restarts the timer that onViewCreated just started.
        viewModel.getTvGuide()
        refreshTimer?.run {
            cancel()
            start(true)
        }
    }

    override fun onStop() {
        super.onStop()
        refreshTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this@TvGuideFragment.savedInstanceState = savedInstanceState
        // Blocks the main thread until the language is read, because the day and month labels
        // below need viewModel.label.
        runBlocking {
            viewModel.label = viewModel.readStringFromDataStore(PreferenceKeys.LANGUAGE)
        }

        if (requireContext().isTablet) {
            val constraintLayout = binding?.tvGuideClContainer
            // On tablets, the month label is pinned to the start of its constraints (bias 0) and
            // its current text is upper-cased.
            ConstraintSet().apply {
                clone(constraintLayout)
                setHorizontalBias(R.id.tv_month_text, 0f)
                applyTo(constraintLayout)
            }
            binding?.tvMonthText?.apply {
                text = text.toString().uppercase()
            }
        }
        timeSlots.clear()
        timeSlots.add(dummyDate)
        val listOfLists = (-2..6).map { day ->
            val start = LocalDateTime.of(LocalDate.now().plusDays(day.toLong()), LocalTime.MIN)
            val end = LocalDateTime.of(LocalDate.now().plusDays(day.toLong()), LocalTime.MAX)
            var current = start

            val hours = mutableListOf<LocalDateTime>()
            // Runs from midnight up to, but not including, LocalTime.MAX in one-hour steps, giving
            // exactly 24 slots: 00:00 to 23:00.
            while (current < end) {
                hours.add(current)
                current = current.plusHours(1)
            }
            hours
        }
        timeSlots.addAll(listOfLists.flatten())

        val listOfDays = (-2..6).map { day ->
            val start = LocalDateTime.of(LocalDate.now().plusDays(day.toLong()), LocalTime.MIN)
            start
        }
        dayStarts = listOfDays.toList()

        // Observer
        viewModel.reminders.collectWhenResumed(this) {
            binding?.tvGuideEpgCounterTextView?.text = it.size.toString()

            // The counter shows how many reminders exist and fades out when there are none.
            if (it.isEmpty()) {
                binding?.tvGuideEpgCounterTextView?.fadeOut()

            } else {
                binding?.tvGuideEpgCounterTextView?.fadeIn()
            }
        }

        binding?.backButton?.setOnClickListener {
            (activity as? MainActivity)?.handleBackPress(null)
        }

        // A guest gets the reminder gate (offline: the no-connection page; else the login sheet);
        // a signed-in user opens My List.
        val reminderGate = TvGuideClickListener(this, 0)
        binding?.reminderToggle?.setOnClickListener {
            // The stored login user is read with a blocking call and parsed on each click; a null
            // result means a guest.
            if (runBlocking { viewModel.readStringFromDataStore(PreferenceKeys.loginUser) }.toObject<LoginUserUi?>() == null) {
                return@setOnClickListener reminderGate.onClick(it)
            }
            (activity as? MainActivity)?.isReminderSelected = true
            (activity as? MainActivity)?.navController?.run {
                navigate(NavGraphDirections.actionGlobalMyListFragment())
            }
        }

        if (savedInstanceState == null) {
            // The child is added only on first creation and only when not already present, so a
            // recreated view reuses the existing child. The range it receives runs from
            // timeSlots[1] (midnight two days back, skipping the dummy) to the last slot (23:00
            // six days ahead), as LocalDateTime strings.
            if (childFragmentManager.findFragmentByTag("TvGuideProgramsFragment") == null) {

                childFragmentManager.commit {
                    setReorderingAllowed(true)
                    replace<TvGuideProgramsFragment>(
                        R.id.fragment_container_view,
                        "TvGuideProgramsFragment",
                        bundleOf(
                            "from" to timeSlots[1].toString(),
                            "to" to timeSlots.last().toString(),
                        )
                    )
                }
            }
        }


        // Today's slot for the current hour sets the day label, and today's first slot (midnight)
        // sets the month label. All list setup runs inside these lets.
        timeSlots.first { it != dummyDate && it.dayOfMonth == LocalDateTime.now().dayOfMonth && it.hour == LocalDateTime.now().hour }.let { date ->
            updateDayLabel(date)

            timeSlots.first { it != dummyDate && it.dayOfMonth == LocalDateTime.now().dayOfMonth }.let { slot ->
                updateMonthLabel(slot)

                binding?.tvHoursRecyclerView?.layoutManager = CenterLayoutManager(requireContext())
                binding?.tvDatesRecyclerView?.layoutManager = CenterLayoutManager(requireContext())

                binding?.tvDatesRecyclerView?.adapter = daysAdapter
                binding?.tvHoursRecyclerView?.adapter = hoursAdapter
                snapHelper.attachToRecyclerView(binding?.tvDatesRecyclerView)
                snapHelper.attachToRecyclerView(binding?.tvHoursRecyclerView)

                daysAdapter.submitList(dayStarts)
                // Selecting a day moves the hour selection and the view model to that day's
                // midnight slot.
                daysAdapter.setOnViewClick { selectedDate ->
                    updateDayLabel(selectedDate)
                    updateMonthLabel(selectedDate)

                    val selectedDay = selectedDate.dayOfMonth
                    val hourIndex = timeSlots.indexOfFirst {
                        it != dummyDate && it.dayOfMonth == selectedDay
                    }
                    hoursAdapter.setSelectedDateTime(timeSlots[hourIndex])

                    viewModel.selectedDateTime.value = timeSlots[hourIndex]
                }
                // Delayed so the list can lay out its children before scrollToNow checks for one.
                // Both lists post this, so it can run twice.
                binding?.tvDatesRecyclerView?.postDelayed({
                    scrollToNow()
                }, 100)

                hoursAdapter.submitList(timeSlots)
                // Only the day label changes here. Filtering by day and hour normally yields just
                // the clicked slot. If the window contains the 1st, the 01:00 slot also matches
                // the dummy at index 0, and last() picks the real slot.
                hoursAdapter.setOnViewClick {
                    updateDayLabel(it)

                    val ends = timeSlots.filter { start ->
                        start.dayOfMonth == it.dayOfMonth && start.hour == it.hour
                    }.distinct()

                    viewModel.selectedDateTime.value = ends.last()
                }
                binding?.tvHoursRecyclerView?.postDelayed({
                    scrollToNow()
                }, 100)


                binding?.tvHoursRecyclerView?.addOnScrollListener(
                    TvGuideDateScrollListener(this@TvGuideFragment)
                )
                binding?.tvDatesRecyclerView?.addOnScrollListener(
                    TvGuideScrollListener(this@TvGuideFragment)
                )
                // Created only when the root view exists, and kept so that onResume, onStop and
                // onDestroyView can restart or cancel it.
                refreshTimer = this.view?.let {
                    // Refetches every 30 minutes (1,800,000 ms); start(true) below starts the cycle
                    // immediately.
                    DelayedRunnable(it, 1000L * 60 * 30, true) {
                        viewModel.getTvGuide()
                    }
                }.also {
                    it?.start(true)
                }
            }
        }
    }
}
