/*
 * Renders the header for a signed-in user. The layout is inflated once in init, and each non-null
 * assignment to user repaints the name, phone, email and login-type logo. The numeric login type
 * decides which of these rows are shown. Taps on the beinLineUpDivider view call editProfileClick.
 * That view is made visible only for login types 1 and 2 and is hidden for the other listed types.
 * The companion helpers build the name and phone strings and need no instance.
 */
package com.zalvara.connect.presentation.utils.custom_views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.uiModel.user.UserUi
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.databinding.ItemLineUpBinding

@SuppressLint("ViewConstructor")
class AccountLoginUserTopMenu(context: Context, val editProfileClick: () -> Unit) :
    ConstraintLayout(context, null) {


    /**
     * Binding over the inflated root. Every view is reached through it and cast to its concrete
     * type before use.
     */
    private val loginUserTopMenu: ItemLineUpBinding

    init {
        val rootView =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_setting_login_user_top_menu, this, false)
        addView(rootView)
        // The binding must be assigned here, before the click listener is attached and before any
        // user is set, because setAccountUserTopData reads it.
        loginUserTopMenu = ItemLineUpBinding.bind(rootView)
        (loginUserTopMenu.beinLineUpDivider as TextView).setOnClickListener {
            editProfileClick.invoke()
        }
    }

    /**
     * The setter stores the value before drawing, so the getter reflects the latest assignment
     * even when it is null.
     */
    var user: UserUi? = null
        set(value) {
            field = value
            // Assigning null only clears the field and returns early, so the views keep showing
            // whatever the previous user put there.
            value ?: return
            setAccountUserTopData(user = value)
        }

    companion object {

        @JvmStatic
        fun createName(name: String?, surname: String?): String {
            // Null parts are interpolated as the text "null", so a name "Ann" with a null surname
            // gives "Ann null".
            return "$name $surname"
        }

        @JvmStatic
        fun createPhoneText(
            countryNumber: String?,
            areaNo: String?,
            phoneNumber: String?
        ): String{
            // For example, 44, 20, 1234567 give "+44 20 1234567". A null part prints as "null".
            return "+$countryNumber $areaNo $phoneNumber"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setAccountUserTopData(user: UserUi) {
        val loginType = user.loginType
        with(loginUserTopMenu) {
            // An unlisted type, 3 for example, falls to the else branch, which hides the whole
            // container and changes no text.
            when (loginType) {
                // Login types whose profile can be edited here
                1, 2 -> {
                    (beinLineUpDividerMatchParent as ConstraintLayout).makeMeVisible()
                    (btvHeader as BeinTextView).text = createName(user.name, user.surname)
                    (beinLineUpDivider as TextView).makeMeVisible()
                    // The phone row is filled only when phoneNumber is non-null, and otherwise it
                    // is hidden. A null country or area code still prints as "null" inside the
                    // text.
                    user.phone?.phoneNumber?.let {
                        (btvPlayerRole as TextView).text = createPhoneText(
                            countryNumber = user.phone?.countryNumber,
                            areaNo = user.phone?.areaNo,
                            phoneNumber = user.phone?.phoneNumber
                        )
                    } ?: kotlin.run { (btvPlayerRole as TextView).makeMeGone() }

                    val email = user.email
                    // A null or empty email hides the email row instead of showing a blank line.
                    if (email.isNullOrEmpty()) {
                        (btvPlayerName as TextView).makeMeGone()
                    } else {
                        (btvPlayerName as TextView).text = user.email
                    }
                    (ivUniform as ImageView).loadImageFromUrl(user.loginTypeLogo ?: "", null)
                }

                // Email is always shown for these login types
                6, 5, 4 -> {
                    (beinLineUpDividerMatchParent as ConstraintLayout).makeMeVisible()
                    (beinLineUpDivider as TextView).makeMeGone()

                    // Unlike types 1 and 2, only a non-empty logo URL is loaded here, and a null
                    // or empty one hides the image.
                    val uniform = user.loginTypeLogo
                    if (uniform?.isNotEmpty() == true) {
                        (ivUniform as ImageView).loadImageFromUrl(user.loginTypeLogo ?: "", null)
                    } else {
                        (ivUniform as ImageView).makeMeGone()
                    }
                    (btvHeader as BeinTextView).text = createName(user.name, user.surname)
                    (btvPlayerName as TextView).text = user.email

                    user.phone?.phoneNumber?.let {
                        (btvPlayerRole as TextView).text = createPhoneText(
                            countryNumber = user.phone?.countryNumber,
                            areaNo = user.phone?.areaNo,
                            phoneNumber = user.phone?.phoneNumber
                        )
                    } ?: kotlin.run { (btvPlayerRole as TextView).makeMeGone() }
                }

                // These types show the same rows as 4 to 6 without the edit entry, but here an
                // empty email hides its row.
                7, 8, 9, 10, 11, 13, 14, 15, 16, 12 -> {
                    (beinLineUpDividerMatchParent as ConstraintLayout).makeMeVisible()
                    (beinLineUpDivider as TextView).makeMeGone()

                    val uniform = user.loginTypeLogo
                    if (uniform?.isNotEmpty() == true) {
                        (ivUniform as ImageView).loadImageFromUrl(user.loginTypeLogo ?: "", null)
                    } else {
                        (ivUniform as ImageView).makeMeGone()
                    }
                    (btvHeader as BeinTextView).text = createName(user.name, user.surname)

                    user.phone?.phoneNumber?.let {
                        (btvPlayerRole as TextView).text = createPhoneText(
                            countryNumber = user.phone?.countryNumber,
                            areaNo = user.phone?.areaNo,
                            phoneNumber = user.phone?.phoneNumber
                        )
                    } ?: kotlin.run { (btvPlayerRole as TextView).makeMeGone() }

                    val email = user.email
                    if (email.isNullOrEmpty()) {
                        (btvPlayerName as TextView).makeMeGone()
                    } else {
                        (btvPlayerName as TextView).text = user.email
                    }
                }
                else -> {
                    (beinLineUpDividerMatchParent as ConstraintLayout).makeMeGone()
                }
            }
        }
    }
}
