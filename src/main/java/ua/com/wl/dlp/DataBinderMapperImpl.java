/*
 * Resolves each of 45 app layouts to its data-binding object, and answers the other lookups the
 * data binding library asks a mapper for. getLayoutId turns a root view's tag string into a layout
 * resource id through InnerLayoutIdLookup. getDataBinder turns that resource id into a private
 * code through layoutCodes, checks the view's tag against the expected string and builds the
 * matching binding class. layoutCodes, the tag map and the switch cases must list the same
 * layouts, so adding or renaming a layout means changing all three. collectDependencies adds the
 * base adapters mapper, and convertBrIdToString names binding variable ids.
 */
package ua.com.wl.dlp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ua.com.wl.dlp.databinding.ActivityAuthBindingImpl;
import ua.com.wl.dlp.databinding.ActivityBarcodeScannerBindingImpl;
import ua.com.wl.dlp.databinding.DeliveryBottomSheetDialogBindingImpl;
import ua.com.wl.dlp.databinding.DialogOrderingCreatedBindingImpl;
import ua.com.wl.dlp.databinding.DialogOrderingNotPayBindingImpl;
import ua.com.wl.dlp.databinding.DialogPersonalInfoBindingImpl;
import ua.com.wl.dlp.databinding.DialogShowQrCodeBindingImpl;
import ua.com.wl.dlp.databinding.DialogViewCustomFeedbackSentBindingImpl;
import ua.com.wl.dlp.databinding.DlpBinding;
import ua.com.wl.dlp.databinding.FragmentAuthCitySelectorBindingImpl;
import ua.com.wl.dlp.databinding.FragmentDeleteAccountFirstStepBindingImpl;
import ua.com.wl.dlp.databinding.FragmentFeedbackBindingImpl;
import ua.com.wl.dlp.databinding.FragmentLoyaltyOnboardingBindingImpl;
import ua.com.wl.dlp.databinding.FragmentMapOnboardingBindingImpl;
import ua.com.wl.dlp.databinding.FragmentMenuOnboardingBindingImpl;
import ua.com.wl.dlp.databinding.FragmentOnboardingViewPagerBindingImpl;
import ua.com.wl.dlp.databinding.FragmentPromotionsOnboardingBindingImpl;
import ua.com.wl.dlp.databinding.FragmentPushOnboardingBindingImpl;
import ua.com.wl.dlp.databinding.FragmentReferralSystemOnboardingBindingImpl;
import ua.com.wl.dlp.databinding.FragmentRubricOffersBindingImpl;
import ua.com.wl.dlp.databinding.FragmentRubricsBindingImpl;
import ua.com.wl.dlp.databinding.FragmentSearchOffersBindingImpl;
import ua.com.wl.dlp.databinding.FragmentSignUpByLoyaltyCardBindingImpl;
import ua.com.wl.dlp.databinding.FragmentSplashBindingImpl;
import ua.com.wl.dlp.databinding.ItemAppendBindingImpl;
import ua.com.wl.dlp.databinding.ItemOfferBindingImpl;
import ua.com.wl.dlp.databinding.ItemOfferNoveltyBindingImpl;
import ua.com.wl.dlp.databinding.ItemPromotionBindingImpl;
import ua.com.wl.dlp.databinding.ItemShopPreOrderDeliveryPriceBindingImpl;
import ua.com.wl.dlp.databinding.ItemShopPreOrderWorkScheduleBindingImpl;
import ua.com.wl.dlp.databinding.LayoutStubEmptyOffersBindingImpl;
import ua.com.wl.dlp.databinding.LayoutStubEmptyPageBindingImpl;
import ua.com.wl.dlp.databinding.LayoutStubEmptyPromotionsBindingImpl;
import ua.com.wl.dlp.databinding.LayoutStubEmptySearchBindingImpl;
import ua.com.wl.dlp.databinding.LayoutStubErrorListBindingImpl;
import ua.com.wl.dlp.databinding.LayoutStubLoginWithoutRegistrationBindingImpl;
import ua.com.wl.dlp.databinding.LayoutStubSearchOffersBindingImpl;
import ua.com.wl.dlp.databinding.MaterialAlertDialogBindingImpl;
import ua.com.wl.dlp.databinding.MaterialDialogProgressLayoutBindingImpl;
import ua.com.wl.dlp.databinding.OrderingDateTimeBottomSheetDialogBindingImpl;
import ua.com.wl.dlp.databinding.OrderingDeliveryTypeBottomSheetDialogBindingImpl;
import ua.com.wl.dlp.databinding.OrderingPaymentTypeBottomSheetDialogBindingImpl;
import ua.com.wl.dlp.databinding.OrderingPersonCountBottomSheetDialogBindingImpl;
import ua.com.wl.dlp.databinding.ProfileDatePickerBottomSheetDialogBindingImpl;
import ua.com.wl.dlp.databinding.ProfileGenderTypeBottomSheetDialogBindingImpl;
import ua.com.wl.dlp.databinding.ProgressLayoutBindingImpl;

/**
 * Instances hold no fields of their own, so every object of this class reads the same static
 * tables. The int constants give each layout a code from 1 to 45, and the switch in getDataBinder
 * dispatches on those codes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * ID
   */
  private static final int
      ACTIVITY_AUTH = 1,
      ACTIVITY_BARCODE_SCANNER = 2,
      DELIVERY_BOTTOM_SHEET_DIALOG = 3,
      DIALOG_ORDERING_CREATED = 4,
      DIALOG_ORDERING_NOT_PAY = 5,
      DIALOG_PERSONAL_INFO = 6,
      DIALOG_SHOW_QR_CODE = 7,
      DIALOG_VIEW_CUSTOM_FEEDBACK_SENT = 8,
      FRAGMENT_AUTH_CITY_SELECTOR = 9,
      FRAGMENT_DELETE_ACCOUNT_FIRST_STEP = 10,
      FRAGMENT_FEEDBACK = 11,
      FRAGMENT_LOYALTY_ONBOARDING = 12,
      FRAGMENT_MAP_ONBOARDING = 13,
      FRAGMENT_MENU_ONBOARDING = 14,
      FRAGMENT_ONBOARDING_VIEW_PAGER = 15,
      FRAGMENT_PROMOTIONS_ONBOARDING = 16,
      FRAGMENT_PUSH_ONBOARDING = 17,
      FRAGMENT_REFERRAL_SYSTEM_ONBOARDING = 18,
      FRAGMENT_RUBRIC_OFFERS = 19,
      FRAGMENT_RUBRICS = 20,
      FRAGMENT_SEARCH_OFFERS = 21,
      FRAGMENT_SIGN_UP_BY_LOYALTY_CARD = 22,
      FRAGMENT_SPLASH = 23,
      ITEM_APPEND = 24,
      ITEM_OFFER = 25,
      ITEM_OFFER_NOVELTY = 26,
      ITEM_PROMOTION = 27,
      ITEM_SHOP_PRE_ORDER_DELIVERY_PRICE = 28,
      ITEM_SHOP_PRE_ORDER_WORK_SCHEDULE = 29,
      LAYOUT_STUB_EMPTY_OFFERS = 30,
      LAYOUT_STUB_EMPTY_PAGE = 31,
      LAYOUT_STUB_EMPTY_PROMOTIONS = 32,
      LAYOUT_STUB_EMPTY_SEARCH = 33,
      LAYOUT_STUB_ERROR_LIST = 34,
      LAYOUT_STUB_LOGIN_WITHOUT_REGISTRATION = 35,
      LAYOUT_STUB_SEARCH_OFFERS = 36,
      MATERIAL_ALERT_DIALOG = 37,
      MATERIAL_DIALOG_PROGRESS_LAYOUT = 38,
      ORDERING_DATE_TIME_BOTTOM_SHEET_DIALOG = 39,
      ORDERING_DELIVERY_TYPE_BOTTOM_SHEET_DIALOG = 40,
      ORDERING_PAYMENT_TYPE_BOTTOM_SHEET_DIALOG = 41,
      ORDERING_PERSON_COUNT_BOTTOM_SHEET_DIALOG = 42,
      PROFILE_DATE_PICKER_BOTTOM_SHEET_DIALOG = 43,
      PROFILE_GENDER_TYPE_BOTTOM_SHEET_DIALOG = 44,
      PROGRESS_LAYOUT = 45;

  /**
   * Indexer Table
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(45);

  /* Static Initialization */
  static {
    // Maps each layout resource id to its code; for example the resource id of fragment_splash is
    // stored with value 23, which getDataBinder later reads back to reach the FRAGMENT_SPLASH
    // case. SparseIntArray.get returns 0 for a key that was never put, so 0 is the "unknown
    // layout" answer and no code may use it. Putting the same resource id twice would keep only
    // the later value.
    layoutCodes.put(io.uployal.galickasvigina.R.layout.activity_auth, ACTIVITY_AUTH);
    // Every value must equal the label of a case in getDataBinder; a positive code with no case
    // falls out of the switch, and the method returns null for that layout.
    layoutCodes.put(io.uployal.galickasvigina.R.layout.activity_barcode_scanner, ACTIVITY_BARCODE_SCANNER);
    // Insertion order has no effect on lookups, because SparseIntArray keeps its keys sorted by
    // resource id and not by code.
    layoutCodes.put(io.uployal.galickasvigina.R.layout.delivery_bottom_sheet_dialog, DELIVERY_BOTTOM_SHEET_DIALOG);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.dialog_ordering_created, DIALOG_ORDERING_CREATED);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.dialog_ordering_not_pay, DIALOG_ORDERING_NOT_PAY);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.dialog_personal_info, DIALOG_PERSONAL_INFO);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.dialog_show_qr_code, DIALOG_SHOW_QR_CODE);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.dialog_view_custom_feedback_sent, DIALOG_VIEW_CUSTOM_FEEDBACK_SENT);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.fragment_auth_city_selector, FRAGMENT_AUTH_CITY_SELECTOR);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.fragment_delete_account_first_step, FRAGMENT_DELETE_ACCOUNT_FIRST_STEP);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.fragment_feedback, FRAGMENT_FEEDBACK);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.fragment_loyalty_onboarding, FRAGMENT_LOYALTY_ONBOARDING);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.fragment_map_onboarding, FRAGMENT_MAP_ONBOARDING);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.fragment_menu_onboarding, FRAGMENT_MENU_ONBOARDING);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.fragment_onboarding_view_pager, FRAGMENT_ONBOARDING_VIEW_PAGER);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.fragment_promotions_onboarding, FRAGMENT_PROMOTIONS_ONBOARDING);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.fragment_push_onboarding, FRAGMENT_PUSH_ONBOARDING);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.fragment_referral_system_onboarding, FRAGMENT_REFERRAL_SYSTEM_ONBOARDING);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.fragment_rubric_offers, FRAGMENT_RUBRIC_OFFERS);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.fragment_rubrics, FRAGMENT_RUBRICS);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.fragment_search_offers, FRAGMENT_SEARCH_OFFERS);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.fragment_sign_up_by_loyalty_card, FRAGMENT_SIGN_UP_BY_LOYALTY_CARD);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.fragment_splash, FRAGMENT_SPLASH);
    // The item_ layouts take codes 24 to 29, continuing one numbering shared by all layouts so
    // that no two entries collide.
    layoutCodes.put(io.uployal.galickasvigina.R.layout.item_append, ITEM_APPEND);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.item_offer, ITEM_OFFER);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.item_offer_novelty, ITEM_OFFER_NOVELTY);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.item_promotion, ITEM_PROMOTION);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.item_shop_pre_order_delivery_price, ITEM_SHOP_PRE_ORDER_DELIVERY_PRICE);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.item_shop_pre_order_work_schedule, ITEM_SHOP_PRE_ORDER_WORK_SCHEDULE);
    // The seven layout_stub_ entries take codes 30 to 36.
    layoutCodes.put(io.uployal.galickasvigina.R.layout.layout_stub_empty_offers, LAYOUT_STUB_EMPTY_OFFERS);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.layout_stub_empty_page, LAYOUT_STUB_EMPTY_PAGE);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.layout_stub_empty_promotions, LAYOUT_STUB_EMPTY_PROMOTIONS);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.layout_stub_empty_search, LAYOUT_STUB_EMPTY_SEARCH);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.layout_stub_error_list, LAYOUT_STUB_ERROR_LIST);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.layout_stub_login_without_registration, LAYOUT_STUB_LOGIN_WITHOUT_REGISTRATION);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.layout_stub_search_offers, LAYOUT_STUB_SEARCH_OFFERS);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.material_alert_dialog, MATERIAL_ALERT_DIALOG);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.material_dialog_progress_layout, MATERIAL_DIALOG_PROGRESS_LAYOUT);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.ordering_date_time_bottom_sheet_dialog, ORDERING_DATE_TIME_BOTTOM_SHEET_DIALOG);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.ordering_delivery_type_bottom_sheet_dialog, ORDERING_DELIVERY_TYPE_BOTTOM_SHEET_DIALOG);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.ordering_payment_type_bottom_sheet_dialog, ORDERING_PAYMENT_TYPE_BOTTOM_SHEET_DIALOG);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.ordering_person_count_bottom_sheet_dialog, ORDERING_PERSON_COUNT_BOTTOM_SHEET_DIALOG);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.profile_date_picker_bottom_sheet_dialog, PROFILE_DATE_PICKER_BOTTOM_SHEET_DIALOG);
    layoutCodes.put(io.uployal.galickasvigina.R.layout.profile_gender_type_bottom_sheet_dialog, PROFILE_GENDER_TYPE_BOTTOM_SHEET_DIALOG);
    // This is the 45th entry, matching the capacity given to layoutCodes; adding one more layout
    // only makes the array grow on insertion and does not change lookups.
    layoutCodes.put(io.uployal.galickasvigina.R.layout.progress_layout, PROGRESS_LAYOUT);
  }

  /**
   * Las subclases DataBinderMapper deben incluir todas las asignaciones de diseño que tienen.
   *
   * @return una lista de DataBinderMappers que no contienen nulos.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Sized for exactly one element because only one dependency is added; a new list is built on
    // every call, so a caller can keep or change it without affecting later calls.
    final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Hands over the data binding library's own base adapters mapper, so the library also consults
    // that mapper alongside this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Intenta convertir el Layout id en el Binding para View.
   *
   * @param bindingComponent - DataBindingComponent
   * @param view             - main View
   * @param layoutId         - Identifier generado por Android
   * @return ViewDataBinding - El objeto vinculante, o null si no se encontró ninguno.
   */
  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, final View view, final int layoutId) {
    // Translates the layout resource id into a code from 1 to 45; a resource id missing from
    // layoutCodes comes back as 0. For example, passing the resource id of item_offer yields 25.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only positive codes reach the tag check and the switch; an unknown layout skips both and
    // ends at the final return null without touching the view.
    if (localizedLayoutId > 0) {
      // The tag is read once here and then compared, in the chosen case, against one fixed string
      // for that layout.
      final Object tag = view.getTag();
      if (tag == null) {
        // A known layout whose view carries no tag fails here with a RuntimeException before the
        // switch runs, not with the IllegalArgumentException used for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Every case keeps the same contract: return a binding when the tag is exactly the expected
      // string, otherwise throw IllegalArgumentException. No case falls through to the next.
      switch (localizedLayoutId) {
        case ACTIVITY_AUTH: {
          // The comparison is exact and case-sensitive, with equals called on the literal. A tag
          // such as layout/activity_auth_1, or a tag object that is not a String, does not match
          // and reaches the throw below.
          if ("layout/activity_auth_0".equals(tag)) {
            // Asks for one slot and passes no table of views with ids, since only the
            // ConstraintLayout at index 0 is read afterwards.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 1, null, null);
            // Built with the extra int argument 0 and no child views, so the binding class
            // receives only the component and the view.
            final ActivityAuthBindingImpl binding = new ActivityAuthBindingImpl(bindingComponent, view, 0);
            // -1L is 64 one-bits in two's complement, so every bit of the binding's mDirtyFlags
            // word is set before tags are cleared and before invalidateAll.
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // Registers the binding with the root view through the library's setRootTag. Most
            // cases do this, while a few store the binding on the view themselves under the
            // dataBinding id.
            binding.setRootTag(view);
            // Called last, after flags are set and tags are handled. Every full case below keeps
            // the same order of construct, set flags, clear tags, register, invalidate, and a new
            // layout case should keep it too.
            binding.invalidateAll();
            return binding;
          }
          // Reached when the tag is non-null but differs from the expected string; the message
          // carries the received tag so that the mismatched layout can be identified.
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case ACTIVITY_BARCODE_SCANNER: {
          if ("layout/activity_barcode_scanner_0".equals(tag)) {
            // Asks for four slots, indices 0 to 3, and passes
            // ActivityBarcodeScannerBindingImpl.sViewsWithIds; each cast below throws
            // ClassCastException if the view at that index is of another type.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 4, null, ActivityBarcodeScannerBindingImpl.sViewsWithIds);
            final DecoratedBarcodeView barcodeView1 = (DecoratedBarcodeView) bindings[1];
            final AppCompatImageButton imageButton2 = (AppCompatImageButton) bindings[2];
            final AppCompatImageButton imageButton3 = (AppCompatImageButton) bindings[3];
            // Here index 0 is a FrameLayout and, unlike in the activity_auth case, it is handed to
            // the constructor, so the binding exposes it as rootLayout.
            final FrameLayout frameLayout0 = (FrameLayout) bindings[0];
            final ActivityBarcodeScannerBindingImpl binding = new ActivityBarcodeScannerBindingImpl(bindingComponent, view,
                barcodeView1, imageButton2, imageButton3, frameLayout0);
            binding.mDirtyFlags = -1L;
            // Clears the tag through the binding's rootLayout field, which holds the FrameLayout
            // from index 0.
            binding.rootLayout.setTag(null);
            // Stores the binding on the view under the dataBinding id tag directly instead of
            // calling setRootTag; the item_promotion case and two stub cases do the same.
            view.setTag(io.uployal.galickasvigina.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_barcode_scanner is invalid. Received: " + tag);
        }
        case DELIVERY_BOTTOM_SHEET_DIALOG: {
          if ("layout/delivery_bottom_sheet_dialog_0".equals(tag)) {
            // Sixteen slots, indices 0 to 15, with the NestedScrollView root at 0 and fifteen
            // child views after it.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 16, null, DeliveryBottomSheetDialogBindingImpl.sViewsWithIds);
            final MaterialCardView cardView6 = (MaterialCardView) bindings[6];
            final LinearLayoutCompat linearLayout1 = (LinearLayoutCompat) bindings[1];
            final RecyclerView recyclerView8 = (RecyclerView) bindings[8];
            final MaterialTextView textView2 = (MaterialTextView) bindings[2];
            final MaterialTextView textView7 = (MaterialTextView) bindings[7];
            final MaterialTextView textView10 = (MaterialTextView) bindings[10];
            final MaterialCardView cardView9 = (MaterialCardView) bindings[9];
            final MaterialTextView textView13 = (MaterialTextView) bindings[13];
            final MaterialTextView textView15 = (MaterialTextView) bindings[15];
            final MaterialTextView textView14 = (MaterialTextView) bindings[14];
            final MaterialCardView cardView11 = (MaterialCardView) bindings[11];
            final MaterialTextView textView12 = (MaterialTextView) bindings[12];
            final RecyclerView recyclerView5 = (RecyclerView) bindings[5];
            final MaterialTextView textView4 = (MaterialTextView) bindings[4];
            final MaterialCardView cardView3 = (MaterialCardView) bindings[3];
            // Arguments go in the constructor's parameter order, not in array order; cardView6
            // comes before linearLayout1, for example. Adding or reordering a view therefore means
            // matching the constructor signature, not the indices.
            final DeliveryBottomSheetDialogBindingImpl binding = new DeliveryBottomSheetDialogBindingImpl(bindingComponent, view,
                cardView6, linearLayout1, recyclerView8, textView2, textView10, cardView9, textView13, textView15, textView14,
                cardView11, recyclerView5, textView4, cardView3);
            binding.mDirtyFlags = -1L;
            ((NestedScrollView) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for delivery_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case DIALOG_ORDERING_CREATED: {
          if ("layout/dialog_ordering_created_0".equals(tag)) {
            // Seven slots, of which three views reach the constructor: the animation view at index
            // 1 and the text views at 2 and 3.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 7, null, DialogOrderingCreatedBindingImpl.sViewsWithIds);
            final AppCompatImageView imageView4 = (AppCompatImageView) bindings[4];
            final LottieAnimationView animationView1 = (LottieAnimationView) bindings[1];
            final MaterialTextView textView2 = (MaterialTextView) bindings[2];
            final MaterialTextView textView6 = (MaterialTextView) bindings[6];
            final MaterialTextView textView3 = (MaterialTextView) bindings[3];
            final MaterialTextView textView5 = (MaterialTextView) bindings[5];
            final DialogOrderingCreatedBindingImpl binding = new DialogOrderingCreatedBindingImpl(bindingComponent, view,
                animationView1, textView2, textView3);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // The three views passed to the constructor also have their tags cleared, through the
            // binding's fields, after the root at index 0.
            binding.animationView.setTag(null);
            binding.primaryTextView.setTag(null);
            binding.secondaryTextView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_ordering_created is invalid. Received: " + tag);
        }
        case DIALOG_ORDERING_NOT_PAY: {
          if ("layout/dialog_ordering_not_pay_0".equals(tag)) {
            // Five slots; the constructor receives the animation view at index 1 and the text view
            // at index 2.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 5, null, DialogOrderingNotPayBindingImpl.sViewsWithIds);
            final AppCompatImageView imageView3 = (AppCompatImageView) bindings[3];
            final LottieAnimationView animationView1 = (LottieAnimationView) bindings[1];
            final MaterialTextView textView4 = (MaterialTextView) bindings[4];
            final MaterialTextView textView2 = (MaterialTextView) bindings[2];
            final DialogOrderingNotPayBindingImpl binding = new DialogOrderingNotPayBindingImpl(bindingComponent, view,
                animationView1, textView2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // Tags on the two constructor views are cleared through the animationView and textView
            // fields, which hold the views from indices 1 and 2.
            binding.animationView.setTag(null);
            binding.textView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_ordering_not_pay is invalid. Received: " + tag);
        }
        case DIALOG_PERSONAL_INFO: {
          if ("layout/dialog_personal_info_0".equals(tag)) {
            // Six slots; all five child views, three edit texts, a button and a text view, are
            // passed to the constructor.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 6, null, DialogPersonalInfoBindingImpl.sViewsWithIds);
            final AppCompatEditText editText2 = (AppCompatEditText) bindings[2];
            final MaterialButton button4 = (MaterialButton) bindings[4];
            final AppCompatEditText editText3 = (AppCompatEditText) bindings[3];
            final AppCompatEditText editText1 = (AppCompatEditText) bindings[1];
            final MaterialTextView textView5 = (MaterialTextView) bindings[5];
            final DialogPersonalInfoBindingImpl binding = new DialogPersonalInfoBindingImpl(bindingComponent, view,
                editText2, button4, editText3, editText1, textView5);
            binding.mDirtyFlags = -1L;
            // Tags are cleared on the three edit texts, the button and the LinearLayoutCompat root
            // in this interleaved order; each call touches a different view, so their relative
            // order does not matter.
            binding.secondEditText.setTag(null);
            binding.actionButton.setTag(null);
            binding.thirdEditText.setTag(null);
            ((LinearLayoutCompat) bindings[0]).setTag(null);
            binding.firstEditText.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_personal_info is invalid. Received: " + tag);
        }
        case DIALOG_SHOW_QR_CODE: {
          if ("layout/dialog_show_qr_code_0".equals(tag)) {
            // No array mapping, dirty flags or tag clearing happen here for this layout; all setup
            // is left to the two-argument DialogShowQrCodeBindingImpl constructor.
            return new DialogShowQrCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_show_qr_code is invalid. Received: " + tag);
        }
        case DIALOG_VIEW_CUSTOM_FEEDBACK_SENT: {
          if ("layout/dialog_view_custom_feedback_sent_0".equals(tag)) {
            // Four slots; only the animation view at index 1 goes to the constructor.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 4, null, DialogViewCustomFeedbackSentBindingImpl.sViewsWithIds);
            final AppCompatImageView imageView3 = (AppCompatImageView) bindings[3];
            final LottieAnimationView animationView1 = (LottieAnimationView) bindings[1];
            final MaterialTextView textView2 = (MaterialTextView) bindings[2];
            final DialogViewCustomFeedbackSentBindingImpl binding = new DialogViewCustomFeedbackSentBindingImpl(bindingComponent, view,
                animationView1);
            binding.mDirtyFlags = -1L;
            // The animation view's tag is cleared before the root's, the reverse of the
            // dialog_ordering_created case; the two calls are independent, so either order works.
            binding.animationView.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_view_custom_feedback_sent is invalid. Received: " + tag);
        }
        case FRAGMENT_AUTH_CITY_SELECTOR: {
          if ("layout/fragment_auth_city_selector_0".equals(tag)) {
            // Four slots: app bar at 1, toolbar at 2 and a Compose host view at 3. The constructor
            // takes the Compose view and then the toolbar, the reverse of their indices.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 4, null, FragmentAuthCitySelectorBindingImpl.sViewsWithIds);
            final AppBarLayout appBarLayout1 = (AppBarLayout) bindings[1];
            final ComposeView composeView3 = (ComposeView) bindings[3];
            final Toolbar toolbar2 = (Toolbar) bindings[2];
            final FragmentAuthCitySelectorBindingImpl binding = new FragmentAuthCitySelectorBindingImpl(bindingComponent, view,
                composeView3, toolbar2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_auth_city_selector is invalid. Received: " + tag);
        }
        case FRAGMENT_DELETE_ACCOUNT_FIRST_STEP: {
          if ("layout/fragment_delete_account_first_step_0".equals(tag)) {
            // Three slots; the button at index 2 is the one view handed to the constructor.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 3, null, FragmentDeleteAccountFirstStepBindingImpl.sViewsWithIds);
            final MaterialTextView textView1 = (MaterialTextView) bindings[1];
            final MaterialButton button2 = (MaterialButton) bindings[2];
            final FragmentDeleteAccountFirstStepBindingImpl binding = new FragmentDeleteAccountFirstStepBindingImpl(bindingComponent, view,
                button2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account_first_step is invalid. Received: " + tag);
        }
        case FRAGMENT_FEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            // Five slots with null for the views-with-ids table, as in the activity_auth and
            // material_alert_dialog cases.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 5, null, null);
            final AppCompatEditText editText2 = (AppCompatEditText) bindings[2];
            final AppCompatEditText editText3 = (AppCompatEditText) bindings[3];
            final AppCompatEditText editText1 = (AppCompatEditText) bindings[1];
            final MaterialButton button4 = (MaterialButton) bindings[4];
            // The constructor order is second, third and first edit text, then the button, which
            // follows the parameter list rather than the indices 2, 3, 1, 4.
            final FragmentFeedbackBindingImpl binding = new FragmentFeedbackBindingImpl(bindingComponent, view,
                editText2, editText3, editText1, button4);
            binding.mDirtyFlags = -1L;
            // Tags are cleared on all four constructor views and on the NestedScrollView root.
            binding.secondEditText.setTag(null);
            ((NestedScrollView) bindings[0]).setTag(null);
            binding.thirdEditText.setTag(null);
            binding.firstEditText.setTag(null);
            binding.actionButton.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case FRAGMENT_LOYALTY_ONBOARDING: {
          if ("layout/fragment_loyalty_onboarding_0".equals(tag)) {
            // Four slots; no child view is passed on, and the binding is built from the component,
            // the view and the int 0, like activity_auth.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 4, null, FragmentLoyaltyOnboardingBindingImpl.sViewsWithIds);
            final AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
            final AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
            final LottieAnimationView animationView2 = (LottieAnimationView) bindings[2];
            final FragmentLoyaltyOnboardingBindingImpl binding = new FragmentLoyaltyOnboardingBindingImpl(bindingComponent, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_loyalty_onboarding is invalid. Received: " + tag);
        }
        case FRAGMENT_MAP_ONBOARDING: {
          if ("layout/fragment_map_onboarding_0".equals(tag)) {
            // Same shape as the loyalty onboarding case: four slots, a ConstraintLayout root and a
            // constructor taking only the int 0.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 4, null, FragmentMapOnboardingBindingImpl.sViewsWithIds);
            final AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
            final AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
            final LottieAnimationView animationView2 = (LottieAnimationView) bindings[2];
            final FragmentMapOnboardingBindingImpl binding = new FragmentMapOnboardingBindingImpl(bindingComponent, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_map_onboarding is invalid. Received: " + tag);
        }
        case FRAGMENT_MENU_ONBOARDING: {
          if ("layout/fragment_menu_onboarding_0".equals(tag)) {
            // Same structure as the map and loyalty onboarding cases; only the expected tag, the
            // sViewsWithIds source and the binding class differ.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 4, null, FragmentMenuOnboardingBindingImpl.sViewsWithIds);
            final AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
            final AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
            final LottieAnimationView animationView2 = (LottieAnimationView) bindings[2];
            final FragmentMenuOnboardingBindingImpl binding = new FragmentMenuOnboardingBindingImpl(bindingComponent, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_menu_onboarding is invalid. Received: " + tag);
        }
        case FRAGMENT_ONBOARDING_VIEW_PAGER: {
          if ("layout/fragment_onboarding_view_pager_0".equals(tag)) {
            // Built with the two-argument constructor, with no further setup in this method.
            return new FragmentOnboardingViewPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_view_pager is invalid. Received: " + tag);
        }
        case FRAGMENT_PROMOTIONS_ONBOARDING: {
          if ("layout/fragment_promotions_onboarding_0".equals(tag)) {
            // Another onboarding case of the same shape, four slots and a constructor taking the
            // int 0.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 4, null, FragmentPromotionsOnboardingBindingImpl.sViewsWithIds);
            final AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
            final AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
            final LottieAnimationView animationView2 = (LottieAnimationView) bindings[2];
            final FragmentPromotionsOnboardingBindingImpl binding = new FragmentPromotionsOnboardingBindingImpl(bindingComponent, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_promotions_onboarding is invalid. Received: " + tag);
        }
        case FRAGMENT_PUSH_ONBOARDING: {
          if ("layout/fragment_push_onboarding_0".equals(tag)) {
            // Follows the onboarding pattern once more; a changed root type in its layout would
            // break the ConstraintLayout cast below.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 4, null, FragmentPushOnboardingBindingImpl.sViewsWithIds);
            final AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
            final AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
            final LottieAnimationView animationView2 = (LottieAnimationView) bindings[2];
            final FragmentPushOnboardingBindingImpl binding = new FragmentPushOnboardingBindingImpl(bindingComponent, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_push_onboarding is invalid. Received: " + tag);
        }
        case FRAGMENT_REFERRAL_SYSTEM_ONBOARDING: {
          if ("layout/fragment_referral_system_onboarding_0".equals(tag)) {
            // The last onboarding case of this shape, again with four slots and the int 0 passed
            // to the constructor.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 4, null, FragmentReferralSystemOnboardingBindingImpl.sViewsWithIds);
            final AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
            final AppCompatTextView textView3 = (AppCompatTextView) bindings[3];
            final LottieAnimationView animationView2 = (LottieAnimationView) bindings[2];
            final FragmentReferralSystemOnboardingBindingImpl binding = new FragmentReferralSystemOnboardingBindingImpl(bindingComponent, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_referral_system_onboarding is invalid. Received: " + tag);
        }
        case FRAGMENT_RUBRIC_OFFERS: {
          if ("layout/fragment_rubric_offers_0".equals(tag)) {
            // Like the view pager case, this returns straight from the two-argument constructor.
            return new FragmentRubricOffersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rubric_offers is invalid. Received: " + tag);
        }
        case FRAGMENT_RUBRICS: {
          if ("layout/fragment_rubrics_0".equals(tag)) {
            // Two-argument constructor only; any mapping for this layout is left to
            // FragmentRubricsBindingImpl.
            return new FragmentRubricsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rubrics is invalid. Received: " + tag);
        }
        case FRAGMENT_SEARCH_OFFERS: {
          if ("layout/fragment_search_offers_0".equals(tag)) {
            // Returned directly from the two-argument constructor, with no tag clearing here.
            return new FragmentSearchOffersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_offers is invalid. Received: " + tag);
        }
        case FRAGMENT_SIGN_UP_BY_LOYALTY_CARD: {
          if ("layout/fragment_sign_up_by_loyalty_card_0".equals(tag)) {
            // Two-argument constructor only, as in the other fragment cases without array mapping.
            return new FragmentSignUpByLoyaltyCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_by_loyalty_card is invalid. Received: " + tag);
        }
        case FRAGMENT_SPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            // One slot and no views-with-ids table; only the ConstraintLayout root at index 0 is
            // used.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 1, null, null);
            // Passes the int 1 where the other single-slot cases pass 0; the value goes unchanged
            // to the FragmentSplashBindingImpl constructor.
            final FragmentSplashBindingImpl binding = new FragmentSplashBindingImpl(bindingComponent, view, 1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case ITEM_APPEND: {
          if ("layout/item_append_0".equals(tag)) {
            // Two slots: the FrameLayout root at 0 and the progress bar at 1, which is the only
            // constructor view.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 2, null, ItemAppendBindingImpl.sViewsWithIds);
            final ProgressBar progressBar1 = (ProgressBar) bindings[1];
            final ItemAppendBindingImpl binding = new ItemAppendBindingImpl(bindingComponent, view, progressBar1);
            binding.mDirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_append is invalid. Received: " + tag);
        }
        case ITEM_OFFER: {
          if ("layout/item_offer_0".equals(tag)) {
            return new ItemOfferBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_offer is invalid. Received: " + tag);
        }
        case ITEM_OFFER_NOVELTY: {
          if ("layout/item_offer_novelty_0".equals(tag)) {
            // Two slots; the Compose view at index 1 is passed to the constructor, and the root at
            // 0 is a MaterialCardView.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 2, null, ItemOfferNoveltyBindingImpl.sViewsWithIds);
            final ComposeView composeView1 = (ComposeView) bindings[1];
            final ItemOfferNoveltyBindingImpl binding = new ItemOfferNoveltyBindingImpl(bindingComponent, view, composeView1);
            binding.mDirtyFlags = -1L;
            ((MaterialCardView) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_offer_novelty is invalid. Received: " + tag);
        }
        case ITEM_PROMOTION: {
          if ("layout/item_promotion_0".equals(tag)) {
            // Eight slots. Unlike most cases, index 0, the card view root, is itself a constructor
            // argument, along with seven child views.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 8, null, ItemPromotionBindingImpl.sViewsWithIds);
            final MaterialCardView cardView0 = (MaterialCardView) bindings[0];
            final MaterialTextView textView2 = (MaterialTextView) bindings[2];
            // Index 6 is cast to plain View, so any view type at that slot is accepted.
            final View view6 = (View) bindings[6];
            final MaterialTextView textView1 = (MaterialTextView) bindings[1];
            final MaterialTextView textView5 = (MaterialTextView) bindings[5];
            final LinearLayoutCompat linearLayout3 = (LinearLayoutCompat) bindings[3];
            final MaterialTextView textView4 = (MaterialTextView) bindings[4];
            final AppCompatImageView imageView7 = (AppCompatImageView) bindings[7];
            final ItemPromotionBindingImpl binding = new ItemPromotionBindingImpl(bindingComponent, view,
                cardView0, textView2, view6, textView1, textView5, linearLayout3, textView4, imageView7);
            binding.mDirtyFlags = -1L;
            // Tags are cleared through the binding's fields, starting with the card view root that
            // came from index 0.
            binding.cardView.setTag(null);
            binding.secondTextView.setTag(null);
            binding.separatorView.setTag(null);
            binding.firstTextView.setTag(null);
            binding.fourthTextView.setTag(null);
            binding.linearLayout.setTag(null);
            binding.thirdTextView.setTag(null);
            // Registers the binding on the view under the dataBinding id directly, as in the
            // barcode scanner case, instead of calling setRootTag.
            view.setTag(io.uployal.galickasvigina.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_promotion is invalid. Received: " + tag);
        }
        case ITEM_SHOP_PRE_ORDER_DELIVERY_PRICE: {
          if ("layout/item_shop_pre_order_delivery_price_0".equals(tag)) {
            // Three slots; the constructor receives the text view at index 2 before the one at
            // index 1.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 3, null, ItemShopPreOrderDeliveryPriceBindingImpl.sViewsWithIds);
            final MaterialTextView textView2 = (MaterialTextView) bindings[2];
            final MaterialTextView textView1 = (MaterialTextView) bindings[1];
            final ItemShopPreOrderDeliveryPriceBindingImpl binding = new ItemShopPreOrderDeliveryPriceBindingImpl(bindingComponent, view,
                textView2, textView1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_shop_pre_order_delivery_price is invalid. Received: " + tag);
        }
        case ITEM_SHOP_PRE_ORDER_WORK_SCHEDULE: {
          if ("layout/item_shop_pre_order_work_schedule_0".equals(tag)) {
            // Three slots; unlike the delivery price case, the text views go to the constructor in
            // index order, 1 then 2.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 3, null, ItemShopPreOrderWorkScheduleBindingImpl.sViewsWithIds);
            final MaterialTextView textView1 = (MaterialTextView) bindings[1];
            final MaterialTextView textView2 = (MaterialTextView) bindings[2];
            final ItemShopPreOrderWorkScheduleBindingImpl binding = new ItemShopPreOrderWorkScheduleBindingImpl(bindingComponent, view,
                textView1, textView2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_shop_pre_order_work_schedule is invalid. Received: " + tag);
        }
        case LAYOUT_STUB_EMPTY_OFFERS: {
          if ("layout/layout_stub_empty_offers_0".equals(tag)) {
            // Returned straight from the two-argument constructor, like the other empty-state
            // stubs below except empty_page.
            return new LayoutStubEmptyOffersBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_offers is invalid. Received: " + tag);
        }
        case LAYOUT_STUB_EMPTY_PAGE: {
          if ("layout/layout_stub_empty_page_0".equals(tag)) {
            // Three slots; only the ConstraintLayout root at index 0 reaches the constructor,
            // which exposes it as rootLayout.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 3, null, LayoutStubEmptyPageBindingImpl.sViewsWithIds);
            final AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
            final MaterialTextView textView2 = (MaterialTextView) bindings[2];
            final ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
            final LayoutStubEmptyPageBindingImpl binding = new LayoutStubEmptyPageBindingImpl(bindingComponent, view,
                constraintLayout0);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // Stores the binding on the view under the dataBinding id tag, not through setRootTag.
            view.setTag(io.uployal.galickasvigina.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_page is invalid. Received: " + tag);
        }
        case LAYOUT_STUB_EMPTY_PROMOTIONS: {
          if ("layout/layout_stub_empty_promotions_0".equals(tag)) {
            // Two-argument constructor only, with no tag clearing in this method.
            return new LayoutStubEmptyPromotionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_promotions is invalid. Received: " + tag);
        }
        case LAYOUT_STUB_EMPTY_SEARCH: {
          if ("layout/layout_stub_empty_search_0".equals(tag)) {
            // Returned directly from the two-argument constructor.
            return new LayoutStubEmptySearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_search is invalid. Received: " + tag);
        }
        case LAYOUT_STUB_ERROR_LIST: {
          if ("layout/layout_stub_error_list_0".equals(tag)) {
            // Two-argument constructor only; no dirty flags are set here for this layout.
            return new LayoutStubErrorListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_error_list is invalid. Received: " + tag);
        }
        case LAYOUT_STUB_LOGIN_WITHOUT_REGISTRATION: {
          if ("layout/layout_stub_login_without_registration_0".equals(tag)) {
            // Returned directly from the two-argument constructor, like the other stub cases
            // without array mapping.
            return new LayoutStubLoginWithoutRegistrationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_login_without_registration is invalid. Received: " + tag);
        }
        case LAYOUT_STUB_SEARCH_OFFERS: {
          if ("layout/layout_stub_search_offers_0".equals(tag)) {
            // Same structure as layout_stub_empty_page: three slots, the root passed in as
            // rootLayout and the binding stored on the view directly.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 3, null, LayoutStubSearchOffersBindingImpl.sViewsWithIds);
            final AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
            final MaterialTextView textView2 = (MaterialTextView) bindings[2];
            final ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
            final LayoutStubSearchOffersBindingImpl binding = new LayoutStubSearchOffersBindingImpl(bindingComponent, view,
                constraintLayout0);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(io.uployal.galickasvigina.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_stub_search_offers is invalid. Received: " + tag);
        }
        case MATERIAL_ALERT_DIALOG: {
          if ("layout/material_alert_dialog_0".equals(tag)) {
            // Four slots with no views-with-ids table; the text views at indices 3, 2 and 1 are
            // passed in that descending order.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 4, null, null);
            final MaterialTextView textView3 = (MaterialTextView) bindings[3];
            final MaterialTextView textView2 = (MaterialTextView) bindings[2];
            final MaterialTextView textView1 = (MaterialTextView) bindings[1];
            final MaterialAlertDialogBindingImpl binding = new MaterialAlertDialogBindingImpl(bindingComponent, view,
                textView3, textView2, textView1);
            binding.mDirtyFlags = -1L;
            ((LinearLayoutCompat) bindings[0]).setTag(null);
            // Tags are cleared on the root first, then on the third, second and first text views.
            binding.thirdTextView.setTag(null);
            binding.secondTextView.setTag(null);
            binding.firstTextView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for material_alert_dialog is invalid. Received: " + tag);
        }
        case MATERIAL_DIALOG_PROGRESS_LAYOUT: {
          if ("layout/material_dialog_progress_layout_0".equals(tag)) {
            // A single slot; index 0 is cast to ProgressBar rather than to a layout container.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 1, null, null);
            // Built with the int 0 and no child views, like activity_auth.
            final MaterialDialogProgressLayoutBindingImpl binding = new MaterialDialogProgressLayoutBindingImpl(bindingComponent, view, 0);
            binding.mDirtyFlags = -1L;
            ((ProgressBar) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for material_dialog_progress_layout is invalid. Received: " + tag);
        }
        case ORDERING_DATE_TIME_BOTTOM_SHEET_DIALOG: {
          if ("layout/ordering_date_time_bottom_sheet_dialog_0".equals(tag)) {
            // Six slots; the button at 5, the number picker at 3 and the time picker at 4 are
            // passed in that order.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 6, null, OrderingDateTimeBottomSheetDialogBindingImpl.sViewsWithIds);
            final MaterialButton button5 = (MaterialButton) bindings[5];
            final NumberPicker numberPicker3 = (NumberPicker) bindings[3];
            final LinearLayoutCompat linearLayout2 = (LinearLayoutCompat) bindings[2];
            final TimePicker timePicker4 = (TimePicker) bindings[4];
            final MaterialTextView textView1 = (MaterialTextView) bindings[1];
            final OrderingDateTimeBottomSheetDialogBindingImpl binding = new OrderingDateTimeBottomSheetDialogBindingImpl(bindingComponent, view,
                button5, numberPicker3, timePicker4);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for ordering_date_time_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case ORDERING_DELIVERY_TYPE_BOTTOM_SHEET_DIALOG: {
          if ("layout/ordering_delivery_type_bottom_sheet_dialog_0".equals(tag)) {
            // Four slots. This case and the payment type, person count and gender type cases share
            // one shape: button at 3, number picker at 2 and ConstraintLayout root at 0.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 4, null, OrderingDeliveryTypeBottomSheetDialogBindingImpl.sViewsWithIds);
            final MaterialButton button3 = (MaterialButton) bindings[3];
            final NumberPicker numberPicker2 = (NumberPicker) bindings[2];
            final MaterialTextView textView1 = (MaterialTextView) bindings[1];
            final OrderingDeliveryTypeBottomSheetDialogBindingImpl binding = new OrderingDeliveryTypeBottomSheetDialogBindingImpl(bindingComponent, view,
                button3, numberPicker2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for ordering_delivery_type_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case ORDERING_PAYMENT_TYPE_BOTTOM_SHEET_DIALOG: {
          if ("layout/ordering_payment_type_bottom_sheet_dialog_0".equals(tag)) {
            // Same shape as the delivery type case; only the tag, the sViewsWithIds source and the
            // binding class change.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 4, null, OrderingPaymentTypeBottomSheetDialogBindingImpl.sViewsWithIds);
            final MaterialButton button3 = (MaterialButton) bindings[3];
            final NumberPicker numberPicker2 = (NumberPicker) bindings[2];
            final MaterialTextView textView1 = (MaterialTextView) bindings[1];
            final OrderingPaymentTypeBottomSheetDialogBindingImpl binding = new OrderingPaymentTypeBottomSheetDialogBindingImpl(bindingComponent, view,
                button3, numberPicker2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for ordering_payment_type_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case ORDERING_PERSON_COUNT_BOTTOM_SHEET_DIALOG: {
          if ("layout/ordering_person_count_bottom_sheet_dialog_0".equals(tag)) {
            // Same shape again: the button at 3 and the number picker at 2 go to the constructor.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 4, null, OrderingPersonCountBottomSheetDialogBindingImpl.sViewsWithIds);
            final MaterialButton button3 = (MaterialButton) bindings[3];
            final NumberPicker numberPicker2 = (NumberPicker) bindings[2];
            final MaterialTextView textView1 = (MaterialTextView) bindings[1];
            final OrderingPersonCountBottomSheetDialogBindingImpl binding = new OrderingPersonCountBottomSheetDialogBindingImpl(bindingComponent, view,
                button3, numberPicker2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for ordering_person_count_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case PROFILE_DATE_PICKER_BOTTOM_SHEET_DIALOG: {
          if ("layout/profile_date_picker_bottom_sheet_dialog_0".equals(tag)) {
            // Like the number picker cases, but index 2 is a DatePicker and the root at 0 is a
            // LinearLayout.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 4, null, ProfileDatePickerBottomSheetDialogBindingImpl.sViewsWithIds);
            final MaterialButton button3 = (MaterialButton) bindings[3];
            final DatePicker datePicker2 = (DatePicker) bindings[2];
            final MaterialTextView textView1 = (MaterialTextView) bindings[1];
            final ProfileDatePickerBottomSheetDialogBindingImpl binding = new ProfileDatePickerBottomSheetDialogBindingImpl(bindingComponent, view,
                button3, datePicker2);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for profile_date_picker_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case PROFILE_GENDER_TYPE_BOTTOM_SHEET_DIALOG: {
          if ("layout/profile_gender_type_bottom_sheet_dialog_0".equals(tag)) {
            // Same shape as the delivery type case, with its own tag and binding class.
            final Object[] bindings = DlpBinding.mapBindings(bindingComponent, view, 4, null, ProfileGenderTypeBottomSheetDialogBindingImpl.sViewsWithIds);
            final MaterialButton button3 = (MaterialButton) bindings[3];
            final NumberPicker numberPicker2 = (NumberPicker) bindings[2];
            final MaterialTextView textView1 = (MaterialTextView) bindings[1];
            final ProfileGenderTypeBottomSheetDialogBindingImpl binding = new ProfileGenderTypeBottomSheetDialogBindingImpl(bindingComponent, view,
                button3, numberPicker2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for profile_gender_type_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case PROGRESS_LAYOUT: {
          if ("layout/progress_layout_0".equals(tag)) {
            // Returned directly from the two-argument constructor; this is the highest code, 45.
            return new ProgressLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for progress_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutCodes gives no positive code for the id, or when a positive code has
    // no case. A wrong or missing tag never gets here, because those paths throw.
    return null;
  }

  /**
   * Returns null for every input: an empty array returns at once, and otherwise the only effect is
   * the tag check below.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read, so no ArrayIndexOutOfBoundsException
    // can occur; a null array would throw NullPointerException here.
    if (views.length == 0) {
      return null;
    }
    // Uses the same layoutCodes table as the single-view overload; an unknown id gives 0 and skips
    // the tag check.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        // For a known layout, an untagged first view throws RuntimeException; only views[0] is
        // inspected.
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case here builds a binding, so both a tagged first view and an unknown layout end with
    // null.
    return null;
  }

  /**
   * Convierte el tag en el Layout Id.
   *
   * @param tag - layout como tag
   * @return layout id como int o 0 si no hay ninguno
   */
  @Override
  public final int getLayoutId(final String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup here runs its static initializer on first use, so the 45-entry
    // map is filled on the first getLayoutId call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.layoutTagToId.get(tag);
    // The null check comes before unboxing; returning tmpVal directly for a missing tag would
    // throw NullPointerException. For example, layout/fragment_splash_0 yields the fragment_splash
    // resource id, which layoutCodes then maps to 23.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Not final, unlike the other overrides here, so a subclass may replace it.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys also initializes that holder on first use. Ids 0 to 12 return a
    // name, for example 8 returns title, and any other id gets null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Convertir el tag en ID.
   *
   */
  public static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 45 with HashMap's default load factor of 0.75 rounds up to a table of
     * 64 slots with a resize threshold of 48, so all 45 entries fit without rehashing.
     */
    public static final HashMap<String, Integer> layoutTagToId = new HashMap<>(45);

    static {
      // Each key is the exact string that the matching getDataBinder case compares against, so a
      // key and its case literal must change together.
      layoutTagToId.put("layout/activity_auth_0", io.uployal.galickasvigina.R.layout.activity_auth);
      layoutTagToId.put("layout/activity_barcode_scanner_0", io.uployal.galickasvigina.R.layout.activity_barcode_scanner);
      layoutTagToId.put("layout/delivery_bottom_sheet_dialog_0", io.uployal.galickasvigina.R.layout.delivery_bottom_sheet_dialog);
      layoutTagToId.put("layout/dialog_ordering_created_0", io.uployal.galickasvigina.R.layout.dialog_ordering_created);
      layoutTagToId.put("layout/dialog_ordering_not_pay_0", io.uployal.galickasvigina.R.layout.dialog_ordering_not_pay);
      layoutTagToId.put("layout/dialog_personal_info_0", io.uployal.galickasvigina.R.layout.dialog_personal_info);
      layoutTagToId.put("layout/dialog_show_qr_code_0", io.uployal.galickasvigina.R.layout.dialog_show_qr_code);
      layoutTagToId.put("layout/dialog_view_custom_feedback_sent_0", io.uployal.galickasvigina.R.layout.dialog_view_custom_feedback_sent);
      layoutTagToId.put("layout/fragment_auth_city_selector_0", io.uployal.galickasvigina.R.layout.fragment_auth_city_selector);
      layoutTagToId.put("layout/fragment_delete_account_first_step_0", io.uployal.galickasvigina.R.layout.fragment_delete_account_first_step);
      layoutTagToId.put("layout/fragment_feedback_0", io.uployal.galickasvigina.R.layout.fragment_feedback);
      layoutTagToId.put("layout/fragment_loyalty_onboarding_0", io.uployal.galickasvigina.R.layout.fragment_loyalty_onboarding);
      layoutTagToId.put("layout/fragment_map_onboarding_0", io.uployal.galickasvigina.R.layout.fragment_map_onboarding);
      layoutTagToId.put("layout/fragment_menu_onboarding_0", io.uployal.galickasvigina.R.layout.fragment_menu_onboarding);
      layoutTagToId.put("layout/fragment_onboarding_view_pager_0", io.uployal.galickasvigina.R.layout.fragment_onboarding_view_pager);
      layoutTagToId.put("layout/fragment_promotions_onboarding_0", io.uployal.galickasvigina.R.layout.fragment_promotions_onboarding);
      layoutTagToId.put("layout/fragment_push_onboarding_0", io.uployal.galickasvigina.R.layout.fragment_push_onboarding);
      layoutTagToId.put("layout/fragment_referral_system_onboarding_0", io.uployal.galickasvigina.R.layout.fragment_referral_system_onboarding);
      layoutTagToId.put("layout/fragment_rubric_offers_0", io.uployal.galickasvigina.R.layout.fragment_rubric_offers);
      layoutTagToId.put("layout/fragment_rubrics_0", io.uployal.galickasvigina.R.layout.fragment_rubrics);
      layoutTagToId.put("layout/fragment_search_offers_0", io.uployal.galickasvigina.R.layout.fragment_search_offers);
      layoutTagToId.put("layout/fragment_sign_up_by_loyalty_card_0", io.uployal.galickasvigina.R.layout.fragment_sign_up_by_loyalty_card);
      // The values are resource ids, not the codes 1 to 45; getDataBinder converts them to codes
      // through layoutCodes.
      layoutTagToId.put("layout/fragment_splash_0", io.uployal.galickasvigina.R.layout.fragment_splash);
      layoutTagToId.put("layout/item_append_0", io.uployal.galickasvigina.R.layout.item_append);
      layoutTagToId.put("layout/item_offer_0", io.uployal.galickasvigina.R.layout.item_offer);
      layoutTagToId.put("layout/item_offer_novelty_0", io.uployal.galickasvigina.R.layout.item_offer_novelty);
      layoutTagToId.put("layout/item_promotion_0", io.uployal.galickasvigina.R.layout.item_promotion);
      layoutTagToId.put("layout/item_shop_pre_order_delivery_price_0", io.uployal.galickasvigina.R.layout.item_shop_pre_order_delivery_price);
      layoutTagToId.put("layout/item_shop_pre_order_work_schedule_0", io.uployal.galickasvigina.R.layout.item_shop_pre_order_work_schedule);
      layoutTagToId.put("layout/layout_stub_empty_offers_0", io.uployal.galickasvigina.R.layout.layout_stub_empty_offers);
      layoutTagToId.put("layout/layout_stub_empty_page_0", io.uployal.galickasvigina.R.layout.layout_stub_empty_page);
      layoutTagToId.put("layout/layout_stub_empty_promotions_0", io.uployal.galickasvigina.R.layout.layout_stub_empty_promotions);
      layoutTagToId.put("layout/layout_stub_empty_search_0", io.uployal.galickasvigina.R.layout.layout_stub_empty_search);
      layoutTagToId.put("layout/layout_stub_error_list_0", io.uployal.galickasvigina.R.layout.layout_stub_error_list);
      layoutTagToId.put("layout/layout_stub_login_without_registration_0", io.uployal.galickasvigina.R.layout.layout_stub_login_without_registration);
      layoutTagToId.put("layout/layout_stub_search_offers_0", io.uployal.galickasvigina.R.layout.layout_stub_search_offers);
      layoutTagToId.put("layout/material_alert_dialog_0", io.uployal.galickasvigina.R.layout.material_alert_dialog);
      layoutTagToId.put("layout/material_dialog_progress_layout_0", io.uployal.galickasvigina.R.layout.material_dialog_progress_layout);
      layoutTagToId.put("layout/ordering_date_time_bottom_sheet_dialog_0", io.uployal.galickasvigina.R.layout.ordering_date_time_bottom_sheet_dialog);
      layoutTagToId.put("layout/ordering_delivery_type_bottom_sheet_dialog_0", io.uployal.galickasvigina.R.layout.ordering_delivery_type_bottom_sheet_dialog);
      layoutTagToId.put("layout/ordering_payment_type_bottom_sheet_dialog_0", io.uployal.galickasvigina.R.layout.ordering_payment_type_bottom_sheet_dialog);
      layoutTagToId.put("layout/ordering_person_count_bottom_sheet_dialog_0", io.uployal.galickasvigina.R.layout.ordering_person_count_bottom_sheet_dialog);
      layoutTagToId.put("layout/profile_date_picker_bottom_sheet_dialog_0", io.uployal.galickasvigina.R.layout.profile_date_picker_bottom_sheet_dialog);
      layoutTagToId.put("layout/profile_gender_type_bottom_sheet_dialog_0", io.uployal.galickasvigina.R.layout.profile_gender_type_bottom_sheet_dialog);
      // The last of 45 entries; a repeated key would silently replace the earlier value.
      layoutTagToId.put("layout/progress_layout_0", io.uployal.galickasvigina.R.layout.progress_layout);
    }
  }

  /**
   * Obtener el texto que se incluye en las clases BR.
   *
   */
  public static class InnerBrLookup {
    /**
     * Package-private, and sized for the 13 ids put below, 0 to 12.
     */
    static final SparseArray<String> sKeys = new SparseArray<>(13);

    static {
      // Id 0 maps to _all; the ids run from 0 to 12 without gaps, so every lookup in that range
      // finds a name.
      sKeys.put(0, "_all");
      sKeys.put(1, "dateTime");
      sKeys.put(2, "holder");
      sKeys.put(3, "is12HourFormat");
      sKeys.put(4, "item");
      // For example, convertBrIdToString(5) returns message.
      sKeys.put(5, "message");
      sKeys.put(6, "preOrderNumber");
      sKeys.put(7, "subTitle");
      sKeys.put(8, "title");
      sKeys.put(9, "uiState");
      sKeys.put(10, "useProhibitedLocale");
      sKeys.put(11, "viewModel");
      // The highest id is 12; convertBrIdToString returns null for 13 and above and for negative
      // ids.
      sKeys.put(12, "visibility");
    }
  }
}
