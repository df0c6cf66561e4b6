/*
 * Runs as a repeating timer tick that checks whether any office activity exists and fires the SDK
 * pause or resume callback only when that differs from the owning TemplateActivity's officePaused
 * flag, which it reads and writes through that class's static accessors.
 */
package com.privenex.office.template;

import com.privenex.porting.ActFragManager;
import com.privenex.porting.B2BConfig;
import com.privenex.sdk.InterfaceManager;

import java.util.TimerTask;

/**
 * TemplateActivity에서 Office 액티비티 상태를 주기적으로 확인하는 작업.
 *
 */
public final class OfficePollTask extends TimerTask {
    private final TemplateActivity activity;

    /**
     * Posted to the UI thread by run, and it checks the config switch again itself.
     */
    public static final void notifyOfficeResume()
    {
        if (B2BConfig.USE_OfficeResume())
            InterfaceManager.getInstance().getSdkInterface().mIOfficeResume.onOfficeResume();
    }

    public OfficePollTask(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (ActFragManager.getInstance().getOfficeActivityCount() >= 1) {
            if (TemplateActivity.getOfficePaused(activity)) {
                activity.runOnUiThread(OfficePollTask::notifyOfficeResume);
                TemplateActivity.setOfficePaused(activity, false);
                return;
            }
        } else if (!TemplateActivity.getOfficePaused(activity)) {
            // With no office activity and the flag still false, the pause callback runs on the
            // timer thread; setting the flag keeps later empty ticks silent.
            if (B2BConfig.USE_OfficeResume())
                InterfaceManager.getInstance().getSdkInterface().mIOfficeResume.onOfficePause();
            TemplateActivity.setOfficePaused(activity, true);
        }
    }
}
