/*
 * Lets a lifecycle owner drive sign-in screen logic held in a static handler. The observer itself
 * has no behaviour of its own, so adding it to a Lifecycle is the step that links the screen's
 * state to lifecycle events. wasAway is the only mutable holder passed, while confirmed and online
 * are given as read-only State.
 */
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
    public final boolean isCallPressNumber;
    public final Context context;
    public final int digitCount;
    public final MutableState wasAway;
    public final SignInFragmentVM viewModel;
    public final State confirmed;
    public final State online;

    public SignInLifecycleObserver(boolean isCallPressNumber, int digitCount, SignInFragmentVM viewModel, State confirmed, Context context, State online, MutableState wasAway) {
        this.isCallPressNumber = isCallPressNumber;
        this.digitCount = digitCount;
        this.viewModel = viewModel;
        this.confirmed = confirmed;
        this.context = context;
        this.online = online;
        this.wasAway = wasAway;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Arguments follow the constructor's parameter order rather than the field order, with
        // source and event appended last.
        SignInScreenKt.onSignInLifecycleEvent(this.isCallPressNumber, this.digitCount, this.viewModel, this.confirmed, this.context, this.online, this.wasAway, source, event);
    }
}
