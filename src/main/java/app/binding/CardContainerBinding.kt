package app.binding

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * Switch-dispatch callback. Kind 23 is FacebookLoginHelper's login result: cancel, error and
 * success go to the three functions it was built with.
 */
class CardContainerBinding(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : FacebookCallback<LoginResult> {

    @Suppress("UNCHECKED_CAST")
    override fun onCancel() {
        if (kind == 23) (first as () -> Unit).invoke()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(error: FacebookException) {
        if (kind == 23) (second as (FacebookException) -> Unit).invoke(error)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: LoginResult) {
        if (kind == 23) (third as (LoginResult) -> Unit).invoke(result)
    }
}
