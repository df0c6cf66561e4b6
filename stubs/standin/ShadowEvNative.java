package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.privenex.office.evengine.EV;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.util.Matrix;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for EvNative's natives (the document engine, library "branovex8"). It renders no
 * document format: it takes a document's text (plain text; for docx, xlsx and pptx the text of
 * their XML parts; a PDF's pages' text, read with PDFBox; for anything else the file's name and
 * size), lays it out in pages of the screen's size (a PDF keeps its own pages) and draws the pages
 * in view with Canvas on the bitmap the app hands out through GetBitmap; a password-protected PDF
 * opens only with its open password (PDFBox checks it), and a PDF takes annotations unless its
 * permissions forbid them (IIsPDFAddnoteAble). It keeps the state the app sets and answers from it
 * and from the file: the edit mode, a caret (in the body text's frame) and the marked text, typing
 * at the caret, the changed state, a sheet's active cell (on a grid of cells, chosen by touch),
 * memos, a deck's masters and layouts, a PDF's pen mode and encryption. It answers through
 * EvNative's own callbacks (private, so reached by reflection; the open's on the main thread):
 * open, the selection (the caret or the active cell, with each drawing), page moves, zoom,
 * scrolling, drag, find, save (a text document as edited; to a .pdf path: the pages as a PDF),
 * export as PDF, print to images, memo, a sheet cell's editing, layout thumbnails, close. Memory open, and a save of that document back to the host, go through the
 * app's own OpenBufferFile/ReadBufferFile/WriteBufferFile. The licence stays in force:
 * ICheckLicense never reports a valid licence, IGetEncryptedData gives no key. Every other native returns its type's
 * default and leaves its out-struct as it is (as do ISetHeapSize and ISetAppInfo: nothing here
 * needs them). Named by class name, as EvNative may not be built yet.
 */
@Implements(className = "com.privenex.office.evengine.EvNative")
public class ShadowEvNative {
    static final int MIN_ZOOM = 2500, MAX_ZOOM = 40000;

    @RealObject Object real;
    final Handler main = new Handler(Looper.getMainLooper());
    long handle, nextHandle = 1;
    int screenW = 1, screenH = 1, dpi = 160;
    // the document
    String path, ext = "";
    byte[] bytes, memoryFile;
    boolean memory;
    String text = "";
    boolean notesAllowed, ownerLocked;
    String pdfPassword = "";
    int cipherLevel, penMode;
    // replaced whole by each layout (the app may open on another thread than it asks for the caret)
    volatile List<String[]> pages = new ArrayList<>();
    volatile List<Integer> pageStart = new ArrayList<>(), lineStart = new ArrayList<>();
    // the view
    int zoom = 10000, scrollX, scrollY, lastX, lastY, found = -1;
    // editing: the editor mode (1 after the app's edit view mode), the caret's offset in the text,
    // the length of the IME's composition before it, whether the text changed since open or save
    int editorMode, caret, composing, mark = -1;
    boolean modified;
    // a sheet's active cell (row and column from 0: A1 is 0, 0)
    int row, col;
    // memos: each one's text by id, the one at the caret (0 none), and whether its text box takes the typing
    final TreeMap<Integer, String> memos = new TreeMap<>();
    int currentMemo;
    boolean inMemo;
    // a deck's masters: each one's name, then its layouts' names (the engine's layout indices: 1
    // the master itself, 2 on its layouts)
    final List<List<String>> masters = new ArrayList<>();

    // ---- callbacks of EvNative ----

    Object call(String name, Object... args) {
        for (Method m : real.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                try {
                    return m.invoke(real, args);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(name, e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(name, e);
                }
            }
        }
        throw new IllegalStateException("EvNative has no " + name);
    }

    void onMain(Runnable r) {
        main.post(r);
    }

    // ---- setup ----

    @Implementation
    protected int IBeginNative(EV ev) {
        return 1;
    }

    @Implementation
    protected long IInitInterfaceHandle() {
        return nextHandle++;
    }

    @Implementation
    protected boolean ISetInterfaceHandle(long ptr) {
        handle = ptr;
        return true;
    }

    @Implementation
    protected long IGetInterfaceHandleValue() {
        return handle;
    }

    @Implementation
    protected void IDeleteInterfaceHandle(long h) {
        if (h == handle) handle = 0;
    }

    @Implementation
    protected void IInitialize(int width, int height, int printerX, int printerY, int pageMode, int pageLayout,
            int zoomX, int dpi) {
        screenW = Math.max(width, 1);
        screenH = Math.max(height, 1);
        if (dpi > 0) this.dpi = dpi;
        call("OnInitComplete", 0);
    }

    @Implementation
    protected void IFinalize() {
        call("OnFinalizeComplete");
    }

    @Implementation
    protected int ICheckLicense(String license) {
        return 0;
    }

    @Implementation
    protected String IGetEncryptedData() {
        return null;
    }

    // ---- open, save, close ----

    @Implementation
    protected void IOpen(EV.OPEN open) {
        load(open.szFilePath, open.bMemoryOpen, open.pBuffer, null);
    }

    @Implementation
    protected void IOpenEx(EV.OPEN_EX open) {
        load(open.szFilePath, open.bMemoryOpen, open.pBuffer, open.pReadPassword);
    }

    @Implementation
    protected void INewDocument(EV.NEW_DOC doc) {
        memory = doc.bByMemoryInSaveFunctionOnly;
        show(doc.szFilePath, new byte[0], "");
    }

    /** Memory open: the document's bytes through the app's buffer-file calls, then the app opens. */
    @Implementation
    protected void IAllocMemoryFile(String uri) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int size = (Integer) call("OpenBufferFile", uri);
        try {
            while (out.size() < size) {
                byte[] chunk = (byte[]) call("ReadBufferFile", uri);
                if (chunk == null || chunk.length == 0) break;
                out.write(chunk, 0, chunk.length);
            }
            memoryFile = out.toByteArray();
        } catch (IllegalStateException e) {
            memoryFile = null;
        }
        call("CloseBufferFile", uri, true);
    }

    @Implementation
    protected void IFreeMemoryFile() {
        memoryFile = null;
    }

    void load(String path, boolean memoryOpen, ByteBuffer buffer, byte[] password) {
        byte[] data;
        try {
            if (buffer != null) {
                data = new byte[buffer.remaining()];
                buffer.duplicate().get(data);
            } else if (memoryOpen) {
                if (memoryFile == null) throw new IOException("No memory file for " + path);
                data = memoryFile;
            } else {
                data = Files.readAllBytes(new File(path).toPath());
            }
        } catch (IOException e) {
            onMain(() -> call("OnLoadFail", -1, String.valueOf(e.getMessage()), false));
            return;
        }
        // A PDF is read with PDFBox: a password-protected one opens with its open password only (-5
        // asks for it, -22 says the one given is wrong); it takes annotations unless its permissions
        // forbid them; its pages' text is laid out page by page.
        notesAllowed = "pdf".equals(ext(path));
        String pdfText = null;
        pdfPassword = password == null ? "" : new String(password, StandardCharsets.UTF_8);
        ownerLocked = false;
        if (notesAllowed) {
            try (PDDocument doc = Loader.loadPDF(data, pdfPassword)) {
                notesAllowed = doc.getCurrentAccessPermission().canModifyAnnotations();
                ownerLocked = doc.isEncrypted() && !doc.getCurrentAccessPermission().isOwnerPermission();
                cipherLevel = cipherLevel(doc);
                PDFTextStripper stripper = new PDFTextStripper();
                StringBuilder sb = new StringBuilder();
                for (int p = 1; p <= doc.getNumberOfPages(); p++) {
                    stripper.setStartPage(p);
                    stripper.setEndPage(p);
                    String page = stripper.getText(doc).strip();
                    // a page without text (a scan, a drawing) shows the file's name and its number
                    sb.append(p > 1 ? "\f" : "").append(page.isEmpty() ? new File(path).getName() + "\npage " + p : page);
                }
                if (doc.getNumberOfPages() > 0) pdfText = sb.toString();
            } catch (IOException e) {
                if (new String(data, StandardCharsets.ISO_8859_1).contains("/Encrypt")) {
                    int code = password == null ? -5 : -22;
                    onMain(() -> call("OnLoadFail", code, String.valueOf(e.getMessage()), false));
                    return;
                }
            }
        }
        memory = memoryOpen;
        masters.clear();
        if (ext(path).startsWith("pot") || ext(path).startsWith("pp")) masters(data);
        show(path, data, pdfText != null ? pdfText : textOf(path, data));
    }

    /**
     * The PDF's cipher: 1 RC4 40-bit, 2 RC4 128-bit, 3 AES 128-bit, 4 AES 256-bit; an unencrypted
     * PDF answers the strongest its version takes (1.4 RC4 128, 1.6 AES 128, 1.7 on AES 256).
     */
    static int cipherLevel(PDDocument doc) {
        if (doc.isEncrypted()) {
            int v = doc.getEncryption().getVersion();
            return v <= 1 ? 1 : v == 2 || v == 3 ? 2 : v == 4 ? 3 : 4;
        }
        float version = doc.getVersion();
        return version < 1.4f ? 1 : version < 1.6f ? 2 : version < 1.7f ? 3 : 4;
    }

    /** A PDF's encryption: whether an owner password holds it, and its cipher level. */
    @Implementation
    protected void IGetPDFEncryptionInfo(EV.PDFENCRYPT_INFO info) {
        info.bUseOwnerPW = ownerLocked;
        info.nAlgorithmLevel = "pdf".equals(ext) ? cipherLevel : 0;
    }

    /** The annotation pen's mode, as the app last set it (0 none, 9 the lasso, ...). */
    @Implementation
    protected void ISetPDFAnnotationPenMode(int mode) {
        penMode = mode;
    }

    @Implementation
    protected int IGetPDFPenMode() {
        return penMode;
    }

    void show(String path, byte[] data, String text) {
        this.path = path;
        this.ext = ext(path);
        this.bytes = data;
        this.text = text;
        zoom = 10000;
        scrollX = scrollY = 0;
        found = -1;
        caret = composing = currentMemo = row = col = 0;
        mark = -1;
        modified = inMemo = false;
        memos.clear();
        layout();
        onMain(() -> {
            call("OnOpenComplete");
            // a sheet opens with its active cell (A1) selected: event 33
            draw(sheet() ? 33 : 0);
            call("OnTotalLoadComplete");
        });
    }

    /** Whether the open PDF takes annotations (its permissions allow them). */
    @Implementation
    protected boolean IIsPDFAddnoteAble() {
        return notesAllowed;
    }

    @Implementation
    protected void ISaveDocument(EV.SAVE_EVENT save) {
        String target = save.szFilePath != null ? save.szFilePath : path;
        // a plain text document is saved as edited; other formats keep the bytes they were opened with
        byte[] data = bytes != null && IGetDocType() != 2 ? bytes : text.getBytes(StandardCharsets.UTF_8);
        int result = 1;
        try {
            // A save to a .pdf path of another format exports the pages as a PDF.
            if ("pdf".equals(ext(target)) && !"pdf".equals(ext)) data = pdf();
            // A memory-opened document is the host's: a save to its own path or to a path with no
            // folder here (a new name the host places) goes through the host; a copy into a folder
            // here (a share, a temp file, an export) is written there.
            File file = new File(target).getAbsoluteFile();
            if (memory && (target.equals(path) || !file.getParentFile().isDirectory())) {
                call("CreateBufferFile", target, data.length, false);
                call("WriteBufferFile", target, data, true);
                call("CloseBufferFile", target, false);
            } else {
                Files.write(file.toPath(), data);
            }
        } catch (IOException | IllegalStateException e) {
            result = -1;
        }
        if (result == 1 && !save.bTempSave) modified = false; // a temp save (a copy, a recovery save) leaves the document as it was
        int r = result;
        onMain(() -> call("OnSaveDoc", r, null, null, target));
    }

    /**
     * Export as PDF: the pages (those of the event's page list, from 1, when it has any) as a PDF
     * at the event's path, a PDF's own pages from the PDF; answered with OnSaveDoc as a save is.
     */
    @Implementation
    protected void IExportPDF(EV.SAVE_EVENT save, int option) {
        String target = save.szFilePath;
        int result = 1;
        try (PDDocument doc = "pdf".equals(ext) ? Loader.loadPDF(bytes, pdfPassword) : Loader.loadPDF(pdf());
             PDDocument out = new PDDocument()) {
            if (doc.isEncrypted()) doc.setAllSecurityToBeRemoved(true);
            for (int p = 1; p <= doc.getNumberOfPages(); p++) {
                if (chosen(save.pPageArray, p)) out.importPage(doc.getPage(p - 1));
            }
            if (out.getNumberOfPages() == 0) throw new IOException("no page to export");
            out.save(new File(target));
        } catch (IOException | IllegalStateException e) {
            result = -1;
        }
        int r = result;
        onMain(() -> call("OnSaveDoc", r, null, null, target));
    }

    static boolean chosen(int[] pages, int page) {
        if (pages == null || pages.length == 0 || pages[0] <= 0) return true;
        for (int p : pages) if (p == page) return true;
        return false;
    }

    /** The pages as a PDF (PDFBox): one page of the screen's size each (in points at the screen's dpi), the lines in Helvetica where they are drawn. */
    byte[] pdf() throws IOException {
        float k = 72f / dpi, size = textSize();
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            for (String[] lines : pages) {
                PDPage page = new PDPage(new PDRectangle(screenW * k, screenH * k));
                doc.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                    content.beginText();
                    content.setFont(font, size * k);
                    for (int i = 0; i < lines.length; i++) {
                        float y = screenH - (size + (i + 1) * size * 1.4f - size * 0.4f);
                        content.setTextMatrix(Matrix.getTranslateInstance(size * k, y * k));
                        content.showText(lines[i].replaceAll("[^\\x20-\\x7e\\xa0-\\xff]", "?"));
                    }
                    content.endText();
                }
            }
            doc.save(out);
            return out.toByteArray();
        }
    }

    @Implementation
    protected void IClose() {
        call("OnCloseDoc");
        path = null;
        bytes = null;
        text = "";
        pages = new ArrayList<>();
        pageStart = new ArrayList<>();
        lineStart = new ArrayList<>();
        editorMode = 0;
    }

    // ---- the document's text ----

    static String ext(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    static String textOf(String path, byte[] data) {
        switch (ext(path)) {
            case "txt": case "asc": case "csv":
                String s = new String(data, StandardCharsets.UTF_8);
                return s.startsWith("\uFEFF") ? s.substring(1) : s;
            case "docx": case "dotx": case "docm":
                return xmlText(data, "word/document\\.xml");
            case "xlsx": case "xltx": case "xlsm":
                return xmlText(data, "xl/sharedStrings\\.xml");
            case "pptx": case "potx": case "ppsx": case "pptm":
                return xmlText(data, "ppt/slides/slide\\d+\\.xml");
            default:
                return new File(String.valueOf(path)).getName() + "\n" + data.length + " bytes";
        }
    }

    /** The text of the zip's parts whose names match, in part order: paragraphs, strings and rows end a line. */
    static String xmlText(byte[] zip, String parts) {
        TreeMap<String, String> xml = new TreeMap<>((a, b) -> a.length() != b.length() ? a.length() - b.length() : a.compareTo(b));
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.getName().matches(parts)) xml.put(e.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String part : xml.values()) {
            sb.append(part.replaceAll("</(w:p|a:p|si|row)>|<w:br/>", "\n").replaceAll("<w:tab/>", "\t")
                    .replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                    .replace("&apos;", "'").replace("&amp;", "&"));
        }
        return sb.toString().trim();
    }

    /** The deck's masters in part order, each with its layouts in the order its relationships list them. */
    void masters(byte[] zip) {
        TreeMap<String, String> parts = new TreeMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.getName().startsWith("ppt/slideMasters/") || e.getName().startsWith("ppt/slideLayouts/")) {
                    parts.put(e.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            return;
        }
        for (int m = 1; parts.containsKey("ppt/slideMasters/slideMaster" + m + ".xml"); m++) {
            List<String> names = new ArrayList<>();
            names.add(name(parts.get("ppt/slideMasters/slideMaster" + m + ".xml"), "Master " + m));
            Matcher layout = Pattern.compile("Target=\"\\.\\./slideLayouts/(slideLayout\\d+\\.xml)\"")
                    .matcher(String.valueOf(parts.get("ppt/slideMasters/_rels/slideMaster" + m + ".xml.rels")));
            while (layout.find()) {
                String part = parts.get("ppt/slideLayouts/" + layout.group(1));
                if (part != null) names.add(name(part, layout.group(1)));
            }
            masters.add(names);
        }
    }

    /** A slide part's name (its cSld's name attribute), else the one given. */
    static String name(String xml, String otherwise) {
        Matcher name = Pattern.compile("<p:cSld[^>]*\\bname=\"([^\"]*)\"").matcher(xml);
        return name.find() ? name.group(1) : otherwise;
    }

    @Implementation
    protected int IGetPPTMasterCount() {
        return masters.size();
    }

    /** The master's pages: itself and its layouts. */
    @Implementation
    protected int IGetPPTLayoutCount(int master) {
        return master < 0 || master >= masters.size() ? 0 : masters.get(master).size();
    }

    @Implementation
    protected String IGetPPTMasterLayoutName(int master, int layout) {
        return layout < 1 || layout > IGetPPTLayoutCount(master) ? null : masters.get(master).get(layout - 1);
    }

    /** The master's thumbnail: its page 1. */
    @Implementation
    protected int IGetPPTMasterPageInfo(int master, int width, int height) {
        return IGetPPTLayoutPageInfo(master, 1, width, height);
    }

    /** A layout's thumbnail: the app hands a bitmap (OnPptGetMasterLayoutBitmap), the layout's name is drawn on it. */
    @Implementation
    protected int IGetPPTLayoutPageInfo(int master, int layout, int width, int height) {
        String name = IGetPPTMasterLayoutName(master, layout);
        if (name == null || width <= 0 || height <= 0) return 0;
        Bitmap bitmap = (Bitmap) call("OnPptGetMasterLayoutBitmap", true, width, height, 32, master, layout, 2, false, name);
        if (bitmap == null) return 0;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(Math.max(8, height / 8f));
        canvas.drawText(name, 4, height / 2f, paint);
        call("OnPptDrawMasterLayoutBitmap", master, layout);
        return 1;
    }

    // ---- pages and drawing ----

    float textSize() {
        return 16f * dpi / 160f;
    }

    /** Pages of the screen's size at 100%: lines wrapped to the width, as many as the height holds. */
    void layout() {
        List<String[]> pages = new ArrayList<>();
        List<Integer> pageStart = new ArrayList<>(), lineStart = new ArrayList<>();
        float size = textSize(), margin = size;
        int perLine = Math.max(1, (int) ((screenW - 2 * margin) / (size * 0.55f)));
        int perPage = Math.max(1, (int) ((screenH - 2 * margin) / (size * 1.4f)));
        int at = 0;
        // a form feed (between a PDF's pages) starts a new page
        for (String sheet : text.split("\f", -1)) {
            List<String> lines = new ArrayList<>();
            List<Integer> starts = new ArrayList<>();
            for (String para : sheet.split("\n", -1)) {
                int i = 0;
                do {
                    int end = Math.min(para.length(), i + perLine);
                    lines.add(para.substring(i, end));
                    starts.add(at + i);
                    i = end;
                } while (i < para.length());
                at += para.length() + 1;
            }
            for (int i = 0; i < lines.size(); i += perPage) {
                pages.add(lines.subList(i, Math.min(lines.size(), i + perPage)).toArray(new String[0]));
                pageStart.add(starts.get(i));
            }
            lineStart.addAll(starts);
        }
        this.lineStart = lineStart;
        this.pageStart = pageStart;
        this.pages = pages;
    }

    int pageW() {
        return (int) ((long) screenW * zoom / 10000);
    }

    int pageH() {
        return (int) ((long) screenH * zoom / 10000);
    }

    int total() {
        return pages.size();
    }

    int current() {
        if (total() == 0) return 0;
        return Math.min(total(), Math.max(1, (scrollY + screenH / 2) / Math.max(1, pageH()) + 1));
    }

    void clamp() {
        scrollX = Math.max(0, Math.min(scrollX, pageW() - screenW));
        scrollY = Math.max(0, Math.min(scrollY, total() * pageH() - screenH));
    }

    void draw() {
        draw(0);
    }

    /** Draws the pages in view on the app's bitmap and tells the app it is drawn (with the engine's event: 33 a sheet's cell selected). */
    void draw(int event) {
        points();
        Bitmap bitmap = (Bitmap) call("GetBitmap", screenW, screenH, 0, false);
        if (bitmap == null) return;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        float scale = zoom / 10000f;
        int first = scrollY / Math.max(1, pageH()), last = (scrollY + screenH) / Math.max(1, pageH());
        for (int p = first; p <= last && p < total(); p++) {
            canvas.save();
            canvas.translate(-scrollX, (long) p * pageH() - scrollY);
            canvas.scale(scale, scale);
            drawPage(canvas, p);
            canvas.restore();
        }
        call("OnDrawBitmap", event, 0, editorMode, 0, 0, new int[] {0, 0, screenW, screenH}, false);
    }

    /**
     * The selection, where the app waits for it (its GetObjectPointBuffer, then OnObjectPoints):
     * a text document's caret in edit mode (no object: type 0), a sheet's active cell (type 1: its
     * rectangle on the screen, one object, its three handles).
     */
    void points() {
        EV.CARET_INFO caret = new EV.CARET_INFO();
        IGetCaretInfo(caret);
        if (caret.bCaret == 0 && !sheet()) return;
        IntBuffer b = (IntBuffer) call("GetObjectPointBuffer", 18);
        if (b == null) return;
        if (sheet()) {
            int[] r = cellRect(row, col);
            b.put(new int[] {1, r[0], r[1], r[2], r[3], 0, 0, 1, 3, 0, r[0], r[1], 0, r[2], r[3], 0, r[2], r[1]});
        } else {
            b.put(new int[] {0, caret.nX, caret.nY, caret.nX, caret.nY + caret.nHeight, 0, 0, 0, 0});
        }
        call("OnObjectPoints", (Object) null);
    }

    /** Page p (from 0) at 100%: white, its lines in black. */
    void drawPage(Canvas canvas, int p) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float size = textSize();
        paint.setTextSize(size);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, screenW, screenH - 2, paint);
        paint.setColor(Color.BLACK);
        String[] lines = pages.get(p);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], size, size + (i + 1) * size * 1.4f - size * 0.4f, paint);
        }
    }

    /**
     * Print to image files (print options 17 JPEG, 19 PNG): each page from the start page to the end
     * page, as drawn, to the output folder under the output name (with "_" and the page number when
     * there are several); OnPrintedCount for each page, then OnSaveDoc as an export ends.
     */
    @Implementation
    protected void ISetPrintEx(EV.PRINT_INFO info) {
        if (info.nPrintOptions != 17 && info.nPrintOptions != 19) return;
        boolean png = info.nPrintOptions == 19;
        int from = Math.max(1, info.nStartPage), to = Math.min(total(), info.nEndPage);
        List<String> written = new ArrayList<>();
        int result = from <= to ? 1 : -1;
        for (int p = from; p <= to; p++) {
            File file = new File(info.szOutputPath, info.szOutputFilename + (to > from ? "_" + p : "") + (png ? ".png" : ".jpg"));
            Bitmap image = Bitmap.createBitmap(screenW, screenH, Bitmap.Config.ARGB_8888);
            drawPage(new Canvas(image), p - 1);
            try (FileOutputStream out = new FileOutputStream(file)) {
                image.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
                written.add(file.getPath());
            } catch (IOException e) {
                result = -1;
            }
        }
        int r = result;
        onMain(() -> {
            for (int i = 1; i <= written.size(); i++) call("OnPrintedCount", i);
            call("OnSaveDoc", r, null, null, written.isEmpty() ? null : written.get(0));
        });
    }

    void moved() {
        clamp();
        onMain(() -> {
            draw();
            call("OnPageMove", current(), total(), 0);
        });
    }

    // ---- view state ----

    @Implementation
    protected void IGetConfig(EV.CONFIG_INFO c) {
        c.nCurPage = c.nCurCenterPage = current();
        c.nTotalPages = total();
        c.nZoomRatio = zoom;
        c.nMinZoom = MIN_ZOOM;
        c.nMaxZoom = MAX_ZOOM;
        c.nReflowState = 0;
    }

    /** The current page's place on the screen. */
    @Implementation
    protected void IGetScreenPos(EV.SCREEN_INFO s) {
        s.nX = -scrollX;
        s.nY = Math.max(0, current() - 1) * pageH() - scrollY;
        s.nWidth = pageW();
        s.nHeight = pageH();
    }

    @Implementation
    protected void IGetScrollInfo_Editor(EV.SCROLLINFO_EDITOR s) {
        s.nCurPosX = scrollX;
        s.nCurPosY = scrollY;
        s.nWidth = pageW();
        s.nHeight = total() * pageH();
    }

    /** In edit mode a text document has a caret, where its offset lies on the pages drawn. */
    @Implementation
    protected void IGetCaretInfo(EV.CARET_INFO c) {
        boolean text = editorMode > 0 && IGetDocType() != 0 && !sheet() && !lineStart.isEmpty() && !pageStart.isEmpty();
        c.bCaret = text ? 1 : 0;
        c.nFrameType = text ? 1 : 0; // 1: the body text's frame
        if (!text) {
            c.nX = c.nY = c.nWidth = c.nHeight = 0;
            return;
        }
        List<Integer> lineStart = this.lineStart, pageStart = this.pageStart;
        int line = 0, page = 0;
        while (line + 1 < lineStart.size() && lineStart.get(line + 1) <= caret) line++;
        while (page + 1 < pageStart.size() && pageStart.get(page + 1) <= lineStart.get(line)) page++;
        int row = line - lineStart.indexOf(pageStart.get(page));
        float size = textSize(), scale = zoom / 10000f;
        c.nX = (int) ((size + (caret - lineStart.get(line)) * size * 0.55f) * scale) - scrollX;
        c.nY = (int) (page * pageH() + (size + row * size * 1.4f) * scale) - scrollY;
        c.nWidth = 2;
        c.nHeight = (int) (size * 1.4f * scale);
    }

    /** The caret's paragraph and its column in it. */
    @Implementation
    protected void IGetCaretPos(EV.CARET_POS p) {
        String before = text.substring(0, Math.min(caret, text.length()));
        p.nParaPos = before.length() - before.replace("\n", "").length();
        p.nColPos = before.length() - before.lastIndexOf('\n') - 1;
    }

    /** The caret's moves: 0 up, 1 down (a line), 2 left, 3 right (a character). */
    @Implementation
    protected void ICaretMove(int type, int x, int y) {
        int line = text.lastIndexOf('\n', caret - 1) + 1, col = caret - line;
        switch (type) {
            case 0: {
                if (line == 0) break;
                int up = text.lastIndexOf('\n', line - 2) + 1;
                caret = Math.min(up + col, line - 1);
                break;
            }
            case 1: {
                int next = text.indexOf('\n', caret);
                if (next < 0) break;
                int end = text.indexOf('\n', next + 1);
                caret = Math.min(next + 1 + col, end < 0 ? text.length() : end);
                break;
            }
            case 2: caret = Math.max(0, caret - 1); break;
            case 3: caret = Math.min(text.length(), caret + 1); break;
            default: break;
        }
        composing = 0;
        inMemo = false;
        edited(false);
    }

    /** The view mode the app sets: 0 is editing. */
    @Implementation
    protected void IChangeViewMode(int viewMode, int width, int height, int selection, int fixedHeader, int draw) {
        editorMode = viewMode == 0 ? 1 : 0;
        onMain(this::draw);
    }

    /**
     * The IME's text at the caret, or in the new memo's text box: type 0 composes (replacing the
     * composition), 1 commits; an empty commit keeps what was composed.
     */
    @Implementation
    protected void IInsertString(String s, int type, int at) {
        if (type == 1 && s.isEmpty()) {
            composing = 0;
            return;
        }
        if (inMemo) {
            String memo = memos.get(currentMemo);
            int start = Math.max(0, memo.length() - composing + at);
            memos.put(currentMemo, memo.substring(0, start) + s);
            composing = type == 0 ? at + s.length() : 0;
            modified = true;
            return;
        }
        cutMark();
        int start = Math.max(0, caret - composing + at);
        text = text.substring(0, start) + s + text.substring(caret);
        caret = start + s.length();
        composing = type == 0 ? at + s.length() : 0;
        edited(true);
    }

    /** A key's character at the caret: type 2 deletes (8 before it, 46 after it), else the code is the character. */
    @Implementation
    protected int ICharInsert(int type, int code, int count, int option, String s, boolean composition) {
        composing = 0;
        if (type != 2 && code != 10 && code < 32) return 0;
        if (cutMark() && type == 2) {
            edited(true);
            return 1;
        }
        if (type == 2) {
            int n = Math.max(1, count), from = code == 8 ? Math.max(0, caret - n) : caret;
            int to = code == 8 ? caret : Math.min(text.length(), caret + n);
            if (from == to) return 0;
            text = text.substring(0, from) + text.substring(to);
            caret = from;
        } else {
            text = text.substring(0, caret) + (char) code + text.substring(caret);
            caret++;
        }
        edited(true);
        return 1;
    }

    /** Select all: the whole text marked, the caret at its end. */
    @Implementation
    protected void ISelectAll() {
        mark = 0;
        caret = text.length();
        composing = 0;
    }

    /** Typing replaces the marked text: it goes, the caret where it began. */
    boolean cutMark() {
        if (mark < 0 || mark == caret) return false;
        int from = Math.min(mark, caret);
        text = text.substring(0, from) + text.substring(Math.max(mark, caret));
        caret = from;
        mark = -1;
        return true;
    }

    /** The marked text ("" with none). */
    @Implementation
    protected String IGetMarkString() {
        return mark < 0 ? "" : text.substring(Math.min(mark, caret), Math.max(mark, caret));
    }

    void edited(boolean changed) {
        mark = -1;
        if (changed) {
            modified = true;
            layout();
        }
        onMain(this::draw);
    }

    @Implementation
    protected boolean IDocumentModified() {
        return modified;
    }

    @Implementation
    protected void ISetForceDocumentModified(boolean on) {
        modified = on;
    }

    boolean sheet() {
        int type = IGetDocType();
        return type == 10 || type == 19;
    }

    /**
     * A sheet's grid on the screen at 100%: the row numbers' column (half a cell wide) and the
     * column letters' row (a cell high) before cells of 64 by 20 dp.
     */
    int cellW() {
        return (int) (64L * dpi / 160 * zoom / 10000);
    }

    int cellH() {
        return (int) (20L * dpi / 160 * zoom / 10000);
    }

    /** The cell's rectangle on the screen: left, top, right, bottom. */
    int[] cellRect(int r, int c) {
        int x = cellW() / 2 + c * cellW() - scrollX, y = cellH() + r * cellH() - scrollY;
        return new int[] {x, y, x + cellW(), y + cellH()};
    }

    /** The cell (row, column) at a point on the screen; null on the headers, outside the cells. */
    int[] cellAt(int x, int y) {
        if (x < cellW() / 2 || y < cellH()) return null;
        return new int[] {(y + scrollY - cellH()) / cellH(), (x + scrollX - cellW() / 2) / cellW()};
    }

    /** The active cell, as the active and the selected range, with its place on the screen. */
    @Implementation
    protected void IGetCellInfo(EV.SHEET_CELL_INFO info) {
        if (!sheet()) return;
        int[] r = cellRect(row, col);
        for (EV.RANGE range : new EV.RANGE[] {info.tActiveRange, info.tSelectedRange}) {
            range.nRow1 = range.nRow2 = row;
            range.nCol1 = range.nCol2 = col;
            range.nLeft = r[0];
            range.nTop = r[1];
            range.nRight = r[2];
            range.nBottom = r[3];
        }
        info.wColWidth = cellW();
        info.wRowHeight = cellH();
    }

    /** A sheet's selection: the active cell, one range. */
    @Implementation
    protected int IGetSheetMultiSelectionCount() {
        return sheet() ? 1 : 0;
    }

    /** The sheet's input takes the focus: the active cell starts editing. */
    @Implementation
    protected void ISheetFocus() {
        if (sheet() && editorMode > 0) onMain(() -> call("OnSheetCellStartEdit"));
    }

    /**
     * Memos: 8 finds the memo at the caret (its id, or -1), 2 adds a memo and 17 a reply (the new
     * memo's id back, and OnMemoResult 0 opens its text box), 3 sets the current memo's text.
     */
    @Implementation
    protected boolean IMemoCommand(int command, EV.MEMO_CMD_DATA memo) {
        switch (command) {
            case 8:
                memo.nMemoId = currentMemo > 0 ? currentMemo : -1;
                return true;
            case 2: case 17: {
                int id = memos.isEmpty() ? 1 : memos.lastKey() + 1;
                memos.put(id, "");
                currentMemo = memo.nMemoId = id;
                inMemo = modified = true;
                onMain(() -> call("OnMemoResult", 0, id));
                return true;
            }
            case 3:
                if (!memos.containsKey(currentMemo)) return false;
                memos.put(currentMemo, String.valueOf(memo.strMemo));
                modified = true;
                return true;
            default:
                return false;
        }
    }

    @Implementation
    protected int IGetDocType() {
        // The engine's codes, as DocumentTypeResolver reads them (3 and 15 word; 12 is a PDF's).
        switch (ext) {
            case "txt": case "asc": return 2;
            case "doc": return 3;
            case "docx": case "dotx": case "docm": return 15;
            case "xls": return 10;
            case "xlsx": case "xltx": case "xlsm": case "csv": return 19;
            case "ppt": return 11;
            case "pptx": case "potx": case "ppsx": case "pptm": return 20;
            default: return 0;
        }
    }

    @Implementation
    protected int IGetEditorMode() {
        return editorMode;
    }

    /** The bullets of the caret's paragraph: one entry, no bullet (the text here has none). */
    @Implementation
    protected void IGetBulletType(EV.BULLET_TYPE type) {
        type.BulletItemInfo = new EV.BULLET_TYPE.BULLETITEM_INFO[] {new EV.BULLET_TYPE.BULLETITEM_INFO()};
    }

    /** The system fonts beyond the common faces: none, as every face is drawn with the one typeface here. */
    @Implementation
    protected EV.FONT_LIST[] IGetSystemFontNames() {
        return new EV.FONT_LIST[0];
    }

    /** 0 first, 1 previous, 3 next, 5 last, 6 the page given (from 1). */
    @Implementation
    protected void IMovePage(int command, int page) {
        int to = current();
        switch (command) {
            case 0: to = 1; break;
            case 1: to--; break;
            case 3: to++; break;
            case 5: to = total(); break;
            case 6: to = page; break;
            default: break;
        }
        scrollY = (Math.max(1, Math.min(total(), to)) - 1) * pageH();
        moved();
    }

    @Implementation
    protected void ISetZoom(int type, EV.SET_ZOOM z) {
        if (z.nScale <= 0) return;
        int to = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z.nScale));
        scrollX = (int) ((long) scrollX * to / zoom);
        scrollY = (int) ((long) scrollY * to / zoom);
        zoom = to;
        moved();
    }

    @Implementation
    protected void IScroll(int type, int unit, int offsetX, int offsetY, int key) {
        scrollX += offsetX;
        scrollY += offsetY;
        moved();
    }

    /**
     * Touch: 0 down (it leaves a memo's text box; on a sheet's cell it makes the cell the active
     * one), 1 move (drags the view), 2 up, 4 a long press (on a sheet's cell: that cell active).
     */
    @Implementation
    protected void IHIDAction(int action, int x, int y, int modifiers, int time, int pressure, boolean detect) {
        if (action == 0) inMemo = false;
        int[] cell = sheet() && (action == 0 || action == 4) ? cellAt(x, y) : null;
        if (cell != null) {
            row = cell[0];
            col = cell[1];
            onMain(() -> draw(33));
        }
        if (action == 1) {
            scrollX += lastX - x;
            scrollY += lastY - y;
            moved();
        }
        lastX = x;
        lastY = y;
    }

    /**
     * Finds the next (or, reversed, the previous) match after the last one and moves to its page.
     * The app's find bar takes result 1 as found (search over, its items back), 2 as no match.
     */
    @Implementation
    protected void ISearchStart(String find, boolean matchCase, boolean wildcard, boolean wholeWord, boolean matchByte,
            boolean reverse, int startPage, int startPos, int direction) {
        String hay = matchCase ? text : text.toLowerCase(Locale.ROOT);
        String needle = matchCase ? find : find.toLowerCase(Locale.ROOT);
        List<Integer> at = new ArrayList<>();
        for (int i = needle.isEmpty() ? -1 : hay.indexOf(needle); i >= 0; i = hay.indexOf(needle, i + 1)) at.add(i);
        if (at.isEmpty()) {
            onMain(() -> call("OnSearchMode", 2, 0, 0, 0));
            return;
        }
        int k = at.indexOf(found);
        k = k < 0 ? (reverse ? at.size() - 1 : 0) : Math.floorMod(k + (reverse ? -1 : 1), at.size());
        found = at.get(k);
        int page = 1;
        while (page < total() && pageStart.get(page) <= found) page++;
        scrollY = (page - 1) * pageH();
        int index = k + 1, count = at.size();
        moved();
        onMain(() -> call("OnSearchMode", 1, index, count, 0));
    }
}
