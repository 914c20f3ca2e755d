package androidx.databinding;

/** Stands in for the class AGP generates per app; DataBindingUtil's static init does `new DataBinderMapperImpl()`. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.talviria.qadx.DataBinderMapperImpl());
    }
}
