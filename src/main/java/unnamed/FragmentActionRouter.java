/*
 * Routes UI commands, named by class name, to UiCommand handlers bound to one DocumentFragment.
 * getHandler builds a handler by reflection, passing the fragment to its DocumentFragment
 * constructor, and caches it per name. fetch, query and fire look up the handler and then delegate
 * to it. handlerCache must be set before any call that reaches the cache lookup.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.util.CMLog;

import java.util.HashMap;

public final class FragmentActionRouter {
    public HashMap handlerCache;
    public DocumentFragment fragment;

    public final ActionResult fetch(String className, Bundle bundle) {
        UiCommand handler = getHandler(className);
        if (handler == null) {
            // An unknown handler gives a result that is not dispatched and has code 0, unlike the
            // code 2 returned by query and fire.
            return ActionResult.none();
        }
        return handler.fetch(bundle);
    }

    public UiCommand getHandler(String className) {
        // Only names containing ".Ui" are loaded; a null, empty or other name yields no handler.
        if (TextUtils.isEmpty(className) || !className.contains(".Ui")) {
            return null;
        }
        UiCommand handler = (UiCommand) this.handlerCache.get(className);
        if (handler == null) {
            try {
                handler = (UiCommand) Class.forName(className).getConstructor(DocumentFragment.class).newInstance(this.fragment);
            } catch (Exception e) {
                // Any reflection failure, including a failed cast, is logged. The handler stays
                // null and is not cached, so the next call tries to load it again.
                CMLog.e("", e.getMessage());
            }
            if (handler != null) {
                this.handlerCache.put(className, handler);
            }
        }
        return handler;
    }

    public final ActionResult query(String className) {
        UiCommand handler = getHandler(className);
        if (handler == null) {
            // Code 2 marks a missing handler. Codes 3 and 4 report the handler's "on" flag; for
            // example, extras with on=true give 3.
            return ActionResult.withCode(2);
        }
        ActionResult fetchState = handler.fetch();
        boolean isOn = false;
        if (fetchState != null && fetchState.extras != null) {
            isOn = fetchState.extras.getBoolean("on", false);
        }
        return ActionResult.withCode(isOn ? 3 : 4);
    }

    public final ActionResult fire(String className, Bundle bundle) {
        UiCommand handler = getHandler(className);
        if (handler == null) {
            return ActionResult.withCode(2);
        }
        return handler.fire(bundle);
    }
}
