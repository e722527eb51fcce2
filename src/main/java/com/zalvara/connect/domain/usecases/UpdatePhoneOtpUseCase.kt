/*
 * Forwards an UpdatePhoneOtpRequest to IProfileRepository.sendOtpForUpdate and returns its
 * State<UpdatePhoneOTPModel> as it is. The method is suspend, so it must run inside a coroutine.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.profile.UpdatePhoneOTPModel
import com.zalvara.connect.domain.repository.IProfileRepository
import com.zalvara.connect.domain.request.profile.UpdatePhoneOtpRequest

class UpdatePhoneOtpUseCase(private val profileRepository: IProfileRepository) {
  suspend fun sendOtpUpdatePhone(request: UpdatePhoneOtpRequest): State<UpdatePhoneOTPModel> {
    return profileRepository.sendOtpForUpdate(request)
  }
}
