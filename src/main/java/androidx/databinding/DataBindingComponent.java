package androidx.databinding;

/**
 * What the data-binding compiler generates in the app: one getter per binding-adapter class. The
 * app has no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
