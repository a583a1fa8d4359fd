package androidx.databinding;

/**
 * The component interface that Android's Gradle plugin generates for an app with data binding; this app
 * declares no binding adapters of its own, so it is empty.
 */
public interface DataBindingComponent {
}
