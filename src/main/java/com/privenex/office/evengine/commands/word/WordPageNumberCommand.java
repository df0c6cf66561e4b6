/*
 * Places or removes the page-number field in a header or footer, and reports a paper size name
 * through fetch. fire turns a "type" such as "footer-center" into a header/footer target and an
 * alignment, and hands both to ISetHeaderFooterTemplate. The name "remove" instead calls
 * IRemovePgnumField. fetch fills a PAPER_INFO and maps nPaperSize 13, 14, 15 and 35 to a3, a4, a5
 * and letter; it omits "type" for any other size.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordPageNumberCommand extends DataFetcher {

    private EvInterface evInterface;

    public WordPageNumberCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        EV.PAPER_INFO paperInfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getPaperInfo();
        evInterface.IGetPaperInfo(paperInfo);

        if (paperInfo == null) {
            return ActionResult.none();
        }

        Bundle result = new Bundle();

        switch (paperInfo.nPaperSize) {
            case 13:
                result.putString("type", "a3");
                break;

            case 14:
                result.putString("type", "a4");
                break;

            case 15:
                result.putString("type", "a5");
                break;

            case 35:
                result.putString("type", "letter");
                break;

            default:
                break;
        }

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        String type = bundle.getString("type");

        if (TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }

        // Alignments 3 to 5 and targets 1 and 2 are local constants. The header cases pass target
        // 1 and the footer cases pass target 2.
        final int PGA_PGNUM_ALIGN_LEFT = 3;
        final int PGA_PGNUM_ALIGN_CENTER = 4;
        final int PGA_PGNUM_ALIGN_RIGHT = 5;
        final int HEADER_FOOTER_WHOLE = 2;
        final int HEADER_FOOTER_THIS_PAGE = 1;

        int position;
        int headerFooterWhere;

        // For example, "header-right" sets target 1 and alignment 5, giving
        // ISetHeaderFooterTemplate(1, 0, 5). An unknown name returns none without calling the
        // engine.
        switch (type) {
            case "remove":
                // Removal returns here and never reaches the template call below.
                evInterface.IRemovePgnumField();
                return ActionResult.handledEmpty();

            case "header-left":
                headerFooterWhere = HEADER_FOOTER_THIS_PAGE;
                position = PGA_PGNUM_ALIGN_LEFT;
                break;

            case "header-center":
                headerFooterWhere = HEADER_FOOTER_THIS_PAGE;
                position = PGA_PGNUM_ALIGN_CENTER;
                break;

            case "header-right":
                headerFooterWhere = HEADER_FOOTER_THIS_PAGE;
                position = PGA_PGNUM_ALIGN_RIGHT;
                break;

            case "footer-left":
                headerFooterWhere = HEADER_FOOTER_WHOLE;
                position = PGA_PGNUM_ALIGN_LEFT;
                break;

            case "footer-center":
                headerFooterWhere = HEADER_FOOTER_WHOLE;
                position = PGA_PGNUM_ALIGN_CENTER;
                break;

            case "footer-right":
                headerFooterWhere = HEADER_FOOTER_WHOLE;
                position = PGA_PGNUM_ALIGN_RIGHT;
                break;

            default:
                return ActionResult.none();
        }

        // The middle argument is always 0 in this command.
        evInterface.ISetHeaderFooterTemplate(headerFooterWhere, 0, position);
        return ActionResult.handledEmpty();
    }
}
