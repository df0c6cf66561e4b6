/*
 * Callback that receives a PDF hyperlink's info string and its x, y, width and height.
 */
package unnamed;

public interface PdfHyperLinkListener {
    void OnPDFHyperLink(String notifyInfo, int linkX, int linkY, int linkWidth, int linkHeight);
}
