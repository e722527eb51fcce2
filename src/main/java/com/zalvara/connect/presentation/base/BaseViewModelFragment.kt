/*
 * Fragment base typed by a view binding and a ViewModel, adding nothing to BaseFragment.
 */
package com.zalvara.connect.presentation.base

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class BaseViewModelFragment<VB : ViewBinding, VM : ViewModel> : BaseFragment<VB>()
