package ua.com.wl.dlp.domain.interactors.impl

internal suspend fun CartInteractorImpl.decPreOrderCounterBody(
  shopId: Long,
  offerId: Long,
  offerWeight: Float?
) {
  // Success always refreshes the shop's cart status, but an error refreshes it only in one case.
  executeWithCallbacks(
	{ executeAction(decPreOrderCounterBlock(shopId, offerId, offerWeight)) },
	DecPreOrderCounterOnSuccess(this, shopId),
	DecPreOrderCounterOnError(this, shopId)
  )
}
