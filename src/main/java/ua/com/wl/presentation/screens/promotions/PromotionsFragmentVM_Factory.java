/*
 * Empty Dagger-marked class with no members; it builds nothing itself.
 */
package ua.com.wl.presentation.screens.promotions;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PromotionsFragmentVM_Factory {
}
