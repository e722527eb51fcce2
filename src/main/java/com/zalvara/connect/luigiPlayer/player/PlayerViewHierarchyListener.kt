/*
 * Reacts to child views being added or removed, for one of two targets picked by classId. With
 * classId 0 the target is a TransformKeyframeAnimation whose scale and mTypeface lead to a frame.
 * That frame fades in when a child is added and fades out when its last child leaves. Otherwise
 * the target is a CoordinatorLayout, and events pass on to its own hierarchy listener.
 */
package com.zalvara.connect.luigiPlayer.player

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.emoji2.text.MetadataRepo
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation

class PlayerViewHierarchyListener(
    private val target: Any,
    private val classId: Int,
) : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        when (classId) {
            0 -> {
                val optionsFrame = ((target as TransformKeyframeAnimation).scale as MetadataRepo).mTypeface as FrameLayout
                optionsFrame.fadeIn()
            }
            else -> {
                (target as CoordinatorLayout).mOnHierarchyChangeListener?.onChildViewAdded(parent, child)
            }
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        when (classId) {
            0 -> {
                val binding = target as TransformKeyframeAnimation
                val optionsFrame = (binding.scale as MetadataRepo).mTypeface as FrameLayout
                // Hide the options frame once its last child is gone
                if (optionsFrame.childCount == 0) {
                    optionsFrame.fadeOut()
                }
            }
            else -> {
                val layout = target as CoordinatorLayout
                // The layout updates its children first; then its own listener, if set, hears of
                // the removal.
                layout.onChildViewsChanged(2)
                layout.mOnHierarchyChangeListener?.onChildViewRemoved(parent, child)
            }
        }
    }
}
