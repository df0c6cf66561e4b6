package app.breadcrumbs;

import app.bridge.EventBridge;

/** Takes the result out of what a breadcrumb handler hands back. */
public interface ResponseMapper {
    Object extractResult(EventBridge eventBridge);
}
