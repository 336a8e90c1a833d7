/*
 * Dagger factory that assembles a PromotionsRetailFragmentVM from six dependencies: a fixed
 * Application instance, plus providers for the shops, promotions and auth interactors, the
 * business data store and the configurator. The constructor only stores these. Each get call asks
 * every provider in turn and passes the results to a new view model, so no instance is cached
 * here.
 */
package ua.com.wl.presentation.screens.promotions;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.dlp.data.store.proto.BusinessDataStore;
import ua.com.wl.dlp.domain.interactors.AuthInteractor;
import ua.com.wl.dlp.domain.interactors.PromotionsInteractor;
import ua.com.wl.dlp.domain.interactors.ShopsInteractor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PromotionsRetailFragmentVM_Factory implements Factory<PromotionsRetailFragmentVM> {
  /**
   * Holds the Application as a fixed instance.
   */
  public final InstanceFactory applicationProvider;

  public final Provider<ShopsInteractor> shopsInteractorProvider;

  public final Provider<PromotionsInteractor> promotionsInteractorProvider;

  public final Provider<BusinessDataStore> businessDataStoreProvider;

  public final Provider<Configurator> configuratorProvider;

  public final Provider<AuthInteractor> authInteractorProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public PromotionsRetailFragmentVM_Factory(InstanceFactory applicationProvider,
      Provider<ShopsInteractor> shopsInteractorProvider,
      Provider<PromotionsInteractor> promotionsInteractorProvider,
      Provider<BusinessDataStore> businessDataStoreProvider,
      Provider<Configurator> configuratorProvider,
      Provider<AuthInteractor> authInteractorProvider) {
    this.applicationProvider = applicationProvider;
    this.shopsInteractorProvider = shopsInteractorProvider;
    this.promotionsInteractorProvider = promotionsInteractorProvider;
    this.businessDataStoreProvider = businessDataStoreProvider;
    this.configuratorProvider = configuratorProvider;
    this.authInteractorProvider = authInteractorProvider;
  }

  @Override
  public final PromotionsRetailFragmentVM get() {
    // Dependencies are fetched in order: application, shops, promotions, business data store,
    // configurator, auth. The cast throws ClassCastException if the held instance is not an
    // Application.
    return new PromotionsRetailFragmentVM((Application) applicationProvider.get(), shopsInteractorProvider.get(), promotionsInteractorProvider.get(), businessDataStoreProvider.get(), configuratorProvider.get(), authInteractorProvider.get());
  }
}
