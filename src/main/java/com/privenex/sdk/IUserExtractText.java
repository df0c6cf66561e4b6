package com.privenex.sdk;

/** A host app callback; its members are added with their callers. */
public interface IUserExtractText {

    void onExtractTextFromPage(int pageNumber, String text);

    void onTotalLoadComplete(int totalPages);
}
