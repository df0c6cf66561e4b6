package app.ui;

import app.mvp.BaseController;

/** The presenter of the app password screen (app.ui.FormScreen); all its behaviour is BaseController's. */
public class FormPresenter extends BaseController {
}
