/*
 * Reads WorkManager progress for one request: a LiveData of its WorkInfo, checks of its end state,
 * and the error message a failed worker leaves under KEY_ERROR_MESSAGE.
 */
package ua.com.wl.core.extensions.work

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.UUID

/**
 * Output data key under which a failed worker leaves its error message.
 */
const val KEY_ERROR_MESSAGE = "error_message"

/**
 * The value is null while WorkManager knows no work with this id.
 */
fun Context.workInfoLiveData(id: UUID): LiveData<WorkInfo?> =
    WorkManager.getInstance(this).getWorkInfoByIdLiveData(id)

val WorkInfo.isSuccessful: Boolean
    get() = state == WorkInfo.State.SUCCEEDED

val WorkInfo.isSucceeded: Boolean
    get() = isSuccessful

val WorkInfo.isFailed: Boolean
    get() = state == WorkInfo.State.FAILED

fun WorkInfo.errorMessage(): String? = outputData.getString(KEY_ERROR_MESSAGE)

val WorkInfo.failureMessage: String?
    get() = errorMessage()
