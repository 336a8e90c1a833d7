/*
 * Runs the shop's cart-delete action inside a database transaction, then the shop's success
 * callback.
 */
package ua.com.wl.dlp.domain.interactors.impl

import ua.com.wl.dlp.domain.UseCase

internal suspend fun CartInteractorImpl.deleteCartBody(shopId: Long) =
  UseCase.executeInTransaction(database, deleteCartAction(shopId))
	.onSuccess(deleteCartCallback(shopId))
