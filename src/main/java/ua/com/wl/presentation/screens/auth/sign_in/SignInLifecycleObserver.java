package ua.com.wl.presentation.screens.auth.sign_in;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Forwards every lifecycle event, together with the values captured at construction, to
 * SignInScreenKt.onSignInLifecycleEvent.
 */
public final class SignInLifecycleObserver implements LifecycleEventObserver {
    public final boolean flag;
    public final Context context;
    public final int value;
    public final MutableState mutableState;
    public final SignInFragmentVM viewModel;
    public final State firstState;
    public final State secondState;

    /**
     * The parameter order differs from the field order. Callers must follow this signature.
     */
    public SignInLifecycleObserver(boolean flag, int value, SignInFragmentVM viewModel, State firstState, Context context, State secondState, MutableState mutableState) {
        this.flag = flag;
        this.value = value;
        this.viewModel = viewModel;
        this.firstState = firstState;
        this.context = context;
        this.secondState = secondState;
        this.mutableState = mutableState;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Passes the captured values in constructor order, followed by the owner and the event.
        SignInScreenKt.onSignInLifecycleEvent(this.flag, this.value, this.viewModel, this.firstState, this.context, this.secondState, this.mutableState, source, event);
    }
}
