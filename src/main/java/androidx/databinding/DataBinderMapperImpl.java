package androidx.databinding;

/** The app's mapper, which DataBindingUtil creates: the mappers of the app's binding packages. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ua.com.wl.DataBinderMapperImpl());
        addMapper(new ua.com.wl.dlp.DataBinderMapperImpl());
    }
}
