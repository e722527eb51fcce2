/*
 * Supplies Hilt dependency injection for TvGuideProgramsFragment on top of BaseFragment. Either
 * onAttach overload first wraps the host context in a FragmentContextWrapper, then injects once.
 * Injection takes the fragment component from a(), sets baseDependency from the singleton
 * component and gives the fragment a new ChannelAdapter. getContext and onGetLayoutInflater hand
 * out that wrapper, so views inflated here see it as their context. The component holder is
 * created lazily under componentLock and reused by every later call.
 */
package app.tvguide.ui

import activity.BaseFragment
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.di.ActivityComponentImpl
import app.tvguide.ChannelAdapter
import app.tvguide.TvGuideDiffCallback
import com.zalvara.connect.presentation.core.tv_guide.TvGuideProgramsFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

abstract class Hilt_TvGuideProgramsFragment<VB : ViewBinding> : BaseFragment<VB>(), z5.b {
    @JvmField
    var componentManager: FragmentContextWrapper? = null

    @JvmField
    var disableGetContextFix = false

    @Volatile
    @JvmField
    var generatedComponentHolder: FragmentComponentManager? = null

    @JvmField
    val componentLock = Any()

    @JvmField
    var injected = false

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        this.ensureComponentManager()
        this.injectFragmentFields()
    }

    /**
     * When both overloads run for one attach, the null check in ensureComponentManager and the
     * injected flag keep the second pass from building or injecting anything again.
     */
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The condition passed holds only before the first wrapper exists, or when the wrapper's
        // activity is the one now being attached.
        U6.l_2.m(
            this.componentManager == null
                || FragmentComponentManager.findActivity(this.componentManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        this.ensureComponentManager()
        this.injectFragmentFields()
    }

    final override fun a(): Any {
        // Double-checked locking: the volatile read skips the lock once the holder exists, and the
        // second check inside the lock keeps two threads from each creating a holder.
        if (generatedComponentHolder == null) {
            synchronized(componentLock) {
                if (generatedComponentHolder == null) {
                    generatedComponentHolder = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponentHolder!!.generatedComponent()
    }

    fun ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentContextWrapper(super.getContext(), this)
            disableGetContextFix = U6.l_2.w(super.getContext())
        }
    }

    fun injectFragmentFields() {
        if (!injected) {
            injected = true
            val injector = a() as TvGuideProgramsFragment_GeneratedInjector
            // The cast throws ClassCastException unless this instance really is a
            // TvGuideProgramsFragment.
            val fragment: TvGuideProgramsFragment = this as TvGuideProgramsFragment
            fragment.baseDependency = A5.a_2.a((injector as ActivityComponentImpl).singletonComponent.baseDependencyProvider)
            val diffCallback = TvGuideDiffCallback()
            // Each injection creates a fresh ChannelAdapter with its own TvGuideDiffCallback, so
            // no adapter is shared between fragment instances.
            fragment.channelAdapter = ChannelAdapter(diffCallback)
        }
    }

    final override fun getContext(): Context? {
        if (super.getContext() != null || disableGetContextFix) {
            ensureComponentManager()
            return componentManager
        }
        return null
    }

    final override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return x5.d_2.b(this, super.getDefaultViewModelProviderFactory())
    }

    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val parent = super.onGetLayoutInflater(savedInstanceState)
        return parent.cloneInContext(FragmentContextWrapper(parent, this))
    }
}
