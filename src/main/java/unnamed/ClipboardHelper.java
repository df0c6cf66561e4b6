/*
 * Mirrors copy and paste between the document editing engine and the Android system clipboard,
 * keeping a side cache on disk under cacheDir with "text", "html" and "imgpath" items. copy writes
 * the cache first and then a system clip, and can notify the SDK and report the copy through a
 * callback. paste compares the current system clipboard text with the cached text: when they
 * match, the richer cached image, HTML or text is pasted; when they differ, the system text or
 * HTML is pasted and the cache is emptied. The constructor must run first, because it sets the
 * static cacheDir that every cache access reads and registers a ClipChangeListener on the system
 * clipboard.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.PhDocViewInfo;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import com.privenex.util.FileUtils;

public final class ClipboardHelper {
    /**
     * Static, so it is shared by every instance and the most recently constructed helper decides
     * the path; prepareCacheDir and each ClipboardCache read it.
     */
    public static String cacheDir;
    /**
     * Its systemClipboard may be replaced by the custom service's manager at the start of copy and
     * paste when the custom clipboard is enabled.
     */
    public AppClipboardManager mAccess;
    public ClipChangeListener mClipListener;
    /**
     * Set together with mCopiedText only when the clipboard callback is enabled; setText uses the
     * pair to put the copied text back in place of the copied data.
     */
    public String mCopiedData;
    public String mCopiedText;
    public boolean mIsInternalCopied;
    /**
     * Set at the start of every copy call, even when copy_index is not positive; paste reads it to
     * decide whether the engine's own clip can be used.
     */
    public boolean mIsLastCopied;
    public boolean mIsLastCopyImage = false;
    public boolean mIsLastPasteImage = false;
    public String mPendingText;

    /**
     * cacheDir has to be assigned before prepareCacheDir runs, since that method builds its file
     * from the static field.
     */
    public ClipboardHelper(androidx.fragment.app.FragmentActivity activity, PhDocViewInfo docViewInfo) {
        cacheDir = docViewInfo.getClipboardPath();
        prepareCacheDir();
        mAccess = AppClipboardManager.getInstance(activity);
        mClipListener = new ClipChangeListener(this);
        mAccess.systemClipboard.addPrimaryClipChangedListener(mClipListener);
    }

    /**
     * Makes sure cacheDir exists as a directory and then applies the same permission flags. If
     * mkdirs or delete fails, the method returns without changing permissions and reports nothing.
     */
    public static void prepareCacheDir() {
        PLFile cacheFile = new PLFile(cacheDir);
        if (!cacheFile.exists()) {
            if (cacheFile.mkdirs()) {
                FileUtils.changePermissions(cacheFile, true, true, true, false);
            }
        } else if (!cacheFile.isDirectory()) {
            // A plain file occupies the cache path: replace it with a directory
            if (cacheFile.delete() && cacheFile.mkdirs()) {
                FileUtils.changePermissions(cacheFile, true, true, true, false);
            }
        } else {
            FileUtils.changePermissions(cacheFile, true, true, true, false);
        }
    }

    /**
     * The paste_type value 2 forces clip data to count as present and puts the cached image before
     * the cached HTML.
     */
    public final void paste(int paste_type) {
        String strHtml;
        String strImg;
        if (B2BConfig.USE_CustomClipboard()) {
            ClipboardManager clipMgr = (ClipboardManager) InterfaceManager.getInstance().getSdkInterface().mICustomService.getSystemService("clipboard");
            if (!(this.mAccess == null || !B2BConfig.USE_CustomClipboard())) {
                this.mAccess.systemClipboard = clipMgr;
            }
        }
        String strText2;
        prepareCacheDir();
        // The cache is opened in "get" mode and all three items are read; an item that is absent
        // comes back null and is turned into "" below.
        ClipboardCache cache = new ClipboardCache(cacheDir);
        cache.open("get", "");
        byte[] html_data = cache.getItem("html");
        byte[] img_data = cache.getItem("imgpath");
        byte[] text_data = cache.getItem("text");
        if (cache.mode == 1 && !cache.loaded) {
            cache.load();
        }
        cache.flush();
        // Gives 0 for text, 1 for HTML and 2 for image. Because the image check comes last, a
        // cache holding both html and imgpath ends at 2.
        int nPasteType = 0;
        if (text_data != null) {
            strText2 = new String(text_data);
            CMLog.d("PhClipboardHelper", "onPaste strText : " + strText2);
        } else {
            strText2 = "";
        }
        if (html_data != null) {
            strHtml = new String(html_data);
            CMLog.d("PhClipboardHelper", "onPaste strHtml : " + strHtml);
            nPasteType = 1;
        } else {
            strHtml = "";
        }
        if (img_data != null) {
            nPasteType = 2;
            strImg = new String(img_data);
            CMLog.d("PhClipboardHelper", "onPaste strImg : " + strImg);
        } else {
            strImg = "";
        }
        // For an image the cached path is reported; otherwise the current system clipboard text is
        // reported, not the cached text.
        if (B2BConfig.USE_Notification()) {
            if (nPasteType == 2) {
                this.mIsLastPasteImage = true;
                B2BConfig.USE_NotifyClipboardStatus(false, nPasteType, true, strImg);
            } else {
                this.mIsLastPasteImage = false;
                B2BConfig.USE_NotifyClipboardStatus(false, nPasteType, true, getText());
            }
        }
        String text = getText();
        CMLog.d("PhClipboardHelper", "onPaste strSystem : " + text);
        // The secure clipboard hook may rewrite the system text before it is compared with the raw
        // cached text that copy stored.
        if (B2BConfig.USE_SecureClipboard()) {
            text = InterfaceManager.getInstance().getSdkInterface().mISecureClipboard.setBeforePaste(text);
        }
        EditAPI.EditStatusInfo opInfo;
        // It also stays true when getOpInfo returns null.
        boolean hasClipData = true;
        // Without a paste type of 2, clip data only counts as present when the engine reports it (flag 0x1000000)
        if (paste_type != 2 && (opInfo = EditAPI.getInstance().getOpInfo()) != null && (opInfo.statusOp & 16777216) == 0) {
            hasClipData = false;
        }
        boolean isExistClipData = hasClipData;
        EvCommandRegistry evCommandRegistry = EvCommandRegistry.getInstance();
        CMLog.d("PhClipboardHelper", "onPaste mIsLastCopyed : " + this.mIsLastCopied + " isExistClipData : " + isExistClipData);
        // A mismatch means the system clipboard no longer holds what this helper last cached, so
        // the system content is pasted. Because getText never returns null, text can only be null
        // here after the secure hook.
        if (text == null || text.compareTo(strText2) != 0) {
            // With internal copy-paste off, only plain text is pasted, and a null text pastes
            // nothing, though the cache is still emptied below.
            if (!B2BConfig.USE_InternalCopyPaste()) {
                if (text != null && text.compareTo(strText2) != 0) {
                    if (isExistClipData) {
                        evCommandRegistry.executeCommand(CommandIds.PASTE_SPECIAL, KeyboardUtils.createCommandWithData("paste-text", text, true));
                    } else {
                        evCommandRegistry.executeCommand(CommandIds.PASTE_SPECIAL, KeyboardUtils.createCommandWithData("paste-text", text, false));
                    }
                }
            } else {
                ClipData clip = this.mAccess.getClip();
                CMLog.d("PhClipboardHelper", "getHtml data : " + clip);
                String html = null;
                // The labeled block lets a clip with a foreign label skip the HTML read and its
                // log line, so html stays null and plain text is pasted instead.
                readHtml:
                {
                    if (clip != null && clip.getItemCount() > 0) {
                        ClipData.Item itemData = clip.getItemAt(0);
                        if (itemData != null) {
                            CharSequence label = clip.getDescription().getLabel();
                            // Only unlabeled clips or clips labeled "PHTML" are taken as HTML
                            if (label != null && !"PHTML".equalsIgnoreCase(label.toString())) {
                                break readHtml;
                            }
                            String htmlText = itemData.getHtmlText();
                            if (htmlText != null) {
                                html = htmlText.toString();
                            }
                        }
                    }
                    CMLog.d("PhClipboardHelper", "getHtml html : " + html);
                }
                if (html != null) {
                    evCommandRegistry.executeCommand(CommandIds.PASTE_SPECIAL, KeyboardUtils.createCommandWithData("paste-html", html, isExistClipData));
                } else {
                    evCommandRegistry.executeCommand(CommandIds.PASTE_SPECIAL, KeyboardUtils.createCommandWithData("paste-text", text, isExistClipData));
                }
            }
            // The emptied cache makes strText2 "" on the next paste, so later non-empty system
            // text is again treated as outside content.
            prepareCacheDir();
            ClipboardCache cache2 = new ClipboardCache(cacheDir);
            cache2.open("set", "");
            cache2.clearItems();
            cache2.dirty = true;
            cache2.flush();
        } else if (!this.mIsLastCopied || !isExistClipData) {
            if (paste_type == 2) {
                if (strImg.length() > 0) {
                    evCommandRegistry.executeCommand(CommandIds.PASTE_SPECIAL, KeyboardUtils.createCommandWithData("paste-image", strImg, true));
                } else if (strHtml.length() > 0) {
                    evCommandRegistry.executeCommand(CommandIds.PASTE_SPECIAL, KeyboardUtils.createCommandWithData("paste-html", strHtml, true));
                } else {
                    evCommandRegistry.executeCommand(CommandIds.PASTE_SPECIAL, KeyboardUtils.createCommandWithData("paste-text", strText2, true));
                }
            } else if (strImg.length() > 0) {
                evCommandRegistry.executeCommand(CommandIds.PASTE_SPECIAL, KeyboardUtils.createCommandWithData("paste-image", strImg, true));
            } else if (strHtml.length() > 0) {
                evCommandRegistry.executeCommand(CommandIds.PASTE_SPECIAL, KeyboardUtils.createCommandWithData("paste-html", strHtml, true));
            } else {
                evCommandRegistry.executeCommand(CommandIds.PASTE_SPECIAL, KeyboardUtils.createCommandWithData("paste-text", strText2, true));
            }
        } else {
            // This copy came from here and the engine reports clip data, so paste-text is sent
            // with no data attached.
            evCommandRegistry.executeCommand(CommandIds.PASTE_SPECIAL, KeyboardUtils.createCommand("paste-text"));
        }
    }

    /**
     * Does nothing beyond setting mIsLastCopied unless copy_index is positive. The paste_type
     * value chooses the format tag, app_type chooses whether Data is stored as html (1) or as
     * imgpath (2), and a textSize of 9 with non-empty Data produces an HTML clip.
     */
    public final void copy(int paste_type, int app_type, int copy_index, String TxtData, String Data, int textSize) {
        if (B2BConfig.USE_CustomClipboard()) {
            ClipboardManager clipMgr = (ClipboardManager) InterfaceManager.getInstance().getSdkInterface().mICustomService.getSystemService("clipboard");
            if (!(this.mAccess == null || !B2BConfig.USE_CustomClipboard())) {
                this.mAccess.systemClipboard = clipMgr;
            }
        }
        this.mIsLastCopied = true;
        if (copy_index > 0) {
            String phvf = "";
            this.mIsInternalCopied = true;
            if (paste_type == 1) {
                phvf = "po_word";
            } else if (paste_type == 2) {
                phvf = "po_sheet";
            } else if (paste_type == 3) {
                phvf = "po_slide";
            }
            prepareCacheDir();
            ClipboardCache cache = new ClipboardCache(cacheDir);
            // A paste_type other than 1, 2 or 3 opens the cache with an empty tag.
            cache.open("set", phvf);
            // Empty or null strings are not stored, so paste later reads that item as absent.
            if (!TextUtils.isEmpty(TxtData)) {
                byte[] bytes = TxtData.getBytes();
                cache.putItem("text", bytes);
            }
            if (!TextUtils.isEmpty(Data)) {
                if (app_type == 1) {
                    cache.putItem("html", Data.getBytes());
                } else if (app_type == 2) {
                    cache.putItem("imgpath", Data.getBytes());
                }
            }
            cache.flush();
            String mbCopiedData = Data;
            // Only the system clip, the notification and the callback receive the rewritten text;
            // the cache above keeps the raw TxtData.
            if (B2BConfig.USE_SecureClipboard()) {
                TxtData = InterfaceManager.getInstance().getSdkInterface().mISecureClipboard.setBeforeCopyCut(TxtData);
            }
            // The empty label does not equal "PHTML", so paste's HTML branch skips this clip and
            // reads only its plain text.
            ClipData clipboardData = ClipData.newPlainText("", TxtData);
            if (textSize == 9 && !TextUtils.isEmpty(mbCopiedData)) {
                // The "PHTML" label is the one paste accepts when it reads the HTML of a labeled
                // clip.
                clipboardData = ClipData.newHtmlText("PHTML", TxtData, mbCopiedData);
            }
            this.mAccess.setClip(clipboardData);
            if (B2BConfig.USE_Notification()) {
                if (app_type == 2) {
                    this.mIsLastCopyImage = true;
                    B2BConfig.USE_NotifyClipboardStatus(true, app_type, false, mbCopiedData);
                } else {
                    this.mIsLastCopyImage = false;
                    B2BConfig.USE_NotifyClipboardStatus(true, app_type, false, TxtData);
                }
            }
            if (B2BConfig.USE_ClipboardCallBack()) {
                this.mCopiedText = TxtData;
                this.mCopiedData = mbCopiedData;
                String strContentsDir = null;
                if (!TextUtils.isEmpty(mbCopiedData)) {
                    String tempImgPath = null;
                    int start_pos = mbCopiedData.indexOf("///");
                    if (start_pos < 0) {
                        start_pos = mbCopiedData.indexOf("/");
                    }
                    int end_pos = mbCopiedData.indexOf(".jpg");
                    if (end_pos < 0) {
                        end_pos = mbCopiedData.indexOf(".png");
                    }
                    if (start_pos >= 0 && end_pos >= 0 && start_pos <= end_pos) {
                        tempImgPath = mbCopiedData.substring(start_pos, end_pos);
                    }
                    if (tempImgPath != null) {
                        strContentsDir = tempImgPath;
                        int nLastIndex = strContentsDir.lastIndexOf("/");
                        strContentsDir = strContentsDir.substring(0, nLastIndex);
                        strContentsDir = strContentsDir.replace("///", "/");
                    }
                }
                // The callback gets the plain text when paste_type is 0 or Data is null, and gets
                // Data otherwise.
                if (paste_type == 0) {
                    InterfaceManager.getInstance().getSdkInterface().mICopyPaste.afterCopy(TxtData, strContentsDir);
                } else if (Data == null) {
                    InterfaceManager.getInstance().getSdkInterface().mICopyPaste.afterCopy(TxtData, strContentsDir);
                } else {
                    InterfaceManager.getInstance().getSdkInterface().mICopyPaste.afterCopy(Data, strContentsDir);
                }
            }
        }
    }

    /**
     * Does nothing when mAccess is null. Text equal to the recorded copied data is swapped for the
     * recorded copied text, and null text clears the clip to an empty plain-text item.
     */
    public final void setText(String text) {
        if (this.mAccess != null) {
            ClipData clipboardData;
            if (text != null) {
                CMLog.e("PhClipboardHelper", "setText text : " + text);
            }
            if (this.mCopiedData != null) {
                CMLog.e("PhClipboardHelper", "setText mbCopiedData : " + this.mCopiedData);
            }
            if (text != null) {
                if (text.equals(this.mCopiedData)) {
                    clipboardData = ClipData.newPlainText("", this.mCopiedText);
                } else {
                    clipboardData = ClipData.newPlainText("", text);
                }
            } else {
                clipboardData = ClipData.newPlainText("", "");
            }
            this.mAccess.setClip(clipboardData);
        }
    }

    /**
     * Reads only the first item's text and coerces it to a string. It returns "" when there is no
     * clip, no item or no text, so it never returns null.
     */
    public final String getText() {
        ClipData data = this.mAccess.getClip();
        CMLog.d("PhClipboardHelper", "getText data : " + data);
        String text = "";
        if (!(data == null || data.getItemCount() <= 0 || data.getItemAt(0) == null)) {
            CharSequence seq = data.getItemAt(0).getText();
            if (seq != null) {
                text = seq.toString();
            }
        }
        CMLog.d("PhClipboardHelper", "getText text : " + text);
        return text;
    }
}
