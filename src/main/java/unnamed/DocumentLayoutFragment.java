/*
 * Adapts the shared context view for this document layout. After the base class binds the app bar,
 * drawer and presenter, it applies the image GUI style. Building the action bar menu sends message
 * 1 to the handler held in drawerToggle, hides the menu manager's content and puts its title back
 * on the toolbar. Read-only changes deselect the app bar and call setEditMode(true) on the menu
 * manager, and view-mode changes do nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.privenex.common.control.GUIStyleInfo;
import com.privenex.document.baseframe.CopyPasteCallback;
import com.privenex.office.PhDocViewInfo;

public final class DocumentLayoutFragment extends ContextViewBase {

	public DocumentLayoutFragment(Context view) {
		super(view);
	}

	@Override
	public void bindViews(AppBarLayout appbar, NavigationView navigationView, DrawerLayout drawerLayout, androidx.appcompat.app.ActionBar drawerToggle, PhDocViewInfo docViewInfo, DocViewPresenter docViewFunction, CopyPasteCallback l) {
		// Both checks throw before the base class binds anything, so a null info or presenter
		// leaves every view unbound.
		Intrinsics.checkNotNullExpressionValue(docViewInfo, "docViewInfo");
		Intrinsics.checkNotNullExpressionValue(docViewFunction, "docViewFunction");
		super.bindViews(appbar, navigationView, drawerLayout, drawerToggle, docViewInfo, docViewFunction, l);
		applyStyle(this.context, GUIStyleInfo.StyleType.eImage);
		return;
	}

	@Override
	public void createActionBarMenu(Menu menu, MenuInflater inflater) {
		Intrinsics.checkNotNullExpressionValue(menu, "menu");
		Intrinsics.checkNotNullExpressionValue(inflater, "inflater");
		super.createActionBarMenu(menu, inflater);
		Handler handler = this.drawerToggle;
		if (handler != null) {
			handler.sendEmptyMessage(1);
		}

		ActionBarMenuManager manager = this.menuManager;
		if (manager != null) {
			// 8 is the value of View.GONE, so the manager's content is hidden and takes no layout
			// space.
			manager.setContentVisibility(8);
			Toolbar toolbar = manager.toolbar;
			if (toolbar != null) {
				toolbar.setTitle(manager.title);
			}
		}
		return;
	}

	@Override
	public void setReadOnlyMode(boolean mode) {
		View view = this.appBarLayout;
		if (view != null) {
			view.setSelected(false);
		}

		ActionBarMenuManager manager = this.menuManager;
		if (manager != null) {
			manager.setEditMode(true);
		}
		return;
	}

	@Override
	public void setViewMode(int mode) {
	}
}
