/*
 * Empty controller; all its behaviour comes from BaseController.
 */
package app.viewmodel;

import app.mvp.BaseController;

public final class ShareViewModel extends BaseController {
}
