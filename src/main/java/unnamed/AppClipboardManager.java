/*
 * Routes the app's clipboard calls either to a system clipboard service or to text held in memory,
 * chosen on each call by the B2BConfig flags. getInstance builds one shared manager and picks the
 * clipboard service once, while the get, set and has methods read the flags again every time. When
 * neither external copy/paste nor the custom clipboard is on, only internalText is used, except
 * that hasText moves any system clipboard text into it. setClip caps very large text before it
 * reaches the system clipboard.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.ClipboardManager;

import com.privenex.porting.B2BConfig;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;

/**
 * Wrapper for {@link android.text.ClipboardManager} with support for custom copy/paste rules
 */
public final class AppClipboardManager extends ClipboardManager
{
    /**
     * Volatile together with the double check in getInstance, so other threads see a fully set up
     * manager once it is published.
     */
    public static volatile AppClipboardManager instance;

    public android.content.ClipboardManager systemClipboard;
    public CharSequence internalText;
    public String tag;

    /**
     * Lazy creation with a double check. The context is read only by the call that creates the
     * manager, and later calls ignore it.
     */
    public static AppClipboardManager getInstance(final Context context) {
        if (instance == null) {
            synchronized (AppClipboardManager.class) {
                if (instance == null) {
                    AppClipboardManager manager = new AppClipboardManager();
                    manager.tag = "PhClipboardManager";
                    // The custom service supplies its own clipboard in place of the one from the
                    // caller's context.
                    if (B2BConfig.USE_CustomClipboard()) {
                        manager.systemClipboard =
                          (android.content.ClipboardManager) InterfaceManager.getInstance().getSdkInterface().mICustomService.getSystemService(Context.CLIPBOARD_SERVICE);
                    } else {
                        manager.systemClipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    }
                    // Assigned last, after tag and systemClipboard are set, so a thread that sees
                    // a non-null instance on the unlocked check gets a complete object.
                    instance = manager;
                }
            }
        }
        return instance;
    }

    public final ClipData getClip() {
        if (B2BConfig.USE_ExternalCopyPaste() || B2BConfig.USE_CustomClipboard()) {
            return systemClipboard.getPrimaryClip();
        } else {
            // In memory mode the text is wrapped in a new plain-text clip with an empty label on
            // every call.
            return ClipData.newPlainText("", internalText);
        }
    }

    public final void setClip(ClipData clip) {
        ClipData.Item item;
        CharSequence text;
        CMLog.d(tag, "setPrimaryClip clip : " + clip);
        if (B2BConfig.USE_ExternalCopyPaste() || B2BConfig.USE_CustomClipboard()) {
            CMLog.d(tag, "USE_ExternalCopyPaste");
            if (clip != null && clip.getItemCount() > 0) {
                CharSequence plain = clip.getItemAt(0).getText();

                // length * 2 approximates the byte size of UTF-16 text. Text of 524288 characters
                // or more is cut to its first (int)(524288 * 0.9) = 471859 characters.
                if (plain != null && plain.length() * 2 >= 1048576L) {
                    clip = ClipData.newPlainText("", plain.subSequence(0, (int) (524288 * 0.9)));
                }
                // Reads the clip as it may have been replaced above. HTML text over the same limit
                // is stored as plain text under the label "PHTML".
                String html = clip.getItemAt(0).getHtmlText();
                if (html != null && html.length() * 2 >= 1048576L) {
                    clip = ClipData.newPlainText("PHTML", html.subSequence(0, (int) (524288 * 0.9)));
                }
            }
            systemClipboard.setPrimaryClip(clip);
        } else {
            String text2 = "";

            if (clip != null && clip.getItemCount() > 0) {
                item = clip.getItemAt(0);

                if (item != null) {
                    text = item.getText();

                    if (text != null) {
                        text2 = text.toString();
                    }
                }
            }
            internalText = text2;
            CMLog.d(tag, "NO USE_ExternalCopyPaste mText : " + internalText);
        }

        // Runs after either branch above. With internal copy/paste off, the in-memory text is
        // reset to the clip's first item text, or to "" when there is none.
        if (!B2BConfig.USE_InternalCopyPaste()) {
            String plainText = "";

            if (clip != null && clip.getItemCount() > 0) {
                item = clip.getItemAt(0);

                if (item != null) {
                    text = item.getText();
                    if (text != null) {
                        plainText = text.toString();
                    }
                }
            }
            internalText = plainText;
            String message = "NO USE_InternalCopyPaste mText : " + internalText;
            CMLog.d(tag, message);
        }
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        systemClipboard = null;
        instance = null;
    }

    @Override
    public final CharSequence getText() {
        if (B2BConfig.USE_ExternalCopyPaste() || B2BConfig.USE_CustomClipboard()) {
            return systemClipboard.getText();
        } else {
            return internalText;
        }
    }

    @Override
    public final boolean hasText() {
        if (B2BConfig.USE_ExternalCopyPaste() || B2BConfig.USE_CustomClipboard()) {
            return systemClipboard.hasText();
        } else {
            // Moving the text in and clearing the system clipboard means later calls in this mode
            // read only internalText. A null or empty internalText counts as no text.
            if (systemClipboard.hasText()) {
                internalText = systemClipboard.getText();
                systemClipboard.setText(null);
            }
            CMLog.e(tag, "PhClipboardManager hasText() mText = "+internalText);
            return (internalText != null && !internalText.equals(""));
        }
    }

    @Override
    public final void setText(final CharSequence text) {
        if (B2BConfig.USE_ExternalCopyPaste() || B2BConfig.USE_CustomClipboard()) {
            systemClipboard.setText(text);
        } else {
            internalText = text;
        }
    }
}
