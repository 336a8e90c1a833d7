/*
 * Gives the empty-promotions stub layout a binding type of its own over StubBinding; the Impl
 * subclass adds nothing but making it concrete.
 */
package ua.com.wl.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import ua.com.wl.dlp.databinding.StubBinding

abstract class LayoutStubEmptyPromotionsRetailBinding(component: DataBindingComponent?, root: View) : StubBinding(component, root)

class LayoutStubEmptyPromotionsRetailBindingImpl(component: DataBindingComponent?, root: View) :
    LayoutStubEmptyPromotionsRetailBinding(component, root)
