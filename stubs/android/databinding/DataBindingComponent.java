// Stand-in for the Android data-binding runtime (com.android.databinding:library), which is not served at a
// fitting version here: the component type the generated bindings pass along. No adapter in this app needs one.
package android.databinding;

public interface DataBindingComponent {
}
