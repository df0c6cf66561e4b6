/*
 * A drop-down for choosing the watermark text's font face from six toggle buttons.
 * doLayoutDropDown builds the buttons into the panel box, and each button sends its clicks to
 * onClick. onClick stores the chosen face string in mFontFace, leaves only that button selected
 * and writes the face onto the panel label. setWordWatermarkTextFontFace sets the face from
 * outside. updateDropDownState marks the button whose string matches it. onClick and
 * updateDropDownState dereference the button fields, so doLayoutDropDown must run before either of
 * them.
 */
package com.privenex.ribbon.control.dropdown;

import android.content.res.Resources;
import android.os.LocaleList;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;

import unnamed.CommandIds;

public class DdWordWatermarkTextFont extends RibbonDropDown implements View.OnClickListener
{
	private RibbonToggleButton mTbFontFaceTimesNewRoman;
	private RibbonToggleButton mTbFontFaceArial;
	private RibbonToggleButton mTbFontFaceTahoma;
	private RibbonToggleButton mTbFontFaceCourierNew;
	private RibbonToggleButton mTbFontFaceVerdana;
	private RibbonToggleButton mTbFontFaceNanumGothic;

	/**
	 * Stays null until a button is clicked or the setter is called. While it is null,
	 * updateDropDownState marks nothing and the panel label is given null text.
	 */
	private String	mFontFace = null;

	public DdWordWatermarkTextFont()
	{
		super();
	}

	public DdWordWatermarkTextFont(RibbonControlStyle ribbonControlStyle)
	{
		super(ribbonControlStyle);
	}

	public static DdWordWatermarkTextFont createInstance(RibbonControlStyle ribbonControlStyle)
	{
		return new DdWordWatermarkTextFont(ribbonControlStyle);
	}

	@Override
	public String initCommand()
	{
		return CommandIds.WORD_WATERMARK_TEXT_FONT;
	}

	@Override
	public RibbonControlStyle initRibbonControlStyle()
	{
		return RibbonControlStyle.PANEL;
	}

	@Override
	public int initTextResource()
	{
		return ResourceIds.string.ribbon_font_face;
	}

	@Override
	public int initDropDownWidth()
	{
		return 280;
	}

	/**
	 * The panel click and the ribbon click both open the same button panel through pushDropDown.
	 */
	@Override
	public void onPanelControlClick(View view)
	{
		pushDropDown(view);
	}

	@Override
	public void onRibbonControlClick(View view)
	{
		pushDropDown(view);
	}

	@Override
	public void doLayoutDropDown(RibbonPanelBox ribbonPanelBox)
	{
		// Every font button gets the PANEL style, whatever style this drop-down itself was created
		// with.
		RibbonControlStyle ribbonControlStyle = RibbonControlStyle.PANEL;

		mTbFontFaceTimesNewRoman = RibbonToggleButton.createInstance(ribbonControlStyle);
		mTbFontFaceTimesNewRoman.setIconResource(ResourceIds.drawable.p7_rb_ico_font01);
		mTbFontFaceTimesNewRoman.setOnClickListener(this);
		// The command listener passed is null, so a button's clicks reach this class only through
		// the setOnClickListener(this) call just above.
		mTbFontFaceTimesNewRoman.createRibbonControl(mContext, (ViewGroup)ribbonPanelBox.getBoxView(), null);
		ribbonPanelBox.addRibbonControl(mTbFontFaceTimesNewRoman);

		mTbFontFaceArial = RibbonToggleButton.createInstance(ribbonControlStyle);
		mTbFontFaceArial.setIconResource(ResourceIds.drawable.p7_rb_ico_font02);
		mTbFontFaceArial.setOnClickListener(this);
		mTbFontFaceArial.createRibbonControl(mContext, (ViewGroup)ribbonPanelBox.getBoxView(), null);
		ribbonPanelBox.addRibbonControl(mTbFontFaceArial);

		mTbFontFaceTahoma = RibbonToggleButton.createInstance(ribbonControlStyle);
		mTbFontFaceTahoma.setIconResource(ResourceIds.drawable.p7_rb_ico_font03);
		mTbFontFaceTahoma.setOnClickListener(this);
		mTbFontFaceTahoma.createRibbonControl(mContext, (ViewGroup)ribbonPanelBox.getBoxView(), null);
		ribbonPanelBox.addRibbonControl(mTbFontFaceTahoma);

		mTbFontFaceCourierNew = RibbonToggleButton.createInstance(ribbonControlStyle);
		mTbFontFaceCourierNew.setIconResource(ResourceIds.drawable.p7_rb_ico_font04);
		mTbFontFaceCourierNew.setOnClickListener(this);
		mTbFontFaceCourierNew.createRibbonControl(mContext, (ViewGroup)ribbonPanelBox.getBoxView(), null);
		ribbonPanelBox.addRibbonControl(mTbFontFaceCourierNew);

		mTbFontFaceVerdana = RibbonToggleButton.createInstance(ribbonControlStyle);
		mTbFontFaceVerdana.setIconResource(ResourceIds.drawable.p7_rb_ico_font05);
		mTbFontFaceVerdana.setOnClickListener(this);
		mTbFontFaceVerdana.createRibbonControl(mContext, (ViewGroup)ribbonPanelBox.getBoxView(), null);
		ribbonPanelBox.addRibbonControl(mTbFontFaceVerdana);

		// Korean locales get the Korean-labelled icon
		mTbFontFaceNanumGothic = RibbonToggleButton.createInstance(ribbonControlStyle);
		// Only the first locale in the configuration is checked. For a list of [en-US, ko-KR] the
		// first entry is "en", so the _en icon is used. An empty list also falls to the _en icon.
		LocaleList localeList = mContext.getResources().getConfiguration().getLocales();
		if(!localeList.isEmpty() && localeList.get(0).getLanguage().equals("ko"))
			mTbFontFaceNanumGothic.setIconResource(ResourceIds.drawable.p7_rb_ico_font06);
		else
			mTbFontFaceNanumGothic.setIconResource(ResourceIds.drawable.p7_rb_ico_font06_en);
		mTbFontFaceNanumGothic.setOnClickListener(this);
		mTbFontFaceNanumGothic.createRibbonControl(mContext, (ViewGroup)ribbonPanelBox.getBoxView(), null);
		ribbonPanelBox.addRibbonControl(mTbFontFaceNanumGothic);
	}

	@Override
	public void onClick(View view)
	{
		Resources resources = mContext.getResources();

		// All six buttons are cleared first so that at most one stays selected. If the view
		// matches no button, all six stay cleared, mFontFace is unchanged and the label is not
		// updated, because of the return below.
		mTbFontFaceTimesNewRoman.getView().setSelected(false);
		mTbFontFaceArial.getView().setSelected(false);
		mTbFontFaceTahoma.getView().setSelected(false);
		mTbFontFaceCourierNew.getView().setSelected(false);
		mTbFontFaceVerdana.getView().setSelected(false);
		mTbFontFaceNanumGothic.getView().setSelected(false);

		// Buttons are told apart by comparing view references, not by id or tag.
		if(view == mTbFontFaceTimesNewRoman.getView())
		{
			// The stored face is the text of a string resource, so it is that resource's text for
			// the current locale.
			mFontFace = resources.getString(ResourceIds.string.ribbon_font_face_times_new_roman);
			mTbFontFaceTimesNewRoman.getView().setSelected(true);
		}
		else if(view == mTbFontFaceArial.getView())
		{
			mFontFace = resources.getString(ResourceIds.string.ribbon_font_face_arial);
			mTbFontFaceArial.getView().setSelected(true);
		}
		else if(view == mTbFontFaceTahoma.getView())
		{
			mFontFace = resources.getString(ResourceIds.string.ribbon_font_face_tahoma);
			mTbFontFaceTahoma.getView().setSelected(true);
		}
		else if(view == mTbFontFaceCourierNew.getView())
		{
			mFontFace = resources.getString(ResourceIds.string.ribbon_font_face_courier_new);
			mTbFontFaceCourierNew.getView().setSelected(true);
		}
		else if(view == mTbFontFaceVerdana.getView())
		{
			mFontFace = resources.getString(ResourceIds.string.ribbon_font_face_verdana);
			mTbFontFaceVerdana.getView().setSelected(true);
		}
		else if(view == mTbFontFaceNanumGothic.getView())
		{
			mFontFace = resources.getString(ResourceIds.string.ribbon_font_face_nanum_gothic);
			mTbFontFaceNanumGothic.getView().setSelected(true);
		}
		else
			return;

		// Pushes the new face onto the panel label when the control is in PANEL style.
		notifyControlDataChanged();
	}

	public String getWordWatermarkTextFontFace()
	{
		return mFontFace;
	}

	/**
	 * Updates the face and the panel label but leaves the buttons' selection alone; the buttons
	 * follow only on the next updateDropDownState.
	 */
	public void setWordWatermarkTextFontFace(String fontFace)
	{
		mFontFace = fontFace;

		notifyControlDataChanged();
	}

	@Override
	public void updateDropDownState()
	{
		// The stored face is matched against the same resource strings, ignoring case, so a face
		// stored in a different letter case still marks its button. This method marks at most one
		// button and clears none. A face that matches no string leaves every button as it was.
		if(mFontFace != null)
		{
			Resources resources = mContext.getResources();

			if(mFontFace.equalsIgnoreCase(resources.getString(ResourceIds.string.ribbon_font_face_times_new_roman)))
			{
				mTbFontFaceTimesNewRoman.getView().setSelected(true);
			}
			else if(mFontFace.equalsIgnoreCase(resources.getString(ResourceIds.string.ribbon_font_face_arial)))
			{
				mTbFontFaceArial.getView().setSelected(true);
			}
			else if(mFontFace.equalsIgnoreCase(resources.getString(ResourceIds.string.ribbon_font_face_tahoma)))
			{
				mTbFontFaceTahoma.getView().setSelected(true);
			}
			else if(mFontFace.equalsIgnoreCase(resources.getString(ResourceIds.string.ribbon_font_face_courier_new)))
			{
				mTbFontFaceCourierNew.getView().setSelected(true);
			}
			else if(mFontFace.equalsIgnoreCase(resources.getString(ResourceIds.string.ribbon_font_face_verdana)))
			{
				mTbFontFaceVerdana.getView().setSelected(true);
			}
			else if(mFontFace.equalsIgnoreCase(resources.getString(ResourceIds.string.ribbon_font_face_nanum_gothic)))
			{
				mTbFontFaceNanumGothic.getView().setSelected(true);
			}
		}
	}

	private void notifyControlDataChanged()
	{
		// Only the PANEL layout has the label; in any other style this does nothing. findViewById
		// may return null, hence the check.
		if (mRibbonControlStyle == RibbonControlStyle.PANEL)
		{
			AppCompatTextView dropDownTextView = (AppCompatTextView) mRibbonControlView.findViewById(ResourceIds.id.ribbonPanelDropDownText);
			if (null != dropDownTextView)
				dropDownTextView.setText(mFontFace);
		}
	}
}
