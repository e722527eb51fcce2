package com.zalvara.connect.presentation.core.tv_guide

import com.zalvara.connect.presentation.base.BaseViewModelFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.binding.BottomSheetHolder2
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.extensions.collectWhenResumed
import com.zalvara.connect.extensions.fadeIn
import com.zalvara.connect.extensions.fadeOut
import app.text.GeneralUtils
import app.tvguide.EpgAdapter
import app.tvguide.ui.ReminderClickListener
import app.tvguide.ui.ReminderFragmentAction
import callbacks.CallbackDispatcher

class RemindersFragment : BaseViewModelFragment<BottomSheetHolder2, TvGuideViewModel>() {

    /**
     * The activity's TvGuideViewModel (ReminderFragmentAction kind 1), so the list works wherever
     * the screen is hosted: in the main graph or in a sheet's nav host.
     */
    val viewModel: TvGuideViewModel by lazy { ReminderFragmentAction(this, 1)() as TvGuideViewModel }

    var selectedEvent: EpgUi? = null

    val adapter: EpgAdapter = EpgAdapter(GeneralUtils.newF1Instance("diffCallback"))

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BottomSheetHolder2 =
        BottomSheetHolder2.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.setTitle()
        binding?.recyclerView?.adapter = adapter
        // Tapping a reminder selects it and opens the sheet that asks before removing it.
        adapter.clickListener = CallbackDispatcher(this, 25)
        binding?.dismissButton?.setOnClickListener(ReminderClickListener(this, 0))
        binding?.header?.setOnBackClickListener {
            // Navigation failures are swallowed so a back tap never crashes this screen.
            runCatching { requireParentFragment().findNavController().navigateUp() }
        }
        // Removes the selected reminder with its alarm; the other two buttons close the sheet.
        binding?.turnOnOffNotifications?.setOnClickListener(ReminderClickListener(this, 1))
        binding?.cancelButton?.setOnClickListener(ReminderClickListener(this, 0))

        viewModel.reminders.collectWhenResumed(viewLifecycleOwner) {
            if (binding != null) {
                when (it.isEmpty()) {
                    true -> binding?.noData?.fadeIn()
                    false -> binding?.noData?.fadeOut()
                }
            }
            // Sorted by startTime, earliest first, whatever order the flow emits; submitted even
            // when the binding is null.
            adapter.submitList(it.sortedBy { event -> event.startTime })
        }
    }

    private fun BottomSheetHolder2.setTitle() {
        // Only the title is uppercased; the header gets the same string unchanged.
        this.title?.text = getString(2132017731).uppercase()
        this.header?.setHeaderText(getString(2132017731))
    }
}
