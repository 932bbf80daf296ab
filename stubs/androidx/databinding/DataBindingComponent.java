// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime, not served here).
// The build normally generates it to hand instance (non-static) binding adapters to the bindings.
// All of this app's binding adapters are static functions, so the component carries nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
