package app.ixvovex

import unnamed.PdfAnnotationListAdapter

/**
 * A null recyclerView or an adapter of another type makes this cast throw. A null helper skips the
 * copy.
 */
class PdfAnnotationRefresher(val owner: PdfAnnotationListFragment, val kind: Int) : Runnable {
    // Kind 0 copies the adapter's swipe offset into the swipe helper; any other kind refreshes the annotation count.
    override fun run() {
        when (this.kind) {
            0 -> {
                val swipeSelectionHelper = this.owner.selectionHelper
                if (swipeSelectionHelper != null) {
                    swipeSelectionHelper.maxSwipeOffset = (this.owner.recyclerView?.getAdapter() as PdfAnnotationListAdapter).maxSwipeOffset
                }
            }
            else -> {
                this.owner.evInterface.IGetPDFAnnotationCount()
            }
        }
    }
}
