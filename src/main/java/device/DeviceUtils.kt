package device

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.zalvara.connect.extensions.isTablet
import java.util.Locale

/**
 * Device facts the start screen sends with its config request.
 */
object DeviceUtils {
    fun isTablet(context: Context): Boolean = context.isTablet()

    // The device's language code, e.g. "en"; the config request upper-cases it.
    fun getDeviceLanguage(): String = Locale.getDefault().language

    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getAppVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    // The country screen's names for the same request fields: build number and client version.
    fun deviceId(context: Context): String = getAppVersionName(context)

    fun appVersion(context: Context): Long = getAppVersionCode(context)

    // The device language upper-cased, as the init request sends it.
    fun getLanguage(): String? = getDeviceLanguage().takeIf { it.isNotEmpty() }?.uppercase(Locale.ENGLISH)
}
