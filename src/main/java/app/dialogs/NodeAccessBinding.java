/*
 * Fixes NodeAccessBinding and IdNodeReference as the type arguments of
 * InjectableGenericDialogFragment, and adds no members.
 */
package app.dialogs;

import app.coroutine.IdNodeReference;

public final class NodeAccessBinding extends InjectableGenericDialogFragment<NodeAccessBinding, IdNodeReference> {
}
