// Stand-in for androidx.databinding.DataBinderMapper (data binding runtime, not served here).
// The generated DataBinderMapperImpl of each module extends it: it turns a layout id (and the
// "layout/..._0" tag on the inflated root) into that layout's binding class.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The binding for a layout inflated to one root view, or null if the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout whose root is a merge, inflated to several views. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id that a root tag ("layout/name_0") stands for, 0 if unknown. */
    public abstract int getLayoutId(String tag);

    /** The BR name of a BR id, null if unknown. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the modules this one depends on; they are asked too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
