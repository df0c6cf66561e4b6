/*
 * Controller subclass that adds only a DEFAULT constant of 0 to BaseController.
 */
package app.enrollment.presenter;

import app.mvp.BaseController;

public final class EnrollDefaults extends BaseController {
    public static final int DEFAULT = 0;
}
