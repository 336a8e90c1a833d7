/*
 * Publishes the active social-project total, or falls back to fetching finished projects on the IO
 * dispatcher when there are none.
 */
package ua.com.wl.presentation.screens.home

import kotlinx.coroutines.withContext
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.social_project.BaseSocialProjectResponse
import ua.com.wl.presentation.screens.home.ui.social_projects.SocialProjectCount
import ua.com.wl.utils.ioDispatcher

internal suspend fun HomeFragmentVM.handleActiveSocialProjects(
    response: PagedResponse<BaseSocialProjectResponse>?,
) {
    // A null response counts as zero, so it also takes the finished-projects fallback.
    val count = response?.totalCount ?: 0

    if (count > 0) {
        // For example, a totalCount of 3 gives ActiveProjects(3) and skips the fetch entirely.
        socialProjectCount.value = SocialProjectCount.ActiveProjects(count)
        return
    }

    // No active projects: fall back to the finished ones
    withContext(ioDispatcher) {
        fetchFinishedSocialProjects()
    }.onSuccess {
        // Runs only on a successful fetch; otherwise socialProjectCount keeps its previous value.
        updateFinishedProjectsCount(it)
    }
}
