package ua.com.wl.utils.auth_code_utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Permission of Play services' SMS broadcasts, so that no other app can send them.
 */
private const val SMS_SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND"

/**
 * Receives the SMS User Consent broadcast and hands its consent intent, which asks the user to
 * share the SMS with the app, to the registered callback. Any other outcome (e.g. a timeout)
 * hands over null.
 */
class AuthCodeBroadcastReceiver : BroadcastReceiver() {

    internal var onConsentIntent: ((Intent?) -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status
        val consentIntent = if (status?.statusCode == CommonStatusCodes.SUCCESS) {
            IntentCompat.getParcelableExtra(intent, SmsRetriever.EXTRA_CONSENT_INTENT, Intent::class.java)
        } else {
            null
        }
        onConsentIntent?.invoke(consentIntent)
    }
}

/**
 * Registers [receiver] for SMS User Consent broadcasts, sent only by Play services. Unregister
 * it with Context.unregisterReceiver.
 */
fun Context.registerAuthCodeReceiver(receiver: AuthCodeBroadcastReceiver, onIntent: (Intent?) -> Unit) {
    receiver.onConsentIntent = onIntent
    ContextCompat.registerReceiver(
        this,
        receiver,
        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
        SMS_SEND_PERMISSION,
        null,
        ContextCompat.RECEIVER_EXPORTED
    )
}

@JvmName("registerAuthCodeReceiverFor")
fun registerAuthCodeReceiver(context: Context, receiver: AuthCodeBroadcastReceiver, onIntent: (Intent?) -> Unit) =
    context.registerAuthCodeReceiver(receiver, onIntent)

/**
 * Starts listening for one incoming SMS with a code, from any sender, for up to five minutes.
 */
fun Activity.startSmsRetriever() {
    SmsRetriever.getClient(this).startSmsUserConsent(null)
}

fun Activity.requestAuthCode() = startSmsRetriever()
