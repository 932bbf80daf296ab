// Stand-in for androidx.databinding.ObservableField (data binding runtime, not served here).
// Holds one value; set() tells the callbacks (property id 0, the whole value) when a different
// object is stored.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyPropertyChanged(0);
        }
    }
}
