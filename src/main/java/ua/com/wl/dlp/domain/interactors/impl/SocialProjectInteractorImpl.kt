/*
 * Fetches social projects and sends donations straight to the server; nothing is stored. Paging
 * wraps fetchSocialProjects in an ApiPagingSource that carries the same filters for every page.
 */
package ua.com.wl.dlp.domain.interactors.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import ua.com.wl.dlp.data.api.SocialProjectsApiV2
import ua.com.wl.dlp.data.api.errors.ErrorsMapper
import ua.com.wl.dlp.data.api.requests.social_project.DonateRequest
import ua.com.wl.dlp.data.api.responses.social_project.BaseSocialProjectResponse
import ua.com.wl.dlp.domain.UseCase
import ua.com.wl.dlp.domain.interactors.SocialProjectInteractor
import ua.com.wl.dlp.domain.interactors.SocialProjectStatus
import ua.com.wl.dlp.domain.pagination.paging_sources.ApiPagingSource

class SocialProjectInteractorImpl(
    mapper: ErrorsMapper,
    private val api: SocialProjectsApiV2,
) : UseCase(mapper), SocialProjectInteractor {

    /**
     * Only the payload is returned; the envelope is dropped.
     */
    override suspend fun fetchSocialProject(id: Long) = safeCall({ api.getSocialProject(id) }).map { it.data }

    /**
     * A null status sends null as the filter; otherwise its value is sent.
     */
    override suspend fun fetchSocialProjects(providerId: Long?, status: SocialProjectStatus?, page: Int, pageSize: Int) =
        safeCall({ api.getSocialProjects(providerId, status?.value, page, pageSize) }).map { it.data }

    /** page is the first page loaded. */
    override fun pageSocialProjects(
        providerId: Long?,
        status: SocialProjectStatus?,
        page: Int,
        pageSize: Int,
        config: PagingConfig,
    ) = Pager(config, page) {
        // The request size comes from pageSize, not config.pageSize, so the two can differ.
        object : ApiPagingSource<BaseSocialProjectResponse>(pageSize = pageSize) {
            /**
             * The filters are captured by the source, so every page of one pager uses the ones
             * given here.
             */
            override suspend fun loadPage(page: Int, pageSize: Int) = fetchSocialProjects(providerId, status, page, pageSize)
        }
    }.flow

    /**
     * Returns the call's result unchanged.
     */
    override suspend fun donate(id: Long, request: DonateRequest) = safeCall({ api.donate(id, request) })
}
