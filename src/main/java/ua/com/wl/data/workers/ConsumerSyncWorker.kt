package ua.com.wl.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.util.UUID
import ua.com.wl.core.extensions.work.KEY_ERROR_MESSAGE
import ua.com.wl.dlp.domain.interactors.ConsumerInteractor
import ua.com.wl.dlp.domain.interactors.ShopsInteractor

/**
 * After sign-in or sign-up: stores the consumer's profile, the business settings, rank and cities
 * before the main screen opens. Only the profile is required; without it the work fails with the
 * error's message (the auth screens offer to run it again).
 */
class ConsumerSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val consumerInteractor: ConsumerInteractor,
    private val shopsInteractor: ShopsInteractor,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val profile = consumerInteractor.fetchSettings()
        profile.onError { return Result.failure(workDataOf(KEY_ERROR_MESSAGE to (it.message ?: it.toString()))) }
        consumerInteractor.fetchBalance()
        shopsInteractor.refreshCities()
        return Result.success()
    }

    companion object {
        /** Enqueues a run and answers its id, whose WorkInfo the screen follows. */
        fun enqueue(context: Context?): UUID {
            val request = OneTimeWorkRequestBuilder<ConsumerSyncWorker>().build()
            WorkManager.getInstance(checkNotNull(context) { "No context to sync in" }).enqueue(request)
            return request.id
        }
    }
}
