package ua.com.wl.dlp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's bindings: opens mapBindings and setRootTag to the mapper, and keeps one dirty
 * flag for bindings whose only work is {@link #applyBindings()}.
 */
public abstract class DlpBinding extends ViewDataBinding {
    public long mDirtyFlags = -1L;

    protected DlpBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    /** For layouts the mapper hands over whole: tags the root and queues the first pass. */
    protected DlpBinding(DataBindingComponent component, View root) {
        this(component, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    public static Object[] mapBindings(DataBindingComponent component, View root, int count,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(component, root, count, includes, viewsWithIds);
    }

    public static SparseIntArray ids(int... idAndIndex) {
        SparseIntArray ids = new SparseIntArray();
        for (int i = 0; i < idAndIndex.length; i += 2) ids.put(idAndIndex[i], idAndIndex[i + 1]);
        return ids;
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        applyBindings();
    }

    /** Writes the variables into the views. */
    protected void applyBindings() {
    }
}
