/*
 * Declares social-project access: one project or a page of projects fetched in Result, pages as a
 * Flow, and a donation to a project by id.
 */
package ua.com.wl.dlp.domain.interactors

import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.Flow
import ua.com.wl.dlp.data.api.requests.social_project.DonateRequest
import androidx.paging.PagingData
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.social_project.BaseSocialProjectResponse
import ua.com.wl.dlp.domain.Result

interface SocialProjectInteractor {

  suspend fun fetchSocialProject(id: Long): Result<BaseSocialProjectResponse>

  /**
   * providerId defaults to null, and page and pageSize default to 1, but status has no default and
   * must be passed, even as null.
   */
  suspend fun fetchSocialProjects(
    providerId: Long? = null,
    status: SocialProjectStatus?,
    page: Int = 1,
    pageSize: Int = 1,
  ): Result<PagedResponse<BaseSocialProjectResponse>>

  fun pageSocialProjects(
    providerId: Long?,
    status: SocialProjectStatus?,
    page: Int,
    pageSize: Int,
    config: PagingConfig,
  ): Flow<PagingData<BaseSocialProjectResponse>>

  suspend fun donate(id: Long, request: DonateRequest): Result<Unit>
}
