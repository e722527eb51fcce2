/*
 * Runs one of four actions for a language selection fragment, chosen by the code given at
 * construction: go back, call support, email support, or restart at the splash screen.
 */
package app.fragment2

import fragmentutil.FragmentActions
import android.content.Intent
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.Splash.SplashActivity
import com.zalvara.connect.presentation.core.account.language.SelectLanguageFragment

class FragmentAction(val fragment: SelectLanguageFragment, val action: Int) :
    () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                fragment.findNavController().popBackStack()
            }
            1 -> {
                FragmentActions.callSupport(fragment)
            }
            2 -> {
                FragmentActions.sendEmailSupport(fragment)
            }
            else -> {
                val context = fragment.requireContext()
                val intent = Intent(context, SplashActivity::class.java).apply {
                    // Clearing the task drops all existing activities, so the splash screen begins
                    // a new back stack.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
        }
    }
}
