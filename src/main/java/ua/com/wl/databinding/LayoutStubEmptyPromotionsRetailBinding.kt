package ua.com.wl.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import ua.com.wl.dlp.databinding.StubBinding

abstract class LayoutStubEmptyPromotionsRetailBinding(c: DataBindingComponent?, root: View) : StubBinding(c, root)

class LayoutStubEmptyPromotionsRetailBindingImpl(c: DataBindingComponent?, root: View) :
    LayoutStubEmptyPromotionsRetailBinding(c, root)
