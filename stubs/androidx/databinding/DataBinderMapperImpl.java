// Stand-in for androidx.databinding.DataBinderMapperImpl, the mapper that the data binding build
// step generates for the application module (DataBindingUtil starts from it). It names the app's
// own mapper, com.evrabex.imsafe.DataBinderMapperImpl, which in turn brings in the mappers of the
// other modules (app_config, model, user, the base adapters). The app's mapper is named by class so
// that this runtime compiles on its own.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.evrabex.imsafe.DataBinderMapperImpl");
    }
}
