/*
 * Keeps the main screen's account tab icon in step with a view model. Setting the view model, or a
 * change in its businessInfo LiveData, ORs a bit into mDirtyFlags under the object lock.
 * executeBindings later takes and clears those bits and picks the icon. The view model sits in
 * listener slot 1 and its businessInfo LiveData in slot 0. Slot 0 is re-registered on each pass,
 * so it follows whatever LiveData the current view model exposes.
 */
package ua.com.wl.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.uployal.galickasvigina.R
import ua.com.wl.core.extensions.android.getDrawableCompat
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.screens.main.MainActivityVM
import ua.com.wl.presentation.views.custom.CurvedBottomNavigationView
import ua.com.wl.utils.isNewYearPeriod

/**
 * The four views go straight to the ActivityMainBinding base; dirty state lives in mDirtyFlags
 * below.
 */
class ActivityMainBindingImpl(component: DataBindingComponent?, view: View, accountTab: FloatingActionButton,
    navigationCoordinator: CoordinatorLayout, navigationView: CurvedBottomNavigationView,
    toolbar: Toolbar) : ActivityMainBinding(component, view, accountTab, navigationCoordinator, navigationView,
    toolbar) {
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Pending work is reported whenever any dirty bit is set, including the 0x4 bit
            // written by invalidateAll.
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs: 0x4 marks everything stale, so older bits add nothing,
            // and 0x4 alone passes the 0x7 mask in executeBindings.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int, `object`: Any?,
        fieldId: Int
    ): Boolean {
        // Slot ids match updateLiveDataRegistration(0, ...) and updateRegistration(1, ...); an
        // unknown slot returns false, so no rebind is requested.
        return when (localFieldId) {
            0 -> onChangeBusinessInfo(`object` as LiveData<*>?, fieldId)
            1 -> onChangeViewModel(`object` as MainActivityVM?, fieldId)
            else -> false
        }
    }

    private fun onChangeBusinessInfo(
        businessInfo: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        // Only field id 0 counts as a change; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModel(
        vm: MainActivityVM?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Any other variable id returns false, telling the caller this binding did not take the
        // value.
        if (ActivityMainBinding.VIEW_MODEL == variableId) {
            val vm = variable as MainActivityVM?
            updateRegistration(1, vm)
            viewModel = vm
            // Bit 0x2 is set before requestRebind, so the scheduled executeBindings sees it.
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(ActivityMainBinding.VIEW_MODEL)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Taking and clearing the flags under the lock means a change that arrives during the pass
        // sets fresh bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val vM = viewModel
        // Bits 0x1, 0x2 and 0x4 all lead to the same work; for example, a lone business info
        // change (0x1) gives changedFlags 1 and recomputes the icon.
        val changedFlags = dirtyFlags and 0x7L
        var configurator: Configurator? = null
        var cityCode: String? = null
        if (changedFlags != 0L) {
            val businessInfoData = vM?.businessInfo
            configurator = vM?.configurator
            updateLiveDataRegistration(0, businessInfoData)
            // With no view model or no current value, cityCode stays null and is passed on as
            // null.
            val prefs = businessInfoData?.value
            cityCode = prefs?.cityCode
        }
        if (changedFlags != 0L) {
            val button = accountTab
            // The card icon follows the barcode format unless the holiday icon applies
            val drawable = if (isNewYearPeriod()) {
                R.drawable.ic_nav_card_new_year
            } else {
                // QR maps to the QR card icon; every other result falls through to the barcode
                // icon.
                when (configurator!!.getBarcodeFormatForCityCardNumber(cityCode)) {
                    Configurator.BarcodeFormat.QR -> R.drawable.ic_nav_card_qr
                    else -> R.drawable.ic_nav_card_barcode
                }
            }
            val context: Context = button.context
            button.setImageDrawable(context.getDrawableCompat(drawable))
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * Maps layout view ids to their slots in the bound view array.
         */
        init {
            sViewsWithIds.put(R.id.app_bar, 2)
            sViewsWithIds.put(R.id.toolbar, 3)
            sViewsWithIds.put(R.id.frameLayout3, 4)
            sViewsWithIds.put(R.id.main_host_fragment, 5)
            sViewsWithIds.put(R.id.navigation_coordinator, 6)
            sViewsWithIds.put(R.id.navigation_view, 7)
        }
    }

    // binding
    @JvmField
    var mDirtyFlags: Long = 0L
}
