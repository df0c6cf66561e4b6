package app.enrollment.presenter;

import app.mvp.BaseController;

/**
 * Adds no members of its own; all behaviour comes from BaseController.
 */
public final class EnrollmentBase extends BaseController {

}
