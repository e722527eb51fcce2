package fragmentutil

import android.view.View
import androidx.fragment.app.Fragment
import com.zalvara.connect.R
import androidx.navigation.fragment.findNavController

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
}
