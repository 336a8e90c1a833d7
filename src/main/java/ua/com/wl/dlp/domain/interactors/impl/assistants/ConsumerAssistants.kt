package ua.com.wl.dlp.domain.interactors.impl.assistants

import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.domain.interactors.events.ConsumerEvents

/** Receiver of processConsumerReferrals: keeps the referrals story up to date. */
class ConsumerReferralsAssistant(val database: UployalDatabase)

/** Stores the consumer's rank (see ProcessRankResponseAction) and reports rank changes through onEvent. */
class RankAssistant(
    val database: UployalDatabase,
    private val listener: (ConsumerEvents.RanksEvent) -> Unit,
) {
    fun onEvent(event: ConsumerEvents.RanksEvent) = listener(event)
}
