/*
 * Holder for offer + and − callbacks that take an offer and an optional shop id.
 */
package ua.com.wl.presentation.screens.home.ui.novelties

import javax.inject.Inject
import ua.com.wl.dlp.data.db.entities.offer.Offer

class HomeOffersNoveltiesAdapter @Inject constructor() {
    var onIncrementClick: ((Offer, Long?) -> Unit)? = null
    var onDecrementClick: ((Offer, Long?) -> Unit)? = null
}
