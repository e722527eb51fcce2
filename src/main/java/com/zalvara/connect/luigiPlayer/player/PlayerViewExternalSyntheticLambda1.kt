/*
 * Calls one of two PlayerView factory functions, picked by which constructor was used.
 */
package com.zalvara.connect.luigiPlayer.player

import android.content.Context

class PlayerViewExternalSyntheticLambda1 private constructor(
    private val classId: Int,
    private val context: Context,
    private val playerView: PlayerView,
) : () -> Any? {

    /**
     * Argument order alone selects the case: context first gives classId 0 and createWithContext,
     * playerView first gives classId 1 and createWithView.
     */
    constructor(context: Context, playerView: PlayerView) : this(0, context, playerView)

    constructor(playerView: PlayerView, context: Context) : this(1, context, playerView)

    override fun invoke(): Any? {
        return when (classId) {
            0 -> PlayerView.createWithContext(context, playerView)
            else -> PlayerView.createWithView(context, playerView)
        }
    }
}
