package unnamed;

/**
 * What a document view controller answers to; LayoutControl adds the slide layout operations.
 */
public interface BaseControl {
}
