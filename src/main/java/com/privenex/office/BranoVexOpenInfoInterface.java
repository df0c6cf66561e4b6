/*
 * Declares OpenInfoInterface, which finishes with a code, returns document info and takes
 * ActivityMsg events with four integers plus extras, and an empty TextOpenInfoInterface.
 */
package com.privenex.office;

public interface BranoVexOpenInfoInterface {

    public interface OpenInfoInterface {

        public void finishByMultipleLauncher(final int code);

        public PhDocViewInfo getDocInfo();

        public void onActivityEvent(final PhBaseDefine.ActivityMsg msg, final int firstArg, final int secondArg, final int thirdArg, final int fourthArg, final Object... extraArgs);

    }

    public interface TextOpenInfoInterface {
    }
}
