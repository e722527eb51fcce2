package com.zalvara.connect.presentation.core.account.locale

import android.annotation.TargetApi
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.utils.PreferenceKeys
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Resolves the stored user language against the device locale and returns a Configuration carrying
 * that language's layout direction.
 */
class LocaleManager(
    val context: Context,
    val dataStoreRepository: DataStoreRepositoryImpl
) {

    fun updateResources(): Configuration? {
        var resources: Resources? = null
        var sysLocale: Locale? = null
        var configuration: Configuration? = null
        // runBlocking holds the calling thread until the IO read of the stored language finishes.
        runBlocking {
            withContext(IO) {
                val wrapper: ContextWrapper
                resources = context.resources
                configuration = resources?.configuration
                val lang = dataStoreRepository.getUserLanguageSync()

                // With no stored language, the configuration's primary locale is used.
                sysLocale = if (lang != null) {
                    Locale(lang)
                } else {
                    getSystemLocale(configuration!!)
                }
                val specSysLocale = getSystemLocale(configuration!!)
                // Locale(lang) always builds a new object, so the locales are compared by value;
                // on N and above a differing stored language leads to a context in that language.
                if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && sysLocale == specSysLocale)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        wrapper = createLocalizedContext(context, sysLocale!!)
                        resources = wrapper.resources
                        configuration = resources?.configuration
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Layout direction follows sysLocale, for example right-to-left for "ar", also
                    // when the configuration came from the localized context.
                    configuration!!.setLayoutDirection(sysLocale)
                }
            }
        }
        return configuration
    }


    @TargetApi(Build.VERSION_CODES.N)
    private fun createLocalizedContext(context: Context, locale: Locale): ContextWrapper {
        // This sets the process-wide default Locale, and below the default LocaleList, not just
        // the returned context.
        Locale.setDefault(locale)
        val configuration: Configuration = context.resources.configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale)
            LocaleList.setDefault(LocaleList(locale))
            configuration.setLocales(LocaleList(locale))
        } else {
            configuration.locale = locale
        }
        return ContextWrapper(context.createConfigurationContext(configuration))
    }

    /**
     * Takes the primary locale, the first entry of the locale list.
     */
    private fun getSystemLocale(config: Configuration): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.locales[0]
        } else {
            config.locale
        }
    }
}

/**
 * The language the user chose in the app (stored under PreferenceKeys.language), or null when none
 * was chosen, so the device locale applies.
 */
suspend fun DataStoreRepositoryImpl.getUserLanguageSync(): String? =
    readString(PreferenceKeys.language).first().ifEmpty { null }
