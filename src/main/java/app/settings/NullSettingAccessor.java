package app.settings;

import app.mvp.BaseController;

/**
 * The presenter of the continue-demo confirmation screen: the unmanage command that ends demo mode
 * reports to it. All behaviour comes from BaseController.
 */
public final class NullSettingAccessor extends BaseController {
}
