package ua.com.wl.data.properties

import android.content.Context
import io.uployal.galickasvigina.R

/**
 * Build facts of the app: its application id and version (the APP_VERSION setting).
 */
class AppBuildConfig(context: Context) {

    val applicationId: String = context.packageName

    val version: String = context.getString(R.string.APP_VERSION)
}
