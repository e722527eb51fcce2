/*
 * Reacts to a communication toggle being switched. App notification and SMS toggles are ignored.
 * Marketing email and email toggles show the fragment's included layout and send a profile update
 * that carries the new checked value.
 */
package com.zalvara.connect.presentation.core.account.communications

import android.util.Log
import com.zalvara.connect.presentation.databinding.FragmentCommunicationBinding
import com.zalvara.connect.presentation.core.account.communications.adapter.CommunicationType
import app.communication.CommunicationModel
import com.zalvara.connect.domain.request.profile.UpdateProfileRequest
import com.zalvara.connect.domain.request.profile.UpdateType
import com.zalvara.connect.extensions.makeMeVisible

class MarketingEmailToggleHandler(
    private val fragment: CommunicationFragment
) : Function2<CommunicationModel, Boolean, Unit> {
    override fun invoke(data: CommunicationModel, isChecked: Boolean) {
        when (data.type) {
            CommunicationType.APP_NOTIFICATION, CommunicationType.SMS -> {}

            CommunicationType.MARKETING_EMAIL, CommunicationType.EMAIL -> {
                Log.d("CommunicationFragment", "Marketing email checked $isChecked")
                (fragment.binding as FragmentCommunicationBinding?)?.let { it.includedLayout.root.makeMeVisible() }
                val viewModel = fragment.viewModel
                // The same MARKETING_EMAIL update code is sent for both the marketing email and
                // the email toggle.
                val updateModel = UpdateProfileRequest(
                    MarketingEmail = isChecked,
                    UpdateType = UpdateType.MARKETING_EMAIL.code
                )
                // The outcome arrives later on the view model's updateProfileState, not here.
                viewModel.updateProfile(updateModel)
            }

            else -> {}
        }
    }
}
