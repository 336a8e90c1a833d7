package ua.com.wl.presentation.screens.cart

import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel

/**
 * Holds no state of its own. The cart operations are extension functions in this package.
 */
class CartFragmentVM : StatelessFragmentViewModel(null)
