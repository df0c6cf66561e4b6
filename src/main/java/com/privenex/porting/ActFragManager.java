/*
 * Keeps process-wide registers of open screens in static lists and hands out one shared instance.
 * setCurrentActivity and removeCurrentActivity maintain activityList and fragmentActivityList,
 * which finishAllActivity and removeAllActivity close. resumeActivity and pauseActivity maintain
 * the two office lists, which getOfficeActivityCount counts. An add is refused when an entry with
 * the same class name is already listed, so each list holds at most one entry per class when
 * filled this way. Three separate slots hold the home activity, the current viewer and the slide
 * show, each with a finish helper.
 */
package com.privenex.porting;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * 액티비티 관리자
 */
public class ActFragManager {
	// singleton Object
	public static ActFragManager mActFragManager = null;
	/**
	 * These lists are public static, so any code can read them. The constructor replaces these
	 * first two with new empty lists when the instance is first created.
	 */
	public static ArrayList<Activity> activityList = new ArrayList<Activity>();
	public static ArrayList<PLFragment> fragmentActivityList = new ArrayList<PLFragment>();
    /**
     * Not reset by the constructor.
     */
    public static ArrayList<Activity> officeActivityList = new ArrayList<Activity>();
    public static ArrayList<FragmentActivity> officeFragmentActivityList = new ArrayList<FragmentActivity>();

	protected Object m_oOfficeHomeActivity = null;
	protected Object m_oCurrentActivity = null;
	protected Object m_oSlideShow = null;


	private ActFragManager() {
		mActFragManager = this;
		activityList = new ArrayList<>();
		fragmentActivityList = new ArrayList<>();
	}

	/**
	 * Creates the instance lazily on the first call; the constructor also stores itself in
	 * mActFragManager.
	 */
	public static ActFragManager getInstance() {
		if ( mActFragManager == null ) {
			mActFragManager = new ActFragManager();
		}
		return mActFragManager;
	}

    /**
     * The class-name scan only decides whether to try. remove then matches the exact instance, so
     * if a different instance of the same class is listed, nothing is removed. Example: with A1
     * listed, pausing A2 of the same class sets isExist to true, and remove(A2) leaves A1 in
     * place.
     */
    public void pauseActivity(Activity activity) {
        boolean isExist = false;
        for ( Activity iterActivity : officeActivityList ) {

            if(TextUtils.equals(iterActivity.getClass().getName(), activity.getClass().getName()) ){
                isExist = true;
            }
        }

        if(isExist) {
            officeActivityList.remove(activity);
        }
    }

    public void pauseActivity(FragmentActivity fragmentActivity) {
        boolean isExist = false;
        for ( FragmentActivity iterActivity : officeFragmentActivityList ) {

            if(TextUtils.equals(iterActivity.getClass().getName(), fragmentActivity.getClass().getName()) ){
                isExist = true;
            }
        }

        if(isExist) {
            officeFragmentActivityList.remove(fragmentActivity);
        }
    }

    /**
     * Adds only when no listed entry shares the class name, so a second instance of an already
     * listed class is not added.
     */
    public void resumeActivity(Activity activity) {
	    boolean isExist = false;
        for ( Activity iterActivity : officeActivityList ) {

            if(TextUtils.equals(iterActivity.getClass().getName(), activity.getClass().getName()) ){
                isExist = true;
            }
        }

        if(!isExist) {
            officeActivityList.add(activity);
        }
    }

    public void resumeActivity(FragmentActivity fragmentActivity) {
        boolean isExist = false;
        for ( FragmentActivity iterActivity : officeFragmentActivityList ) {

            if(TextUtils.equals(iterActivity.getClass().getName(), fragmentActivity.getClass().getName()) ){
                isExist = true;
            }
        }

        if(!isExist) {
            officeFragmentActivityList.add(fragmentActivity);
        }
    }

    /**
     * Empty: stopping changes no list.
     */
    public void stopActivity(Activity activity) {
    }

    public void stopActivity(FragmentActivity fragmentActivity) {
    }

    /**
     * Same class-name rule as resumeActivity, applied to the list that removeAllActivity and
     * finishAllActivity walk.
     */
    public void setCurrentActivity( Activity activity ) {
		boolean isExist = false;
		for ( Activity iterActivity : activityList ) {

			if(TextUtils.equals(iterActivity.getClass().getName(), activity.getClass().getName()) ){
				isExist = true;
			}
		}

		if(isExist){
			return;
		}
		activityList.add( activity );
	}

	public void setCurrentActivity( PLFragment activity ) {

        boolean isExist = false;
        for ( PLFragment iterActivity : fragmentActivityList ) {

            if(TextUtils.equals(iterActivity.getClass().getName(), activity.getClass().getName()) ){
                isExist = true;
            }
        }

        if(!isExist) {
            fragmentActivityList.add(activity);
        }

	}

	/**
	 * Removes by instance, so an instance that was skipped as a duplicate on add is simply not
	 * found.
	 */
	public void removeCurrentActivity( Activity activity ) {
		activityList.remove( activity );
	}

	public void removeCurrentActivity( PLFragment activity ) {
		fragmentActivityList.remove( activity );
	}

	public int getActivityCount() {
		return activityList.size() + fragmentActivityList.size();
	}

    public int getOfficeActivityCount() {
        return officeActivityList.size() + officeFragmentActivityList.size();
    }

	/**
	 * Finishes fragments before activities and leaves both lists filled. finishAllActivity, by
	 * contrast, finishes activities first and then clears both lists.
	 */
	public void removeAllActivity() {
		for ( PLFragment iterActivity : fragmentActivityList ) {
			iterActivity.finish();
		}

		for( Activity iterActivity : activityList ) {
			iterActivity.finish();
		}
	}

	public void finishAllActivity()	{
		for ( Activity iterActivity : activityList ) {
			iterActivity.finish();
		}

		for ( PLFragment iterActivity : fragmentActivityList ) {
			iterActivity.finish();
		}

		activityList.clear();
		fragmentActivityList.clear();
	}

	public void setOfficeHomeActivity(Object activity) {
		m_oOfficeHomeActivity = activity;
	}

	/**
	 * The stored object must be an Activity or null, otherwise the cast throws ClassCastException.
	 * The same holds for getSlideShow, and getCurrentViewer needs a PLFragment.
	 */
	public Object getOfficeHome() {
		return (Activity)m_oOfficeHomeActivity;
	}

	public void setCurrentViewer(Object activity) {
		m_oCurrentActivity = activity;
	}

	public Object getCurrentViewer() {
		return (PLFragment)m_oCurrentActivity;
	}

	public void setCurrentSlideShow(Object activity) {
		m_oSlideShow = activity;
	}

	public Object getSlideShow() {
		return (Activity)m_oSlideShow;
	}

	/**
	 * True when either a viewer or a slide show is set. finishCurrentViewer does not clear these
	 * slots, so this stays true after it until null is set.
	 */
	public boolean isCurrentViewer() {
		if ( m_oCurrentActivity != null || m_oSlideShow != null ) {
			return true;
		}
		return false;
	}

	public void finishCurrentViewer() {
		if ( m_oCurrentActivity != null ) {
			((PLFragment) m_oCurrentActivity).finish();
		}

		if ( m_oSlideShow != null ) {
			((Activity) m_oSlideShow).finish();
		}
	}

	public void finishOfficeHomeActivity() {
		if ( m_oOfficeHomeActivity != null )
			((Activity)m_oOfficeHomeActivity).finish();
	}

}
