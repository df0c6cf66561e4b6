/*
 * Specialises DdFontSize for the text font size command: the current size comes from the
 * listener's "font-size" property, or 10 when there is no bundle or key. A chosen value goes to
 * the base class and is then saved as the "key_text_font_size" preference.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.BaseBundle;
import android.view.View;

import com.privenex.common.config.RuntimeConfig;

import unnamed.CommandIds;

public class DdTextFontSize extends DdFontSize
{
    @Override
    public int getFontSize()
    {
        BaseBundle bundle = mListener.getProperties(mCommand);
        if(bundle == null)
            return 10;
        return bundle.getInt("font-size", 10);
    }

    @Override
    public String initCommand()
    {
        return CommandIds.TEXT_FONT_SIZE;
    }

    @Override
    public void onValueChanged(View view, String value)
    {
        super.onValueChanged(view, value);
        // value must parse as an integer; otherwise parseInt throws after the base handling has
        // already run.
        setTextFontSizePreference(Integer.parseInt(value));
    }

    @Override
    public void setTextFontSizePreference(int fontSize)
    {
        RuntimeConfig.getInstance().setIntPreference(mContext,
                "key_text_font_size", fontSize);
    }
}
