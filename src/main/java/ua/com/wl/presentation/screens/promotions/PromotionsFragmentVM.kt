package ua.com.wl.presentation.screens.promotions

import ua.com.wl.core.di.dagger.factories.assisted.ExtraAssistedStatelessViewModelFactory

/** The promotions screen's view model is [PromotionsRetailFragmentVM]; its factory takes no arguments. */
interface PromotionsFragmentVM {
    interface Factory : ExtraAssistedStatelessViewModelFactory<PromotionsRetailFragmentVM>
}
