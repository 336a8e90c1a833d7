package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.requests.social_project.DonateRequest

/**
 * status is required in both list calls. pageSocialProjects has no defaults, while
 * fetchSocialProjects defaults page and pageSize to 1.
 */
interface SocialProjectInteractor {

  suspend fun fetchSocialProject(id: Long): Any?

  suspend fun fetchSocialProjects(
    providerId: Long? = null,
    status: SocialProjectStatus,
    page: Int = 1,
    pageSize: Int = 1,
  ): Any?

  fun pageSocialProjects(
    providerId: Long?,
    status: SocialProjectStatus,
    page: Int,
    pageSize: Int,
    config: PagingConfig,
  ): Flow<*>

  suspend fun donate(id: Long, request: DonateRequest): Any?
}
