package ua.com.wl.dlp.domain.interactors.impl

// Only while the shop is still stored: drops its cart rows and clears the shop's cart reference
internal suspend inline fun CartInteractorImpl.deleteCartCleanup(shopId: Long) = executeIf({
  database.shopsDao()
	.exists(shopId)
}) {
  executeDelete(false) {
	database.cartDao()
	  .deleteByShopId(shopId)
  }
  executeUpdate(false) {
	database.shopsDao()
	  .update(executeQuery {
		// The fetched row is written back whole, so only cart changes and other fields stay as
		// read.
		database.shopsDao()
		  .getById(shopId)
	  }.apply {
		cart = null
	  })
  }
}
