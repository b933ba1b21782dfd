package android.databinding;

/**
 * The module-wide mapper a data-binding build generates: it asks the app's own mapper (and, through its
 * dependencies, the adapters' mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.xys.works.DataBinderMapperImpl());
    }
}
