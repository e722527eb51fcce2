/*
 * Supplies Hilt injection for TvGuideFragment on top of BaseViewModelFragment, using the same
 * attach flow: wrap the host context, then inject once through the component returned by a().
 * Injection sets baseDependency from the singleton component and builds a TvGuideDaysAdapter over
 * the singleton's dataStoreRepository. It also builds a TimeAdapter whose currentDateTime is the
 * start of the present hour. getContext and onGetLayoutInflater expose the FragmentContextWrapper,
 * so inflated views resolve to this fragment.
 */
package app.tvguide.ui

import activity.BaseViewModelFragment
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.di.ActivityComponentImpl
import app.tvguide.TimeAdapter
import com.zalvara.connect.presentation.core.tv_guide.TvGuideFragment
import com.zalvara.connect.presentation.core.tv_guide.adapter.TvGuideDaysAdapter
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import diff.DiffCallbacks
import java.time.LocalDate
import java.time.LocalDateTime

abstract class Hilt_TvGuideFragment<VB : ViewBinding, VM : ViewModel> : BaseViewModelFragment<VB, VM>(), z5.b {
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

    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        U6.l_2.m(
            this.componentManager == null
                || FragmentComponentManager.findActivity(this.componentManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        this.ensureComponentManager()
        this.injectFragmentFields()
    }

    final override fun a(): Any {
        if (generatedComponentHolder == null) {
            synchronized(componentLock) {
                if (generatedComponentHolder == null) {
                    generatedComponentHolder = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponentHolder!!.generatedComponent()
    }

    /**
     * The wrapper is built only once; later calls leave both the wrapper and disableGetContextFix
     * as first set.
     */
    fun ensureComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentContextWrapper(super.getContext(), this)
            disableGetContextFix = U6.l_2.w(super.getContext())
        }
    }

    fun injectFragmentFields() {
        // Setting injected before doing the work means a repeat call from the other onAttach
        // overload returns at once.
        if (!injected) {
            injected = true
            val injector = a() as TvGuideFragment_GeneratedInjector
            val fragment: TvGuideFragment = this as TvGuideFragment
            // The injector from a() is cast to ActivityComponentImpl to reach its
            // singletonComponent, which supplies both baseDependencyProvider and
            // dataStoreRepository.
            val singletonComponent = (injector as ActivityComponentImpl).singletonComponent
            fragment.baseDependency = A5.a_2.a(singletonComponent.baseDependencyProvider)
            val dataStoreRepository = singletonComponent.dataStoreRepository()
            fragment.daysAdapter = TvGuideDaysAdapter(dataStoreRepository)
            val hoursAdapter = TimeAdapter(DiffCallbacks.create("diffCallback"))
            // Start of the current hour
            val time = LocalDateTime.of(
                LocalDate.now().year,
                LocalDate.now().month,
                LocalDate.now().dayOfMonth,
                LocalDateTime.now().hour,
                0,
            )
            // Example: at 14:37 today this stores today at 14:00, because minutes are fixed to 0
            // and seconds and nanoseconds default to 0.
            hoursAdapter.currentDateTime = time
            fragment.hoursAdapter = hoursAdapter
        }
    }

    /**
     * Returns null only while the fragment has no base context and disableGetContextFix is false;
     * otherwise it returns the wrapper, creating it on demand.
     */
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
        // The parent inflater is cloned around a FragmentContextWrapper, so views it inflates get
        // a context tied to this fragment rather than the bare activity.
        val parent = super.onGetLayoutInflater(savedInstanceState)
        return parent.cloneInContext(FragmentContextWrapper(parent, this))
    }
}
