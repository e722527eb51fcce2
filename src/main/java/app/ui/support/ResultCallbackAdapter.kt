package app.ui.support

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCallerKt
import androidx.fragment.app.FragmentResultListener
import com.braze.BrazeUser
import com.braze.events.IValueCallback
import com.braze.location.GooglePlayLocationUtils
import com.braze.ui.inappmessage.jsinterface.InAppMessageUserJavascriptInterface
import com.facebook.login.LoginFragment
import com.google.android.gms.tasks.OnSuccessListener

// kind selects which of the shared callback bodies runs.
class ResultCallbackAdapter(
    private val kind: Int,
    private val callback: (Any?) -> Unit
) : FragmentResultListener, OnSuccessListener<Any>, ActivityResultCallback<Any>,
    IValueCallback<Any> {

    /**
     * kind is not used here. A missing "FragmentRefreshKey" reads as false.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val result = bundle.getBoolean("FragmentRefreshKey")
        callback(result)
    }

    override fun onSuccess(result: Any) {
        when (kind) {
            1 -> GooglePlayLocationUtils.b(result, callback)
            2 -> GooglePlayLocationUtils.c(result, callback)
            else -> InAppMessageUserJavascriptInterface.Companion.a(callback, result as BrazeUser)
        }
    }

    override fun onActivityResult(result: Any) {
        when (kind) {
            3 -> ActivityResultCallerKt.a(result, callback)
            4 -> ActivityResultCallerKt.b(result, callback)
            else -> LoginFragment.c(callback, result as ActivityResult)
        }
    }
}
