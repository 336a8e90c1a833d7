/*
 * Writes each analytics event as one info-level line under the tag "Analytics". The public methods
 * only choose the event name and, for offer events, pass the offer id and name on to the private
 * log.
 */
package ua.com.wl.analytics

import android.util.Log
import javax.inject.Inject

/**
 * Records the app's analytics events in the log; no analytics service receives them.
 */
class Analytics @Inject constructor() {

    fun logSignIn() = log("sign_in")

    fun logSignUp() = log("sign_up")

    fun logSmsSent() = log("sms_sent")

    fun logCallSent() = log("call_sent")

    fun logWrongCode() = log("wrong_code")

    fun logSignUpByCallCode() = log("sign_up_by_call_code")

    fun logSignUpByResentCallCode() = log("sign_up_by_resent_call_code")

    fun trackOfferIncrement(offerId: Long, name: String) = log("offer_increment", offerId, name)

    fun trackOfferDecrement(offerId: Long, name: String) = log("offer_decrement", offerId, name)

    fun trackPreOrderIncrement(offerId: Long, name: String) = log("pre_order_increment", offerId, name)

    fun trackPreOrderDecrement(offerId: Long, name: String) = log("pre_order_decrement", offerId, name)

    /**
     * A null offerId leaves the line as the bare event name. Otherwise trackOfferIncrement(7,
     * "Tea") logs "offer_increment offer_id=7 name=Tea".
     */
    private fun log(event: String, offerId: Long? = null, name: String? = null) {
        val params = if (offerId == null) "" else " offer_id=$offerId name=$name"
        Log.i(TAG, event + params)
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
