/*
 * A controller that adds only a public no-argument constructor to BaseController.
 */
package app.command;

import app.mvp.BaseController;

public final class CommandTarget extends BaseController {
    public CommandTarget() {
    }
}
