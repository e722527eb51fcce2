package device

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.zalvara.connect.apac.R
import overlay.ChromecastOverlay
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

    /**
     * Builds the cast mini player in the main shell's container: title and subtitle filled in, a
     * tap on the player opens the full cast control (onOpen), the stop button ends the session
     * (onStop); the main shell fills the image and detail itself.
     */
    fun createMiniPlayer(
        container: CoordinatorLayout,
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
