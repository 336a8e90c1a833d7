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
    constructor(c: DataBindingComponent?, root: View) : super(c, root)
    constructor(c: DataBindingComponent?, root: View, n: Int) : super(c, root, n)

    @JvmField
    protected var mVisibility = View.VISIBLE

    fun setVisibility(visibility: Int) {
        mVisibility = visibility
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?) = (variableId == 12).also { if (it) setVisibility(value as Int) }

    override fun applyBindings() {
        root.visibility = mVisibility
    }
}

abstract class LayoutStubEmptySearchBinding(c: DataBindingComponent?, root: View) : StubBinding(c, root)

class LayoutStubEmptySearchBindingImpl(c: DataBindingComponent?, root: View) : LayoutStubEmptySearchBinding(c, root)

abstract class LayoutStubLoginWithoutRegistrationBinding(c: DataBindingComponent?, root: View) : StubBinding(c, root)

class LayoutStubLoginWithoutRegistrationBindingImpl(c: DataBindingComponent?, root: View) :
    LayoutStubLoginWithoutRegistrationBinding(c, root)

/** Also takes the list's paging state (BR 9). */
abstract class LayoutStubErrorListBinding(c: DataBindingComponent?, root: View) : StubBinding(c, root) {
    @JvmField
    protected var mUiState: PagingUiState? = null

    fun setUiState(uiState: PagingUiState?) {
        mUiState = uiState
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 9) return super.setVariable(variableId, value)
        setUiState(value as PagingUiState?)
        return true
    }
}

class LayoutStubErrorListBindingImpl(c: DataBindingComponent?, root: View) : LayoutStubErrorListBinding(c, root)

abstract class LayoutStubSearchOffersBinding(c: DataBindingComponent?, root: View, @JvmField val rootLayout: ConstraintLayout) :
    StubBinding(c, root, 0)

class LayoutStubSearchOffersBindingImpl(c: DataBindingComponent?, root: View, rootLayout: ConstraintLayout) :
    LayoutStubSearchOffersBinding(c, root, rootLayout) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.stub_image, 1, R.id.stub_text, 2)
    }
}

/** An offer row; its `holder` variable (BR 2) is the adapter's view holder. */
abstract class ItemOfferBinding(
    c: DataBindingComponent?, root: View, @JvmField val thumbImageView: AppCompatImageView,
    @JvmField val incTextView: MaterialTextView, @JvmField val decTextView: MaterialTextView
) : DlpBinding(c, root, 0) {
    @JvmField
    protected var mHolder: OffersAdapter.OfferItemViewHolder? = null

    override fun setVariable(variableId: Int, value: Any?) = (variableId == 2).also { if (it) mHolder = value as OffersAdapter.OfferItemViewHolder? }
}

class ItemOfferBindingImpl private constructor(c: DataBindingComponent?, root: View, b: Array<Any?>) :
    ItemOfferBinding(c, root, b[1] as AppCompatImageView, b[2] as MaterialTextView, b[3] as MaterialTextView) {
    constructor(c: DataBindingComponent?, root: View) : this(c, root, DlpBinding.mapBindings(c, root, 4, null, sViewsWithIds))

    init {
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.thumb_image_view, 1, R.id.inc_text_view, 2, R.id.dec_text_view, 3)
    }
}

abstract class ActivityAuthBinding(c: DataBindingComponent?, root: View, n: Int) : DlpBinding(c, root, n)

class ActivityAuthBindingImpl(c: DataBindingComponent?, root: View, n: Int) : ActivityAuthBinding(c, root, n)

abstract class ActivityBarcodeScannerBinding(
    c: DataBindingComponent?, root: View, @JvmField val barcodeView: DecoratedBarcodeView, @JvmField val flashButton: AppCompatImageButton, @JvmField val closeButton: AppCompatImageButton, @JvmField val rootLayout: FrameLayout
) : DlpBinding(c, root, 0)

class ActivityBarcodeScannerBindingImpl(c: DataBindingComponent?, root: View, barcodeView: DecoratedBarcodeView, flashButton: AppCompatImageButton, closeButton: AppCompatImageButton, rootLayout: FrameLayout) :
    ActivityBarcodeScannerBinding(c, root, barcodeView, flashButton, closeButton, rootLayout) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.barcode_view, 1, R.id.flash_button, 2, R.id.close_button, 3)
    }
}

abstract class DeliveryBottomSheetDialogBinding(
    c: DataBindingComponent?, root: View, @JvmField val addressCard: MaterialCardView, @JvmField val deliveryLayout: LinearLayoutCompat, @JvmField val addressList: RecyclerView, @JvmField val deliveryTitle: MaterialTextView, @JvmField val pickupText: MaterialTextView, @JvmField val pickupCard: MaterialCardView, @JvmField val priceText: MaterialTextView, @JvmField val sumText: MaterialTextView, @JvmField val timeText: MaterialTextView, @JvmField val takeawayCard: MaterialCardView, @JvmField val courierList: RecyclerView, @JvmField val courierText: MaterialTextView, @JvmField val courierCard: MaterialCardView
) : DlpBinding(c, root, 0)

class DeliveryBottomSheetDialogBindingImpl(c: DataBindingComponent?, root: View, addressCard: MaterialCardView, deliveryLayout: LinearLayoutCompat, addressList: RecyclerView, deliveryTitle: MaterialTextView, pickupText: MaterialTextView, pickupCard: MaterialCardView, priceText: MaterialTextView, sumText: MaterialTextView, timeText: MaterialTextView, takeawayCard: MaterialCardView, courierList: RecyclerView, courierText: MaterialTextView, courierCard: MaterialCardView) :
    DeliveryBottomSheetDialogBinding(c, root, addressCard, deliveryLayout, addressList, deliveryTitle, pickupText, pickupCard, priceText, sumText, timeText, takeawayCard, courierList, courierText, courierCard) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.delivery_layout, 1, R.id.delivery_title, 2, R.id.courier_card, 3, R.id.courier_text, 4, R.id.courier_list, 5, R.id.address_card, 6, R.id.address_text, 7, R.id.address_list, 8, R.id.pickup_card, 9, R.id.pickup_text, 10, R.id.takeaway_card, 11, R.id.takeaway_text, 12, R.id.price_text, 13, R.id.time_text, 14, R.id.sum_text, 15)
    }
}

abstract class DialogOrderingCreatedBinding(
    c: DataBindingComponent?, root: View, @JvmField val animationView: LottieAnimationView, @JvmField val primaryTextView: MaterialTextView, @JvmField val secondaryTextView: MaterialTextView
) : DlpBinding(c, root, 0) {
    @JvmField
    protected var mDateTime: String? = null
    @JvmField
    protected var mIs12HourFormat = false
    @JvmField
    protected var mUseProhibitedLocale = false

    fun u(dateTime: String?) {
        mDateTime = dateTime
        invalidateAll()
    }

    fun v(is12HourFormat: Boolean) {
        mIs12HourFormat = is12HourFormat
    }

    fun w(useProhibitedLocale: Boolean) {
        mUseProhibitedLocale = useProhibitedLocale
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            1 -> u(value as String?)
            3 -> v(value as Boolean)
            10 -> w(value as Boolean)
            else -> return false
        }
        return true
    }

    override fun applyBindings() {
        secondaryTextView.text = mDateTime
    }
}

class DialogOrderingCreatedBindingImpl(c: DataBindingComponent?, root: View, animationView: LottieAnimationView, primaryTextView: MaterialTextView, secondaryTextView: MaterialTextView) :
    DialogOrderingCreatedBinding(c, root, animationView, primaryTextView, secondaryTextView) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.close_image, 4, R.id.title_text, 5, R.id.subtitle_text, 6)
    }
}

abstract class DialogOrderingNotPayBinding(
    c: DataBindingComponent?, root: View, @JvmField val animationView: LottieAnimationView, @JvmField val textView: MaterialTextView
) : DlpBinding(c, root, 0) {
    @JvmField
    protected var mPreOrderNumber = 0L

    fun u(preOrderNumber: Long) {
        mPreOrderNumber = preOrderNumber
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?) = (variableId == 6).also { if (it) u(value as Long) }

    override fun applyBindings() {
        textView.text = mPreOrderNumber.toString()
    }
}

class DialogOrderingNotPayBindingImpl(c: DataBindingComponent?, root: View, animationView: LottieAnimationView, textView: MaterialTextView) :
    DialogOrderingNotPayBinding(c, root, animationView, textView) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.close_image, 3, R.id.title_text, 4)
    }
}

abstract class DialogPersonalInfoBinding(
    c: DataBindingComponent?, root: View, @JvmField val secondEditText: AppCompatEditText, @JvmField val actionButton: MaterialButton, @JvmField val thirdEditText: AppCompatEditText, @JvmField val firstEditText: AppCompatEditText, @JvmField val titleText: MaterialTextView
) : DlpBinding(c, root, 0)

class DialogPersonalInfoBindingImpl(c: DataBindingComponent?, root: View, secondEditText: AppCompatEditText, actionButton: MaterialButton, thirdEditText: AppCompatEditText, firstEditText: AppCompatEditText, titleText: MaterialTextView) :
    DialogPersonalInfoBinding(c, root, secondEditText, actionButton, thirdEditText, firstEditText, titleText) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.title_text, 5)
    }
}

abstract class DialogShowQrCodeBinding(c: DataBindingComponent?, root: View) : DlpBinding(c, root)

class DialogShowQrCodeBindingImpl(c: DataBindingComponent?, root: View) : DialogShowQrCodeBinding(c, root)

abstract class DialogViewCustomFeedbackSentBinding(
    c: DataBindingComponent?, root: View, @JvmField val animationView: LottieAnimationView
) : DlpBinding(c, root, 0)

class DialogViewCustomFeedbackSentBindingImpl(c: DataBindingComponent?, root: View, animationView: LottieAnimationView) :
    DialogViewCustomFeedbackSentBinding(c, root, animationView) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.title_text, 2, R.id.close_image, 3)
    }
}

abstract class FragmentAuthCitySelectorBinding(
    c: DataBindingComponent?, root: View, @JvmField val composeView: ComposeView, @JvmField val toolbar: Toolbar
) : DlpBinding(c, root, 0)

class FragmentAuthCitySelectorBindingImpl(c: DataBindingComponent?, root: View, composeView: ComposeView, toolbar: Toolbar) :
    FragmentAuthCitySelectorBinding(c, root, composeView, toolbar) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.app_bar, 1, R.id.toolbar, 2, R.id.compose_view, 3)
    }
}

abstract class FragmentDeleteAccountFirstStepBinding(
    c: DataBindingComponent?, root: View, @JvmField val continueButton: MaterialButton
) : DlpBinding(c, root, 0)

class FragmentDeleteAccountFirstStepBindingImpl(c: DataBindingComponent?, root: View, continueButton: MaterialButton) :
    FragmentDeleteAccountFirstStepBinding(c, root, continueButton) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.title_text, 1, R.id.continue_button, 2)
    }
}

abstract class FragmentFeedbackBinding(
    c: DataBindingComponent?, root: View, @JvmField val secondEditText: AppCompatEditText, @JvmField val thirdEditText: AppCompatEditText, @JvmField val firstEditText: AppCompatEditText, @JvmField val actionButton: MaterialButton
) : DlpBinding(c, root, 0)

class FragmentFeedbackBindingImpl(c: DataBindingComponent?, root: View, secondEditText: AppCompatEditText, thirdEditText: AppCompatEditText, firstEditText: AppCompatEditText, actionButton: MaterialButton) :
    FragmentFeedbackBinding(c, root, secondEditText, thirdEditText, firstEditText, actionButton)

abstract class FragmentLoyaltyOnboardingBinding(c: DataBindingComponent?, root: View, n: Int) : DlpBinding(c, root, n)

class FragmentLoyaltyOnboardingBindingImpl(c: DataBindingComponent?, root: View, n: Int) : FragmentLoyaltyOnboardingBinding(c, root, n) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.onboarding_image, 1, R.id.onboarding_animation, 2, R.id.onboarding_text, 3)
    }
}

abstract class FragmentMapOnboardingBinding(c: DataBindingComponent?, root: View, n: Int) : DlpBinding(c, root, n)

class FragmentMapOnboardingBindingImpl(c: DataBindingComponent?, root: View, n: Int) : FragmentMapOnboardingBinding(c, root, n) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.onboarding_image, 1, R.id.onboarding_animation, 2, R.id.onboarding_text, 3)
    }
}

abstract class FragmentMenuOnboardingBinding(c: DataBindingComponent?, root: View, n: Int) : DlpBinding(c, root, n)

class FragmentMenuOnboardingBindingImpl(c: DataBindingComponent?, root: View, n: Int) : FragmentMenuOnboardingBinding(c, root, n) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.onboarding_image, 1, R.id.onboarding_animation, 2, R.id.onboarding_text, 3)
    }
}

abstract class FragmentOnboardingViewPagerBinding(c: DataBindingComponent?, root: View) : DlpBinding(c, root)

class FragmentOnboardingViewPagerBindingImpl(c: DataBindingComponent?, root: View) : FragmentOnboardingViewPagerBinding(c, root)

abstract class FragmentPromotionsOnboardingBinding(c: DataBindingComponent?, root: View, n: Int) : DlpBinding(c, root, n)

class FragmentPromotionsOnboardingBindingImpl(c: DataBindingComponent?, root: View, n: Int) : FragmentPromotionsOnboardingBinding(c, root, n) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.onboarding_image, 1, R.id.onboarding_animation, 2, R.id.onboarding_text, 3)
    }
}

abstract class FragmentPushOnboardingBinding(c: DataBindingComponent?, root: View, n: Int) : DlpBinding(c, root, n)

class FragmentPushOnboardingBindingImpl(c: DataBindingComponent?, root: View, n: Int) : FragmentPushOnboardingBinding(c, root, n) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.onboarding_image, 1, R.id.onboarding_animation, 2, R.id.onboarding_text, 3)
    }
}

abstract class FragmentReferralSystemOnboardingBinding(c: DataBindingComponent?, root: View, n: Int) : DlpBinding(c, root, n)

class FragmentReferralSystemOnboardingBindingImpl(c: DataBindingComponent?, root: View, n: Int) : FragmentReferralSystemOnboardingBinding(c, root, n) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.onboarding_image, 1, R.id.onboarding_animation, 2, R.id.onboarding_text, 3)
    }
}

abstract class FragmentRubricOffersBinding(c: DataBindingComponent?, root: View) : DlpBinding(c, root)

class FragmentRubricOffersBindingImpl(c: DataBindingComponent?, root: View) : FragmentRubricOffersBinding(c, root)

abstract class FragmentRubricsBinding(c: DataBindingComponent?, root: View) : DlpBinding(c, root)

class FragmentRubricsBindingImpl(c: DataBindingComponent?, root: View) : FragmentRubricsBinding(c, root)

abstract class FragmentSplashBinding(c: DataBindingComponent?, root: View, n: Int) : DlpBinding(c, root, n)

class FragmentSplashBindingImpl(c: DataBindingComponent?, root: View, n: Int) : FragmentSplashBinding(c, root, n)

abstract class ItemAppendBinding(
    c: DataBindingComponent?, root: View, @JvmField val progressBar: ProgressBar
) : DlpBinding(c, root, 0)

class ItemAppendBindingImpl(c: DataBindingComponent?, root: View, progressBar: ProgressBar) :
    ItemAppendBinding(c, root, progressBar) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.progress_bar, 1)
    }
}

abstract class ItemOfferNoveltyBinding(
    c: DataBindingComponent?, root: View, @JvmField val composeView: ComposeView
) : DlpBinding(c, root, 0)

class ItemOfferNoveltyBindingImpl(c: DataBindingComponent?, root: View, composeView: ComposeView) :
    ItemOfferNoveltyBinding(c, root, composeView) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.compose_view, 1)
    }
}

abstract class ItemPromotionBinding(
    c: DataBindingComponent?, root: View, @JvmField val cardView: MaterialCardView, @JvmField val secondTextView: MaterialTextView, @JvmField val separatorView: View, @JvmField val firstTextView: MaterialTextView, @JvmField val fourthTextView: MaterialTextView, @JvmField val linearLayout: LinearLayoutCompat, @JvmField val thirdTextView: MaterialTextView, @JvmField val promotionImage: AppCompatImageView
) : DlpBinding(c, root, 0)

class ItemPromotionBindingImpl(c: DataBindingComponent?, root: View, cardView: MaterialCardView, secondTextView: MaterialTextView, separatorView: View, firstTextView: MaterialTextView, fourthTextView: MaterialTextView, linearLayout: LinearLayoutCompat, thirdTextView: MaterialTextView, promotionImage: AppCompatImageView) :
    ItemPromotionBinding(c, root, cardView, secondTextView, separatorView, firstTextView, fourthTextView, linearLayout, thirdTextView, promotionImage) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.promotion_image, 7)
    }
}

abstract class ItemShopPreOrderDeliveryPriceBinding(
    c: DataBindingComponent?, root: View, @JvmField val priceText: MaterialTextView, @JvmField val titleText: MaterialTextView
) : DlpBinding(c, root, 0)

class ItemShopPreOrderDeliveryPriceBindingImpl(c: DataBindingComponent?, root: View, priceText: MaterialTextView, titleText: MaterialTextView) :
    ItemShopPreOrderDeliveryPriceBinding(c, root, priceText, titleText) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.title_text, 1, R.id.price_text, 2)
    }
}

abstract class ItemShopPreOrderWorkScheduleBinding(
    c: DataBindingComponent?, root: View, @JvmField val dayText: MaterialTextView, @JvmField val timeText: MaterialTextView
) : DlpBinding(c, root, 0)

class ItemShopPreOrderWorkScheduleBindingImpl(c: DataBindingComponent?, root: View, dayText: MaterialTextView, timeText: MaterialTextView) :
    ItemShopPreOrderWorkScheduleBinding(c, root, dayText, timeText) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.day_text, 1, R.id.time_text, 2)
    }
}

abstract class LayoutStubEmptyOffersBinding(c: DataBindingComponent?, root: View) : DlpBinding(c, root)

class LayoutStubEmptyOffersBindingImpl(c: DataBindingComponent?, root: View) : LayoutStubEmptyOffersBinding(c, root)

abstract class LayoutStubEmptyPageBinding(
    c: DataBindingComponent?, root: View, @JvmField val rootLayout: ConstraintLayout
) : DlpBinding(c, root, 0)

class LayoutStubEmptyPageBindingImpl(c: DataBindingComponent?, root: View, rootLayout: ConstraintLayout) :
    LayoutStubEmptyPageBinding(c, root, rootLayout) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.stub_image, 1, R.id.stub_text, 2)
    }
}

abstract class LayoutStubEmptyPromotionsBinding(c: DataBindingComponent?, root: View) : DlpBinding(c, root)

class LayoutStubEmptyPromotionsBindingImpl(c: DataBindingComponent?, root: View) : LayoutStubEmptyPromotionsBinding(c, root)

abstract class MaterialAlertDialogBinding(
    c: DataBindingComponent?, root: View, @JvmField val thirdTextView: MaterialTextView, @JvmField val secondTextView: MaterialTextView, @JvmField val firstTextView: MaterialTextView
) : DlpBinding(c, root, 0)

class MaterialAlertDialogBindingImpl(c: DataBindingComponent?, root: View, thirdTextView: MaterialTextView, secondTextView: MaterialTextView, firstTextView: MaterialTextView) :
    MaterialAlertDialogBinding(c, root, thirdTextView, secondTextView, firstTextView)

abstract class MaterialDialogProgressLayoutBinding(c: DataBindingComponent?, root: View, n: Int) : DlpBinding(c, root, n)

class MaterialDialogProgressLayoutBindingImpl(c: DataBindingComponent?, root: View, n: Int) : MaterialDialogProgressLayoutBinding(c, root, n)

abstract class OrderingDateTimeBottomSheetDialogBinding(
    c: DataBindingComponent?, root: View, @JvmField val continueButton: MaterialButton, @JvmField val dayPicker: NumberPicker, @JvmField val timePicker: TimePicker
) : DlpBinding(c, root, 0)

class OrderingDateTimeBottomSheetDialogBindingImpl(c: DataBindingComponent?, root: View, continueButton: MaterialButton, dayPicker: NumberPicker, timePicker: TimePicker) :
    OrderingDateTimeBottomSheetDialogBinding(c, root, continueButton, dayPicker, timePicker) {
    companion object {
        @JvmField
        val sViewsWithIds = DlpBinding.ids(R.id.title_text, 1, R.id.pickers_layout, 2, R.id.day_picker, 3, R.id.time_picker, 4, R.id.continue_button, 5)
    }
}

abstract class ProgressLayoutBinding(c: DataBindingComponent?, root: View) : DlpBinding(c, root)

class ProgressLayoutBindingImpl(c: DataBindingComponent?, root: View) : ProgressLayoutBinding(c, root)

// Bases of the bottom sheets whose Impls were already written.

abstract class OrderingDeliveryTypeBottomSheetDialogBinding(
    c: DataBindingComponent?, root: View, @JvmField val continueButton: MaterialButton, @JvmField val picker: NumberPicker
) : DlpBinding(c, root, 0)

abstract class OrderingPaymentTypeBottomSheetDialogBinding(
    c: DataBindingComponent?, root: View, @JvmField val continueButton: MaterialButton, @JvmField val picker: NumberPicker
) : DlpBinding(c, root, 0)

abstract class OrderingPersonCountBottomSheetDialogBinding(
    c: DataBindingComponent?, root: View, @JvmField val continueButton: MaterialButton, @JvmField val picker: NumberPicker
) : DlpBinding(c, root, 0)

abstract class ProfileGenderTypeBottomSheetDialogBinding(
    c: DataBindingComponent?, root: View, @JvmField val continueButton: MaterialButton, @JvmField val picker: NumberPicker
) : DlpBinding(c, root, 0)

abstract class ProfileDatePickerBottomSheetDialogBinding(
    c: DataBindingComponent?, root: View, @JvmField val continueButton: MaterialButton, @JvmField val datePicker: DatePicker
) : DlpBinding(c, root, 0)
