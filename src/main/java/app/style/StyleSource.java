package app.style;

/** What a StyleHolder keeps as the origin of the attributes it read (the styled view's data). */
public interface StyleSource {
}
