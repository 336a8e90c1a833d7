package ua.com.wl.dlp.core.navigation_models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the sign-up screen has collected, handed to the next sign-up step.
 */
@Parcelize
data class User(
    val phoneNumber: String?,
    val smsCode: String?,
    val callId: String?,
    val cityID: Long?,
    val name: String?,
    val email: String?,
    val inviteCode: String?,
) : Parcelable
