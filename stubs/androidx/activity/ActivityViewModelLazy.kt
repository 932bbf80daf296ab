// Stand-in for androidx.activity.viewModels from activity-ktx, which is not served at a version
// that fits the served activity 1.1.0 / lifecycle 2.2.0. It hands on to the served ViewModelProvider.
package androidx.activity

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The activity's view model of class VM, made by its default factory on first use and then kept by
 * the activity's ViewModelStore (so it survives configuration changes).
 */
@MainThread
inline fun <reified VM : ViewModel> ComponentActivity.viewModels(): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this).get(VM::class.java) }
