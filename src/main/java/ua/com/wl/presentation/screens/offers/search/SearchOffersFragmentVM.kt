package ua.com.wl.presentation.screens.offers.search

import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

/** The offer search screen's view model; the search itself is still to come. */
class SearchOffersFragmentVM : StatelessFragmentViewModel(null)
