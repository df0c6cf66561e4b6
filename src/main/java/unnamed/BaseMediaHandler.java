/*
 * Holds the viewer fragment with its application context and activity, and inserts media into the
 * open document through the engine. insertMedia hands an image path to the engine singleton.
 * attachVideo first checks the path, the file and the thumbnail size, then asks the activity's
 * video layout whether the current document's size allows a JSON attachment before calling
 * IMediaInsert. m_bPhoneFileSavedOnSD is read by both insert paths. isManagedProfile2 separately
 * reports whether the device policy or user manager marks this app or user as managed.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.UserManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.branovex.common.VideoFrameLayout;
import com.privenex.porting.PLFile;
import com.privenex.util.CMLog;

import java.util.List;

/**
 * Base for inserting images and videos into the open document. The document's temp folders are
 * made again, once, at construction.
 */
public abstract class BaseMediaHandler {
	/**
	 * Passed as a flag to both insertImage and IMediaInsert; it starts false and nothing in this
	 * class changes it.
	 */
	public boolean m_bPhoneFileSavedOnSD = false;
	public final Context appContext;
	public final FragmentActivity activity;
	public final EvBaseViewerFragment viewerFragment;

	public BaseMediaHandler(final EvBaseViewerFragment viewerFragment) {
		this.viewerFragment = viewerFragment;
		appContext = viewerFragment.getApplicationContext();
		activity = viewerFragment.getActivity();
		// Runs once per handler, so each new handler re-initialises the document's temp paths.
		viewerFragment.getDocInfo().initTempPaths();
	}
	
	/**
	 * Inserts the media at the given path.
	 *
	 * @param filePath path of the media file
	 */
	public final void insertMedia(final String filePath) {
		// The two branches differ only in the third argument, which equals m_bPhoneFileSavedOnSD;
		// the fourth is true either way.
		if( m_bPhoneFileSavedOnSD == true )
			((EvDefaultImpl) EvSingletonBase.getInstance()).insertImage(appContext, filePath, true, true);
		else
			((EvDefaultImpl) EvSingletonBase.getInstance()).insertImage(appContext, filePath, false, true);
	}
	
	/**
	 * @brief attach movie to document
	 * 
	 * @param filePath which movie to attach
	 * @param thumbnail thumbnail for the movie
	 */
	public final void attachVideo(final String filePath, final Bitmap thumbnail) {
		// A null or empty path is logged and ignored, so nothing is inserted.
		if(TextUtils.isEmpty(filePath)) {
			CMLog.e("PhBaseMedia", "[attachVideoToDocument] filePath is empty.");
			return;
		}
		
		PLFile file = new PLFile(filePath);
		if(file.hasFile() == false) {
			CMLog.e("PhBaseMedia", "[attachVideoToDocument] " + filePath + " does not exist.");
			return;
		}
		
		// The thumbnail must be non-null; a zero or negative width or height aborts the insert.
		if (thumbnail.getWidth() <= 0 || thumbnail.getHeight() <= 0) {
			CMLog.e("PhBaseMedia", "[attachVideoToDocument] Width : " + thumbnail.getWidth() + ", Height : " + thumbnail.getHeight());
			return;
		}

		boolean canAttachJson = false;
		// canAttachJson stays false when the activity has no video layout; otherwise the layout
		// decides from the document file's current length and the video path.
		final VideoFrameLayout root = (VideoFrameLayout)this.activity.findViewById(R.id.video_framelayout);
		if (root != null) {
			final PLFile doc = new PLFile(viewerFragment.getDocInfo().getFilePath());
			final long docSize = doc.length();
			canAttachJson = root.checkFileSizeLimit(docSize, filePath);
		}

		EvInterface.getInterface().IMediaInsert(null, thumbnail, 0, 0, m_bPhoneFileSavedOnSD, filePath, canAttachJson, false);
	}

	/**
	 * Returns true when any active admin package is a profile owner or the current user is a
	 * managed profile; the admin loop stops at the first profile owner.
	 */
	public final boolean isManagedProfile2() {
		boolean isSecuredDocument = false;
		boolean isProfileOwnerApp = false;
		boolean isManangementProfile = false;

		try {
			DevicePolicyManager dpm = (DevicePolicyManager) this.appContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
			List<ComponentName> admins = dpm.getActiveAdmins();

			if( admins != null ) {
				for (ComponentName cn : admins) {
					String packageName = cn.getPackageName();
					isProfileOwnerApp = dpm.isProfileOwnerApp(packageName);
					CMLog.d("PhBaseMedia", "[isManagedProfile] packageName :"+packageName+", isProfileOwnerApp :"+isProfileOwnerApp);
					if( isProfileOwnerApp ) {
						break;
					}
				}
			}

			UserManager userManager = (UserManager) this.appContext.getSystemService(Context.USER_SERVICE);
			isManangementProfile = userManager.isManagedProfile();
			CMLog.d("PhBaseMedia", "[isManagedProfile] isManagedProfile : "+isManangementProfile);
		} catch (Exception e) {
			CMLog.trace(e.getStackTrace());
			isManangementProfile = false;
			isProfileOwnerApp = false;
		}

		if( isProfileOwnerApp || isManangementProfile)
			isSecuredDocument = true;

		return isSecuredDocument;
	}
}
