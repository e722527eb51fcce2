/*
 * Inflates the fragment's view through the subclass's createBinding and keeps the binding only
 * between onCreateView and onDestroyView. On stop, it removes the "deeplink" extra from the host
 * activity's intent unless the fragment's class is named SelectCountryFragment or SplashFragment.
 */
package activity

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import dialog.DeeplinkResolver

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var dialogHelper: DeeplinkResolver

    var binding: ViewBinding? = null
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createBinding(inflater, container).also { binding = it }.root
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding is null, so subclasses must not touch it once the view is gone.
        binding = null
    }

    override fun onStop() {
        super.onStop()

        Log.d("BaseFragment", "currentFragment "+ "onStop " + this::class.java.simpleName)
        if(this::class.java.simpleName != "SelectCountryFragment" && this::class.java.simpleName != "SplashFragment")
            requireActivity().intent?.removeExtra("deeplink")
    }
}
