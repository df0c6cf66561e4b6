/*
 * Base activity that hosts a document fragment, which subclasses supply through
 * getDocumentFragment; finishDocument and onBackPressed both route to it. Each attached
 * ActivityFragment gets this activity as its fragment transaction interface. A back press first
 * unwinds fragments on the back stack and reaches the document only when that stack is empty.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privenex.document.baseframe.ActivityFragment;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.porting.PLActivity;

public abstract class DocumentActivity extends PLActivity implements Finishable {

    public abstract DocumentFragment getDocumentFragment();

    /** In fragment mode the document fragment finishes through this activity (Exit, Back). */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ActivityFragment) {
            ((ActivityFragment) fragment).setFragmentTransactionInterface(this);
        }
    }

    /**
     * Does nothing when getDocumentFragment returns null.
     */
    public void finishDocument() {
        DocumentFragment documentFragment = getDocumentFragment();
        if (documentFragment != null) {
            documentFragment.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When the back stack is empty the press goes to the document fragment; with no document fragment it
        // is dropped.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            DocumentFragment documentFragment = getDocumentFragment();
            if (documentFragment != null) {
                documentFragment.onBackPressed();
                return;
            }
            return;
        }
        // While the back stack has entries, the fragment in android.R.id.content is removed in its
        // own transaction and then the back stack is popped; if that container holds no fragment,
        // the press is ignored even though entries remain.
        Fragment topFragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (topFragment != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
            backStackRecord.remove(topFragment);
            backStackRecord.commit();
            getSupportFragmentManager().popBackStack();
        }
    }
}
