package app.enroll

import app.mvp.BaseController

/** BaseEditFragment under the name the server-address screen extends. */
abstract class BaseViewModelEditFragment<T : BaseController> : BaseEditFragment<T>()
