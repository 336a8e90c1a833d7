package ua.com.wl.presentation.screens.auth.sign_up

import android.content.Context

/**
 * Keeps the invite code of the link that opened the app (…/i/<code>) until sign-up sends it, so
 * the code outlives the link's intent (cleared once read) and a restart of the app.
 */
class InviteCodeReceiver(context: Context) {

    private val preferences = context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun save(code: String) = preferences.edit().putString(KEY_CODE, code).apply()

    /**
     * Hands over the invite code the install came with. Google Play's install referrer service is
     * out of reach here, so this is the code an opening link left (see [save]), if any.
     */
    fun receiveInviteCodeFromPlayMarket(onCode: (String) -> Unit) {
        preferences.getString(KEY_CODE, null)?.takeIf { it.isNotBlank() }?.let(onCode)
    }

    companion object {
        private const val PREFERENCES = "invite_code"
        private const val KEY_CODE = "code"
        private val LINK = Regex("/i/([a-zA-Z0-9]+)")

        /** The code of an invite link: "https://host/i/AB12cd?x=1" gives "AB12cd". */
        fun parse(link: String?): String? = link?.let { LINK.find(it)?.groupValues?.get(1) }
    }
}
