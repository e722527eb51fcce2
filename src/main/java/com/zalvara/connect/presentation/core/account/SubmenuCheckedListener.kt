/*
 * Turns a toggled settings switch into a stored preference, and for the spoiler switch also a
 * profile update, using the fragment's view model and data-store repository. Each write runs
 * inside runBlocking, so the calling thread waits until the value is saved before the next step or
 * the logging runs. Dark theme, notification and broadcast language toggles, and any type without
 * a branch, change nothing here.
 */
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
 * Reacts to a settings switch being toggled: no spoiler (stored and sent), Wi-Fi only and touch /
 * face id (stored). Every toggle is logged.
 */
class SubmenuCheckedListener(private val fragment: AccountFragment) : (SettingSubmenu, Boolean) -> Unit {

    override fun invoke(submenu: SettingSubmenu, isChecked: Boolean) {
        when(AccountViewModel.toAccountEnum(submenu.Type)) {
            AccountEnum.DARK_THEME -> {}

            AccountEnum.NOTIFICATION -> {}

            AccountEnum.SPOILER, AccountEnum.NO_SPOILER -> {
                // Waits for the local RECEIVE_SPOILER write before sending the profile update, so
                // both carry the same value; checking the switch stores true and sends SpoilerMode
                // = true.
                runBlocking {
                    fragment.viewModel.dataStoreRepository.saveBoolean(PreferenceKeys.RECEIVE_SPOILER, isChecked)
                }
                fragment.viewModel.updateProfile(
                    UpdateProfileRequest(UpdateType = UpdateType.SPOILER.code, SpoilerMode = isChecked)
                )
            }

            AccountEnum.BROADCAST_LANGUAGE -> {}

            AccountEnum.WIFI_ONLY -> runBlocking { saveCheckedPreference3(fragment, isChecked) }

            AccountEnum.FAST_LOGIN -> {
                // runBlocking already defaults to EmptyCoroutineContext, so this behaves like the
                // plain runBlocking calls in the other branches.
                runBlocking(EmptyCoroutineContext) {
                    fragment.viewModel.saveBooleanToDataStore(isChecked, PreferenceKeys.FAST_LOGIN)
                }
            }

            AccountEnum.BIOMETRIC, AccountEnum.TOUCH_FACEID -> {
                runBlocking {
                    fragment.viewModel.saveBooleanToDataStore(isChecked, PreferenceKeys.BIOMETRIC)
                }
                // Biometric setup runs only on API 28 and newer, with an empty callback; on older
                // devices only the preference is saved.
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
