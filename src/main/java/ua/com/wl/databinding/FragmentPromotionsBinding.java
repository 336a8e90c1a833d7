/*
 * Holds the promotions screen's views and the retail promotions view model. They include a nested
 * binding for the login stub and two Compose hosts. The protected constructor only stores the
 * views it is given; it does no lookup or rebinding, and viewModel is left null until assigned.
 */
package ua.com.wl.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.com.wl.dlp.databinding.LayoutStubLoginWithoutRegistrationBinding;
import ua.com.wl.presentation.screens.promotions.PromotionsRetailFragmentVM;

public abstract class FragmentPromotionsBinding extends ViewDataBinding {
    /**
     * The constructor stores each argument unchecked, so a null passed in stays null here.
     */
    public final LinearLayoutCompat selectorLayout;
    public final FloatingActionButton filterButton;
    /**
     * This is a binding rather than a view, so the stub layout's own views are reached through it.
     */
    public final LayoutStubLoginWithoutRegistrationBinding loginStub;
    public final ComposeView stateComposeView;
    public final MotionLayout motionLayout;
    public final RecyclerView recyclerView;
    public final LinearLayoutCompat shopAddressLayout;
    public final ComposeView shopSchedule;
    public final MaterialCardView shopsLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final AppCompatImageView thumbImageView;
    /**
     * Not final and not set by the constructor, so it is null until assigned.
     */
    public PromotionsRetailFragmentVM viewModel;

    protected FragmentPromotionsBinding(DataBindingComponent component, View root, LinearLayoutCompat selectorLayout,
            FloatingActionButton filterButton, LayoutStubLoginWithoutRegistrationBinding loginStub,
            ComposeView stateComposeView, MotionLayout motionLayout, RecyclerView recyclerView,
            LinearLayoutCompat shopAddressLayout, ComposeView shopSchedule, MaterialCardView shopsLayout,
            SwipeRefreshLayout swipeRefresh, AppCompatImageView thumbImageView) {
        // The 7 tells ViewDataBinding how many observed fields this binding tracks.
        super(component, root, 7);
        this.selectorLayout = selectorLayout;
        this.filterButton = filterButton;
        this.loginStub = loginStub;
        this.stateComposeView = stateComposeView;
        this.motionLayout = motionLayout;
        this.recyclerView = recyclerView;
        this.shopAddressLayout = shopAddressLayout;
        this.shopSchedule = shopSchedule;
        this.shopsLayout = shopsLayout;
        this.swipeRefresh = swipeRefresh;
        this.thumbImageView = thumbImageView;
    }
}
