package ua.com.wl.dlp.core.extensions

/** The number as a Float; null is 0. */
fun Number?.toFloatValue(): Float = this?.toFloat() ?: 0f

/** The decimal number in the string as a Float; null or a non-number is 0. */
fun String?.toFloatValue(): Float = this?.trim()?.replace(',', '.')?.toFloatOrNull() ?: 0f
