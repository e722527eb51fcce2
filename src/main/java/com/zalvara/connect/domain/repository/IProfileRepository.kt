/*
 * Declares the suspending profile calls: requesting an OTP for a phone update and updating the
 * profile, each with its own request type and a State result.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.profile.UpdatePhoneOTPModel
import com.zalvara.connect.domain.request.profile.UpdatePhoneOtpRequest
import com.zalvara.connect.domain.request.profile.UpdateProfileRequest

interface IProfileRepository {
    suspend fun sendOtpForUpdate(request: UpdatePhoneOtpRequest): State<UpdatePhoneOTPModel>
    suspend fun updateProfile(request: UpdateProfileRequest): State<ResponseModel>
}
