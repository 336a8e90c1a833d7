package ua.com.wl.dlp.domain.interactors.impl

internal class DecPreOrderCounterOnError(
  private val interactor: CartInteractorImpl,
  private val shopId: Long
) : (Throwable) -> Unit {
  /**
   * Matches the cause's message, not the error's own message. Every other error is ignored.
   */
  override fun invoke(error: Throwable) {
	// The stored entry is gone, so the shop's cart status is refreshed as well
	if (error.cause?.message == "ENTITY_IS_NOT_EXISTS_ANYMORE") interactor.refreshCartStatus(shopId)
  }
}
