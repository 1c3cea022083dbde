package androidx.databinding;

/**
 * Written by hand in place of the data binding compiler's output: the component that binding
 * classes take. The app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
