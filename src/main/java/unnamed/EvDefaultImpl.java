/*
 * Inserts or replaces an image in the current engine document from a file path. It reads the
 * image's pixel bounds and EXIF orientation, and converts sizes between pixels and millimetres at
 * 200 dpi through toPixels and toMillimeters. An image larger than the pixel limit for the mode
 * (1024, or 640 in sheet mode) is decoded subsampled, scaled, converted to RGB_565 for some
 * formats, rotated, and passed to evInterface.IImageInsert as a bitmap. Smaller images are passed
 * by path. Afterwards the method can delete the source file, and it recycles the intermediate
 * bitmaps it still holds.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;

import com.privenex.common.toast.ToastManager;
import com.privenex.office.evengine.EV;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.PLFile;
import com.privenex.util.CMLog;

import exif.ExifData;
import exif.ExifTag;

import java.io.IOException;

public final class EvDefaultImpl extends EvSingletonBase {

    // millimeters to pixels at 200 dpi
    public static int toPixels(int mm) {
        // The int product is divided as a double and truncated, so 10 mm gives 2000 / 25.4 =
        // 78.74, which is 78 px. The product mm * 200 overflows int above about 10.7 million mm.
        return (int) (mm * 200 / 25.4d);
    }

    // pixels at 200 dpi to millimeters, at least 1
    public static int toMillimeters(int px) {
        // Truncates toward zero and then floors at 1, so a size never becomes zero. For example, 3
        // px gives 0.381 and returns 1, while 1000 px gives 127 mm, which toPixels turns back into
        // exactly 1000.
        return Math.max((int) (((double) px * 25.4d) / 200.0d), 1);
    }

    /**
     * Does nothing when the path or context is null, or when the bounds decode yields a width or
     * height below 1, which is where an unreadable or non-image file ends.
     */
    public final void insertImage(Context context, String imgPath, boolean isReplace, boolean bDeleteFile) {
        CMLog.e("InsertAPI", "[setImgPath] szImgFileName : " + imgPath + ", isReplace : " + isReplace + ", bDeleteFile : " + bDeleteFile);
        if (imgPath == null || context == null) {
            return;
        }

        // These are pixel limits for the longer side: maxSize outside sheet mode and maxSheetSize
        // when the document category is 2.
        int maxSize = 1024;
        int maxSheetSize = 640;

        Point newSize = new Point();

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so an
        // oversized image can be measured before it is loaded.
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, bitmapOptions);

        if (bitmapOptions.outWidth < 1 || bitmapOptions.outHeight < 1) {
            return;
        }

        // Maps EXIF orientation to a clockwise angle. Only the values 6, 3 and 8 rotate; a missing
        // tag, an unreadable value or an IOException all leave 0.
        int orientation = 0;
        try {
            ExifData eAttrs = new ExifData(imgPath);
            ExifTag eTag = eAttrs.getAttribute("Orientation");
            int ori = -1;
            if (eTag != null) {
                try {
                    ori = eTag.getIntValue(eAttrs.byteOrder);
                } catch (NumberFormatException nfe) {
                    // an unreadable value counts as no orientation
                }
            }
            switch (ori) {
                case 6: // rotate 90
                    orientation = 90;
                    break;
                case 3: // rotate 180
                    orientation = 180;
                    break;
                case 8: // rotate 270
                    orientation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            CMLog.trace(e.getStackTrace());
        }

        // newSize holds the displayed size in millimetres, so for 90 or 270 degrees the stored
        // width and height are swapped. For example, a 4000 x 3000 file tagged 6 becomes 381 x 508
        // mm.
        if (orientation == 0 || orientation == 180) {
            newSize.set(toMillimeters(bitmapOptions.outWidth), toMillimeters(bitmapOptions.outHeight));
        } else {
            newSize.set(toMillimeters(bitmapOptions.outHeight), toMillimeters(bitmapOptions.outWidth));
        }

        Point tempSize = new Point(newSize);

        boolean isResizeImage = false;
        // Category 2 selects the sheet-mode limits and also the sheet insert option used further
        // on.
        boolean isSheetMode = getDocCategory() == 2 ? true : false;

        // Entered when the raw pixel size passes the mode limit; as the condition is grouped, a
        // height above 1024 also enters in sheet mode. Once this branch runs, isResizeImage makes
        // the later insert pass the prepared bitmap instead of the path.
        if (!isSheetMode && bitmapOptions.outWidth > maxSize || bitmapOptions.outHeight > maxSize || isSheetMode && (bitmapOptions.outWidth > maxSheetSize || bitmapOptions.outHeight > maxSheetSize)) {

            if (tempSize.x >= tempSize.y) {
                if (isSheetMode) {
                    tempSize.set(toMillimeters(maxSheetSize), toMillimeters(bitmapOptions.outHeight * maxSheetSize / bitmapOptions.outWidth));
                } else {
                    tempSize.set(toMillimeters(maxSize), toMillimeters(bitmapOptions.outHeight * maxSize / bitmapOptions.outWidth));
                }
            } else {
                if (isSheetMode) {
                    tempSize.set(toMillimeters(bitmapOptions.outWidth * maxSheetSize / bitmapOptions.outHeight), toMillimeters(maxSheetSize));
                } else {
                    tempSize.set(toMillimeters(bitmapOptions.outWidth * maxSize / bitmapOptions.outHeight), toPixels(maxSize));
                }
            }
            isResizeImage = true;
        }

        Point scaledSize = new Point(toPixels(Integer.parseInt("640")), toPixels(Integer.parseInt("640")));

        // Converts back to pixels through the millimetre round trip, and truncation can shift a
        // size by a pixel: 1001 px becomes 127 mm and then 1000 px. imageArea starts as a copy of
        // this size.
        newSize.set(toPixels(newSize.x), toPixels(newSize.y));
        Point imageArea = new Point(newSize);

        BitmapFactory.Options insertImgOptions = new BitmapFactory.Options();
        insertImgOptions.inPurgeable = true;
        insertImgOptions.inDither = true;

        Bitmap resBitmap = null;
        Bitmap resizedBitmap = null;
        // Images within the mode limit are decoded whole, without sampling or scaling. An
        // OutOfMemoryError only shows a toast and leaves resBitmap null.
        if (!isSheetMode && newSize.x <= maxSize && newSize.y <= maxSize || isSheetMode && newSize.x <= maxSheetSize && newSize.y <= maxSheetSize) {
            try {
                resBitmap = BitmapFactory.decodeFile(imgPath, insertImgOptions);
            } catch (OutOfMemoryError e) {
                ToastManager.INSTANCE.show(context, ResourceIds.string.cm_not_enough_memory);
            }
        }
        else {
            insertImgOptions.inJustDecodeBounds = false;
            int nWidth = imageArea.x;
            int nHeight = imageArea.y;
            int inSampleSize;
            // inSampleSize doubles while the longer side halves, until that side fits the limit. A
            // 3000-wide image with limit 1024 goes 3000, 1500, 750, giving 4. imageArea is then
            // set so the longer side equals the limit, so 3000 x 2000 becomes 1024 x 682.
            if (nWidth >= nHeight) {
                inSampleSize = 1;
                int nBigSize = getDocCategory() == 2 ? maxSheetSize : maxSize;
                while (nWidth > nBigSize) {
                    inSampleSize *= 2;
                    nWidth /= 2;
                }

                if (isSheetMode) {
                    imageArea.set(maxSheetSize, imageArea.y * maxSheetSize / imageArea.x);
                } else {
                    imageArea.set(maxSize, imageArea.y * maxSize / imageArea.x);
                }
            } else {
                inSampleSize = 1;
                int nBigSize = getDocCategory() == 2 ? maxSheetSize : maxSize;
                while (nHeight > nBigSize) {
                    inSampleSize *= 2;
                    nHeight /= 2;
                }

                if (isSheetMode) {
                    imageArea.set(imageArea.x * maxSheetSize / imageArea.y, maxSheetSize);
                } else {
                    imageArea.set(imageArea.x * maxSize / imageArea.y, maxSize);
                }
            }

            insertImgOptions.inSampleSize = inSampleSize;

            CMLog.e("InsertAPI", "[setImgPath] inSampleSize : " + insertImgOptions.inSampleSize);

            try {
                resBitmap = BitmapFactory.decodeFile(imgPath, insertImgOptions);
            } catch (OutOfMemoryError e) {
                ToastManager.INSTANCE.show(context, ResourceIds.string.cm_not_enough_memory);
            }

            // The sampled bitmap keeps the stored orientation while imageArea follows the
            // displayed one, so for 90 and 270 degrees the target width and height are swapped
            // before scaling.
            if (resBitmap != null) {
                try {
                    if (orientation == 90 || orientation == 270) {
                        resizedBitmap = Bitmap.createScaledBitmap(resBitmap, imageArea.y, imageArea.x, true);
                    } else {
                        resizedBitmap = Bitmap.createScaledBitmap(resBitmap, imageArea.x, imageArea.y, true);
                    }
                } catch (OutOfMemoryError e) {
                    ToastManager.INSTANCE.show(context, ResourceIds.string.cm_not_enough_memory);
                }
                // The sampled source is recycled unless scaling returned a bitmap with the same
                // hash code, meaning the same instance that becomes resBitmap. If scaling failed,
                // resBitmap ends null.
                if (resizedBitmap == null || resBitmap.hashCode() != resizedBitmap.hashCode()) {
                    try {
                        resBitmap.recycle();
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
                resBitmap = resizedBitmap;
            }
        }

        // Reached when decoding or scaling failed. Nothing is inserted, and the file is not
        // deleted even when bDeleteFile is set.
        if (resBitmap == null) {
            ToastManager.INSTANCE.show(context, ResourceIds.string.cm_not_enough_memory);
            return;
        }

        Bitmap insertBitmap = resBitmap;
        // outMimeType comes from the last decode. For the GIF, WBMP and TIFF types, a bitmap that
        // is not RGB_565 is copied to a mutable RGB_565 one and the source is recycled. If the
        // copy runs out of memory, insertBitmap becomes null and the rotation below is skipped.
        if (insertImgOptions.outMimeType != null && (insertImgOptions.outMimeType.equalsIgnoreCase("image/gif") || insertImgOptions.outMimeType.equalsIgnoreCase("image/vnd.wap.wbmp") || insertImgOptions.outMimeType.equalsIgnoreCase("image/tiff") || insertImgOptions.outMimeType.equalsIgnoreCase("image/tiff-fx"))) {
            if (resBitmap.getConfig() != Bitmap.Config.RGB_565) {
                try {
                    insertBitmap = resBitmap.copy(Bitmap.Config.RGB_565, true);
                    resBitmap.recycle();
                } catch (OutOfMemoryError e) {
                    resBitmap.recycle();
                    insertBitmap = null;
                }
            }
        }

        Bitmap rotatedBitmap = insertBitmap;
        if (!(orientation == 0 || insertBitmap == null)) {
            Matrix m1 = new Matrix();
            // Rotates about the centre. createBitmap with this matrix returns a bitmap whose width
            // and height are swapped for 90 and 270 degrees, which matches the displayed size.
            m1.setRotate(orientation, ((float) insertBitmap.getWidth()) / 2.0f, ((float) insertBitmap.getHeight()) / 2.0f);
            try {
                Bitmap b2 = Bitmap.createBitmap(insertBitmap, 0, 0, insertBitmap.getWidth(), insertBitmap.getHeight(), m1, true);
                // createBitmap can return its source unchanged, so the source is recycled only
                // when a new bitmap came back. On OutOfMemoryError, rotatedBitmap stays the
                // unrotated bitmap.
                if (insertBitmap != b2) {
                    insertBitmap.recycle();
                }
                rotatedBitmap = b2;
            } catch (OutOfMemoryError e2) {
                // keep the unrotated bitmap
            }
        }

        // Sheet documents pass the engine's sheet insert option; other documents pass null.
        EV.SHEET_INSERT_IMG_OPTION insertOption = null;
        if (isSheetMode) {
            insertOption = evInterface.EV().getSheetInsertImgOption();
        }

        if (isReplace) {
            // A replace hands only the path to the engine, with no bitmap and no size.
            evInterface.IImageInsert(imgPath, null, 0, 0, true, false, 0, 0, insertOption);
        } else {
            // The insert size goes back to millimetres. A large sheet image uses the capped
            // imageArea, and every other case uses the full newSize.
            if (isSheetMode && (newSize.x > maxSheetSize || newSize.y > maxSheetSize)) {
                imageArea.x = toMillimeters(imageArea.x);
                imageArea.y = toMillimeters(imageArea.y);
            } else {
                imageArea.x = toMillimeters(newSize.x);
                imageArea.y = toMillimeters(newSize.y);
            }
            float ratio;
            int width;
            int height;
            // Fits the longer side into 558 mm and scales the other side by the same ratio,
            // truncated. For example, 700 x 300 mm becomes 558 x 239 mm, while 381 x 254 mm is
            // left as it is.
            int imgMaxSize = 558;
            if (imageArea.y > imageArea.x) {
                ratio = ((float) (Math.min(imgMaxSize, imageArea.y) * imageArea.x)) / ((float) imageArea.y);
                width = (int) ratio;
                height = Math.min(imgMaxSize, imageArea.y);
            } else {
                ratio = ((float) (Math.min(imgMaxSize, imageArea.x) * imageArea.y)) / ((float) imageArea.x);
                width = Math.min(imgMaxSize, imageArea.x);
                height = (int) ratio;
            }

            // A resized image is inserted as the prepared bitmap, with the fitted size converted
            // to pixels (558 mm gives 4393 px). Any other image passes only its path.
            if (isResizeImage) {
                evInterface.IImageInsert(null, rotatedBitmap, toPixels(width), toPixels(height), false, false, 0, 0, insertOption);
            } else {
                evInterface.IImageInsert(imgPath, null, 0, 0, false, false, 0, 0, insertOption);
            }
        }

        // Deletion happens after the insert call, and only if the file still exists.
        if (bDeleteFile) {
            PLFile pFile = new PLFile(imgPath);
            if (pFile.hasFile()) {
                pFile.deleteFile();
            }
        }
        // The same bitmap can be held by several of these variables, such as insertBitmap and
        // rotatedBitmap when no rotation ran, so each is recycled only if it is not already
        // recycled.
        if (!(insertBitmap == null || insertBitmap.isRecycled())) {
            insertBitmap.recycle();
        }
        if (!(rotatedBitmap == null || rotatedBitmap.isRecycled())) {
            rotatedBitmap.recycle();
        }
        if (!(resizedBitmap == null || resizedBitmap.isRecycled())) {
            resizedBitmap.recycle();
        }
    }

}
