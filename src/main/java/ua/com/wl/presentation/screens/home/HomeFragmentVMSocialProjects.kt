/*
 * Helpers that fetch active or finished social projects through the view model's interactor and
 * pass the payload of a successful result on to handleActiveSocialProjects.
 */
package ua.com.wl.presentation.screens.home

import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.social_project.BaseSocialProjectResponse
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.SocialProjectStatus

internal suspend fun HomeFragmentVM.fetchActiveSocialProjects() =
    socialProjectInteractor.fetchSocialProjects(status = SocialProjectStatus.ACTIVE)

internal suspend fun HomeFragmentVM.fetchFinishedSocialProjects() =
    socialProjectInteractor.fetchSocialProjects(status = SocialProjectStatus.FINISHED)

internal fun HomeFragmentVM.socialProjectsResultHandler(): suspend (PagedResponse<BaseSocialProjectResponse>?) -> Unit =
    { handleActiveSocialProjects(it) }

/**
 * Runs handler only on Result.Success; any other result is ignored, so the handler never sees a
 * failure.
 */
internal suspend infix fun <T> Result<T>.handleResult(handler: suspend (T?) -> Unit) {
    if (this is Result.Success) handler(payload)
}
