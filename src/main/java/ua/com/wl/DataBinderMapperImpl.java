package ua.com.wl;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import io.uployal.galickasvigina.R;
import java.util.Collections;
import java.util.List;
import ua.com.wl.databinding.ActivityMainBinding;

/** Binds the layouts whose bindings live in ua.com.wl.databinding. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_main) {
            if (!"layout/activity_main_0".equals(view.getTag())) {
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + view.getTag());
            }
            return ActivityMainBinding.bind(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/activity_main_0".equals(tag) ? R.layout.activity_main : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == ActivityMainBinding.VIEW_MODEL ? "viewModel" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
