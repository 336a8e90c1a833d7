/*
 * Binds a person-count bottom sheet made of a NumberPicker and a continue button, and carries no
 * binding variables. A single dirty flag links the methods: invalidateAll raises it before asking
 * for a rebind, hasPendingBindings tests it, and executeBindings lowers it while evaluating no
 * expressions. Every access to the flag synchronizes on this instance.
 */
package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import io.uployal.galickasvigina.R;

public class OrderingPersonCountBottomSheetDialogBindingImpl extends OrderingPersonCountBottomSheetDialogBinding  {

    public static final SparseIntArray sViewsWithIds;
    // Maps the layout's view ids to their binding indices.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tip_number_of_persons, 1);
        sViewsWithIds.put(R.id.picker_number_of_persons, 2);
        sViewsWithIds.put(R.id.continue_button, 3);
    }

    /**
     * Hands both views to the base binding; this class stores no reference to them itself.
     */
    public OrderingPersonCountBottomSheetDialogBindingImpl(DataBindingComponent bindingComponent, View root,
            MaterialButton continueButton, NumberPicker picker) {
        super(bindingComponent, root, continueButton, picker);
    }

    /**
     * Marks the binding dirty under the lock, then calls requestRebind() without holding it.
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
        synchronized(this) {
            // Any non-zero value counts as pending, though only 0x1L is ever written.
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
        // There is nothing to evaluate, so the binding pass consists only of resetting the flag
        // under the shared lock.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // Non-zero while bindings are pending.
    public long dirtyFlags;
}
