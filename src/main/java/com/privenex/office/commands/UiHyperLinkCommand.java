/*
 * Either follows a hyperlink or opens a dialog for editing one, depending on the "type" argument.
 * With "run", fire picks an action from the link type, whose codes differ between doc type 2 and
 * all other types. URL links go through runUrlHyperLink; the others go to the shared host's dialog
 * or popup named by "hyperlink-url". Otherwise the current cell text is added to the arguments,
 * and an editor fragment chosen by entry name and doc type is shown as a dialog or as a
 * full-screen back-stack entry.
 */
package com.privenex.office.commands;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.hyperlink.HyperlinkDialog;
import app.hyperlink.HyperlinkUrlFragment;
import app.hyperlink.HyperlinkSheetFragment;
import app.hyperlink.HyperlinkSlideFragment;
import app.hyperlink.HyperlinkBookmarkFragment;

import com.privenex.common.toast.ToastManager;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import com.privenex.util.UriUtils;
import com.privenex.util.Utils;

import unnamed.ActionResult;
import unnamed.AppUtils;
import unnamed.UiCommand;
import unnamed.SharedHost;

public class UiHyperLinkCommand extends UiCommand {

    private final DocumentFragment fragment;


    public UiHyperLinkCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Mutates the caller's bundle so the editor receives the cell text under "cell_text".
     */
    private void prepareBundle(Bundle args) {
        String cellText = this.fragment.getCellText();
        args.putString("cell_text", cellText);
    }

    /**
     * Returns true when the link was handed off. A disabled hyperlink menu returns false without a
     * toast; unsupported schemes and missing handlers show a toast first.
     */
    private boolean runUrlHyperLink(Bundle args) {


        if (B2BConfig.USE_DisableHyperLinkMenu()) {
            return false;
        }

        boolean result = true;

        // A missing URL becomes the empty string, which matches no scheme and so ends in the
        // incorrect-link toast.
        String hyperlinkUrl = args.getString("hyperlink-url", "");
        Intent intent = new Intent();
        if (hyperlinkUrl.startsWith("http:") || hyperlinkUrl.startsWith("https:") || hyperlinkUrl.startsWith("sms:") || hyperlinkUrl.startsWith("smsto:") ||
                hyperlinkUrl.startsWith("tel:") || hyperlinkUrl.startsWith("telto:") || (B2BConfig.USE_CustomScheme() && hyperlinkUrl.contains("://"))) {
            intent.setAction(Intent.ACTION_VIEW);

        } else if (hyperlinkUrl.startsWith("mailto:")) {
            intent.setAction(Intent.ACTION_SENDTO);

        } else {
            result = false;
        }

        if (result == false) {
            ToastManager.shared.show(fragment.getApplicationContext(), ResourceIds.string.dm_incorrect_hyperlink, Toast.LENGTH_SHORT);
            return false;
        }

        // In external-browser mode the URL is passed to the SDK's hyperlink callback and counted
        // as handled, without resolving or starting any activity.
        if (B2BConfig.USE_ExternalBrowser()) {
            InterfaceManager.getInstance().getSdkInterface().mIUserHyperLink.setHyperlinkInfo(hyperlinkUrl);
            return true;
        }

        intent.setData(Uri.parse(hyperlinkUrl));

        Context ctx = this.fragment.getApplicationContext();
        // Checked before launching so that an absent handler gives a not-installed toast instead
        // of reaching the catch below.
        if (UriUtils.isAvailableIntent(ctx, intent) != true) {
            ToastManager.shared.show(ctx, ResourceIds.string.toast_not_installed);
            return false;
        }

        Intent chooser = Intent.createChooser(intent, null);
        // In a managed profile the plain intent is started instead of a chooser.
        if (Utils.isManagedProfile(ctx)) {
            chooser = intent;
        }

        try {
            this.fragment.startActivity(chooser);

        } catch (ActivityNotFoundException e) {
            CMLog.trace(e.getStackTrace());
            ToastManager.shared.show(this.fragment, ResourceIds.string.fm_err_unknown);
            return false;
        }
        return true;
    }

    @Override
    public ActionResult fire(Bundle args) {
        String type = args.getString("type");
        // A null or empty type skips the run branch and falls through to the editor path.
        if (!TextUtils.isEmpty(type) && type.equals("run")) {
            int linkType = args.getInt("hyperlink-link-type");
            String dialogName = args.getString("hyperlink-url");
            int docType = args.getInt("doc-type");

            boolean bHasResult = true;
            // Doc type 2 uses link codes 1 and 3 for URLs, 15 for a dialog and 31 for a popup;
            // other doc types use 2, 3 and 13. An unmatched code or a failed URL launch returns
            // none instead of handled.
            if (docType == 2) {
                if (linkType == 1 || linkType == 3) {
                    bHasResult = this.runUrlHyperLink(args);
                } else if (linkType == 15) {
                    SharedHost.getInstance().showDialog(this.fragment.getActivity(), dialogName);

                } else if (linkType == 31) {
                    SharedHost.getInstance().showPopup(this.fragment.getActivity(), dialogName);

                } else {
                    bHasResult = false;
                }
            } else {
                if (linkType == 2) {
                    bHasResult = this.runUrlHyperLink(args);

                } else if (linkType == 3) {
                    SharedHost.getInstance().showDialog(this.fragment.getActivity(), dialogName);

                } else if (linkType == 13) {
                    SharedHost.getInstance().showPopup(this.fragment.getActivity(), dialogName);

                } else {
                    bHasResult = false;
                }
            }

            if (bHasResult) {
                return ActionResult.handledEmpty();
            }

            return ActionResult.none();
        }

        int docType = args.getInt("doc-type");

        this.prepareBundle(args);

        // A missing or null type defaults to the URL editor. An unknown type, including the empty
        // string, returns none without showing anything.
        String entryName = args.getString("type", "url");
        // other document types keep the base dialog
        HyperlinkDialog fragment = new HyperlinkDialog();
        switch (entryName) {
            case "url":
                fragment = new HyperlinkUrlFragment();
                break;

            case "bookmark": {
                switch (docType) {
                    case 2:
                        fragment = new HyperlinkSheetFragment();
                        break;

                    case 3:
                        fragment = new HyperlinkSlideFragment();
                        break;

                    case 1:
                    case 6:
                    case 10:
                        fragment = new HyperlinkBookmarkFragment();
                        break;

                }
            }
            break;

            default:
                return ActionResult.none();
        }

        // The document fragment becomes the target, reusing its own target request code, and the
        // dialog receives the enriched args.
        fragment.setTargetFragment(this.fragment, this.fragment.getTargetRequestCode());
        fragment.setArguments(args);

        // Tablets show a floating dialog; phones add it over android.R.id.content on the back
        // stack.
        if (Utils.isTablet(this.fragment.getApplicationContext())) {
            fragment.show(this.fragment.getParentFragmentManager(), "dialog");
        } else {
            FragmentManager fm = this.fragment.getParentFragmentManager();
            FragmentTransaction t = AppUtils.createBackStackRecord(fm, fm);

            t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            t.add(android.R.id.content, fragment, null);
            t.addToBackStack(null);
            t.commit();
        }
        return ActionResult.handledEmpty();
    }
}
