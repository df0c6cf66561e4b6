/*
 * Supplies the merge dialog's starting folder: the configured merge path, or the browser root when
 * that setting is null or blank. The single INSTANCE holds no state, so each invoke reads the
 * configuration again, while each fragment's Lazy keeps the first result.
 */
package app.filename;

import com.privenex.define.CMDefine;
import com.privenex.porting.B2BConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class PdfMergePathSupplier extends Lambda implements Function0 {
    public static final PdfMergePathSupplier INSTANCE = new PdfMergePathSupplier(0);

    @Override
    public final Object invoke() {
        String path = B2BConfig.USE_PDFMergePath();
        String merge = (path == null || StringsKt.isBlank(path)) ? CMDefine.OfficeDefaultPath.getBrowserRootPath() : path;
        return merge;
    }

    public PdfMergePathSupplier(int arity) {
        super(arity);
    }
}
