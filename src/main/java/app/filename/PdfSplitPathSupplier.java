/*
 * Supplies the split dialog's starting folder: the configured split path, or the browser root when
 * that setting is null or blank. The single INSTANCE holds no state, so each invoke reads the
 * configuration again, while each fragment's Lazy keeps the first result.
 */
package app.filename;

import com.privenex.define.CMDefine;
import com.privenex.porting.B2BConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class PdfSplitPathSupplier extends Lambda implements Function0 {
    public static final PdfSplitPathSupplier INSTANCE = new PdfSplitPathSupplier(0);

    @Override
    public final Object invoke() {
        String path = B2BConfig.USE_PDFSplitPath();
        String split = (path == null || StringsKt.isBlank(path)) ? CMDefine.OfficeDefaultPath.getBrowserRootPath() : path;
        return split;
    }

    public PdfSplitPathSupplier(int arity) {
        super(arity);
    }
}
