package unnamed;

import com.privenex.office.evengine.EvInterface;

/**
 * Resolves document categories and file types from the native engine.
 */
public abstract class DocumentTypeResolver {

    /** Current document type (set externally). */
    public static int docType;

    /** Native engine interface reference. */
    public EvInterface evInterface = EvInterface.getInterface();

    /**
     * Returns the current document category based on the native engine's document type code.
     *
     * @return category code, or 0 for an unknown document type
     */
    public int getDocCategory() {
        // The engine is queried on every call, so the category always follows the document
        // currently loaded in the native engine.
        int docTypeCode = evInterface.IGetDocType();
        // Several engine codes collapse onto one category; for example, 3 and 15 both give 1. Any
        // code not listed returns 0, so a new engine code reads as unknown until a case is added.
        switch (docTypeCode) {
            case 3:
            case 15:
                return 1;
            case 10:
            case 19:
                return 2;
            case 11:
            case 20:
                return 3;
            case 12:
                return 5;
            case 2:
                return 6;
            case 7:
                return 7;
            case 27:
                return 10;
            default:
                return 0;
        }
    }

    /**
     * Sets the current document type.
     *
     * @param type document type constant
     */
    public static void setDocType(final int type) {
        // docType is static, so this value is shared by every instance. It is independent of the
        // engine's IGetDocType used by getDocCategory.
        docType = type;
    }

    /**
     * Returns the current document type.
     *
     * @return document type constant
     */
    public int getDocType() {
        // This returns the shared static value set through setDocType, not a value read from the
        // engine.
        return docType;
    }

    /**
     * Returns the file type code for a given file name based on its extension.
     *
     * @param fileName full file name with extension
     * @return file type code, or 0 if the extension is unknown
     */
    public int getFileType(final String fileName) {
        // The last dot wins, so "report.final.DOCX" yields ".DOCX". A null fileName throws
        // NullPointerException here.
        final int dotIdx = fileName.lastIndexOf('.');

        // A name with no dot has no extension and gives 0.
        if (dotIdx >= 0) {
            // The dot is kept and the text is lowercased, so ".DOCX" becomes ".docx" and returns
            // 2.
            final String ext = fileName.substring(dotIdx).toLowerCase();

            // These are exact matches only. The codes do not follow the order of the branches:
            // ".hwpx" is 33 and ".bmp" is 22, and ".txt" and ".text" share 19. Choose new codes by
            // value, not by position.
            if (ext.compareTo(".doc") == 0)
                return 1;
            else if (ext.compareTo(".docx") == 0)
                return 2;
            else if (ext.compareTo(".xls") == 0)
                return 3;
            else if (ext.compareTo(".xlsx") == 0)
                return 4;
            else if (ext.compareTo(".ppt") == 0)
                return 5;
            else if (ext.compareTo(".pptx") == 0)
                return 6;
            else if (ext.compareTo(".dot") == 0)
                return 7;
            else if (ext.compareTo(".dotx") == 0)
                return 8;
            else if (ext.compareTo(".xlt") == 0)
                return 9;
            else if (ext.compareTo(".xltx") == 0)
                return 10;
            else if (ext.compareTo(".pot") == 0)
                return 11;
            else if (ext.compareTo(".potx") == 0)
                return 12;
            else if (ext.compareTo(".pps") == 0)
                return 13;
            else if (ext.compareTo(".ppsx") == 0)
                return 14;
            else if (ext.compareTo(".pdf") == 0)
                return 15;
            else if (ext.compareTo(".hwp") == 0)
                return 16;
            else if (ext.compareTo(".hwpx") == 0)
                return 33;
            else if (ext.compareTo(".csv") == 0)
                return 17;
            else if (ext.compareTo(".rtf") == 0)
                return 18;
            else if (ext.compareTo(".txt") == 0)
                return 19;
            else if (ext.compareTo(".text") == 0)
                return 19;
            else if (ext.compareTo(".odt") == 0)
                return 29;
            else if (ext.compareTo(".xlsm") == 0)
                return 30;
            else if (ext.compareTo(".pptm") == 0)
                return 31;
            else if (ext.compareTo(".docm") == 0)
                return 32;
            else if (ext.compareTo(".jpg") == 0)
                return 20;
            else if (ext.compareTo(".jpeg") == 0)
                return 21;
            else if (ext.compareTo(".gif") == 0)
                return 23;
            else if (ext.compareTo(".bmp") == 0)
                return 22;
            else if (ext.compareTo(".gif") == 0)
                return 23;
            else if (ext.compareTo(".png") == 0)
                return 24;
            else if (ext.compareTo(".tif") == 0)
                return 25;
            else if (ext.compareTo(".tiff") == 0)
                return 26;
            else if (ext.compareTo(".wmf") == 0)
                return 27;
            else if (ext.compareTo(".emf") == 0)
                return 28;
            else if (ext.compareTo(".wbmp") == 0)
                return 34;
            else if (ext.compareTo(".pcx") == 0)
                return 35;
            else
                return 0;
        } else {
            return 0;
        }
    }
}
