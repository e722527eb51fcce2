/*
 * Adds a ViewModel type parameter to BaseFragment without adding any behavior.
 */
package activity

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class BaseViewModelFragment<VB : ViewBinding, VM : ViewModel> : BaseFragment<VB>() {
}
