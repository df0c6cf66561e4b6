package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 확장자 목록을 구성합니다.
 */
public final class ExtensionListProvider extends AnchoredPopupPresenter {

    public final int fileType;

    /**
     * @param fileType Selects the extension list variant. 0 = pdf, txt, csv;
     *                 1 = jpg, png; any other value selects pdf, txt.
     */
    public ExtensionListProvider(FragmentActivity activity, int fileType) {
        super(activity);
        this.fileType = fileType;
    }

    /**
     * Builds a new mutable list on every call, so a caller can change it without affecting later
     * calls.
     */
    @Override
    public final ArrayList buildItems() {
        switch (fileType) {
            case 0:
                String[] textExtensions = {"pdf", "txt", "csv"};
                return new ArrayList<>(Arrays.asList(textExtensions));
            case 1:
                String[] imageExtensions = {"jpg", "png"};
                return new ArrayList<>(Arrays.asList(imageExtensions));
            // Any other value, including a negative one, falls through to pdf and txt.
            default:
                String[] defaultExtensions = {"pdf", "txt"};
                return new ArrayList<>(Arrays.asList(defaultExtensions));
        }
    }
}
