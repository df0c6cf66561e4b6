package com.privenex.sdk;

/** The host app opens hyperlinks itself. */
public interface IUserHyperLink {
    void setHyperlinkInfo(String url);
}
