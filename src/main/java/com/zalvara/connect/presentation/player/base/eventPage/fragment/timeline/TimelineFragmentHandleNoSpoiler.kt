package com.zalvara.connect.presentation.player.base.eventPage.fragment.timeline

import com.zalvara.connect.extensions.Direction
import com.zalvara.connect.extensions.collapseToDirection
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine body of the timeline's "no spoilers" answer (dispatched from the fragment's
 * lifecycle scope): the spoiler question folds away downwards and the timeline stays covered.
 */
class TimelineFragmentHandleNoSpoiler(
    private val fragment: TimelineFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding?.spoilerAskView?.collapseToDirection(Direction.BOTTOM)
    }
}
