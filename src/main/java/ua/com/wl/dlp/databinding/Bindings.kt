/*
 * Provides the data-binding classes for the app's layouts. Each layout gets an abstract base that
 * exposes its bound views as public fields, and a concrete Impl that adds the view-id table used
 * to locate them. Bases with variables keep each value in a protected field set through
 * setVariable. setVariable maps a variable id to a setter and returns whether the id was handled.
 * Some setters then call invalidateAll, and an applyBindings override copies the stored value into
 * a view. StubBinding supplies the visibility variable that the stub layouts share and that
 * LayoutStubErrorListBinding extends.
 */
package ua.com.wl.dlp.databinding

import android.view.View
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import io.uployal.galickasvigina.R
import ua.com.wl.presentation.screens.PagingUiState
import ua.com.wl.presentation.screens.offers.OffersAdapter

// Bases and Impls of the layouts ua.com.wl.dlp.DataBinderMapperImpl knows, with the views it
// binds; constructor arguments come in the mapper's order.

/** A layout stub whose root visibility is the `visibility` variable (BR 12). */
abstract class StubBinding : DlpBinding {
    /**
     * The two constructors match DlpBinding's. The first leaves the local field count to
     * DlpBinding, and the second passes one through (LayoutStubSearchOffersBinding passes 0).
     */
    constructor(component: DataBindingComponent?, root: View) : super(component, root)
    constructor(component: DataBindingComponent?, root: View, localFieldCount: Int) : super(component, root, localFieldCount)

    @JvmField
    protected var mVisibility = View.VISIBLE

    /**
     * Stores the value and then calls invalidateAll. This is the same two steps setDateTime and
     * setPreOrderNumber take before applyBindings writes their value to a view.
     */
    fun setVisibility(visibility: Int) {
        mVisibility = visibility
        invalidateAll()
    }

    /**
     * Returns true only for id 12, and the value must then be a non-null Int or the cast throws.
     * Any other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, value: Any?) = (variableId == 12).also { if (it) setVisibility(value as Int) }

    /**
     * Touches only the root's visibility. For example, binding View.GONE hides the whole stub
     * layout with all its children.
     */
    override fun applyBindings() {
        root.visibility = mVisibility
    }
}

/**
 * Adds nothing to StubBinding, so visibility is the only variable this layout accepts.
 */
abstract class LayoutStubEmptySearchBinding(component: DataBindingComponent?, root: View) : StubBinding(component, root)

class LayoutStubEmptySearchBindingImpl(component: DataBindingComponent?, root: View) : LayoutStubEmptySearchBinding(component, root)

abstract class LayoutStubLoginWithoutRegistrationBinding(component: DataBindingComponent?, root: View) : StubBinding(component, root)

class LayoutStubLoginWithoutRegistrationBindingImpl(component: DataBindingComponent?, root: View) :
    LayoutStubLoginWithoutRegistrationBinding(component, root)

/** Also takes the list's paging state (BR 9). */
abstract class LayoutStubErrorListBinding(component: DataBindingComponent?, root: View) : StubBinding(component, root) {
    /**
     * Nullable and null until set; nothing in this class reads it back.
     */
    @JvmField
    protected var mUiState: PagingUiState? = null

    /**
     * Stores the state only. Unlike setVisibility, it does not call invalidateAll.
     */
    fun setUiState(uiState: PagingUiState?) {
        mUiState = uiState
    }

    /**
     * Handles id 9 itself and hands every other id to StubBinding. Visibility (12) therefore still
     * binds, and any other id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 9) return super.setVariable(variableId, value)
        // The nullable cast lets a null state through, but a value of any other type throws.
        setUiState(value as PagingUiState?)
        return true
    }
}

class LayoutStubErrorListBindingImpl(component: DataBindingComponent?, root: View) : LayoutStubErrorListBinding(component, root)

/**
 * Uses StubBinding's three-argument constructor with a local field count of 0. Visibility still
 * comes from StubBinding.
 */
abstract class LayoutStubSearchOffersBinding(component: DataBindingComponent?, root: View, @JvmField val rootLayout: ConstraintLayout) :
    StubBinding(component, root, 0)

class LayoutStubSearchOffersBindingImpl(component: DataBindingComponent?, root: View, rootLayout: ConstraintLayout) :
    LayoutStubSearchOffersBinding(component, root, rootLayout) {
    companion object {
        /**
         * Pairs each view id with the slot it is mapped to: stub_image to 1, stub_text to 2.
         * Neither of them is a field of the base, which exposes only rootLayout.
         */
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.stub_image, 1, R.id.stub_text, 2)
    }
}

/** An offer row; its `holder` variable (BR 2) is the adapter's view holder. */
abstract class ItemOfferBinding(
    component: DataBindingComponent?, root: View, @JvmField val thumbImageView: AppCompatImageView,
    @JvmField val incTextView: MaterialTextView, @JvmField val decTextView: MaterialTextView
) : DlpBinding(component, root, 0) {
    /**
     * The view holder from OffersAdapter, kept so the row's layout expressions can reach it; null
     * until bound.
     */
    @JvmField
    protected var mHolder: OffersAdapter.OfferItemViewHolder? = null

    /**
     * Accepts only id 2 and stores the holder, null included, without invalidateAll. Every other
     * id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?) = (variableId == 2).also { if (it) mHolder = value as OffersAdapter.OfferItemViewHolder? }
}

/**
 * The primary constructor is private, so callers go through the two-argument one. It casts slots
 * 1, 2 and 3 of the mapped array to the three views, and a view of another type in a slot makes
 * construction throw.
 */
class ItemOfferBindingImpl private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    ItemOfferBinding(component, root, bindings[1] as AppCompatImageView, bindings[2] as MaterialTextView, bindings[3] as MaterialTextView) {
    /**
     * Asks mapBindings for 4 slots using sViewsWithIds. That table puts thumb_image_view,
     * inc_text_view and dec_text_view in slots 1 to 3, exactly the indices the primary constructor
     * reads.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, DlpBinding.mapBindings(component, root, 4, null, sViewsWithIds))

    /**
     * Runs once the base constructor has taken the views. The root is tagged first, then
     * invalidateAll marks every binding as pending.
     */
    init {
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        /**
         * A companion field compiles to a static one, which is why the secondary constructor can
         * pass it to mapBindings before the instance exists.
         */
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.thumb_image_view, 1, R.id.inc_text_view, 2, R.id.dec_text_view, 3)
    }
}

/**
 * No views or variables of its own; the local field count comes from the caller.
 */
abstract class ActivityAuthBinding(component: DataBindingComponent?, root: View, localFieldCount: Int) : DlpBinding(component, root, localFieldCount)

class ActivityAuthBindingImpl(component: DataBindingComponent?, root: View, localFieldCount: Int) : ActivityAuthBinding(component, root, localFieldCount)

/**
 * Exposes the scanner view, the flash and close buttons and the root FrameLayout. The id table
 * below lists only the first three.
 */
abstract class ActivityBarcodeScannerBinding(
    component: DataBindingComponent?, root: View, @JvmField val barcodeView: DecoratedBarcodeView, @JvmField val flashButton: AppCompatImageButton, @JvmField val closeButton: AppCompatImageButton, @JvmField val rootLayout: FrameLayout
) : DlpBinding(component, root, 0)

class ActivityBarcodeScannerBindingImpl(component: DataBindingComponent?, root: View, barcodeView: DecoratedBarcodeView, flashButton: AppCompatImageButton, closeButton: AppCompatImageButton, rootLayout: FrameLayout) :
    ActivityBarcodeScannerBinding(component, root, barcodeView, flashButton, closeButton, rootLayout) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.barcode_view, 1, R.id.flash_button, 2, R.id.close_button, 3)
    }
}

/**
 * Thirteen views for the delivery options sheet: courier, address, pickup and takeaway cards, plus
 * the texts and lists that go with them.
 */
abstract class DeliveryBottomSheetDialogBinding(
    component: DataBindingComponent?, root: View, @JvmField val addressCard: MaterialCardView, @JvmField val deliveryLayout: LinearLayoutCompat, @JvmField val addressList: RecyclerView, @JvmField val deliveryTitle: MaterialTextView, @JvmField val pickupText: MaterialTextView, @JvmField val pickupCard: MaterialCardView, @JvmField val priceText: MaterialTextView, @JvmField val sumText: MaterialTextView, @JvmField val timeText: MaterialTextView, @JvmField val takeawayCard: MaterialCardView, @JvmField val courierList: RecyclerView, @JvmField val courierText: MaterialTextView, @JvmField val courierCard: MaterialCardView
) : DlpBinding(component, root, 0)

class DeliveryBottomSheetDialogBindingImpl(component: DataBindingComponent?, root: View, addressCard: MaterialCardView, deliveryLayout: LinearLayoutCompat, addressList: RecyclerView, deliveryTitle: MaterialTextView, pickupText: MaterialTextView, pickupCard: MaterialCardView, priceText: MaterialTextView, sumText: MaterialTextView, timeText: MaterialTextView, takeawayCard: MaterialCardView, courierList: RecyclerView, courierText: MaterialTextView, courierCard: MaterialCardView) :
    DeliveryBottomSheetDialogBinding(component, root, addressCard, deliveryLayout, addressList, deliveryTitle, pickupText, pickupCard, priceText, sumText, timeText, takeawayCard, courierList, courierText, courierCard) {
    companion object {
        /**
         * Maps fifteen ids to slots 1 to 15 in layout order. Two of them, address_text and
         * takeaway_text, have no matching field in the base.
         */
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.delivery_layout, 1, R.id.delivery_title, 2, R.id.courier_card, 3, R.id.courier_text, 4, R.id.courier_list, 5, R.id.address_card, 6, R.id.address_text, 7, R.id.address_list, 8, R.id.pickup_card, 9, R.id.pickup_text, 10, R.id.takeaway_card, 11, R.id.takeaway_text, 12, R.id.price_text, 13, R.id.time_text, 14, R.id.sum_text, 15)
    }
}

/**
 * Shows the created-order dialog. Three variables (ids 1, 3 and 10) are kept in the fields below.
 */
abstract class DialogOrderingCreatedBinding(
    component: DataBindingComponent?, root: View, @JvmField val animationView: LottieAnimationView, @JvmField val primaryTextView: MaterialTextView, @JvmField val secondaryTextView: MaterialTextView
) : DlpBinding(component, root, 0) {
    @JvmField
    protected var mDateTime: String? = null
    @JvmField
    protected var mIs12HourFormat = false
    @JvmField
    protected var mUseProhibitedLocale = false

    /**
     * The only setter here that calls invalidateAll, since the date and time is the only value
     * applyBindings puts on screen.
     */
    fun setDateTime(dateTime: String?) {
        mDateTime = dateTime
        invalidateAll()
    }

    /**
     * Stores the flag without invalidateAll, so setting it alone does not mark the binding for a
     * rebind.
     */
    fun setIs12HourFormat(is12HourFormat: Boolean) {
        mIs12HourFormat = is12HourFormat
    }

    fun setUseProhibitedLocale(useProhibitedLocale: Boolean) {
        mUseProhibitedLocale = useProhibitedLocale
    }

    /**
     * Ids 1, 3 and 10 go to their setters and return true, and any other id returns false. Ids 3
     * and 10 need a non-null Boolean or the cast throws.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            1 -> setDateTime(value as String?)
            3 -> setIs12HourFormat(value as Boolean)
            10 -> setUseProhibitedLocale(value as Boolean)
            else -> return false
        }
        return true
    }

    /**
     * Writes only the date and time into the secondary text view. A null date clears that text.
     */
    override fun applyBindings() {
        secondaryTextView.text = mDateTime
    }
}

class DialogOrderingCreatedBindingImpl(component: DataBindingComponent?, root: View, animationView: LottieAnimationView, primaryTextView: MaterialTextView, secondaryTextView: MaterialTextView) :
    DialogOrderingCreatedBinding(component, root, animationView, primaryTextView, secondaryTextView) {
    companion object {
        /**
         * The three ids are listed in slots 4, 5 and 6.
         */
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.close_image, 4, R.id.title_text, 5, R.id.subtitle_text, 6)
    }
}

abstract class DialogOrderingNotPayBinding(
    component: DataBindingComponent?, root: View, @JvmField val animationView: LottieAnimationView, @JvmField val textView: MaterialTextView
) : DlpBinding(component, root, 0) {
    /**
     * Starts at 0, so an unbound dialog shows "0".
     */
    @JvmField
    protected var mPreOrderNumber = 0L

    fun setPreOrderNumber(preOrderNumber: Long) {
        mPreOrderNumber = preOrderNumber
        invalidateAll()
    }

    /**
     * Returns true only for id 6. The value must be a non-null Long, and a boxed Int throws at the
     * cast.
     */
    override fun setVariable(variableId: Int, value: Any?) = (variableId == 6).also { if (it) setPreOrderNumber(value as Long) }

    /**
     * Renders the number in decimal with no grouping; for example 1052 becomes "1052".
     */
    override fun applyBindings() {
        textView.text = mPreOrderNumber.toString()
    }
}

class DialogOrderingNotPayBindingImpl(component: DataBindingComponent?, root: View, animationView: LottieAnimationView, textView: MaterialTextView) :
    DialogOrderingNotPayBinding(component, root, animationView, textView) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.close_image, 3, R.id.title_text, 4)
    }
}

/**
 * Three edit texts, an action button and a title, with no variables. Only title_text appears in
 * the id table.
 */
abstract class DialogPersonalInfoBinding(
    component: DataBindingComponent?, root: View, @JvmField val secondEditText: AppCompatEditText, @JvmField val actionButton: MaterialButton, @JvmField val thirdEditText: AppCompatEditText, @JvmField val firstEditText: AppCompatEditText, @JvmField val titleText: MaterialTextView
) : DlpBinding(component, root, 0)

class DialogPersonalInfoBindingImpl(component: DataBindingComponent?, root: View, secondEditText: AppCompatEditText, actionButton: MaterialButton, thirdEditText: AppCompatEditText, firstEditText: AppCompatEditText, titleText: MaterialTextView) :
    DialogPersonalInfoBinding(component, root, secondEditText, actionButton, thirdEditText, firstEditText, titleText) {
    companion object {
        /**
         * Lists only title_text, in slot 5.
         */
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.title_text, 5)
    }
}

/**
 * A layout with no exposed views and no variables.
 */
abstract class DialogShowQrCodeBinding(component: DataBindingComponent?, root: View) : DlpBinding(component, root)

class DialogShowQrCodeBindingImpl(component: DataBindingComponent?, root: View) : DialogShowQrCodeBinding(component, root)

/**
 * Exposes only the Lottie animation; its id table maps title_text and close_image to slots 2 and
 * 3.
 */
abstract class DialogViewCustomFeedbackSentBinding(
    component: DataBindingComponent?, root: View, @JvmField val animationView: LottieAnimationView
) : DlpBinding(component, root, 0)

class DialogViewCustomFeedbackSentBindingImpl(component: DataBindingComponent?, root: View, animationView: LottieAnimationView) :
    DialogViewCustomFeedbackSentBinding(component, root, animationView) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.title_text, 2, R.id.close_image, 3)
    }
}

/**
 * Holds a ComposeView under a Toolbar, so the city list itself is drawn by Compose inside this
 * layout.
 */
abstract class FragmentAuthCitySelectorBinding(
    component: DataBindingComponent?, root: View, @JvmField val composeView: ComposeView, @JvmField val toolbar: Toolbar
) : DlpBinding(component, root, 0)

class FragmentAuthCitySelectorBindingImpl(component: DataBindingComponent?, root: View, composeView: ComposeView, toolbar: Toolbar) :
    FragmentAuthCitySelectorBinding(component, root, composeView, toolbar) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.app_bar, 1, R.id.toolbar, 2, R.id.compose_view, 3)
    }
}

/**
 * Exposes only the continue button. title_text is mapped in slot 1 but has no field.
 */
abstract class FragmentDeleteAccountFirstStepBinding(
    component: DataBindingComponent?, root: View, @JvmField val continueButton: MaterialButton
) : DlpBinding(component, root, 0)

class FragmentDeleteAccountFirstStepBindingImpl(component: DataBindingComponent?, root: View, continueButton: MaterialButton) :
    FragmentDeleteAccountFirstStepBinding(component, root, continueButton) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.title_text, 1, R.id.continue_button, 2)
    }
}

/**
 * Three edit texts and an action button. Its Impl has no id table.
 */
abstract class FragmentFeedbackBinding(
    component: DataBindingComponent?, root: View, @JvmField val secondEditText: AppCompatEditText, @JvmField val thirdEditText: AppCompatEditText, @JvmField val firstEditText: AppCompatEditText, @JvmField val actionButton: MaterialButton
) : DlpBinding(component, root, 0)

class FragmentFeedbackBindingImpl(component: DataBindingComponent?, root: View, secondEditText: AppCompatEditText, thirdEditText: AppCompatEditText, firstEditText: AppCompatEditText, actionButton: MaterialButton) :
    FragmentFeedbackBinding(component, root, secondEditText, thirdEditText, firstEditText, actionButton)

/**
 * The onboarding bases pass the local field count through and expose no fields.
 */
abstract class FragmentLoyaltyOnboardingBinding(component: DataBindingComponent?, root: View, localFieldCount: Int) : DlpBinding(component, root, localFieldCount)

class FragmentLoyaltyOnboardingBindingImpl(component: DataBindingComponent?, root: View, localFieldCount: Int) : FragmentLoyaltyOnboardingBinding(component, root, localFieldCount) {
    /**
     * The six onboarding Impls each hold an identical table mapping onboarding_image,
     * onboarding_animation and onboarding_text to slots 1 to 3.
     */
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.onboarding_image, 1, R.id.onboarding_animation, 2, R.id.onboarding_text, 3)
    }
}

abstract class FragmentMapOnboardingBinding(component: DataBindingComponent?, root: View, localFieldCount: Int) : DlpBinding(component, root, localFieldCount)

class FragmentMapOnboardingBindingImpl(component: DataBindingComponent?, root: View, localFieldCount: Int) : FragmentMapOnboardingBinding(component, root, localFieldCount) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.onboarding_image, 1, R.id.onboarding_animation, 2, R.id.onboarding_text, 3)
    }
}

abstract class FragmentMenuOnboardingBinding(component: DataBindingComponent?, root: View, localFieldCount: Int) : DlpBinding(component, root, localFieldCount)

class FragmentMenuOnboardingBindingImpl(component: DataBindingComponent?, root: View, localFieldCount: Int) : FragmentMenuOnboardingBinding(component, root, localFieldCount) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.onboarding_image, 1, R.id.onboarding_animation, 2, R.id.onboarding_text, 3)
    }
}

/**
 * The pager that hosts the onboarding pages has neither views nor variables here.
 */
abstract class FragmentOnboardingViewPagerBinding(component: DataBindingComponent?, root: View) : DlpBinding(component, root)

class FragmentOnboardingViewPagerBindingImpl(component: DataBindingComponent?, root: View) : FragmentOnboardingViewPagerBinding(component, root)

abstract class FragmentPromotionsOnboardingBinding(component: DataBindingComponent?, root: View, localFieldCount: Int) : DlpBinding(component, root, localFieldCount)

class FragmentPromotionsOnboardingBindingImpl(component: DataBindingComponent?, root: View, localFieldCount: Int) : FragmentPromotionsOnboardingBinding(component, root, localFieldCount) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.onboarding_image, 1, R.id.onboarding_animation, 2, R.id.onboarding_text, 3)
    }
}

abstract class FragmentPushOnboardingBinding(component: DataBindingComponent?, root: View, localFieldCount: Int) : DlpBinding(component, root, localFieldCount)

class FragmentPushOnboardingBindingImpl(component: DataBindingComponent?, root: View, localFieldCount: Int) : FragmentPushOnboardingBinding(component, root, localFieldCount) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.onboarding_image, 1, R.id.onboarding_animation, 2, R.id.onboarding_text, 3)
    }
}

abstract class FragmentReferralSystemOnboardingBinding(component: DataBindingComponent?, root: View, localFieldCount: Int) : DlpBinding(component, root, localFieldCount)

class FragmentReferralSystemOnboardingBindingImpl(component: DataBindingComponent?, root: View, localFieldCount: Int) : FragmentReferralSystemOnboardingBinding(component, root, localFieldCount) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.onboarding_image, 1, R.id.onboarding_animation, 2, R.id.onboarding_text, 3)
    }
}

/**
 * The rubric list bindings, this one and the next, carry neither views nor variables.
 */
abstract class FragmentRubricOffersBinding(component: DataBindingComponent?, root: View) : DlpBinding(component, root)

class FragmentRubricOffersBindingImpl(component: DataBindingComponent?, root: View) : FragmentRubricOffersBinding(component, root)

abstract class FragmentRubricsBinding(component: DataBindingComponent?, root: View) : DlpBinding(component, root)

class FragmentRubricsBindingImpl(component: DataBindingComponent?, root: View) : FragmentRubricsBinding(component, root)

/**
 * Like the other bases that take a local field count, the splash binding only forwards it.
 */
abstract class FragmentSplashBinding(component: DataBindingComponent?, root: View, localFieldCount: Int) : DlpBinding(component, root, localFieldCount)

class FragmentSplashBindingImpl(component: DataBindingComponent?, root: View, localFieldCount: Int) : FragmentSplashBinding(component, root, localFieldCount)

/**
 * The row shown while the next page loads; it exposes its progress bar.
 */
abstract class ItemAppendBinding(
    component: DataBindingComponent?, root: View, @JvmField val progressBar: ProgressBar
) : DlpBinding(component, root, 0)

class ItemAppendBindingImpl(component: DataBindingComponent?, root: View, progressBar: ProgressBar) :
    ItemAppendBinding(component, root, progressBar) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.progress_bar, 1)
    }
}

/**
 * A list row whose content is drawn by the single ComposeView it exposes.
 */
abstract class ItemOfferNoveltyBinding(
    component: DataBindingComponent?, root: View, @JvmField val composeView: ComposeView
) : DlpBinding(component, root, 0)

class ItemOfferNoveltyBindingImpl(component: DataBindingComponent?, root: View, composeView: ComposeView) :
    ItemOfferNoveltyBinding(component, root, composeView) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.compose_view, 1)
    }
}

/**
 * Eight views for a promotion card. Only promotion_image is listed in the id table, in slot 7.
 */
abstract class ItemPromotionBinding(
    component: DataBindingComponent?, root: View, @JvmField val cardView: MaterialCardView, @JvmField val secondTextView: MaterialTextView, @JvmField val separatorView: View, @JvmField val firstTextView: MaterialTextView, @JvmField val fourthTextView: MaterialTextView, @JvmField val linearLayout: LinearLayoutCompat, @JvmField val thirdTextView: MaterialTextView, @JvmField val promotionImage: AppCompatImageView
) : DlpBinding(component, root, 0)

class ItemPromotionBindingImpl(component: DataBindingComponent?, root: View, cardView: MaterialCardView, secondTextView: MaterialTextView, separatorView: View, firstTextView: MaterialTextView, fourthTextView: MaterialTextView, linearLayout: LinearLayoutCompat, thirdTextView: MaterialTextView, promotionImage: AppCompatImageView) :
    ItemPromotionBinding(component, root, cardView, secondTextView, separatorView, firstTextView, fourthTextView, linearLayout, thirdTextView, promotionImage) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.promotion_image, 7)
    }
}

/**
 * A price row in the pre-order sheet with a title and a price text, mapped to slots 1 and 2.
 */
abstract class ItemShopPreOrderDeliveryPriceBinding(
    component: DataBindingComponent?, root: View, @JvmField val priceText: MaterialTextView, @JvmField val titleText: MaterialTextView
) : DlpBinding(component, root, 0)

class ItemShopPreOrderDeliveryPriceBindingImpl(component: DataBindingComponent?, root: View, priceText: MaterialTextView, titleText: MaterialTextView) :
    ItemShopPreOrderDeliveryPriceBinding(component, root, priceText, titleText) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.title_text, 1, R.id.price_text, 2)
    }
}

/**
 * A work schedule row showing a day and its hours, mapped to slots 1 and 2.
 */
abstract class ItemShopPreOrderWorkScheduleBinding(
    component: DataBindingComponent?, root: View, @JvmField val dayText: MaterialTextView, @JvmField val timeText: MaterialTextView
) : DlpBinding(component, root, 0)

class ItemShopPreOrderWorkScheduleBindingImpl(component: DataBindingComponent?, root: View, dayText: MaterialTextView, timeText: MaterialTextView) :
    ItemShopPreOrderWorkScheduleBinding(component, root, dayText, timeText) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.day_text, 1, R.id.time_text, 2)
    }
}

/**
 * Neither the empty-offers stub nor the empty-promotions stub extends StubBinding, so neither
 * accepts the visibility variable.
 */
abstract class LayoutStubEmptyOffersBinding(component: DataBindingComponent?, root: View) : DlpBinding(component, root)

class LayoutStubEmptyOffersBindingImpl(component: DataBindingComponent?, root: View) : LayoutStubEmptyOffersBinding(component, root)

/**
 * Unlike the other empty stubs, this one exposes its root ConstraintLayout and maps stub_image and
 * stub_text.
 */
abstract class LayoutStubEmptyPageBinding(
    component: DataBindingComponent?, root: View, @JvmField val rootLayout: ConstraintLayout
) : DlpBinding(component, root, 0)

class LayoutStubEmptyPageBindingImpl(component: DataBindingComponent?, root: View, rootLayout: ConstraintLayout) :
    LayoutStubEmptyPageBinding(component, root, rootLayout) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.stub_image, 1, R.id.stub_text, 2)
    }
}

abstract class LayoutStubEmptyPromotionsBinding(component: DataBindingComponent?, root: View) : DlpBinding(component, root)

class LayoutStubEmptyPromotionsBindingImpl(component: DataBindingComponent?, root: View) : LayoutStubEmptyPromotionsBinding(component, root)

/**
 * Three text views and no id table, so the views reach the constructor only as arguments.
 */
abstract class MaterialAlertDialogBinding(
    component: DataBindingComponent?, root: View, @JvmField val thirdTextView: MaterialTextView, @JvmField val secondTextView: MaterialTextView, @JvmField val firstTextView: MaterialTextView
) : DlpBinding(component, root, 0)

class MaterialAlertDialogBindingImpl(component: DataBindingComponent?, root: View, thirdTextView: MaterialTextView, secondTextView: MaterialTextView, firstTextView: MaterialTextView) :
    MaterialAlertDialogBinding(component, root, thirdTextView, secondTextView, firstTextView)

/**
 * Only forwards the local field count.
 */
abstract class MaterialDialogProgressLayoutBinding(component: DataBindingComponent?, root: View, localFieldCount: Int) : DlpBinding(component, root, localFieldCount)

class MaterialDialogProgressLayoutBindingImpl(component: DataBindingComponent?, root: View, localFieldCount: Int) : MaterialDialogProgressLayoutBinding(component, root, localFieldCount)

/**
 * Pairs a NumberPicker for the day with a TimePicker for the hour. The table maps five ids, the
 * pickers to slots 3 and 4.
 */
abstract class OrderingDateTimeBottomSheetDialogBinding(
    component: DataBindingComponent?, root: View, @JvmField val continueButton: MaterialButton, @JvmField val dayPicker: NumberPicker, @JvmField val timePicker: TimePicker
) : DlpBinding(component, root, 0)

class OrderingDateTimeBottomSheetDialogBindingImpl(component: DataBindingComponent?, root: View, continueButton: MaterialButton, dayPicker: NumberPicker, timePicker: TimePicker) :
    OrderingDateTimeBottomSheetDialogBinding(component, root, continueButton, dayPicker, timePicker) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.title_text, 1, R.id.pickers_layout, 2, R.id.day_picker, 3, R.id.time_picker, 4, R.id.continue_button, 5)
    }
}

/**
 * A progress layout with no exposed views.
 */
abstract class ProgressLayoutBinding(component: DataBindingComponent?, root: View) : DlpBinding(component, root)

class ProgressLayoutBindingImpl(component: DataBindingComponent?, root: View) : ProgressLayoutBinding(component, root)

// Bases of the bottom sheets; their Impls are the Java classes beside this file.

abstract class OrderingDeliveryTypeBottomSheetDialogBinding(
    component: DataBindingComponent?, root: View, @JvmField val continueButton: MaterialButton, @JvmField val picker: NumberPicker
) : DlpBinding(component, root, 0)

/**
 * Same shape as the delivery-type base: a continue button and one NumberPicker for the choice.
 */
abstract class OrderingPaymentTypeBottomSheetDialogBinding(
    component: DataBindingComponent?, root: View, @JvmField val continueButton: MaterialButton, @JvmField val picker: NumberPicker
) : DlpBinding(component, root, 0)

/**
 * The person count is also picked on a NumberPicker and confirmed with the continue button.
 */
abstract class OrderingPersonCountBottomSheetDialogBinding(
    component: DataBindingComponent?, root: View, @JvmField val continueButton: MaterialButton, @JvmField val picker: NumberPicker
) : DlpBinding(component, root, 0)

/**
 * The profile gender sheet reuses the single-picker shape.
 */
abstract class ProfileGenderTypeBottomSheetDialogBinding(
    component: DataBindingComponent?, root: View, @JvmField val continueButton: MaterialButton, @JvmField val picker: NumberPicker
) : DlpBinding(component, root, 0)

/**
 * The only sheet base here with a DatePicker in place of a NumberPicker.
 */
abstract class ProfileDatePickerBottomSheetDialogBinding(
    component: DataBindingComponent?, root: View, @JvmField val continueButton: MaterialButton, @JvmField val datePicker: DatePicker
) : DlpBinding(component, root, 0)
