package app.functions;

import kotlin.jvm.functions.Function0;

/**
 * The lazy initializers of the fragments' view-model owners: kinds 1 and 2 give the owner that the
 * wrapped producer returns (the owner a fragment's view models are scoped to); kind 3 gives the
 * word bookmark dialog's name-length filter; kind 7 gives the password-setting dialog's mode, the
 * "type" its arguments carry (and its result hands back).
 */
public class InitLambda implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public InitLambda(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        if (kind == 3) {
            return new unnamed.EditTextLengthFilter(((androidx.fragment.app.Fragment) owner).requireContext());
        }
        if (kind == 7) {
            return ((androidx.fragment.app.Fragment) owner).requireArguments().getString("type");
        }
        return ((Function0<?>) owner).invoke();
    }
}
