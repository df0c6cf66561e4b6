/*
 * Runs one deferred step on a ReplaceBarController, chosen by caseId: 0 and 2 call
 * performSearch(false), 1 calls performSearch(true), 3 refreshes the option list, 4 forwards event
 * 34 only at find position 3, and any other value turns replace mode off.
 */
package unnamed

class DelayedActionRunnable(
    val owner: ReplaceBarController,
    val caseId: Int
) : Runnable {

    override fun run() {
        when (caseId) {
            0 -> owner.performSearch(false)
            1 -> owner.performSearch(true)
            2 -> owner.performSearch(false)
            3 -> {
                (owner.optionListView.adapter as PopoverListAdapter).notifyDataSetChanged()
            }
            4 -> {
                if (FindReplaceController.getInstance().position == 3) {
                    owner.docViewListener?.forwardActionBarEvent(
                        34,
                        owner.dismissTouchListener
                    )
                }
            }
            else -> {
                owner.isReplaceMode = false
            }
        }
    }

}
