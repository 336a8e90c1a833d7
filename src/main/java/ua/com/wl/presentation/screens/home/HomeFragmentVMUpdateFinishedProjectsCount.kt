/*
 * Turns the finished-project total into the final socialProjectCount state when there are no
 * active projects.
 */
package ua.com.wl.presentation.screens.home

import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.social_project.BaseSocialProjectResponse
import ua.com.wl.presentation.screens.home.ui.social_projects.SocialProjectCount

internal suspend fun HomeFragmentVM.updateFinishedProjectsCount(
    response: PagedResponse<BaseSocialProjectResponse>?,
) {
    // A null response and a zero total both end in NoProjects.
    val count = response?.totalCount ?: 0

    // For example, a totalCount of 2 gives FinishedProjects(2), and 0 gives NoProjects.
    if (count > 0) socialProjectCount.value = SocialProjectCount.FinishedProjects(count)
    else socialProjectCount.value = SocialProjectCount.NoProjects
}
