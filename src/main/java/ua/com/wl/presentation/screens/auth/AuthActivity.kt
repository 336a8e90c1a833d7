package ua.com.wl.presentation.screens.auth

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.uployal.galickasvigina.R

/** Hosts the sign-in and sign-up screens (res/navigation/nav_graph_auth); they open MainActivity when done. */
class AuthActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
    }
}
