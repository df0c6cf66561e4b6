/*
 * Reads and sets a paragraph's horizontal alignment through the editor interface, translating
 * between the engine's numeric alignment codes and the strings "left", "center", "right",
 * "justify" and "distribute". fetch reports the current alignment in a new bundle. fire takes a
 * fresh attribute object from IGetParaAttInfo_Editor, changes only the alignment and passes it
 * back through ISetParaAttribute.
 */
package com.privenex.office.evengine.commands.para;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ParaAlignCommand extends DataFetcher {

    private final EvInterface editor;

    public ParaAlignCommand(EvInterface editor) {
        this.editor = editor;
    }

    @Override
    public ActionResult canUse(int currEditorType, ObjectControlType objCtrType) {
        // Object control types with ordinals 33 through 35 get code 1, and every other type gets
        // code 2; the editor type argument is not consulted.
        switch (objCtrType.ordinal()) {
            case 33:
            case 34:
            case 35:
                return ActionResult.withCode(1);
            default:
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle data) {
        Bundle result = new Bundle();
        EV.PARAATT_INFO paraAttInfo = editor.IGetParaAttInfo_Editor();
        // "on" starts true and is cleared only when the alignment code falls outside 0 to 4, and
        // then no "horizontal-align" key is written; for example, an a_HAlign of 2 yields on=true
        // and "right".
        result.putBoolean("on", true);

        switch (paraAttInfo.a_HAlign) {
            case 0 : result.putString("horizontal-align","left"); break;
            case 1 : result.putString("horizontal-align","center"); break;
            case 2 : result.putString("horizontal-align","right"); break;
            case 3 : result.putString("horizontal-align","justify"); break;
            case 4 : result.putString("horizontal-align","distribute"); break;
            default :
                result.putBoolean("on", false);
                break;
        }

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle data) {
        // A missing key defaults to the empty string, so an absent value and an empty one both
        // return none without touching the editor.
        String align = data.getString("horizontal-align", "");
        if (TextUtils.isEmpty(align)) {
            return ActionResult.none();
        }

        EV.PARAATT_INFO paraAttInfo = editor.IGetParaAttInfo_Editor();
        // Only four strings are accepted here; any other value, including "distribute", returns
        // none and nothing is written.
        switch (align) {
            case "justify" :
                // Each branch overwrites a_MaskAtt with 1 rather than OR-ing it in, so the flags
                // carried over from the fetched attributes are replaced before the set call.
                paraAttInfo.a_MaskAtt = 1;
                paraAttInfo.a_HAlign = 3;
                break;
            case "center" :
                paraAttInfo.a_MaskAtt = 1;
                paraAttInfo.a_HAlign = 1;
                break;
            case "left" :
                paraAttInfo.a_MaskAtt = 1;
                paraAttInfo.a_HAlign = 0;
                break;
            case "right" :
                paraAttInfo.a_MaskAtt = 1;
                paraAttInfo.a_HAlign = 2;
                break;
            default : return ActionResult.none();
        }

        // a_Undo is set to 1 just before ISetParaAttribute, the same step the other setters here
        // take.
        paraAttInfo.a_Undo=1;
        editor.ISetParaAttribute(paraAttInfo);
        return ActionResult.handledEmpty();
    }
}
