/*
 * Filters typed or pasted text for a file name field, keeping the name within 31 characters and
 * dropping characters not allowed in names. Emoji input is rejected whole, and a toast reports
 * when forbidden characters were removed.
 */
package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import androidx.fragment.app.FragmentActivity;

import app.support.AppHelpers;

import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.ResourceIds;
import com.privenex.util.Utils;

/**
 * Limits a file name to allowed characters and length.
 */
public final class FileNameInputFilter implements InputFilter
{
    public final FragmentActivity activity;

    public FileNameInputFilter(AppHelpers context, FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        // Room left once the replaced range is removed. For example, a dest of 25 characters with
        // 2 selected gives max = 31 - 23 = 8.
        int max = 31 - (dest.length() - (dend - dstart));

        // A negative max means the text outside the replaced range already exceeds 31, and
        // returning null then accepts the input unchanged.
        if (max >= 0) {
            // An empty source is a deletion and is passed through.
            if (source.length() == 0) {
                return source;
            }

            for (int i = start; i < end; ++i) {
                if (Utils.isEmojiChar(Character.UnicodeBlock.of(source.charAt(i)))) {
                    return "";
                }
            }

            // Input containing the variation selector U+FE0F is rejected as well.
            if (source.subSequence(start, end).toString().contains("\ufe0f")) {
                return "";
            } else {
                int count = end - start;

                if (count > 0) {
                    StringBuilder sb = new StringBuilder();

                    int index = 0;
                    while (index < count) {
                        char c = source.charAt(start + index);

                        if (c != '"' && c != '*' && c != '/' && c != ':' && c != '<' && c != '|' && c != '>' && c != '?') {
                            switch (c) {
                            case '[':
                            case '\\':
                            case ']':
                                break;
                            default:
                                // Once max characters are kept, the rest is dropped and the result
                                // is returned without a toast.
                                if (sb.length() < max) {
                                    sb.append(source.charAt(start + index));
                                } else {
                                    return sb.toString();
                                }
                                break;
                            }
                        }

                        char filtered = source.charAt(start + index);

                        // Checked after the character has been handled, so the input ends at the
                        // first line break and nothing after it is kept.
                        if (filtered == '\n' || filtered == '\r') {
                            return sb.toString();
                        }

                        ++index;
                    }

                    // A toast appears only when some forbidden character was removed. Otherwise
                    // null keeps the source as typed.
                    if (!sb.toString().equals(source.subSequence(start, end).toString())) {
                        Context context = this.activity;
                        ToastManager.shared.showCenter(context, context.getResources().getString(ResourceIds.string.err_special_character_name));
                        return sb.toString();
                    }
                }

                return null;
            }
        } else {
            return null;
        }
    }
}
