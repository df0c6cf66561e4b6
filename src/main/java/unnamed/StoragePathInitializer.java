package unnamed;

import com.privenex.define.CMDefine;

import kotlin.jvm.functions.Function0;

/**
 * The folder the licence files are kept in: the office root folder, without its trailing slash.
 * MacAddressCipher resolves it lazily once.
 */
public final class StoragePathInitializer implements Function0<String> {
    public static final StoragePathInitializer INSTANCE = new StoragePathInitializer();

    @Override
    public String invoke() {
        String root = CMDefine.OfficeDefaultPath.OFFICE_ROOT_PATH;
        return root.endsWith("/") ? root.substring(0, root.length() - 1) : root;
    }
}
