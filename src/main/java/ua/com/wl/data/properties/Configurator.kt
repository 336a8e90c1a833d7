package ua.com.wl.data.properties

import android.content.Context
import io.uployal.galickasvigina.R

/**
 * The app's settings, read from res/values/settings.xml. getBoolean and getInt read a setting by
 * its resource name and fall back to the given default when the app ships no such setting.
 */
class Configurator(context: Context) {

    enum class BarcodeFormat {
        QR,
        BARCODE
    }

    private val resources = context.resources
    private val settingsPackage = resources.getResourcePackageName(R.string.SERVER_URL)

    /** The server base URL: the system property uployal.server.url when set, else SERVER_URL. */
    val serverUrl: String
        get() = System.getProperty(SERVER_URL_PROPERTY)?.takeIf { it.isNotBlank() }
            ?: resources.getString(R.string.SERVER_URL)

    val isChainMode: Boolean
        get() = resources.getBoolean(R.bool.DLP_SHOP_CHAINS_MODE)

    fun shopChainsMode(): Boolean = isChainMode

    fun getBoolean(key: String, default: Boolean): Boolean {
        val id = resources.getIdentifier(key, "bool", settingsPackage)
        return if (id == 0) default else resources.getBoolean(id)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        val id = resources.getIdentifier(key, "integer", settingsPackage)
        return if (id == 0) defaultValue else resources.getInteger(id)
    }

    fun smsTimeoutSeconds(): Long = resources.getInteger(R.integer.DLP_SMS_TIMEOUT_SECONDS).toLong()

    fun getTemplate(): Template = Template.valueOf(resources.getString(R.string.DLP_TEMPLATE))

    fun isDemo(): Boolean = resources.getBoolean(R.bool.DLP_IS_DEMO)

    fun isForceSync(): Boolean = resources.getBoolean(R.bool.DLP_FORCE_SYNC)

    fun isShopSelectionEnabled(): Boolean = resources.getBoolean(R.bool.DLP_SHOP_SELECTION_ENABLED)

    fun isAllCountryCheck(): Boolean = resources.getBoolean(R.bool.DLP_ALL_COUNTRY_CHECK)

    fun includeBlockedShops(): Boolean = resources.getBoolean(R.bool.DLP_INCLUDE_BLOCKED_SHOPS)

    /**
     * The card's barcode format: DLP_CARD_BARCODE_FORMAT_<cityCode> when the app ships one for the
     * city, else DLP_CARD_BARCODE_FORMAT.
     */
    fun getBarcodeFormatForCityCardNumber(cityCode: String?): BarcodeFormat {
        val cityId = cityCode?.let { resources.getIdentifier("DLP_CARD_BARCODE_FORMAT_$it", "string", settingsPackage) } ?: 0
        val format = resources.getString(if (cityId != 0) cityId else R.string.DLP_CARD_BARCODE_FORMAT)
        return BarcodeFormat.entries.firstOrNull { it.name == format } ?: BarcodeFormat.QR
    }

    /** Whether times are shown in 12-hour format (DLP_TIME_12_HOUR_FORMAT). */
    fun is12HourFormat(): Boolean = resources.getBoolean(R.bool.DLP_TIME_12_HOUR_FORMAT)

    /** Whether dates use the app's fixed locale instead of the device's (DLP_USE_PROHIBITED_LOCALE). */
    fun useProhibitedLocale(): Boolean = resources.getBoolean(R.bool.DLP_USE_PROHIBITED_LOCALE)

    companion object {
        const val SERVER_URL_PROPERTY = "uployal.server.url"
    }
}
