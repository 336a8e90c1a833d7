package ua.com.wl.presentation.screens.auth

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.uployal.galickasvigina.R
import ua.com.wl.presentation.screens.auth.sign_up.InviteCodeReceiver

/**
 * Hosts the auth screens (res/navigation/nav_graph_auth: phone, then sign-in or sign-up); they open
 * MainActivity when done. An invite link that opened the app leaves its code for sign-up.
 */
class AuthActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InviteCodeReceiver.parse(intent?.dataString)?.let { InviteCodeReceiver(this).save(it) }
        setContentView(R.layout.activity_auth)
    }
}
