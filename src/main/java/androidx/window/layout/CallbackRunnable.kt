/*
 * Runs one of several deferred UI actions chosen by kind, casting target and payload to the types
 * that branch needs. Kind 1 sets up a cast route button and starts the player activity with the
 * video data, kind 5 shows the keyboard for an edit text, and kinds 21 and 23 write timer text
 * into a fragment's binding. A target or payload of the wrong type throws ClassCastException when
 * the action runs.
 */
package androidx.window.layout

import android.content.Context
import android.content.Intent
import android.widget.EditText
import androidx.mediarouter.app.MediaRouteButton
import com.zalvara.connect.extensions.showKeyboard
import com.zalvara.connect.luigiPlayer.models.VideoData
import com.zalvara.connect.presentation.databinding.FragmentForgotPasswordBinding
import com.zalvara.connect.presentation.databinding.FragmentUpdateVerifyPhoneBinding
import com.zalvara.connect.presentation.core.account.forgotPassword.ForgotPasswordFragment
import com.zalvara.connect.presentation.core.account.profile.verifyPhone.UpdateVerifyPhoneFragment
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.google.android.gms.cast.framework.CastButtonFactory

// Shared runnable; kind selects which deferred action runs with target and payload.
class CallbackRunnable(val kind: Int, val target: Any, val payload: Any) : Runnable {
    override fun run() {
        // Kinds not listed here fall through and do nothing.
        when (kind) {
            1 -> {
                val context = target as BasePlayerActivity
                val videoData = payload as VideoData
                // The MediaRouteButton is created only for this call and is not kept or attached
                // anywhere here.
                CastButtonFactory.setUpMediaRouteButton(context, MediaRouteButton(context))
                // The intent starts BasePlayerActivity from the activity passed in as target.
                val intent = Intent(context, BasePlayerActivity::class.java)
                intent.putExtra("videoData", videoData)
                context.startActivity(intent)
            }
            5 -> {
                val editText = target as EditText
                editText.showKeyboard(payload as Context)
            }
            21 -> {
                val fragment = target as ForgotPasswordFragment
                val text = payload as String
                // The binding is cast as nullable, so if the fragment has no binding the timer
                // text is skipped without throwing.
                val binding = fragment.binding as FragmentForgotPasswordBinding?
                binding?.btvTimer?.setText(text)
            }
            23 -> {
                val fragment = target as UpdateVerifyPhoneFragment
                val text = payload as String
                // Same null handling as kind 21, for the phone verification fragment's binding.
                val binding = fragment.binding as FragmentUpdateVerifyPhoneBinding?
                binding?.btvTimer?.setText(text)
            }
        }
    }
}
