/*
 * Builds a table of the current shape's property records from the engine, one entry per recognised
 * bit set in a flag mask. Each bit is tested on its own. When a bit is set, the matching
 * EvInterface getter is called and its result is stored under the bit value as an Integer key.
 * Callers read a record back with the same constant, for example Integer 0x2 for fill. A zero mask
 * returns null instead of an empty table.
 */
package com.privenex.office.evengine;

import java.util.Hashtable;

public abstract class EvShapeInfoCollector {
	public static Hashtable collectShapeInfo(int iShapeFlag)
	{
		// A nonzero mask always yields a table, which stays empty when no recognised bit is set.
		if(iShapeFlag == 0)
			return null;
		
		Hashtable listShapeInfo = new Hashtable();
		
        // Check Quick Style Flag.
        if (( iShapeFlag & 0x1 ) > 0) {
            // Quick style is read with argument 0. Mask 0x3 stores two entries, under keys 1 and
            // 2.
            EV.SHAPE_QUICK_STYLE shapeQuick = EvInterface.getInterface().IGetShapeQuickStyleInfo(0);
            listShapeInfo.put(0x1, shapeQuick);
        }
        
        // Check Fill Flag.
        if (( iShapeFlag & 0x2 ) > 0) {
            EV.SHAPE_FILL shapeFill = EvInterface.getInterface().IGetShapeFillInfo();
            listShapeInfo.put(0x2, shapeFill);
        }
        
        // Check Line Color Flag.
        if (( iShapeFlag & 0x4 ) > 0) {
            EV.SHAPE_LINE_COLOR shapeLineColor = EvInterface.getInterface().IGetShapeLineColorInfo();
            listShapeInfo.put(0x4, shapeLineColor);
        }
        
        // Check Line Style Flag.
        if (( iShapeFlag & 0x8 ) > 0) {
            EV.SHAPE_LINE_STYLE shapeLineStyle = EvInterface.getInterface().IGetShapeLineStyleInfo();
            listShapeInfo.put(0x8, shapeLineStyle);
        }
        // Each block repeats the same test-read-store step for its bit. Hashtable rejects null
        // values, so each getter must return an object when its bit is set.
        if (( iShapeFlag & 0x10 ) > 0) {
            EV.SHAPE_SHADOW shapeShadow = EvInterface.getInterface().IGetShapeShadowInfo();
            listShapeInfo.put(0x10, shapeShadow);
        }
        if (( iShapeFlag & 0x20 ) > 0) {
            EV.SHAPE_REFLECTION shapeReflection = EvInterface.getInterface().IGetShapeReflectionInfo();
            listShapeInfo.put(0x20, shapeReflection);
        }
        if (( iShapeFlag & 0x40 ) > 0) {
            EV.SHAPE_GLOW shapeGlow = EvInterface.getInterface().IGetShapeGlowInfo();
            listShapeInfo.put(0x40, shapeGlow);
        }
        if (( iShapeFlag & 0x80 ) > 0) {
            EV.SHAPE_SOFTEDGE shapeSoftEdge = EvInterface.getInterface().IGetShapeSoftEdgeInfo();
            listShapeInfo.put(0x80, shapeSoftEdge);
        }
        if (( iShapeFlag & 0x100 ) > 0) {
            EV.SHAPE_3D_FORMAT shape3DFormat = EvInterface.getInterface().IGetShape3DFormatInfo();
            listShapeInfo.put(0x100, shape3DFormat);
        }
        if (( iShapeFlag & 0x200 ) > 0) {
            EV.SHAPE_3D_ROTATION shape3DRotation = EvInterface.getInterface().IGetShape3DRotationInfo();
            listShapeInfo.put(0x200, shape3DRotation);
        }
        if (( iShapeFlag & 0x400 ) > 0) {
            EV.SHAPE_PICTURE_CORRECTION shapePictureCorrection = EvInterface.getInterface().IGetShapePictureCorrectionInfo();
            listShapeInfo.put(0x400, shapePictureCorrection);
        }
        if (( iShapeFlag & 0x800 ) > 0) {
            EV.SHAPE_PICTURE_COLOR shapePictureColor = EvInterface.getInterface().IGetShapePictureColorInfo();
            listShapeInfo.put(0x800, shapePictureColor);
        }
        // No branch reads 0x1000, 0x2000 or 0x8000, so those bits add nothing to the table.
        if (( iShapeFlag & 0x4000 ) > 0) {
            EV.SHAPE_SIZE shapeSize = EvInterface.getInterface().IGetShapeSizeInfo();
            listShapeInfo.put(0x4000, shapeSize);
        }
        if (( iShapeFlag & 0x10000 ) > 0) {
            EV.SHAPE_TEXTBOX shapeTextBox = EvInterface.getInterface().IGetShapeTextBoxInfo();
            listShapeInfo.put(0x10000, shapeTextBox);
        }
        if (( iShapeFlag & 0x20000 ) > 0) {
            // Unlike the other entries, this record is read through getShapeEdit.
            EV.SHAPE_EDIT shapeTextBoxEdit = EvInterface.getInterface().Ev.getShapeEdit();
            listShapeInfo.put(0x20000, shapeTextBoxEdit);
        }
        
		// Integer keys are autoboxed from the int literals, so lookups with Long keys will miss.
		return listShapeInfo;
	}
}
