package app.enroll

import app.mvp.BaseController

/** A first-run text-entry screen (PIN) with its presenter type. */
abstract class BaseEditFragment<T : BaseController> : TextInputFragment<T>()
