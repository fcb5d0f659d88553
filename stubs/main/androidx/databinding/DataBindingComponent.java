// Stand-in for the data binding runtime's DataBindingComponent: the per-call holder of binding adapters (none are used here).
package androidx.databinding;

public interface DataBindingComponent {
}
