/*
 * Inserts a caption and answers queries about caption numbering. fetch asks the engine either for
 * the current frame's caption format type or, given a nonzero numbering type, for the caption
 * number text. fire gathers label, caption text, placement and numbering type, with defaults, and
 * calls IInsertCaption.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class WordCaptionCommand extends DataFetcher {
    private final EvInterface evInterface;

    public WordCaptionCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int command, ObjectControlType objectControlType) {
        // Only the listed command codes get code 0. Every other command gets code 1, whatever the
        // control type.
        switch(command) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 25:
            case 27:
            case 96:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 120:
            case 512:
                return ActionResult.withCode(0);
            default:
                return ActionResult.withCode(1);
        }

    }

    @Override
    public ActionResult fetch(Bundle args) {
        String szLabel = args.getString("word_caption_show_label");
        int nNumShape = args.getInt("word_caption_num_type", 0);

        Bundle params = new Bundle();
        // A missing or zero numbering type asks for the format type. Any other value asks for the
        // number string, and a null string gives none.
        if(nNumShape == 0) {
            params.putInt("word_caption_num_type", evInterface.IGetCurFrameCaptionFormatType(szLabel));
        } else {
            String szNumber = evInterface.IGetCurFrameCaptionNumber(szLabel, nNumShape);
            if(szNumber == null)
                return ActionResult.none();

            params.putString("word_caption_number", szNumber);
        }

        return ActionResult.handledWithBundle(params);
    }

    @Override
    public ActionResult fire(Bundle args) {
        // Absent keys fall back to label "Figure", empty caption text, label shown, caption at the
        // bottom and numbering type 1.
        String szUserLabel = args.getString("word_contents_user_label", "Figure");
        String szCaption = args.getString("word_caption_caption", "");
        boolean nShowLabel = args.getBoolean("word_caption_show_label", true);
        boolean nPosition = args.getBoolean("word_caption_position_bottom", true);
        int nNumShape= args.getInt("word_caption_num_type", 1);
        evInterface.IInsertCaption(szUserLabel, szCaption, nShowLabel, nPosition, nNumShape);
        return ActionResult.handledEmpty();
    }
}
