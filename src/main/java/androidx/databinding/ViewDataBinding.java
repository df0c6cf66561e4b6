package androidx.databinding;

/** Stands in for the data binding runtime's ViewDataBinding: a layout's generated binding. */
public abstract class ViewDataBinding {
}
