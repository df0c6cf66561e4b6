package unnamed;

/**
 * Single-method callback interface that takes an int and returns an int.
 */
public interface PdfAnnotationCountListener {
    int OnPDFAnnotationCount(int i);
}
