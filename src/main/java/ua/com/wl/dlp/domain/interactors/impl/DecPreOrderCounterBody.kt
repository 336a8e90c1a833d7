package ua.com.wl.dlp.domain.interactors.impl

internal suspend fun CartInteractorImpl.decPreOrderCounterBody(
  shopId: Long,
  offerId: Long,
  offerWeight: Float?
) {
  // Success always removes the shop's cart item, but an error removes it only in one case.
  executeWithCallbacks(
	{ executeAction(decPreOrderCounterBlock(shopId, offerId, offerWeight)) },
	DecPreOrderCounterOnSuccess(this, shopId),
	DecPreOrderCounterOnError(this, shopId)
  )
}
