package com.zalvara.connect.presentation.core.account

import com.zalvara.connect.presentation.utils.enums.AccountEnum
import android.os.Build
import android.util.Log
import com.zalvara.connect.domain.models.account.SettingSubmenu
import com.zalvara.connect.domain.request.profile.UpdateProfileRequest
import com.zalvara.connect.domain.request.profile.UpdateType
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import com.zalvara.connect.presentation.utils.PreferenceKeys

/**
 * Reacts to a settings switch being toggled. Only the spoiler, fast login and biometric types
 * change anything, and every toggle is logged.
 */
class SubmenuCheckedListener(private val fragment: AccountFragment) : (SettingSubmenu, Boolean) -> Unit {

    override fun invoke(submenu: SettingSubmenu, isChecked: Boolean) {
        when(AccountViewModel.toAccountEnum(submenu.Type)) {
            AccountEnum.DARK_THEME -> {}

            AccountEnum.NOTIFICATION -> {}

            AccountEnum.SPOILER -> {
                // runBlocking waits for the local write to finish, so the stored value is set
                // before the profile update is sent.
                runBlocking {
                    fragment.viewModel.saveBooleanToDataStore(isChecked, PreferenceKeys.RECEIVE_SPOILER)
                }
                fragment.viewModel.updateProfile(
                    UpdateProfileRequest(UpdateType = UpdateType.SPOILER.code, SpoilerMode = isChecked)
                )
            }

            AccountEnum.BROADCAST_LANGUAGE -> {}

            AccountEnum.FAST_LOGIN -> {
                runBlocking(EmptyCoroutineContext) {
                    fragment.viewModel.saveBooleanToDataStore(isChecked, PreferenceKeys.FAST_LOGIN)
                }
            }

            AccountEnum.BIOMETRIC -> {
                runBlocking {
                    fragment.viewModel.saveBooleanToDataStore(isChecked, PreferenceKeys.BIOMETRIC)
                }
                // Biometric setup only runs on API 28 and above. Below that, only the flag is
                // stored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    fragment.biometricPromptManager.initializeBiometric(callback = { }, fragment = fragment)
                }
            }

            else -> {}
        }
        Log.d("AccountFragment", submenu.toString())
        Log.d("AccountFragment", isChecked.toString())
    }

}
