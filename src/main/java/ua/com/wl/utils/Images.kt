package ua.com.wl.utils

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.Request

enum class ScaleType {
    CENTER_CROP
}

/**
 * Loads [url] into this view, scaled by [scaleType] and with corners rounded by [radius] dp; a
 * null or blank url clears the view. Returns the request, so a recycled view can clear it.
 */
fun ImageView.loadImage(url: String?, scaleType: ScaleType?, radius: Int): Request? {
    if (url.isNullOrBlank()) {
        Glide.with(this).clear(this)
        setImageDrawable(null)
        return null
    }
    val transformations = mutableListOf<Transformation<Bitmap>>()
    if (scaleType == ScaleType.CENTER_CROP) transformations += CenterCrop()
    if (radius > 0) transformations += RoundedCorners((radius * resources.displayMetrics.density).toInt())
    var request = Glide.with(this).load(url)
    if (transformations.isNotEmpty()) request = request.transform(*transformations.toTypedArray())
    return request.into(this).request
}

@JvmName("bindImage")
fun loadImage(view: ImageView, url: String?, scaleType: ScaleType?, radius: Int) {
    view.loadImage(url, scaleType, radius)
}
