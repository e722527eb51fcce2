package com.zalvara.connect.presentation.base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import dagger.internal.DoubleCheck

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null

    lateinit var dialogHelper: DoubleCheck


    abstract fun layoutResource(inflater: LayoutInflater, container: ViewGroup?): VB

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = layoutResource(inflater, container)
        return _binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no views are held after they are destroyed. The next onCreateView creates a
        // fresh binding.
        _binding = null


    }

    override fun onStop() {
        super.onStop()
        Log.d("BaseFragment", "currentFragment onStop ${this::class.java.simpleName}")
        // The "deeplink" extra is removed on stop by every fragment except SelectCountryFragment
        // and SplashFragment, matched by simple class name.
        if (this::class.java.simpleName != "SelectCountryFragment" && this::class.java.simpleName != "SplashFragment") requireActivity().intent?.removeExtra("deeplink")


    }

}
