/*
 * Sends an UpdateProfileRequest to IProfileRepository.updateProfile and returns its State
 * unchanged. The ResponseModel inside that State is nullable, so callers must handle a null value.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.repository.IProfileRepository
import com.zalvara.connect.domain.request.profile.UpdateProfileRequest

class UpdateProfileUseCase(private val profileRepository: IProfileRepository) {
  suspend fun updateProfile(request: UpdateProfileRequest): State<ResponseModel?> {
    return profileRepository.updateProfile(request)
  }
}
