package androidx.databinding;

/**
 * DataBindingUtil instantiates this class by name (the data-binding compiler generates it): it
 * joins the mappers of the app's modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.chat.uikit.DataBinderMapperImpl());
    }
}
