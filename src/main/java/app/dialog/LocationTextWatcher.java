/*
 * Text watcher whose mode picks the field it serves: mode 0 hides the name error on every change,
 * other modes hide the location error and fill the folder name from the location text.
 * beforeTextChanged and afterTextChanged only null-check their argument. The name comes from
 * parsing the text as a URI, taking the last path segment or else the authority; text that is not
 * a valid URI is split on backslashes, then slashes, and its last non-empty segment is used.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.text.StringsKt;

public final class LocationTextWatcher implements TextWatcher {
    public final int mode;
    public final FolderEditFragment owner;

    public LocationTextWatcher(FolderEditFragment owner, int index) {
        this.mode = index;
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable arg0) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(arg0, "arg0");
                return;
            default:
                Intrinsics.checkNotNullParameter(arg0, "arg0");
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(arg0, "arg0");
                break;
            default:
                Intrinsics.checkNotNullParameter(arg0, "arg0");
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(arg0, "arg0");
                FolderEditFragment editFragment = owner;
                // A null error view throws Kotlin's uninitialized-property exception for nameError
                // rather than being skipped.
                View errorView = editFragment.getNameError();
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("nameError");
                    throw null;
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(arg0, "text");
                FolderEditFragment fragment = owner;
                View errorView = fragment.getLocationError();
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                    try {
                        // Relative text parses too, so "abc" gives path "abc"; characters a URI
                        // forbids, such as a backslash or a space, raise URISyntaxException and go
                        // to the split fallback.
                        URI uri = new URI(arg0.toString());
                        String name;
                        String path = uri.getPath();
                        String authority = uri.getAuthority();

                        if (path == null || "".equals(path)) {
                            name = authority;
                        } else {
                            // Takes the text after the last '/': "/a/b" gives "b", "abc" with no
                            // slash gives "abc" since -1 + 1 = 0, and "/a/" gives an empty name.
                            name = path.substring(StringsKt.lastIndexOf(path, '/', StringsKt.getLastIndex(path), false) + 1);
                            Intrinsics.checkNotNullExpressionValue(name, "substring(...)");
                        }
                        TextView folderNameInput = fragment.getFolderName();
                        if (folderNameInput != null) {
                            folderNameInput.setText(name);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("folderName");
                            throw null;
                        }
                    } catch (URISyntaxException var) {
                        // Not a URI: use the last non-empty segment of a backslash or slash separated path
                        String name = arg0.toString();
                        String lastSegment;
                        CharSequence input = arg0.toString();
                        Pattern pattern = Pattern.compile("\\\\");
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                        Intrinsics.checkNotNullParameter(input, "input");
                        Matcher matcher = pattern.matcher(input);
                        // Splits on every backslash and keeps empty parts, so "C:\Docs\Reports\"
                        // gives ["C:", "Docs", "Reports", ""].
                        List parts;
                        // With no backslash at all, the list comes from CollectionsKt.listOf
                        // instead of the loop.
                        if (!matcher.find()) {
                            parts = CollectionsKt.listOf(input.toString());
                        } else {
                            ArrayList partList = new ArrayList<>(10);
                            int start = 0;
                            do {
                                partList.add(input.subSequence(start, matcher.start()).toString());
                                start = matcher.end();
                            } while (matcher.find());
                            partList.add(input.subSequence(start, input.length()).toString());
                            parts = partList;
                        }
                        // emptyList is the default for both trims and remains when every part is
                        // empty, as for text made only of separators.
                        Collection emptyList = CollectionsKt.emptyList();
                        Collection trimmedParts = emptyList;
                        if (!parts.isEmpty()) {
                            // Walks back from the end to the last non-empty part; after previous()
                            // returns index i, nextIndex() is i, so take(i + 1) keeps parts 0..i.
                            // For the example above "Reports" sits at 2 and three parts remain.
                            ListIterator iterator = parts.listIterator(parts.size());
                            while (iterator.hasPrevious()) {
                                if (((String) iterator.previous()).length() != 0) {
                                    trimmedParts = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                                    break;
                                }
                            }
                        }

                        String[] windowsSegments = (String[]) trimmedParts.toArray(new String[0]);

                        // The slash split is tried when the text has no backslash or the
                        // backslash split leaves no non-empty part.
                        if (windowsSegments.length == 0 || arg0.toString().indexOf('\\') < 0) {
                            CharSequence slashInput = arg0.toString();
                            Pattern slashPattern = Pattern.compile("/");
                            Intrinsics.checkNotNullExpressionValue(slashPattern, "compile(...)");
                            Intrinsics.checkNotNullParameter(slashInput, "input");
                            Matcher slashMatcher = slashPattern.matcher(slashInput);
                            List slashParts;
                            // Same split and trailing-empty trim as above, now on '/': "my
                            // docs/sub/" gives ["my docs", "sub", ""], trimmed to two parts, so
                            // the name is "sub".
                            if (!slashMatcher.find()) {
                                slashParts = CollectionsKt.listOf(slashInput.toString());
                            } else {
                                ArrayList slashPartList = new ArrayList<>(10);
                                int start = 0;
                                do {
                                    slashPartList.add(slashInput.subSequence(start, slashMatcher.start()).toString());
                                    start = slashMatcher.end();
                                } while (slashMatcher.find());
                                slashPartList.add(slashInput.subSequence(start, slashInput.length()).toString());
                                slashParts = slashPartList;
                            }
                            Collection trimmedSlashParts = emptyList;
                            if (!slashParts.isEmpty()) {
                                ListIterator iterator = slashParts.listIterator(slashParts.size());
                                while (iterator.hasPrevious()) {
                                    if (((String) iterator.previous()).length() != 0) {
                                        trimmedSlashParts = CollectionsKt.take(slashParts, iterator.nextIndex() + 1);
                                        break;
                                    }
                                }
                            }
                            String[] unixSegments = (String[]) trimmedSlashParts.toArray(new String[0]);

                            // Only when every slash part is empty does the full, unsplit text
                            // become the name.
                            if (unixSegments.length == 0) {
                                lastSegment = name;
                            } else {
                                lastSegment = unixSegments[unixSegments.length - 1];
                            }
                        } else {
                            // Backslash text uses its own last segment, so a slash inside it stays
                            // in the name: "a\b/c" gives "b/c".
                            lastSegment = windowsSegments[windowsSegments.length - 1];
                        }
                        TextView folderNameInput = fragment.getFolderName();
                        if (folderNameInput != null) {
                            // Both branches write into the same folder name field, so editing the
                            // location overwrites any name typed before.
                            folderNameInput.setText(lastSegment);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("folderName");
                            throw null;
                        }
                    }
                } else {
                    // A null location error view throws for locationError before any name is
                    // derived.
                    Intrinsics.throwUninitializedPropertyAccessException("locationError");
                    throw null;
                }
            }
        }
    }
}
