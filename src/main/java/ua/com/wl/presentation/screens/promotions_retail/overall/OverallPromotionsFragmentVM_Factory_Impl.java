/*
 * Implements OverallPromotionsFragmentVM.Factory by combining a caller-supplied Bundle with
 * dependencies read straight from the delegate's public fields, building a new view model on each
 * create call.
 */
package ua.com.wl.presentation.screens.promotions_retail.overall;

import android.app.Application;
import android.os.Bundle;

import dagger.internal.DaggerGenerated;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.dlp.domain.interactors.PromotionsInteractor;
import ua.com.wl.dlp.domain.interactors.ShopsInteractor;

@DaggerGenerated
public final class OverallPromotionsFragmentVM_Factory_Impl implements OverallPromotionsFragmentVM.Factory {
  public final OverallPromotionsFragmentVM_Factory delegateFactory;

  public OverallPromotionsFragmentVM_Factory_Impl(OverallPromotionsFragmentVM_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final OverallPromotionsFragmentVM create(Bundle bundle) {
    OverallPromotionsFragmentVM_Factory factory = this.delegateFactory;
    // Throws ClassCastException if the held instance is not an Application.
    Application application = (Application) factory.applicationFactory.get();
    ShopsInteractor shopsInteractor = factory.shopsInteractorProvider.get();
    PromotionsInteractor promotionsInteractor = factory.promotionsInteractorProvider.get();
    Configurator configurator = factory.configuratorProvider.get();
    // The bundle goes first, ahead of the injected dependencies, and is passed through unchanged,
    // including null.
    return new OverallPromotionsFragmentVM(bundle, application, shopsInteractor, promotionsInteractor, configurator);
  }
}
