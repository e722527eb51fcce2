package fragmentutil

import androidx.fragment.app.Fragment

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
}
