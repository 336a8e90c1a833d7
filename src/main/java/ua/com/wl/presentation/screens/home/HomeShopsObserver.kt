/*
 * An Observer for the current, possibly null, shop, built for a HomeFragment.
 */
package ua.com.wl.presentation.screens.home

import androidx.lifecycle.Observer
import ua.com.wl.dlp.data.db.entities.shop.Shop

@Suppress("UNUSED_PARAMETER")
internal fun shopsObserver(fragment: HomeFragment) = Observer<Shop?> { }
