// Stand-in for androidx.databinding.adapters.Converters (data binding adapters library, not served
// here): turns a colour bound to a Drawable attribute (such as android:background) into a Drawable.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    private Converters() {
    }

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
