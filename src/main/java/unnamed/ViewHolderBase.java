package unnamed;

import com.privenex.office.evengine.EvInterface;

/**
 * Base of the engine-facing controllers (editor, find/replace, engine flags): each holds the
 * engine interface it talks to.
 */
public abstract class ViewHolderBase {
    public EvInterface evInterface = EvInterface.getInterface();

    /** The current document type: DocumentTypeResolver's shared value, set through setDocType. */
    public int getDocType() {
        return DocumentTypeResolver.docType;
    }
}
