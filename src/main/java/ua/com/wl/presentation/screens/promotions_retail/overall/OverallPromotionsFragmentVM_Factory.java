/*
 * Holds the providers that OverallPromotionsFragmentVM_Factory_Impl reads when it builds an
 * OverallPromotionsFragmentVM. It has no get method, since the view model also takes a Bundle that
 * only the Impl receives.
 */
package ua.com.wl.presentation.screens.promotions_retail.overall;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.dlp.domain.interactors.PromotionsInteractor;
import ua.com.wl.dlp.domain.interactors.ShopsInteractor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OverallPromotionsFragmentVM_Factory {
  /**
   * A fixed instance the Impl casts to Application.
   */
  public final InstanceFactory applicationFactory;

  public final Provider<ShopsInteractor> shopsInteractorProvider;

  public final Provider<PromotionsInteractor> promotionsInteractorProvider;

  public final Provider<Configurator> configuratorProvider;

  /**
   * Only stores the instance factory and three providers; nothing is fetched until create runs in
   * the Impl.
   */
  public OverallPromotionsFragmentVM_Factory(InstanceFactory applicationFactory,
      Provider<ShopsInteractor> shopsInteractorProvider,
      Provider<PromotionsInteractor> promotionsInteractorProvider,
      Provider<Configurator> configuratorProvider) {
    this.applicationFactory = applicationFactory;
    this.shopsInteractorProvider = shopsInteractorProvider;
    this.promotionsInteractorProvider = promotionsInteractorProvider;
    this.configuratorProvider = configuratorProvider;
  }
}
