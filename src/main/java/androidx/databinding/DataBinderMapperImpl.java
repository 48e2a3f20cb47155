package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by name. A normal Android build generates it; this
 * build holds it: it merges the app's mapper (and, through it, the library modules' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new uk.co.eldavan.base.DataBinderMapperImpl());
  }
}
