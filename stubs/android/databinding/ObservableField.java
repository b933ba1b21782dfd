// Stand-in for the Android data-binding runtime (com.android.databinding:library), which is not served at a
// fitting version here: a value holder that notifies its observers when the value changes.
package android.databinding;

import java.util.Objects;

public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (!Objects.equals(value, mValue)) {
            mValue = value;
            notifyChange();
        }
    }
}
