/*
 * A tab-and-pager view. Callers queue tab titles and fragment factories with addTab; attachAdapter
 * then copies both lists into a TabsPagerAdapter, installs it on the ViewPager2, rebuilds the tabs
 * and links them through a TabLayoutMediator. addTab and clearTabs keep tabList and
 * fragmentCreatorList in step, so a position indexes both. Changes to the lists reach the pager
 * only on the next attachAdapter call. Detaching from the window releases the adapter, so it must
 * be attached again afterwards.
 */
package com.zalvara.connect.presentation.utils.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.components.FadePageTransformer
import app.ui.components.TabsPagerAdapter
import com.zalvara.connect.extensions.fade
import com.zalvara.connect.extensions.makeMeGone
import com.google.android.material.tabs.TabLayout
import app.binding.PagerBinding
import com.google.android.material.tabs.TabLayoutMediator

class BeinPager(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Inflates the pager layout into this view, then looks up the separator, the tab layout and
     * the pager in turn. missingId tracks the view being sought, so the exception names the first
     * one not found.
     */
    val binding: PagerBinding = run {
        LayoutInflater.from(context).inflate(2131558433, this)
        var missingId = 2131363195
        val separatorView = ViewBindings.findChildViewById<View>(this, 2131363195)
        if (separatorView != null) {
            missingId = 2131363294
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(this, 2131363294)
            if (tabLayout != null) {
                missingId = 2131363500
                val viewPager = ViewBindings.findChildViewById<ViewPager2>(this, 2131363500)
                if (viewPager != null) {
                    return@run PagerBinding(4, this, separatorView, tabLayout, viewPager)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * Titles in tab order; index i labels the page built by fragmentCreatorList[i].
     */
    val tabList = ArrayList<String>()

    /**
     * Stored as factories and handed to the adapter as they are by attachAdapter.
     */
    private val fragmentCreatorList = ArrayList<() -> Fragment>()

    /**
     * Kept so the previous mediator can be detached before a new adapter is attached.
     */
    private var tabMediator: TabLayoutMediator? = null

    init {
        layoutParams = layoutParams ?: ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        // The pager starts without an adapter until attachAdapter supplies one.
        binding.vpPlayers.adapter = null
        binding.vpPlayers.setPageTransformer(FadePageTransformer())
        ArrayList<Fragment>()
    }

    fun addTab(title: String, fragment: () -> Fragment) {
        tabList.add(title)
        fragmentCreatorList.add(fragment)
    }

    fun clearTabs() {
        tabList.clear()
        fragmentCreatorList.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            // Clearing is posted to the pager's queue so it runs after detachment finishes; any
            // exception thrown while posting is only printed.
            binding.vpPlayers.post {
                binding.vpPlayers.adapter = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setTabBackgroundColor(@ColorInt color: Int) {
        binding.tabLayout.setBackgroundColor(color)
    }

    fun attachAdapter(adapter: TabsPagerAdapter?, showTabs: Boolean = false, animate: Boolean = true) {
        // A null adapter leaves the pager, tabs and mediator untouched.
        adapter?.let {
            tabMediator?.detach()
            binding.vpPlayers.adapter = adapter
            val adapterTabList = adapter.titles
            // Compares contents, not identity, so an adapter that already holds the same titles
            // keeps its lists as they are, even when its factories differ. The same check stops
            // clear() from wiping tabList when the adapter shares that list.
            if (adapterTabList != tabList) {
                val adapterTitles = adapterTabList
                adapterTitles.clear()
                val adapterCreators = adapter.fragmentFactories
                adapterCreators.clear()
                adapterTitles.addAll(tabList)
                adapterCreators.addAll(fragmentCreatorList)
                adapter.notifyDataSetChanged()
            }
            val tabLayout = binding.tabLayout
            tabLayout.removeAllTabs()
            val separatorView = binding.separatorView
            // Examples: with one tab, animate true and showTabs false hides both the tabs and the
            // separator. showTabs forces the tabs in while the separator goes. Without animation,
            // the tabs show only for two or more titles and the separator always goes.
            if (animate) {
                if (showTabs) {
                    tabLayout.fade(true)
                    separatorView.makeMeGone()
                } else {
                    tabLayout.fade(tabList.size > 1)
                    separatorView.isVisible = tabList.size > 1
                }
            } else {
                tabLayout.fade(tabList.size > 1)
                separatorView.makeMeGone()
            }
            // Adds one tab per title; only the first is selected, because tabCount is 0 only while
            // the first tab is added.
            tabList.forEach { _ ->
                tabLayout.addTab(tabLayout.newTab(), tabLayout.tabCount == 0)
            }
            // The mediator labels each tab by indexing tabList with its position, so tabList needs
            // an entry for every page the pager reports.
            tabMediator = TabLayoutMediator(
                tabLayout,
                binding.vpPlayers,
            ) { tab, position ->
                tab.text = tabList[position]
            }.also { it.attach() }
        }
    }
}
