// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (data binding adapters library,
// not served here): the android:background binding of a View.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
