package com.privenex.sdk;

/** A host app callback; its members are added with their callers. */
public interface IPdfMergeSplitCallBack {
    /** A PDF merge was saved to filePath. */
    void onCompleteMerge(String filePath);

    /** A PDF split was saved to filePath. */
    void onCompleteSplit(String filePath);
}
