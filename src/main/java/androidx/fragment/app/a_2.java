package androidx.fragment.app;

import java.util.ArrayList;

/**
 * The fragment library's BackStackRecord under the obfuscated name the code uses (the real one is
 * package-private and final): it collects the operations, and a commit hands them to a real record
 * of the manager. The short names are the record's own: a the operations, f the transition,
 * c addToBackStack, d doAddOp, e replace, o remove, i commit, j commitInternal(allowStateLoss, commitAction),
 * l commitNowAllowingStateLoss.
 */
public class a_2 extends FragmentTransaction {
    public final FragmentManager manager;
    public final ArrayList a;
    public int f;

    public a_2(FragmentManager manager) {
        super(manager.getFragmentFactory(), manager.getHost() != null ? manager.getHost().getContext().getClassLoader() : null);
        this.manager = manager;
        this.a = mOps;
    }

    public FragmentTransaction c(String name) {
        return addToBackStack(name);
    }

    public void d(int containerViewId, Fragment fragment, String tag, int opcmd) {
        doAddOp(containerViewId, fragment, tag, opcmd);
    }

    public FragmentTransaction e(int containerViewId, Fragment fragment, String tag) {
        return replace(containerViewId, fragment, tag);
    }

    public FragmentTransaction o(Fragment fragment) {
        return remove(fragment);
    }

    public int i() {
        return commit();
    }

    public int j(boolean allowStateLoss, boolean commitAction) {
        // As the record's commit() (false, true) and commitAllowingStateLoss() (true, true): the
        // record is queued and its back stack index returned.
        return allowStateLoss ? commitAllowingStateLoss() : commit();
    }

    public void l() {
        commitNowAllowingStateLoss();
    }

    @Override
    public int commit() {
        return record().commit();
    }

    @Override
    public int commitAllowingStateLoss() {
        return record().commitAllowingStateLoss();
    }

    @Override
    public void commitNow() {
        record().commitNow();
    }

    @Override
    public void commitNowAllowingStateLoss() {
        record().commitNowAllowingStateLoss();
    }

    @Override
    void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        // As BackStackRecord does: the fragment belongs to this manager from now on.
        super.doAddOp(containerViewId, fragment, tag, opcmd);
        fragment.mFragmentManager = manager;
    }

    /** A record of the manager holding everything collected here. */
    private BackStackRecord record() {
        BackStackRecord r = new BackStackRecord(manager);
        r.mOps.addAll(mOps);
        r.mEnterAnim = mEnterAnim;
        r.mExitAnim = mExitAnim;
        r.mPopEnterAnim = mPopEnterAnim;
        r.mPopExitAnim = mPopExitAnim;
        r.mTransition = f != 0 ? f : mTransition;
        r.mAddToBackStack = mAddToBackStack;
        r.mAllowAddToBackStack = mAllowAddToBackStack;
        r.mName = mName;
        r.mBreadCrumbTitleRes = mBreadCrumbTitleRes;
        r.mBreadCrumbTitleText = mBreadCrumbTitleText;
        r.mBreadCrumbShortTitleRes = mBreadCrumbShortTitleRes;
        r.mBreadCrumbShortTitleText = mBreadCrumbShortTitleText;
        r.mSharedElementSourceNames = mSharedElementSourceNames;
        r.mSharedElementTargetNames = mSharedElementTargetNames;
        r.mReorderingAllowed = mReorderingAllowed;
        r.mCommitRunnables = mCommitRunnables;
        return r;
    }
}
