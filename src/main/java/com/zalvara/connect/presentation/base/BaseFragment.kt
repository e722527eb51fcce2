package com.zalvara.connect.presentation.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zalvara.connect.presentation.utils.dialog.DialogHelper
import dagger.Lazy

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    // Set between onCreateView and onDestroyView; screens reach their views through it.
    var binding: VB? = null

    // Injected by the screen's Hilt_ base (DoubleCheck.lazy over the singleton DialogHelper). The
    // getter keeps another JVM name so getDialogHelper() below can stand beside it.
    @get:JvmName("dialogHelperLazy")
    lateinit var dialogHelper: Lazy<DialogHelper>

    fun getDialogHelper(): Lazy<DialogHelper> = dialogHelper

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createBinding(inflater, container).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no views are held after they are destroyed. The next onCreateView creates a
        // fresh binding.
        binding = null


    }

    override fun onStop() {
        super.onStop()
        Log.d("BaseFragment", "currentFragment onStop ${this::class.java.simpleName}")
        // The "deeplink" extra is removed on stop by every fragment except SelectCountryFragment
        // and SplashFragment, matched by simple class name.
        if (this::class.java.simpleName != "SelectCountryFragment" && this::class.java.simpleName != "SplashFragment") requireActivity().intent?.removeExtra("deeplink")


    }

}
