/*
 * Shows a signed-in user's header (name, phone, email, login-type logo and an edit button) from a
 * layout inflated as this view's only child. The edit button's listener is set once at
 * construction and calls editProfileClick. Each non-null assignment to user first makes the phone,
 * email and logo rows visible again, then fills or hides them by loginType. Types outside the
 * listed groups hide the whole container. Assigning null stores it but leaves the shown content as
 * it was.
 */
package app.ui.components

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LayoutSettingLoginUserTopMenuBinding
import device.DeviceUtils
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.user.UserUi
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible

/**
 * fallbackText is passed unchanged as the last argument of every DeviceUtils.formatPhone call
 * below.
 */
class AccountTopView(
    context: Context,
    private val fallbackText: String?,
    val editProfileClick: () -> Unit
): ConstraintLayout(context, null) {

    private val binding: LayoutSettingLoginUserTopMenuBinding

    init {
        // With attachToRoot false, inflate returns the layout's own root, which bind needs;
        // addView then attaches that root to this view by hand.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_setting_login_user_top_menu, this, false)
        addView(view)
        binding = LayoutSettingLoginUserTopMenuBinding.bind(view)

        binding.btnEditProfile.setOnClickListener { editProfileClick() }
    }

    var user: UserUi? = null
        set(value) {
            field = value
            // A null user neither clears nor hides anything, so the previous user's text stays on
            // screen.
            if (value == null) return
            setAccountUserTopData(value)
        }

    private fun setAccountUserTopData(
        user: UserUi
    ) {
        binding.apply {
            // Rows hidden for an earlier user show again; the branches below hide the missing ones.
            tvPhone.makeMeVisible()
            tvMail.makeMeVisible()
            ivVerify.makeMeVisible()
            // The login type decides which profile fields and actions are shown
            when (user.loginType) {
                // Only types 1 and 2 show the edit button, and here ivVerify is never hidden; the
                // logo is loaded even when loginTypeLogo is missing.
                1, 2 -> {
                    clContainer.makeMeVisible()
                    titleText.text = joinNames(user.name, user.surname)
                    btnEditProfile.makeMeVisible()

                    if (user.phone?.phoneNumber.isNull()) tvPhone.makeMeGone()
                    else tvPhone.text = DeviceUtils.formatPhone(
                        user.phone?.countryNumber,
                        user.phone?.areaNo,
                        user.phone?.phoneNumber,
                        fallbackText
                    )

                    // An empty email hides the row, not just a null one.
                    if(user.email.isNullOrEmpty()) tvMail.makeMeGone()
                    else tvMail.text = user.email

                    ivVerify.loadImageFromUrl(user.loginTypeLogo.orEmpty())
                }

                // Types 4–6 hide the edit button and hide the logo when it is null or empty, but
                // the email row stays visible even when the email is null or empty.
                6, 5, 4 -> {
                    clContainer.makeMeVisible()

                    btnEditProfile.makeMeGone()

                    if (user.loginTypeLogo.isNullOrEmpty()) ivVerify.makeMeGone()
                    else ivVerify.loadImageFromUrl(user.loginTypeLogo ?: "")

                    titleText.text = joinNames(user.name, user.surname)

                    tvMail.text = user.email

                    if (user.phone?.phoneNumber.isNull()) tvPhone.makeMeGone()
                    else tvPhone.text = DeviceUtils.formatPhone(
                        user.phone?.countryNumber,
                        user.phone?.areaNo,
                        user.phone?.phoneNumber,
                        fallbackText
                    )
                }

                // These types match 4–6, except that the email row is hidden when the email is
                // null or empty.
                7, 8, 9, 10, 11, 13, 14, 15, 16, 12, 19 -> {
                    clContainer.makeMeVisible()

                    btnEditProfile.makeMeGone()

                    if (user.loginTypeLogo.isNullOrEmpty()) ivVerify.makeMeGone()
                    else ivVerify.loadImageFromUrl(user.loginTypeLogo ?: "")

                    titleText.text = joinNames(user.name, user.surname)

                    if (user.phone?.phoneNumber.isNull()) tvPhone.makeMeGone()
                    else tvPhone.text = DeviceUtils.formatPhone(
                        user.phone?.countryNumber,
                        user.phone?.areaNo,
                        user.phone?.phoneNumber,
                        fallbackText
                    )

                    if (user.email.isNullOrEmpty()) tvMail.makeMeGone()
                    else tvMail.text = user.email
                }

                else -> {
                    // Only the container is hidden; the rows inside keep the visibility and text
                    // they already had.
                    clContainer.makeMeGone()
                }
            }
        }
    }

    companion object {

        /**
         * Only nulls are dropped, so an empty part still adds the space: ("", "Lee") gives " Lee",
         * and two nulls give an empty title.
         */
        private fun joinNames(name: String?, lastName: String?): String {
            // The parts that are set are joined with one space: ("Ana", "Lee") gives "Ana Lee", and
            // ("Ana", null) gives "Ana".
            return listOfNotNull(name, lastName).joinToString(" ")
        }

    }

}
