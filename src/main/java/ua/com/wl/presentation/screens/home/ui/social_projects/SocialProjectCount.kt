/*
 * What the home screen shows about social projects: nothing, or a count tagged as general, active
 * or finished.
 */
package ua.com.wl.presentation.screens.home.ui.social_projects

sealed class SocialProjectCount {
    object NoProjects : SocialProjectCount()
    data class HasProjects(val count: Int) : SocialProjectCount()
    data class ActiveProjects(val count: Int) : SocialProjectCount()
    data class FinishedProjects(val count: Int) : SocialProjectCount()
}
