package unnamed;

import android.content.Context;

import com.privenex.office.PhDocViewInfo;
import com.privenex.porting.B2BConfig;
import com.privenex.util.FileUtils;

public final class DocumentViewInfo extends PhDocViewInfo
{

    public String displayName;
    /** The reflowed (mobile) view is on. */
    public boolean mobileView;
    public boolean isCustomXml;
    /** The engine's two pivot-table flags for the sheet (in the document, and the second one). */
    public boolean flagO;
    public boolean flagP;
    public boolean readOnly;
    public boolean editLocked;
    public int mode;
    public boolean isSupportedType;
    public boolean isTemplateOrMacroFile;
    /** Reflow (mobile view) is on: the text is laid out for the screen width. */
    public boolean isReflowMode;

    /** The current save is the timed recovery copy, written to savePath. */
    public boolean autoSave;
    public String savePath;
    /** The edit permission is still being checked: the document counts as a directory until it may be edited. */
    public boolean editCheckPending;

    public final void setAutoSave(boolean autoSave)
    {
        this.autoSave = autoSave;
    }

    public final void setSavePath(String savePath)
    {
        this.savePath = savePath;
    }

    public final boolean isMobileView()
    {
        return mobileView;
    }

    public final void checkTemplateOrMacroFile()
    {
        String s = path;
        // Requires a '.' in path: with none, lastIndexOf gives -1 and substring throws.
        // Lower-casing makes the match case-insensitive.
        s = s.substring(s.lastIndexOf('.')).toLowerCase();
        // && binds tighter than ||, so the CSV-editor condition applies to .csv alone.
        isTemplateOrMacroFile = s.compareTo(".dot") == 0 || s.compareTo(".dotx") == 0 || s.compareTo(".pot") == 0 || s.compareTo(".potx") == 0 || s.compareTo(".xlt") == 0 || s.compareTo(".xltx") == 0 || s.compareTo(".csv") == 0 && !B2BConfig.USE_CSVEditor() || s.compareTo(".xlsm") == 0 || s.compareTo(".pptm") == 0 || s.compareTo(".docm") == 0;
    }

    @Override
    public void loadDocument()
    {
        super.loadDocument();
        displayName = path;
        // pageIndex takes the open status; zero skips every branch below.
        if((pageIndex = openInfo.status) != 0)
        {
            if(getDocTypeCode() == 3)
                mode = openInfo.mode;
            if(pageIndex == 1)
            {
                pageIndex = 1;
            } else
            if(pageIndex == 2 || pageIndex == 3)
            {
                fileName = FileUtils.getFileName(openInfo.filePath);
                formatCode = SingletonHolder.getInstance().getFileType(getPath());
            }
        }
        // isSupportedType is set only for status 1, 2 or 3 and otherwise keeps its previous value.
        if(pageIndex == 1)
            isSupportedType = true;
        else
        if(pageIndex == 2)
            isSupportedType = true;
        else
        if(pageIndex == 3)
            isSupportedType = true;
    }

    public DocumentViewInfo(Context context, FileSessionState filesessionstate)
    {
        super(context, filesessionstate);
    }
}
