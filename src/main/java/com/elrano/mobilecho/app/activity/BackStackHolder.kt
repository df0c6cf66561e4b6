package com.elrano.mobilecho.app.activity

import android.util.LongSparseArray
import androidx.fragment.app.Fragment

/**
 * The main screen's own back stacks: first the page lists per back stack id, second the current
 * id, third the id that was current before it, fourth the ids pushed onto the fragment manager's
 * back stack (one entry each), which handleBackPressed pops.
 */
class BackStackHolder {
    @JvmField
    var first: Any? = LongSparseArray<MutableList<Fragment>>()
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null
    @JvmField
    var fourth: Any? = ArrayList<Any?>()
}
