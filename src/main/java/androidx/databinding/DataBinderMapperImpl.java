package androidx.databinding;

/** The mapper DataBindingUtil loads: the app's layouts. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ua.com.wl.dlp.DataBinderMapperImpl());
    }
}
