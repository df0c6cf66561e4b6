/*
 * Pairs each type identifier with an icon name. Several identifiers share one icon: DOC and DOCX
 * both give "doc", while JPEG, PNG and IMAGE all give "image".
 */
package app.filelist;

/** File type identifiers (UTIs) and the name of the drawable that shows each. */
public enum UtiIcon {
    FOLDER("public.folder", "folder"),
    PDF("com.adobe.pdf", "pdf"),
    DOC("com.microsoft.word.doc", "doc"),
    DOCX("org.openxmlformats.wordprocessingml.document", "doc"),
    XLS("com.microsoft.excel.xls", "xls"),
    XLSX("org.openxmlformats.spreadsheetml.sheet", "xls"),
    PPT("com.microsoft.powerpoint.ppt", "ppt"),
    PPTX("org.openxmlformats.presentationml.presentation", "ppt"),
    TEXT("public.plain-text", "txt"),
    RTF("public.rtf", "txt"),
    HTML("public.html", "html"),
    JPEG("public.jpeg", "image"),
    PNG("public.png", "image"),
    IMAGE("public.image", "image"),
    MOVIE("public.movie", "video"),
    AUDIO("public.audio", "audio"),
    ZIP("public.zip-archive", "zip");

    public final String uti;
    /**
     * iconName is a drawable's name, not its id, so a caller has to resolve it to a resource.
     */
    public final String iconName;

    UtiIcon(String uti, String iconName) {
        this.uti = uti;
        this.iconName = iconName;
    }
}
