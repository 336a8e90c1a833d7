/*
 * Loads the consumer's rank through the consumer interactor's balance fetch, returning its result
 * unchanged.
 */
package ua.com.wl.presentation.screens.main

import ua.com.wl.dlp.data.api.responses.consumer.rank.RankResponse
import ua.com.wl.dlp.domain.Result

internal class CurrentRankLoader(
    private val viewModel: MainActivityVM
) {

    suspend operator fun invoke(): Result<RankResponse?> =
        viewModel.consumerInteractor.fetchBalance()
}
