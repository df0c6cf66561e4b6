package unnamed;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import androidx.fragment.app.FragmentActivity;
import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.ResourceIds;
import com.privenex.util.CMLog;

import kotlin.jvm.internal.Ref.IntRef;
import util.HashCombiner;

import java.nio.charset.StandardCharsets;

/**
 * Caps the UTF-8 size of the edited text at limit.element. An oversized insertion is trimmed and
 * a toast shows the limit.
 */
public final class MaxByteLengthFilter implements InputFilter {
    public final IntRef limit;
    public final FragmentActivity activity;

    public MaxByteLengthFilter(IntRef limit, FragmentActivity fragmentActivity) {
        this.limit = limit;
        this.activity = fragmentActivity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int byteLength = 0;
        // Builds the text as it would be after the edit: dest before dstart, the inserted source
        // range, then dest after dend.
        String resultText = HashCombiner.newBuilder(HashCombiner.newBuilder(dest.subSequence(0, dstart).toString()).append((Object) source.subSequence(start, end))
                .toString()).append((Object) dest.subSequence(dend, dest.length())).toString();
        IntRef limit = this.limit;
        int maxLength = limit.element;
        try {
            byteLength = resultText.getBytes(StandardCharsets.UTF_8).length;
        } catch (Exception e) {
            CMLog.trace(e.getStackTrace());
        }
        // Extra UTF-8 bytes of multi-byte characters reduce the remaining room.
        int remaining = maxLength - (byteLength - resultText.length()) - (dest.length() - (dend - dstart));
        // Example: maxLength 10, dest "abc", inserting "가나다" at 3 bytes each. The extra bytes are
        // 12 minus 6 chars, so 6; kept dest is 3, so remaining is 1 and only "가" goes in.
        if (remaining <= 0) {
            return "";
        }
        // Returning null accepts the insertion unchanged, while "" above drops all of it.
        if (remaining >= end - start) {
            return null;
        }
        ToastManager toastManager = ToastManager.shared;
        Context context = this.activity;
        toastManager.show(context, String.format(context.getResources().getString(ResourceIds.string.cm_edittext_max_length_err), Integer.valueOf(limit.element)));
        // Keeps only the first remaining characters of the insertion, never splitting a surrogate pair.
        int keep = remaining + start;
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            --keep;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
