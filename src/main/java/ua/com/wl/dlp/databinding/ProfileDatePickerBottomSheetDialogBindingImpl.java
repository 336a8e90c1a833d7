/*
 * Data-binding implementation for a date-picker bottom sheet with a DatePicker and a continue
 * button, exposing no variables. Its state is one dirty flag: invalidateAll sets it and requests a
 * rebind, hasPendingBindings checks it, and executeBindings resets it without updating any view.
 * The three methods lock on this object, so a write on one thread is seen by the others.
 */
package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import io.uployal.galickasvigina.R;

public class ProfileDatePickerBottomSheetDialogBindingImpl extends ProfileDatePickerBottomSheetDialogBinding  {

    public static final SparseIntArray sViewsWithIds;
    // Maps the layout's view ids to their binding indices.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tip_select_date_time, 1);
        sViewsWithIds.put(R.id.date_picker, 2);
        sViewsWithIds.put(R.id.continue_button, 3);
    }

    /**
     * Passes the continue button and date picker up to the base binding, which keeps them; this
     * class holds no view fields.
     */
    public ProfileDatePickerBottomSheetDialogBindingImpl(DataBindingComponent bindingComponent, View root,
            MaterialButton continueButton, DatePicker datePicker) {
        super(bindingComponent, root, continueButton, datePicker);
    }

    /**
     * The lock is held only while the flag is written; requestRebind() runs after the lock is released.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reading under the same lock that the writers use makes a flag set by invalidateAll on
        // another thread visible here.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Resetting to zero is the entire binding step, so no view property is changed.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // Non-zero while bindings are pending.
    public long dirtyFlags;
}
