package ua.com.wl.presentation.screens.home

import kotlinx.coroutines.withContext
import ua.com.wl.dlp.domain.Result
import ua.com.wl.presentation.screens.home.ui.social_projects.SocialProjectCount
import ua.com.wl.utils.ioDispatcher

/**
 * Loads social projects only when the business config enables them; otherwise the count is set to
 * NoProjects without loading anything.
 */
internal suspend fun HomeFragmentVM.loadSocialProjects() {
    if (businessDataStore.getBusinessConfig().isSocialProjectsEnabled()) {
        // Loaded on the IO dispatcher, the result is then handled on the caller's context
        withContext(ioDispatcher) { fetchActiveSocialProjects() } handleResult socialProjectsResultHandler()
    } else {
        socialProjectCount.value = SocialProjectCount.NoProjects
    }
}
