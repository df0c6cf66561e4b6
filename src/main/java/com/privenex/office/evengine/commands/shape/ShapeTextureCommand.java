/*
 * Applies a bitmap from the bundle as a tiled picture fill on the selected shape. The fill is sent
 * through ISetShapeProperty with selector 2, the same selector the gradient command uses for
 * fills.
 */
package com.privenex.office.evengine.commands.shape;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

/**
 * 도형 채우기 : 텍스쳐 설정
 *
 */
public class ShapeTextureCommand extends DataFetcher {
	private EvInterface evInterface;

    public ShapeTextureCommand(EvInterface editorFrame) {
        this.evInterface = editorFrame;
	}


	@Override
	public ActionResult canUse(int docType, ObjectControlType objectType) {

		// Code 1 only for document type 0.
		if( docType != 0)
			return ActionResult.withCode(2);
		return ActionResult.withCode(1);
	}

	@Override
	public ActionResult fire(Bundle in) {
		
		Bitmap bitmap = in.getParcelable("bitmap");
		if (bitmap == null) {
			return ActionResult.none();
		}

		EV.SHAPE_FILL shapeFill = evInterface.IGetShapeFillInfo();
		if( shapeFill == null )
			return ActionResult.none();
		
		// The selector is set to picture fill (3) before the nested check. When the picture fill
		// or its texture detail is null, the fill object keeps selector 3, but nothing is applied
		// and none is returned.
		shapeFill.nFillSelector = 3;
		if (shapeFill.stPictureFill != null && shapeFill.stPictureFill.stPictureTextureDetail != null) {
			shapeFill.stPictureFill.stPictureTextureDetail.nPictureTextureSelector = 2;
			shapeFill.stPictureFill.stPictureTextureDetail.nPictureTextureType = 0;
			shapeFill.stPictureFill.stPictureTextureDetail.pBitmapData = bitmap;
			shapeFill.stPictureFill.bPictureAsTile = true; // 타일
			// Tiling is reset to alignment 0, no mirroring, zero offsets and a scale of 100 on
			// both axes, whatever the previous tiling was.
			shapeFill.stPictureFill.stPictureTiling.nAlignment = 0; 
			shapeFill.stPictureFill.stPictureTiling.nMirrorType = 0;
			shapeFill.stPictureFill.stPictureTiling.nOffsetX = 0;
			shapeFill.stPictureFill.stPictureTiling.nOffsetY = 0;
			shapeFill.stPictureFill.stPictureTiling.nScaleX = 100;
			shapeFill.stPictureFill.stPictureTiling.nScaleY = 100;
			shapeFill.stPictureFill.bPictureRotateWithShape = true;

			EV.SHAPE_PROPERTY property = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
			property.setShapeFillInfo(shapeFill);
			evInterface.ISetShapeProperty(2, true, property);
			return ActionResult.handledEmpty();
		}

		return ActionResult.none();
	}
}
