/*
 * Holds the views of the main activity layout and its view model variable. bind maps the layout's
 * views into an array, picks the four typed views by index, and wraps them in
 * ActivityMainBindingImpl. It then tags the root with the binding and schedules a full rebind. The
 * view model stays null until setVariable sets it.
 */
package ua.com.wl.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import ua.com.wl.presentation.screens.main.MainActivityVM;
import ua.com.wl.presentation.views.custom.CurvedBottomNavigationView;

/** Binding of layout activity_main; its one variable, viewModel, is set through setVariable(VIEW_MODEL, vm). */
public abstract class ActivityMainBinding extends ViewDataBinding {

    public static final int VIEW_MODEL = 11;

    @NonNull
    public final FloatingActionButton accountTab;
    @NonNull
    public final CoordinatorLayout navigationCoordinator;
    @NonNull
    public final CurvedBottomNavigationView navigationView;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    public MainActivityVM viewModel;

    protected ActivityMainBinding(DataBindingComponent component, View root, FloatingActionButton accountTab,
            CoordinatorLayout navigationCoordinator, CurvedBottomNavigationView navigationView, Toolbar toolbar) {
        // The 2 tells ViewDataBinding how many observed fields this binding tracks.
        super(component, root, 2);
        this.accountTab = accountTab;
        this.navigationCoordinator = navigationCoordinator;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
    }

    public static ActivityMainBinding bind(DataBindingComponent component, View root) {
        Object[] views = mapBindings(component, root, 8, null, ActivityMainBindingImpl.sViewsWithIds);
        ActivityMainBindingImpl binding = new ActivityMainBindingImpl(component, root, (FloatingActionButton) views[1],
                (CoordinatorLayout) views[6], (CurvedBottomNavigationView) views[7], (Toolbar) views[3]);
        // mapBindings has already read the tags on root and accountTab, so they are cleared here.
        root.setTag(null);
        binding.accountTab.setTag(null);
        // Stores the binding on its root view so it can be found again from that view.
        binding.setRootTag(root);
        binding.invalidateAll();
        return binding;
    }
}
