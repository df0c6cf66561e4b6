package app.ui;

/**
 * Reordering, inserting or removing an id shifts the index of every later attribute.
 */
public abstract class ThemeAttrs {
    // Attribute ids of the styleable, in styleable index order
    public static final int[] attributeIds = new int[]{
            16842948,
            16842987,
            16842993,
            2130969109,
            2130969110,
            2130969111,
            2130969112,
            2130969113,
            2130969306,
            2130969680,
            2130969760,
            2130969776
    };
}
