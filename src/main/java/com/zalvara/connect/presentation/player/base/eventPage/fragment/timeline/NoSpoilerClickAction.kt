package com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Launches the fragment's no-spoiler handling in the fragment's lifecycle scope.
 * */
class NoSpoilerClickAction(private val fragment: TimelineFragment) : () -> Unit {

    /**
     * The launched coroutine is cancelled when the fragment's lifecycle is destroyed, possibly
     * before finishing.
     */
    override fun invoke() {
        fragment.lifecycleScope.launch {
            fragment.onNoSpoilerSelected()
        }
    }
}
