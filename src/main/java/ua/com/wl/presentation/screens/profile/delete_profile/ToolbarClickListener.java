/*
 * Routes a toolbar navigation click to whichever of the two account-deletion step fragments it was
 * built for, chosen by an integer kind.
 */
package ua.com.wl.presentation.screens.profile.delete_profile;

import android.view.View;

import ua.com.wl.archetype.core.android.view.fragment.BaseFragment;

public final class ToolbarClickListener implements View.OnClickListener {
    // 0 for the first deletion step, anything else for the second.
    public final int kind;
    public final BaseFragment fragment;

    public ToolbarClickListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        // kind 0 needs a DeleteAccountFirstStepFragment and any other value a
        // DeleteAccountSecondStepFragment, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((DeleteAccountFirstStepFragment) fragment).onNavigationClick(view);
                return;
            default:
                ((DeleteAccountSecondStepFragment) fragment).onNavigationClick(view);
                return;
        }
    }
}
