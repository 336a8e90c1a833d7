/*
 * Maps layout ids and view tags to the bindings of three layouts, for the merged mapper in
 * androidx.databinding, which asks each of its mappers in turn. A null or 0 result means this
 * mapper does not know the layout or tag.
 */
package ua.com.wl;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import io.uployal.galickasvigina.R;
import java.util.Collections;
import java.util.List;
import ua.com.wl.databinding.ActivityMainBinding;
import ua.com.wl.databinding.FragmentPromotionsBindingImpl;
import ua.com.wl.databinding.LayoutStubEmptyPromotionsRetailBindingImpl;

/** Binds the layouts whose bindings live in ua.com.wl.databinding. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Only activity_main checks the root view's tag. A view with another tag is rejected with
        // IllegalArgumentException before any binding is built.
        if (layoutId == R.layout.activity_main) {
            if (!"layout/activity_main_0".equals(view.getTag())) {
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + view.getTag());
            }
            return ActivityMainBinding.bind(component, view);
        }
        if (layoutId == R.layout.layout_stub_empty_promotions_retail) {
            return new LayoutStubEmptyPromotionsRetailBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_promotions) {
            return new FragmentPromotionsBindingImpl(component, view);
        }
        return null;
    }

    /**
     * No layout here binds several root views, so this form always returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * This is the inverse of the layout checks above: "layout/fragment_promotions_0" gives
     * R.layout.fragment_promotions, and any unknown tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if ("layout/layout_stub_empty_promotions_retail_0".equals(tag)) return R.layout.layout_stub_empty_promotions_retail;
        if ("layout/fragment_promotions_0".equals(tag)) return R.layout.fragment_promotions;
        return "layout/activity_main_0".equals(tag) ? R.layout.activity_main : 0;
    }

    /**
     * Only the variable id held in ActivityMainBinding.VIEW_MODEL has a name; any other id gives
     * null.
     */
    @Override
    public String convertBrIdToString(int id) {
        return id == ActivityMainBinding.VIEW_MODEL ? "viewModel" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
