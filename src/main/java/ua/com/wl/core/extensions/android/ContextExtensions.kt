package ua.com.wl.core.extensions.android

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * The device's ANDROID_ID, or an empty string when the system has none.
 */
@SuppressLint("HardwareIds")
fun Context.deviceId(): String =
    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

/**
 * Manufacturer, model and Android version, e.g. "Google Pixel 7, Android 14".
 */
fun Context.deviceInfo(): String? =
    "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}"

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)
