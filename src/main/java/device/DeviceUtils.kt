package device

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.zalvara.connect.apac.R
import overlay.ChromecastOverlay
import androidx.core.content.pm.PackageInfoCompat
import com.zalvara.connect.extensions.isTablet
import java.util.Locale
import android.app.UiModeManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Patterns
import com.zalvara.connect.presentation.utils.enums.SubscriptionFlowEnum
import android.telephony.PhoneNumberUtils

/**
 * Device facts the start screen sends with its config request.
 */
object DeviceUtils {
    fun isTablet(context: Context): Boolean = context.isTablet()

    /** The app follows the system night mode. */
    fun isDarkTheme(context: Context): Boolean =
        (context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES

    // A TV (leanback) device: the UI mode manager reports television.
    fun isTv(context: Context): Boolean =
        (context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType ==
            Configuration.UI_MODE_TYPE_TELEVISION

    // Posters on the rails screen take the rails background on tablets (phones keep the layout's).
    fun shouldFitRailsBackground(context: Context): Boolean = isTablet(context)

    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    // The subscription flow of a country: Australia and New Zealand have their own, every other
    // country (or none) the Asian one.
    fun fromCountryCode(countryCode: String?): SubscriptionFlowEnum =
        when (countryCode?.trim()?.uppercase(Locale.ENGLISH)) {
            "AU", "NZ" -> SubscriptionFlowEnum.AU_NZ
            else -> SubscriptionFlowEnum.ASIA
        }

    // A form's email field: a well-formed address.
    /** Shows a cut-off label's whole text (the TV guide's long press on a programme name). */
    fun showFullText(view: View, text: String) = Toast.makeText(view.context, text, Toast.LENGTH_LONG).show()

    fun isValidInput(input: String?): Boolean = isValidEmail(input)

    // The login form's user name: an email address or a phone number (the login request's type 1
    // or 2) calls onValid, anything else onInvalid.
    fun validateEmail(input: String?, onValid: () -> Unit, onInvalid: () -> Unit) {
        if (isValidEmail(input) || (!input.isNullOrBlank() && PhoneNumberUtils.isGlobalPhoneNumber(input.trim()))) onValid()
        else onInvalid()
    }

    // Player position text: h:mm:ss from an hour, else mm:ss (same as the player controls).
    fun formatTime(ms: Long): String {
        val total = ms.coerceAtLeast(0L) / 1000L
        val h = total / 3600
        val m = (total % 3600) / 60
        val s = total % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%02d:%02d", m, s)
    }

    /** The plan flow of a country: Australia and New Zealand sign up before the plan, the rest pick a plan first. */
    fun getSubscriptionFlow(countryCode: String): SubscriptionFlowEnum = fromCountryCode(countryCode)

    fun isOnline(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    // The device's language code, e.g. "en"; the config request upper-cases it.
    fun getDeviceLanguage(): String = Locale.getDefault().language

    /** The device language's own name ("English", "Türkçe"), as the language rows show it. */
    fun deviceLanguageName(): String = Locale.getDefault().let { it.getDisplayLanguage(it) }

    fun getDefaultLanguageName(): String = deviceLanguageName()

    /** "+country area number"; without a country code the local number, or [fallback] when there is none. */
    fun formatPhone(countryNumber: String?, areaNo: String?, phoneNumber: String?, fallback: String?): String {
        val number = areaNo.orEmpty() + phoneNumber.orEmpty()
        return if (countryNumber.isNullOrEmpty()) number.ifEmpty { fallback.orEmpty() } else "+$countryNumber $number"
    }

    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getAppVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))

    // The country screen's names for the same request fields: build number and client version.
    fun deviceId(context: Context): String = getAppVersionName(context)

    fun appVersion(context: Context): Long = getAppVersionCode(context)

    // The device language upper-cased, as the init request sends it.
    fun getLanguage(): String? = getDeviceLanguage().takeIf { it.isNotEmpty() }?.uppercase(Locale.ENGLISH)

    /**
     * Builds the cast mini player in the main shell's container: title and subtitle filled in, a
     * tap on the player opens the full cast control (onOpen), the stop button ends the session
     * (onStop); the main shell fills the image and detail itself.
     */
    fun createMiniPlayer(
        container: ViewGroup,
        activity: Activity,
        title: String,
        subtitle: String? = null,
        imageUrl: String? = null,
        detail: String? = null,
        onOpenStop: (() -> Unit)? = null,
        onStop: (() -> Unit)? = null,
        onOpen: (() -> Unit)? = null
    ): ChromecastOverlay {
        val view = LayoutInflater.from(activity).inflate(R.layout.view_chromecast_mini_player, container, false)
        view.findViewById<TextView>(R.id.textTitle)?.text = title
        view.findViewById<TextView>(R.id.textSubtitle)?.text = subtitle ?: ""
        view.setOnClickListener { (onOpen ?: onOpenStop)?.invoke() }
        view.findViewById<View>(R.id.miniPlayerStop)?.setOnClickListener { onStop?.invoke() }
        return ChromecastOverlay(container, view)
    }
}

/** [DeviceUtils.isTv] as an extension, the form the search screen calls. */
fun Context.isTv(): Boolean = DeviceUtils.isTv(this)
