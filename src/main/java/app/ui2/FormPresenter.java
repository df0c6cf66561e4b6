package app.ui2;

import app.mvp.BaseController;

/** The presenter of the app password screen (app.ui2.FormScreen); all its behaviour is BaseController's. */
public class FormPresenter extends BaseController {
}
