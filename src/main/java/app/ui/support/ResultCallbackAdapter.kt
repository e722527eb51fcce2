package app.ui.support

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import com.braze.BrazeUser
import com.braze.events.IValueCallback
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

    /**
     * The libraries' success callbacks (kinds 1 and 2: a location task's result; others: the
     * current Braze user) hand their result on to callback unchanged.
     */
    override fun onSuccess(result: Any) {
        when (kind) {
            1, 2 -> callback(result)
            else -> callback(result as BrazeUser)
        }
    }

    /** Activity results (kinds 3 and 4: any contract's output; others: an ActivityResult) go to callback. */
    override fun onActivityResult(result: Any) {
        when (kind) {
            3, 4 -> callback(result)
            else -> callback(result as ActivityResult)
        }
    }
}
