package fragment

import androidx.fragment.app.Fragment

/** Goes back as the system back key would: the activity's back dispatcher runs its callbacks (or finishes). */
fun Fragment.backPressed() {
    requireActivity().onBackPressedDispatcher.onBackPressed()
}
