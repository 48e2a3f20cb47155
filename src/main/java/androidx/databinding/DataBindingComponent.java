package androidx.databinding;

/**
 * Generated in a normal build from the instance binding adapters. The app's adapters are all
 * static, so the component has no getters.
 */
public interface DataBindingComponent {
}
