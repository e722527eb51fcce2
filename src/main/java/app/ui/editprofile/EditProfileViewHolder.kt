/*
 * Fills one edit-profile row from an EditProfileItem: a label, an action caption (add, edit or
 * verify), the current value and, for email, a colored verification badge. bind first resets the
 * visibility of the value, badge and dot, because a recycled row keeps state from its earlier
 * binds. It then switches on the item key, and last it sets the divider and the click listener for
 * every key. Keys other than name, email and mobile number only get that reset, divider and
 * listener.
 */
package app.ui.editprofile

import activity.BaseViewHolder
import androidx.core.content.ContextCompat
import app.binding.ItemEditProfileBinding
import com.zalvara.connect.R
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileItem
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileKeyEnum
import device.DeviceUtils

class EditProfileViewHolder(val binding: ItemEditProfileBinding) :
    BaseViewHolder(binding) {

    fun bind(
        data: EditProfileItem,
        isLastItem: Boolean,
        phoneFormat: String?,
        onClick: (EditProfileItem) -> Unit
    ) =
        with(binding) {
            // Resets the shared views before the key-specific branches. Without this, a recycled
            // row that was an unverified email would still show its badge and dot on a name row.
            tvKeyValue.makeMeVisible()
            tvIsVerified.makeMeGone()
            vDividerDot.makeMeGone()
            when (data.key) {
                EditProfileKeyEnum.NAME_SURNAME -> {
                    secondaryView.text =
                        itemView.context.getString(R.string.name_surname)
                    // Only the name decides between add and edit. In the edit case the value line
                    // joins name and surname with a single space.
                    if (data.value?.name.isNullOrEmpty()) {
                        primaryView.text =
                            itemView.context.getString(R.string.add)
                        tvKeyValue.makeMeGone()
                    } else {
                        primaryView.text =
                            itemView.context.getString(R.string.edit)
                        tvKeyValue.text = "${data.value?.name} ${data.value?.surname}"
                    }
                }

                EditProfileKeyEnum.EMAIL_ADDRESS -> {
                    secondaryView.text =
                        itemView.context.getString(R.string.your_email)
                    if (data.value?.email.isNullOrEmpty()) {
                        primaryView.text =
                            itemView.context.getString(R.string.add)
                        tvKeyValue.makeMeGone()
                    } else {
                        // The badge and dot appear for any non-empty email. The caption, the color
                        // and the action text then depend on isVerified.
                        tvIsVerified.makeMeVisible()
                        vDividerDot.makeMeVisible()
                        // Comparing with true sends both null and false to the not-verified
                        // branch, which offers verify instead of edit.
                        when (data.value?.isVerified == true) {
                            true -> {
                                tvIsVerified.text =
                                    itemView.context.getString(R.string.verified)
                                tvIsVerified.setTextColor(
                                    ContextCompat.getColor(
                                        tvIsVerified.context,
                                        R.color.green_color
                                    )
                                )
                                primaryView.text =
                                    itemView.context.getString(R.string.edit)
                                tvKeyValue.text = data.value?.email
                            }

                            else -> {
                                tvIsVerified.text =
                                    itemView.context.getString(R.string.not_verified)
                                tvIsVerified.setTextColor(
                                    ContextCompat.getColor(
                                        tvIsVerified.context,
                                        R.color.red_color
                                    )
                                )
                                primaryView.text =
                                    itemView.context.getString(R.string.verify)
                                tvKeyValue.text = data.value?.email
                            }
                        }
                    }
                }

                EditProfileKeyEnum.MOBILE_NUMBER -> {
                    secondaryView.text =
                        itemView.context.getString(R.string.your_mobile_number)
                    // Unlike the name and email branches, this test uses isNull rather than
                    // isNullOrEmpty on the phone number.
                    if (data.value?.phone?.phoneNumber.isNull()) {
                        primaryView.text =
                            itemView.context.getString(R.string.add)
                        tvKeyValue.makeMeGone()
                    } else {
                        primaryView.text =
                            itemView.context.getString(R.string.edit)
                        tvKeyValue.text = if (data.value?.phone?.phoneNumber.isNull()) {
                            ""
                        } else {
                            // Country number, area number and phone number are passed unchanged
                            // along with the adapter's phoneFormat, and formatPhone produces the
                            // displayed text.
                            DeviceUtils.formatPhone(
                                data.value?.phone?.countryNumber,
                                data.value?.phone?.areaNo,
                                data.value?.phone?.phoneNumber,
                                phoneFormat
                            )
                        }
                    }
                }
                // The other keys are not edit-profile rows.
                else -> {}
            }

            // Both directions are set on every bind, so a recycled row that used to be last gets
            // its divider back.
            if (isLastItem) vDivider.makeMeGone() else vDivider.makeMeVisible()
            // Each bind replaces the previous listener with one that captures the current item.
            // Taps outside contentGroup do not reach onClick.
            contentGroup.setOnClickListener {
                onClick.invoke(data)
            }
        }
}
