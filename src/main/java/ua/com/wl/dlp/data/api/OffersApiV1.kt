/*
 * Declares the version-1 calls that mark an offer as favourite with POST and unmark it with DELETE
 * on the same path; neither returns a body.
 */
package ua.com.wl.dlp.data.api

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface OffersApiV1 {

    @POST("api/v1/offers/{offer_id}/favourite/")
    suspend fun addOfferToFavourite(@Path("offer_id") offerId: Long): Response<Unit>

    @DELETE("api/v1/offers/{offer_id}/favourite/")
    suspend fun removeOfferFromFavourite(@Path("offer_id") offerId: Long): Response<Unit>
}
