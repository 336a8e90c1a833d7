/*
 * Binds the retail promotions screen to its view model: shop header, chain name, shop selector,
 * login stub, list paging states and three included stub bindings. Change callbacks from seven
 * listener slots each OR one low bit into mDirtyFlags (0x1 shop through 0x40 view model), and
 * invalidateAll sets 0x80. executeBindings snapshots these bits and recomputes only the values
 * whose masks match. Along the way it ORs in higher bits that record which branch a derived
 * boolean took, and later blocks test those bits. The included stubs share this binding's
 * lifecycle owner, invalidation and pending state, and are executed at the end of every pass.
 */
package ua.com.wl.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import io.uployal.galickasvigina.R
import ua.com.wl.dlp.data.db.entities.shop.Chain
import ua.com.wl.dlp.data.db.entities.shop.Shop
import ua.com.wl.dlp.data.store.proto.BusinessInfoPrefs
import ua.com.wl.dlp.databinding.LayoutStubErrorListBinding
import ua.com.wl.dlp.databinding.LayoutStubLoginWithoutRegistrationBinding
import ua.com.wl.presentation.screens.PagingUiState
import ua.com.wl.presentation.screens.promotions.PromotionsRetailFragmentVM
import ua.com.wl.presentation.views.binding.AttrsPagingUiState
import ua.com.wl.presentation.views.binding.AttrsRecyclerView
import ua.com.wl.presentation.views.custom.NestedScrollableFrame
import ua.com.wl.presentation.views.helpers.recycler_view.managers.LayoutManagers
import ua.com.wl.utils.loadImage

/**
 * The bindings array comes from mapBindings in the secondary constructor; each cast here relies on
 * the slot numbers set by the layout, sIncludes and sViewsWithIds.
 */
class FragmentPromotionsBindingImpl private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : FragmentPromotionsBinding(component, view, bindings[5] as LinearLayoutCompat, bindings[18] as FloatingActionButton, bindings[13] as LayoutStubLoginWithoutRegistrationBinding, bindings[2] as ComposeView, bindings[3] as MotionLayout, bindings[10] as RecyclerView, bindings[8] as LinearLayoutCompat, bindings[17] as ComposeView, bindings[14] as MaterialCardView, bindings[0] as SwipeRefreshLayout, bindings[4] as AppCompatImageView) {

    /**
     * The screen counts as pending if this binding or any of the three included stubs has work
     * queued.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (errorStub.hasPendingBindings()) {
            return true
        }
        if (emptyStub.hasPendingBindings()) {
            return true
        }
        if (loginStub.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x80 on its own passes every section mask in executeBindings (0xc1, 0xc2, 0xc8,
            // 0xcc, 0xd0) and also triggers the recycler setup.
            mDirtyFlags = 0x80L
        }
        errorStub.invalidateAll()
        emptyStub.invalidateAll()
        loginStub.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slot numbers must match those given to updateLiveDataRegistration and updateRegistration
        // in executeBindings and setVariable.
        when (localFieldId) {
            0 -> return onChangeShop(`object` as LiveData<*>?, fieldId)
            1 -> return onChangePagingState(`object` as LiveData<*>?, fieldId)
            2 -> return onChangeBusinessInfo(`object` as LiveData<*>?, fieldId)
            3 -> return onChangeChain(`object` as LiveData<*>?, fieldId)
            4 -> return onChangeNotLoggedIn(`object` as MutableLiveData<*>?, fieldId)
            5 -> return onChangeLoginStub(`object` as LayoutStubLoginWithoutRegistrationBinding?, fieldId)
            6 -> return onChangeViewModel(`object` as PromotionsRetailFragmentVM?, fieldId)
        }
        return false
    }

    private fun onChangeShop(shopData: LiveData<*>?, fieldId: Int): Boolean {
        // Only field id 0 marks a change; the handlers below follow the same rule, each with its
        // own bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangePagingState(pagingStateData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeBusinessInfo(businessInfoData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeChain(chainData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeNotLoggedIn(notLoggedInData: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeLoginStub(stub: LayoutStubLoginWithoutRegistrationBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModel(vm: PromotionsRetailFragmentVM?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * The owner is passed on to all three included stub bindings as well as to this one.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        errorStub.setLifecycleOwner(lifecycleOwner)
        emptyStub.setLifecycleOwner(lifecycleOwner)
        loginStub.setLifecycleOwner(lifecycleOwner)
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 11 is accepted; it is cast to the view model and registered in listener
        // slot 6, whose change handler sets 0x40.
        if (11 == variableId) {
            val vm = variable as PromotionsRetailFragmentVM?
            updateRegistration(6, vm)
            viewModel = vm
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            notifyPropertyChanged(11)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Taking and clearing the flags under the lock means a change during this pass lands in
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val vm = viewModel
        var shopAddress: String? = null
        var shopImage: String? = null
        var shopLabel: String? = null
        var shopAddressVisibility = 0
        var pagingState: PagingUiState? = null
        var isLoaded = false
        var errorVisibility = 0
        var chainInfo: Chain? = null
        var hasChain = false
        var chainName: String? = null
        var loginStubVisibility = 0
        var contentVisibility = 0
        // 0xdf covers every input bit except 0x20, so a change that touches only the login stub
        // skips all recomputation here.
        if (dirtyFlags and 0xdfL != 0L) {
            // 0xc1 means shop, view model or full invalidate. The other sections work the same
            // way: 0xc2 for paging, 0xcc for business info or chain, 0xc8 for chain, and 0xd0 for
            // the not-logged-in flag.
            if (dirtyFlags and 0xc1L != 0L) {
                val shopData = vm?.shop
                updateLiveDataRegistration(0, shopData)
                val shopInfo: Shop? = shopData?.value
                if (shopInfo != null) {
                    shopAddress = shopInfo.address
                    // Only the first image is used; an empty or missing list leaves shopImage
                    // null.
                    shopImage = shopInfo.images?.firstOrNull()
                    shopLabel = shopInfo.name
                }
                val shopAddressIsEmpty = TextUtils.isEmpty(shopAddress)
                if (dirtyFlags and 0xc1L != 0L) {
                    // Records which way the address test went: 0x800000 for non-empty, 0x400000
                    // for empty.
                    dirtyFlags = if (!shopAddressIsEmpty) dirtyFlags or 0x800000L else dirtyFlags or 0x400000L
                }
                shopAddressVisibility = if (!shopAddressIsEmpty) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0xc2L != 0L) {
                // Slot 1 is re-registered on every pass, so it tracks the current view model.
                val pagingStateData = vm?.pagingState
                updateLiveDataRegistration(1, pagingStateData)
                pagingState = pagingStateData?.value
                val isError: Boolean
                // A null paging state counts as neither loaded nor in error, so the error and
                // empty stubs both end up GONE.
                if (pagingState != null) {
                    isLoaded = pagingState.isLoaded()
                    isError = pagingState.isError
                } else {
                    isError = false
                    isLoaded = false
                }
                if (dirtyFlags and 0xc2L != 0L) {
                    // Setting 0x200 here is what later lets isEmpty be read from the paging state;
                    // with 0x100, isEmpty stays false.
                    dirtyFlags = if (isLoaded) dirtyFlags or 0x200L else dirtyFlags or 0x100L
                }
                if (dirtyFlags and 0xc2L != 0L) {
                    dirtyFlags = if (isError) dirtyFlags or 0x20000L else dirtyFlags or 0x10000L
                }
                errorVisibility = if (isError) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0xccL != 0L) {
                val chainData = vm?.chain
                updateLiveDataRegistration(3, chainData)
                chainInfo = chainData?.value
                // hasChain decides bit 0x200000, the only gate for reading business info. Without
                // a chain the selector stays hidden and the business info LiveData is not
                // re-registered in this pass.
                hasChain = chainInfo != null
                if (dirtyFlags and 0xccL != 0L) {
                    dirtyFlags = if (hasChain) dirtyFlags or 0x200000L else dirtyFlags or 0x100000L
                }
                // The name is read only on a chain change, a view model change or a full
                // invalidate. A business info change alone (0x4) reruns this block but leaves
                // chainName null, and the 0xc8 view update below is skipped in that case too.
                if (dirtyFlags and 0xc8L != 0L && chainInfo != null) {
                    chainName = chainInfo.name
                }
            }
            if (dirtyFlags and 0xd0L != 0L) {
                val notLoggedInData = vm?.isNotLoggedIn
                updateLiveDataRegistration(4, notLoggedInData)
                // safeUnbox turns a null value into false, so a missing LiveData or value shows
                // the content and hides the login stub.
                val notLoggedIn = safeUnbox(notLoggedInData?.value)
                if (dirtyFlags and 0xd0L != 0L) {
                    dirtyFlags = if (notLoggedIn) dirtyFlags or 0x80000L else dirtyFlags or 0x40000L
                }
                loginStubVisibility = if (notLoggedIn) View.VISIBLE else View.GONE
                if (dirtyFlags and 0xd0L != 0L) {
                    dirtyFlags = if (!notLoggedIn) dirtyFlags or 0x8000L else dirtyFlags or 0x4000L
                }
                contentVisibility = if (!notLoggedIn) View.VISIBLE else View.GONE
            }
        }
        var showSelector = false
        // Example: dirty 0x4 (business info) passes 0xcc, the chain block finds a chain and sets
        // 0x200000, so this block reads shopSelectionEnabled; with no prefs value the selector
        // stays hidden.
        if (dirtyFlags and 0x200000L != 0L) {
            val businessInfoData = vm?.businessInfo
            updateLiveDataRegistration(2, businessInfoData)
            val prefs: BusinessInfoPrefs? = businessInfoData?.value
            showSelector = prefs?.shopSelectionEnabled ?: false
        }
        var isEmpty = false
        if (dirtyFlags and 0x200L != 0L && pagingState != null) {
            isEmpty = pagingState.isEmpty
        }
        var emptyVisibility = 0
        // Example: a loaded state with isEmpty true gives VISIBLE. A state still loading gives
        // GONE even if its isEmpty is true, because 0x200 was not set and isLoaded is false.
        if (dirtyFlags and 0xc2L != 0L) {
            // The empty stub is shown only once loading has finished
            if (!isLoaded) {
                isEmpty = false
            }
            if (dirtyFlags and 0xc2L != 0L) {
                dirtyFlags = if (isEmpty) dirtyFlags or 0x2000L else dirtyFlags or 0x1000L
            }
            emptyVisibility = if (isEmpty) View.VISIBLE else View.GONE
        }
        var selectorVisibility = 0
        if (dirtyFlags and 0xccL != 0L) {
            // The selector needs both a chain and shopSelectionEnabled from business info.
            if (!hasChain) {
                showSelector = false
            }
            if (dirtyFlags and 0xccL != 0L) {
                dirtyFlags = if (showSelector) dirtyFlags or 0x800L else dirtyFlags or 0x400L
            }
            selectorVisibility = if (showSelector) View.VISIBLE else View.GONE
        }
        if (dirtyFlags and 0xccL != 0L) {
            selectorLayout.visibility = selectorVisibility
        }
        if (dirtyFlags and 0xd0L != 0L) {
            loginStub.setVisibility(loginStubVisibility)
            motionLayout.visibility = contentVisibility
        }
        if (dirtyFlags and 0xc2L != 0L) {
            errorStub.setUiState(pagingState)
            errorStub.setVisibility(errorVisibility)
            emptyStub.setVisibility(emptyVisibility)
            AttrsPagingUiState.bindComposeState(stateComposeView, pagingState)
            AttrsPagingUiState.bindRecyclerState(recyclerView, pagingState)
            val refreshView: View = swipeRefresh
            // The spinner is cleared for every state that is not Loading, including null. The
            // reset is posted to the view's message queue, so it runs after this binding pass.
            if (pagingState !is PagingUiState.Loading) {
                refreshView.post { swipeRefresh.isRefreshing = false }
            }
        }
        if (dirtyFlags and 0xc8L != 0L) {
            TextViewBindingAdapter.setText(chainNameView, chainName)
            val labelView = shopNameView
            // With a chain, the shop label uses the regular weight; without one, it uses medium.
            val font = if (chainInfo != null) R.font.font_roboto_regular else R.font.font_roboto_medium
            labelView.typeface = ResourcesCompat.getFont(labelView.context, font)
        }
        if (dirtyFlags and 0xc1L != 0L) {
            val labelView = shopNameView
            val defaultLabel = labelView.resources.getString(R.string.CHOOSE_SHOP)
            // A null or empty shop name falls back to the CHOOSE_SHOP string.
            labelView.text = if (shopLabel.isNullOrEmpty()) defaultLabel else shopLabel
            shopAddressView.text = shopAddress
            val layout = motionLayout
            // Without a shop image the thumbnail is hidden and the header gets a smaller margin
            val noImage = shopImage.isNullOrBlank()
            val dimensionPixelSize = layout.resources
                .getDimensionPixelSize(if (noImage) R.dimen.unit_dp_16 else R.dimen.unit_dp_90)
            val thumbVisibility = if (noImage) View.INVISIBLE else View.VISIBLE
            // The margin and thumbnail visibility are written into the MotionLayout's start
            // ConstraintSet rather than set directly on the views.
            val set: ConstraintSet = layout.getConstraintSet(R.id.start)
            set.getConstraint(R.id.shops_layout).layout.startMargin = dimensionPixelSize
            set.getConstraint(R.id.thumb_image_view).propertySet.visibility = thumbVisibility
            shopAddressLayout.visibility = shopAddressVisibility
            loadImage(thumbImageView, shopImage, null, 60)
        }
        // Only a full invalidate sets 0x80, so the vertical layout manager and recycler init run
        // after construction and again after any later invalidateAll.
        if (dirtyFlags and 0x80L != 0L) {
            AttrsRecyclerView.setLayoutManager(recyclerView, LayoutManagers.verticalLinearLayout())
            AttrsRecyclerView.initRecyclerView(recyclerView)
        }
        // The included stubs are executed on every pass, after their visibility and state were set
        // above.
        executeBindingsOn(errorStub)
        executeBindingsOn(emptyStub)
        executeBindingsOn(loginStub)
    }

    companion object {
        /**
         * Room for 19 bound views, matching the 19 passed to mapBindings.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(19)
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // The view in slot 1 holds three included layouts, bound into slots 11, 12 and 13.
            sIncludes.setIncludes(1, arrayOf("layout_stub_error_list", "layout_stub_empty_promotions_retail",
                "layout_stub_login_without_registration"), intArrayOf(11, 12, 13),
                intArrayOf(R.layout.layout_stub_error_list,
                    R.layout.layout_stub_empty_promotions_retail,
                    R.layout.layout_stub_login_without_registration))
            // Views that have ids but no binding expressions get slots 14 to 18.
            sViewsWithIds.put(R.id.shops_layout, 14)
            sViewsWithIds.put(R.id.shopName, 15)
            sViewsWithIds.put(R.id.shops_image_view, 16)
            sViewsWithIds.put(R.id.shop_schedule, 17)
            sViewsWithIds.put(R.id.filter_button, 18)
        }
    }

    // binding
    @JvmField
    var mDirtyFlags: Long = -1L
    /**
     * The stub bindings and text views are read from the bindings array in the init block below.
     */
    @JvmField
    val errorStub: LayoutStubErrorListBinding
    @JvmField
    val emptyStub: LayoutStubEmptyPromotionsRetailBinding
    @JvmField
    val chainNameView: MaterialTextView
    @JvmField
    val shopNameView: MaterialTextView
    @JvmField
    val shopAddressView: MaterialTextView

    /**
     * Builds the 19-slot bindings array from the view tree, using sIncludes and sViewsWithIds, and
     * hands it to the primary constructor.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, mapBindings(component, view, 19, sIncludes, sViewsWithIds))

    /**
     * This runs after the field declarations, so mDirtyFlags starts at -1 and is then replaced
     * with 0x80 by invalidateAll at the end.
     */
    init {
        selectorLayout.tag = null
        // setContainedBinding links each included stub to this binding.
        setContainedBinding(loginStub)
        (bindings[1] as NestedScrollableFrame).tag = null
        errorStub = bindings[11] as LayoutStubErrorListBinding
        setContainedBinding(errorStub)
        emptyStub = bindings[12] as LayoutStubEmptyPromotionsRetailBinding
        setContainedBinding(emptyStub)
        chainNameView = bindings[6] as MaterialTextView
        chainNameView.tag = null
        shopNameView = bindings[7] as MaterialTextView
        shopNameView.tag = null
        shopAddressView = bindings[9] as MaterialTextView
        shopAddressView.tag = null
        stateComposeView.tag = null
        motionLayout.tag = null
        recyclerView.tag = null
        shopAddressLayout.tag = null
        swipeRefresh.tag = null
        thumbImageView.tag = null
        // invalidateAll runs last because it calls invalidateAll on the stubs, which must already
        // be assigned.
        setRootTag(view)
        invalidateAll()
    }
}
