/*
 * Abstract data binding for an offers search layout that keeps final references to its cart spacer
 * view, its included stub binding, its recycler list, its Compose host and its root frame, plus a
 * mutable view model reference.
 */
package ua.com.wl.dlp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import ua.com.wl.presentation.screens.offers.search.SearchOffersFragmentVM;

public abstract class FragmentSearchOffersBinding extends DlpBinding {
    public final View cartSpaceView;
    public final LayoutStubSearchOffersBinding layoutStubSearchOffers;
    public final RecyclerView offersRecyclerView;
    public final ComposeView composeView;
    public final FrameLayout rootLayout;
    public SearchOffersFragmentVM viewModel;

    protected FragmentSearchOffersBinding(DataBindingComponent component, View root, View cartSpaceView,
            LayoutStubSearchOffersBinding layoutStubSearchOffers, RecyclerView offersRecyclerView,
            ComposeView composeView, FrameLayout rootLayout) {
        // The three-argument DlpBinding constructor is used with a local field count of 4, so,
        // unlike the two-argument one, it neither tags the root nor calls invalidateAll.
        super(component, root, 4);
        this.cartSpaceView = cartSpaceView;
        this.layoutStubSearchOffers = layoutStubSearchOffers;
        this.offersRecyclerView = offersRecyclerView;
        this.composeView = composeView;
        this.rootLayout = rootLayout;
    }
}
