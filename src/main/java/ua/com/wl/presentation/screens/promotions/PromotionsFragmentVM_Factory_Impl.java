/*
 * Implements PromotionsFragmentVM.Factory by delegating to the retail view-model factory, so each
 * create call returns a PromotionsRetailFragmentVM rather than a PromotionsFragmentVM.
 */
package ua.com.wl.presentation.screens.promotions;

import android.os.Bundle;

import dagger.internal.DaggerGenerated;

/**
 * The bundle given to create is unused.
 */
@DaggerGenerated
public final class PromotionsFragmentVM_Factory_Impl implements PromotionsFragmentVM.Factory {
  public final PromotionsRetailFragmentVM_Factory delegateFactory;

  public PromotionsFragmentVM_Factory_Impl(PromotionsRetailFragmentVM_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final PromotionsRetailFragmentVM create(Bundle bundle) {
    // Each call builds a new instance with freshly fetched dependencies.
    return delegateFactory.get();
  }
}
