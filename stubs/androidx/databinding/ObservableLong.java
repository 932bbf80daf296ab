// Stand-in for androidx.databinding.ObservableLong (data binding runtime, not served here).
// Holds one long; set() tells the callbacks (property id 0) when the value changes.
package androidx.databinding;

public class ObservableLong extends BaseObservable {
    private long mValue;

    public ObservableLong() {
    }

    public long get() {
        return mValue;
    }

    public void set(long value) {
        if (value != mValue) {
            mValue = value;
            notifyPropertyChanged(0);
        }
    }
}
