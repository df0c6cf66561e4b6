/*
 * Sorts documents into five style categories and turns a category into Android resources. Callers
 * first map an integer code to a StyleType through one of two converters, which read separate code
 * sets. They then pass that StyleType to the color, theme and action bar methods. Every method is
 * static and keeps no state, and a category without its own case gets the Word-style or gray
 * result from the default branch.
 */
package com.privenex.common.control;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.privenex.branovex.R;

public class GUIStyleInfo
{
    /**
     * Each constant carries an integer exposed by getInt, and passing that integer to
     * convertDocTypeToStyleType returns the same constant; for example, eSlide gives 3 and 3 maps
     * back to eSlide.
     */
    public enum StyleType
    {
        eCOMMON(4),
        eSheet(2),
        eSlide(3),
        ePDF(5),
        eImage(9);


        private final int	docType;


        StyleType(int docType)
        {
            this.docType = docType;
        }

        public int getInt()
        {
            return docType;
        }
    }

    public GUIStyleInfo()
    {
    }

    /**
     * Several codes share one category, and any code not listed, negative values included, falls
     * through to eCOMMON. For example, 4 gives eSheet, 31 gives eSlide, 15 gives ePDF and 7 gives
     * eCOMMON. This code set differs from the one convertDocTypeToStyleType reads: 9 is eSheet
     * here but eImage there.
     */
    public static StyleType convertDocExtensionTypeToStyleType( int docExtensionType )
    {
        switch( docExtensionType )
        {
            case 3:
            case 4:
            case 9:
            case 10:
            case 30:
            {
                return StyleType.eSheet;
            }

            case 5:
            case 6:
            case 11:
            case 12:
            case 31:
            {
                return StyleType.eSlide;
            }

            case 15:
            {
                return StyleType.ePDF;
            }
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 34:
            case 35:
            {
                return StyleType.eImage;
            }
        }

        return StyleType.eCOMMON;
    }


    /**
     * Codes 2, 16, 19 and 20 give eSheet; 3, 21 and 22 give eSlide; 5 gives ePDF; 9 gives eImage.
     * Every other code, including 4 and 17, gives eCOMMON.
     */
    public static StyleType convertDocTypeToStyleType(int docType)
    {
        switch( docType )
        {
            case 21:
            case 22:
            {
                return StyleType.eSlide;
            }

            case 2:
            case 16:
            {
                return StyleType.eSheet;
            }

            case 4:
            case 17:
            {
                return StyleType.eCOMMON;
            }

            case 9:
            {
                return StyleType.eImage;
            }

            case 5:
            {
                return StyleType.ePDF;
            }

            case 3:
            {
                return StyleType.eSlide;
            }

            case 19:
            case 20:
            {
                return StyleType.eSheet;
            }


            default:
            {
                return StyleType.eCOMMON;
            }
        }
    }

    public static int getSpinTextColorRes( StyleType type )
    {
        switch ( type )
        {
            case eCOMMON:
                return R.color.word;

            case eSheet:
                return R.color.sheet;

            case eSlide:
                return R.color.slide;

            case ePDF:
                return R.color.pdf;

            // Reached only by eImage, which has no case of its own here.
            default:
                return R.color.gray03;
        }
    }

    public static int getSpinTextPressColorRes( StyleType type )
    {
        switch ( type )
        {
            case eCOMMON:
                return R.color.word_alpha30;

            case eSheet:
                return R.color.sheet_alpha30;

            case eSlide:
                return R.color.slide_alpha30;

            case ePDF:
                return R.color.pdf_alpha30;

            // Reached only by eImage, as in getSpinTextColorRes.
            default:
                return R.color.gray03_alpha30;
        }
    }

    /**
     * All five constants have their own theme, so no current constant reaches the default branch,
     * and a null type throws NullPointerException at the switch instead.
     */
    public static void setTheme(Context context, StyleType type)
    {
        switch (type)
        {
            case eCOMMON:
                context.setTheme(R.style.OfficeTheme_Word);
                break;
            case eSheet:
                context.setTheme(R.style.OfficeTheme_Sheet);
                break;
            case eSlide:
                context.setTheme(R.style.OfficeTheme_Slide);
                break;
            case ePDF:
                context.setTheme(R.style.OfficeTheme_Pdf);
                break;
            case eImage:
                context.setTheme(R.style.OfficeTheme_Image);
                break;

            default:
                context.setTheme(R.style.OfficeTheme_Word);
        }
    }

    public static void setAppTheme(Context context, StyleType type)
    {
        switch(type)
        {
            // ePDF and eImage have no case here, so they share the Word app theme with eCOMMON
            // through the default label placed beside it.
            case eCOMMON:
            default:
                context.setTheme(R.style.PolarisAppTheme_Word);
                break;
            case eSheet:
                context.setTheme(R.style.PolarisAppTheme_Sheet);
                break;
            case eSlide:
                context.setTheme(R.style.PolarisAppTheme_Slide);
                break;
        }
    }

    public static int getActionBarBGSelector(StyleType type)
    {
        switch ( type )
        {
            case eSheet:
                return R.color.actionbar_background_color_sheet;
            case eSlide:
                return R.color.actionbar_background_color_slide;
            case ePDF:
                return R.color.actionbar_background_color_pdf;
            case eImage:
                return R.color.actionbar_background_color_image;

            case eCOMMON:
            default:
                return R.color.actionbar_background_color_common;
        }
    }

    /**
     * A resource that already is a StateListDrawable is returned as loaded. Any other resource
     * must be a BitmapDrawable, because both loads below are cast to that type.
     */
    public static StateListDrawable getEnableStateDrawable(Context context, int resID)
    {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable drawable = context.getResources().getDrawable(resID);
        if (drawable instanceof StateListDrawable)
            return (StateListDrawable) drawable;

        // mutate gives each copy its own state, so dimming the second load changes neither the
        // first copy nor other users of the same resource.
        BitmapDrawable enableDrawable = (BitmapDrawable) drawable.mutate();
        BitmapDrawable disableDrawable = (BitmapDrawable) context.getResources().getDrawable(resID).mutate();
        // 76 of 255 leaves the disabled copy at about 30 percent opacity.
        disableDrawable.setAlpha(76);
        // A StateListDrawable uses the first entry whose states match, so the disabled and pressed
        // entries must come before the empty set, which matches every state and serves as the
        // fallback.
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, disableDrawable);
        stateListDrawable.addState(new int[]{}, enableDrawable);

        return stateListDrawable;
    }
}
