/*
 * Declares Retrofit calls for the news feed: a page of article summaries, one full article, and a
 * POST that credits reading bonuses and answers with the resulting balance change.
 */
package ua.com.wl.dlp.data.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ua.com.wl.dlp.data.api.responses.DataResponse
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.BalanceChangeResponse
import ua.com.wl.dlp.data.api.responses.news.ArticleResponse
import ua.com.wl.dlp.data.api.responses.news.BaseArticleResponse

interface NewsFeedApiV2 {

    /**
     * A null cityId or shopId drops that filter from the query.
     */
    @GET("api/v2/news/")
    suspend fun getNewsFeed(
        @Query("city_id") cityId: Long?,
        @Query("shop_id") shopId: Long?,
        @Query("page") pageNumber: Int,
        @Query("page_size") countPerPage: Int,
    ): Response<DataResponse<PagedResponse<BaseArticleResponse>>>

    /**
     * Answers with the full ArticleResponse rather than the BaseArticleResponse used in the feed.
     */
    @GET("api/v2/news/{article_id}/")
    suspend fun getArticle(@Path("article_id") articleId: Long): Response<DataResponse<ArticleResponse>>

    /** Credits the bonuses for reading the article. */
    @POST("api/v2/news/{article_id}/view-bonuses/")
    suspend fun getArticleBalanceChanges(@Path("article_id") articleId: Long): Response<DataResponse<BalanceChangeResponse>>
}
