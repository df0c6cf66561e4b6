package androidx.databinding;

/** Stands in for the data binding runtime's DataBindingComponent (binding adapters' owner). */
public interface DataBindingComponent {
}
