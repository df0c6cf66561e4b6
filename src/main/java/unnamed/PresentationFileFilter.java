package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Popup presenter whose items are two extension strings: pdf, plus pps in legacy format or ppsx
 * otherwise.
 */
public final class PresentationFileFilter extends AnchoredPopupPresenter {

    public final boolean mIsLegacyFormat;

    public PresentationFileFilter(androidx.fragment.app.FragmentActivity activity, boolean isLegacyFormat) {
        super(activity);
        this.mIsLegacyFormat = isLegacyFormat;
    }

    @Override
    public final ArrayList buildItems() {
        String[] exts;

        if (mIsLegacyFormat) exts = new String[]{"pdf", "pps"};
        else exts = new String[]{"pdf", "ppsx"};

        // Arrays.asList is fixed-size, so the copy gives callers a list they can grow or shrink.
        return new ArrayList(Arrays.asList(exts));
    }
}
