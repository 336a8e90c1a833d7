/*
 * Wraps the server's cards status, which is null when the field is absent.
 */
package ua.com.wl.dlp.data.api.responses.auth

import com.google.gson.annotations.SerializedName
import ua.com.wl.dlp.data.api.responses.embedded.auth.CardsStatusEnum

data class CardsStatusResponse(
    @SerializedName("status") val status: CardsStatusEnum?,
)
