package ua.com.wl.presentation.screens.promotions;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;

/**
 * Holds no delegate, so the bundle given to create is unused.
 */
@DaggerGenerated
public final class PromotionsFragmentVM_Factory_Impl implements PromotionsFragmentVM.Factory {
  // Always throws a NullPointerException.
  @Override
  public final ViewModel create(Bundle bundle) {
    throw null;
  }
}
