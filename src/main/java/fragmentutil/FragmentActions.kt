package fragmentutil

import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.zalvara.connect.R
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.utils.EmailHelper
import com.zalvara.connect.utils.Constants

/** Fragment-level helpers the screens share. */
object FragmentActions {
    /**
     * Rebuilds the fragment's view once the current transaction is done: detaching and attaching it again destroys its view
     * and creates a fresh one, which reloads what the screen shows.
     */
    @JvmStatic
    fun reload(fragment: Fragment) {
        val manager = fragment.parentFragmentManager
        manager.beginTransaction().detach(fragment).commit()
        manager.beginTransaction().attach(fragment).commit()
    }

    /** Goes back from a result screen: its destination is popped off the back stack. */
    @JvmStatic
    fun handle(fragment: Fragment) {
        fragment.findNavController().popBackStack()
    }

    /** Pops the fragment's destination off the back stack. */
    @JvmStatic
    fun popBackStack(fragment: Fragment) {
        fragment.findNavController().popBackStack()
    }

    /** Navigates up from the fragment's destination. */
    @JvmStatic
    fun navigateUp(fragment: Fragment) {
        fragment.findNavController().navigateUp()
    }

    /** After a request the screen confirms (a cancelled order): back to the screen that opened it, which reloads. */
    @JvmStatic
    fun showSuccessResult(fragment: Fragment) {
        fragment.findNavController().popBackStack()
    }

    /** Shows the screen's progress overlay (the view R.id.flProgress), if it has one. */
    @JvmStatic
    fun showLoading(fragment: Fragment) {
        fragment.view?.findViewById<View>(R.id.flProgress)?.visibility = View.VISIBLE
    }

    /** Hides the screen's progress overlay (the view R.id.flProgress), if it has one. */
    @JvmStatic
    fun hideLoading(fragment: Fragment) {
        fragment.view?.findViewById<View>(R.id.flProgress)?.visibility = View.GONE
    }

    /**
     * Opens the phone app for a call to support (app.fragment2.FragmentAction 1); the app keeps no
     * support number, so the user dials it. Without a phone app only a log line is written.
     */
    @JvmStatic
    fun callSupport(fragment: Fragment) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_DIAL))
        } catch (e: ActivityNotFoundException) {
            Log.d("FragmentActions", "no phone app: ${e.message}")
        }
    }

    /** Opens a new mail to the support address (app.fragment2.FragmentAction 2). */
    @JvmStatic
    fun sendEmailSupport(fragment: Fragment) {
        EmailHelper.openEmailComposer(fragment.requireContext(), Constants.CONTACT_PROD_EMAIL, "", "")
    }
}
