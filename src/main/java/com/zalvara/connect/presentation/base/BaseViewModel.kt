/*
 * Common view-model base that adds no members to androidx ViewModel.
 */
package com.zalvara.connect.presentation.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
