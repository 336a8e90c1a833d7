package ua.com.wl.dlp.domain.interactors.impl

internal class DecPreOrderCounterOnSuccess(
  private val interactor: CartInteractorImpl,
  private val shopId: Long
) : (Unit?) -> Unit {
  override fun invoke(unit: Unit?) {
	// The refresh is unconditional, and the result value, possibly null, is ignored.
	interactor.refreshCartStatus(shopId)
  }
}
