/*
 * Draws the editing overlay for a slide object. After the base editor draws its handles, it stacks
 * numbered badges beside the object for the animation orders the engine reports for the focused
 * frame. For video objects it also draws a centered play icon when the object is large enough.
 * drawObject picks the badge box corners for each object type and calls drawAnimationOrders, which
 * reads frame animation info from EvInterface and writes the matched order into animationState.
 * The play icon's bounds are kept in imageRect so isHitMemo can test taps against it, and a
 * playing video clears them.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;

import androidx.fragment.app.FragmentActivity;

import app.crash.AppHelper;

import com.privenex.office.BranoVexOpenInfoInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.common.VideoFrameLayout;
import com.privenex.util.Utils;

import java.util.ArrayList;

public final class AnimationOrderOverlay extends ObjectHandleEditor {
   /**
    * Shared animation state: drawAnimationOrders writes animationMode, currentIndex and the object
    * order here, and reads objectStates to pick the selected badge.
    */
   public AnimationManager animationState;
   /**
    * Screen bounds of the last drawn play icon, or null when no icon is shown; isHitMemo tests
    * taps against it.
    */
   public Rect imageRect;
   /**
    * Supplies the video manager whose playing status decides whether the play icon is drawn, and
    * stops playback when another object type is drawn.
    */
   public VideoController videoHost;

   /**
    * Draws numbered badges for the animation orders of the focused object, stacked down the left
    * side of the box spanned by start and end. Does nothing when frameState is null.
    */
   public final void drawAnimationOrders(Canvas canvas, Point start, Point end) {
      // frameState carries the focused frame ids (rowCount, selectionStart) and focusIndex, the
      // number of frame animation entries to scan.
      if (this.frameState != null) {
         this.animationState.animationMode = this.frameState.rowCount;
         int focusIndex = this.frameState.focusIndex;
         // With no animation entries there is nothing to number, so the effect state is reset and
         // no object state is current.
         if (focusIndex < 1) {
            this.animationState.loadEffectState(0);
            this.animationState.currentIndex = -1;
         } else {
            // One ANIMATION_OBJECT from the engine is reused as an output buffer. Each
            // IGetFrameAnimationInfo call refills it, so after the loop it holds the matching
            // entry, or the last scanned one if none matched.
            EV.ANIMATION_OBJECT hdlAniType = EvInterface.getInterface().EV().getAnimationObject();
            int cnt = 0;

            int cntCount;
            for(cntCount = 0; cntCount < focusIndex; ++cntCount) {
               EvInterface.getInterface().IGetFrameAnimationInfo(cntCount, hdlAniType);
               // An entry matches when its frame id is the focused frame or the selection-start
               // frame; cnt takes its order count and the scan stops at the first match.
               if (hdlAniType.nFrameId == this.frameState.rowCount || hdlAniType.nFrameId == this.frameState.selectionStart) {
                  cnt = hdlAniType.nAnimationOrderCnt;
                  this.animationState.updateObjectOrder(hdlAniType);
                  break;
               }
            }

            // No match, or a match with no orders: look for the object state whose selectedIndex
            // is the focused frame and record the order from hdlAniType if found. Either way the
            // effect state is reset and no badge is drawn.
            if (cnt < 1) {
               cntCount = this.frameState.rowCount;
               cnt = 0;

               while(true) {
                  if (cnt < this.animationState.frameIds.size()) {
                     if (((SlideSelectionState)this.animationState.objectStates.get(cnt)).selectedIndex != cntCount) {
                        ++cnt;
                        continue;
                     }

                     this.animationState.updateObjectOrder(hdlAniType);
                  }

                  this.animationState.loadEffectState(0);
                  this.animationState.currentIndex = -1;
                  break;
               }
            } else {
               Resources resources = this.hostFragment.getResources();
               Bitmap ptCntNum = AppHelper.getInstance().loadBitmap(resources, NumberBoxStyle.NORMAL, 0);
               Bitmap ptCntNumSel = AppHelper.getInstance().loadBitmap(resources, NumberBoxStyle.SELECT, 0);
               Bitmap ptCntNumLast = AppHelper.getInstance().loadBitmap(resources, NumberBoxStyle.LAST, 0);
               // Badges are drawn only when all three bitmaps (normal, selected, last) load.
               if (ptCntNum != null && ptCntNumLast != null && ptCntNumSel != null) {
                  Point ptCntStart;
                  Point ptCntEnd;
                  // A match through the selection-start frame places the badges beside the object
                  // range's parent points instead of the passed corners.
                  if (hdlAniType.nFrameId == this.frameState.selectionStart) {
                     ptCntStart = this.objectPointArray.ptObjRange.startParentPoint;
                     ptCntEnd = this.objectPointArray.ptObjRange.endParentPoint;
                  } else {
                     ptCntStart = start;
                     ptCntEnd = end;
                  }

                  // Normalizes the two corners into a rectangle, so swapped corners still give the
                  // minimum as left and top.
                  Rect rcvTmp = new Rect(Math.min(ptCntStart.x, ptCntEnd.x), Math.min(ptCntStart.y, ptCntEnd.y), Math.max(ptCntStart.x, ptCntEnd.x), Math.max(ptCntStart.y, ptCntEnd.y));
                  // Rows that fit beside the box at one badge height each, ignoring the gap; a 200
                  // px tall box with a 40 px badge gives 5.
                  int cntLimit = rcvTmp.height() / ptCntNum.getHeight();
                  ArrayList list = new ArrayList();

                  int nLastDraw;
                  // Groups equal order numbers in first-seen order. Each IntTriple holds the
                  // order, how many entries share it, and the last index where it appears: orders
                  // [1, 1, 2] give (1, 2, 1) and (2, 1, 2).
                  orderLoop:
                  for(nLastDraw = 0; nLastDraw < hdlAniType.nAnimationOrderCnt; ++nLastDraw) {
                     int orderTmp = hdlAniType.ptAnimationOrder[nLastDraw];
                     int listCnt = 0;

                     while(true) {
                        if (listCnt >= list.size()) {
                           IntTriple entry = new IntTriple();
                           entry.first = orderTmp;
                           entry.second = 1;
                           entry.third = nLastDraw;
                           list.add(entry);
                           continue orderLoop;
                        }

                        if (((IntTriple)list.get(listCnt)).first == orderTmp) {
                           ((IntTriple)list.get(listCnt)).second++;
                           ((IntTriple)list.get(listCnt)).third = nLastDraw;
                           break;
                        }

                        ++listCnt;
                     }
                  }

                  // ptCntNumSelLast flags that not every group fits, so the last visible row uses
                  // the last-style badge. Rows are capped at 100. A box shorter than one badge
                  // still gets one row, which is flagged unless there is exactly one order.
                  int ptCntNumSelLast = 0;
                  if (cntLimit > 100) {
                     cntLimit = 100;
                  } else if (cntLimit != 0) {
                     if (list.size() > cntLimit) {
                        ptCntNumSelLast = 1;
                     }
                  } else if (cnt != 1) {
                     ptCntNumSelLast = 1;
                     cntLimit = 1;
                  } else {
                     cntLimit = 1;
                  }

                  // Sets the gap between badge rows (6 dp) and the distance from the box's left
                  // edge to the badge's right edge (9 dp); nLastDraw is reused for the latter.
                  int space = Utils.dipToPixel(this.hostFragment, 6.0F);
                  nLastDraw = Utils.dipToPixel(this.hostFragment, 9.0F);

                  for(int i = 0; i < cntLimit; ++i) {
                     int order = -1;
                     if (list.size() > i) {
                        order = ((IntTriple)list.get(i)).first;
                     }

                     if (order == -1) {
                        break;
                     }

                     // Row i sits (badge height + gap) × i below the box top, left of the box;
                     // with a 40 px badge and a 12 px gap, row 2 starts 104 px down.
                     int top = rcvTmp.top + (ptCntNum.getHeight() + space) * i;
                     int left = rcvTmp.left - nLastDraw - ptCntNum.getWidth();
                     int count;
                     if (list.size() > i) {
                        count = ((IntTriple)list.get(i)).second;
                     } else {
                        count = 0;
                     }

                     // The last-style badge marks a group holding several entries, or the final
                     // row when groups overflow. Otherwise the selected badge marks the group
                     // whose last index equals the current object state's columns.
                     if ((cntLimit != i + 1 || ptCntNumSelLast == 0) && count <= 1) {
                        if ((list.size() > i ? ((IntTriple)list.get(i)).third : -1) == ((SlideSelectionState)this.animationState.objectStates.get(this.animationState.currentIndex)).columns) {
                           canvas.drawBitmap(ptCntNumSel, left, top, null);
                        } else {
                           canvas.drawBitmap(ptCntNum, left, top, null);
                        }
                     } else {
                        canvas.drawBitmap(ptCntNumLast, left, top, null);
                     }

                     Paint tPaint = new Paint();
                     // Text is sized at 12 sp, then scaled by density / scaledDensity to cancel
                     // the user's font scale, giving 12 dp: density 2.0 and scaledDensity 2.6 turn
                     // 31.2 px into 24 px.
                     float dpi = resources.getDisplayMetrics().density;
                     float scaledDpi = resources.getDisplayMetrics().scaledDensity;
                     float fontSize = TypedValue.applyDimension(2, 12.0F, resources.getDisplayMetrics());
                     if (dpi != scaledDpi) {
                        fontSize = fontSize * dpi / scaledDpi;
                     }

                     tPaint.setTextSize(fontSize);
                     String strOrder = Integer.toString(order);
                     int offsetX = (int)tPaint.measureText(strOrder);
                     // >> binds looser than - and +, so these compute (badge width − text width) /
                     // 2 and (badge height + text size) / 2. A 40 px badge with 14 px text starts
                     // the text 13 px in, and the baseline lands near the vertical middle.
                     offsetX = ptCntNum.getWidth() - offsetX >> 1;
                     int offsetY = (int)tPaint.getTextSize();
                     offsetY = ptCntNum.getHeight() + offsetY >> 1;
                     canvas.drawText(strOrder, left + offsetX, top + offsetY, tPaint);
                     int orderTmp;
                     if (list.size() > i) {
                        orderTmp = ((IntTriple)list.get(i)).second;
                     } else {
                        orderTmp = 0;
                     }

                     // Stops once the row index plus the current group's size reaches the order
                     // count; with cnt 2 and the single group (1, 2, 1), the loop ends after one
                     // badge.
                     if (orderTmp == 0) {
                        orderTmp = 1;
                     }

                     if (cnt <= i + orderTmp) {
                        break;
                     }
                  }

                  list.clear();
               }

            }
         }
      }
   }

   public AnimationOrderOverlay(FragmentActivity context, BranoVexOpenInfoInterface.OpenInfoInterface openInfo, PhSurfaceView surfaceView) {
      super(context, openInfo, surfaceView);
   }

   @Override
   public void drawObject(Canvas canvas) {
      // For non-video objects, a playing video with a shown play icon is stopped and the icon
      // bounds are dropped, so isHitMemo no longer reports hits.
      if (this.getObjectType() != 16) {
         VideoFrameLayout videoManager = this.videoHost.getVideoManager();
         boolean lastVideo = (videoManager != null ? videoManager.getVideoStatus() : 0) != 0;
         if (lastVideo && this.imageRect != null) {
            if (this.videoHost != null) {
               this.videoHost.onStopVideo();
            }

            this.imageRect.setEmpty();
            this.imageRect = null;
         }
      }

      // The base editor draws first, so badges and the play icon land on top of its handles.
      super.drawObject(canvas);
      Point[] ptPositions;
      // For these types the badge box runs between points[1] and points[3].
      switch(this.getObjectType()) {
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 10:
      case 14:
      case 15:
      case 17:
      case 18:
      case 19:
      case 22:
      case 25:
      case 26:
      case 27:
      case 96:
         ptPositions = this.frameState.points;
         this.drawAnimationOrders(canvas, ptPositions[1], ptPositions[3]);
         return;
      // Type 9 places its badges using the selection's topLeft and topRight points.
      case 9:
         this.drawAnimationOrders(canvas, this.selectionState.topLeft, this.selectionState.topRight);
         return;
      // Type 16 draws the play icon only while no video is playing, then draws its badges like the
      // types above.
      case 16:
         VideoFrameLayout videoManager = this.videoHost.getVideoManager();
         boolean flag = (videoManager != null ? videoManager.getVideoStatus() : 0) != 0;
         if (!flag) {
            Bitmap bm = AppHelper.getInstance().loadBitmap(this.hostFragment.getResources(), VideoIconType.PLAY, 0);
            if (bm != null) {
               ptPositions = this.frameState.points;
               // Spans between points[5] and points[9]; if either is zero, the two diagonals are
               // tested against the icon's width and height instead of its diagonal.
               float height = Math.abs(ptPositions[9].x - ptPositions[5].x);
               float width = Math.abs(ptPositions[9].y - ptPositions[5].y);
               double min;
               double min1;
               double max;
               double max1;
               // Both limits here equal the icon diagonal, so the order of min and min1 does not
               // change the test: each object diagonal must be at least that long. A 48×48 icon
               // needs about 67.9 px, so diagonals of 100 and 60 hide it.
               if (height != 0.0F && width != 0.0F) {
                  if (width / height > 1.0F) {
                     min = Math.sqrt(Math.pow(Math.abs(ptPositions[5].x - ptPositions[7].x), 2.0D) + Math.pow(Math.abs(ptPositions[5].y - ptPositions[7].y), 2.0D));
                     min1 = Math.sqrt(Math.pow(Math.abs(ptPositions[8].x - ptPositions[6].x), 2.0D) + Math.pow(Math.abs(ptPositions[8].y - ptPositions[6].y), 2.0D));
                  } else {
                     min1 = Math.sqrt(Math.pow(Math.abs(ptPositions[5].x - ptPositions[7].x), 2.0D) + Math.pow(Math.abs(ptPositions[5].y - ptPositions[7].y), 2.0D));
                     min = Math.sqrt(Math.pow(Math.abs(ptPositions[8].x - ptPositions[6].x), 2.0D) + Math.pow(Math.abs(ptPositions[8].y - ptPositions[6].y), 2.0D));
                  }

                  max = Math.sqrt(Math.pow(bm.getWidth(), 2.0D) + Math.pow(bm.getHeight(), 2.0D));
                  max1 = max;
               } else {
                  min = Math.sqrt(Math.pow(Math.abs(ptPositions[5].x - ptPositions[7].x), 2.0D) + Math.pow(Math.abs(ptPositions[5].y - ptPositions[7].y), 2.0D));
                  min1 = Math.sqrt(Math.pow(Math.abs(ptPositions[8].x - ptPositions[6].x), 2.0D) + Math.pow(Math.abs(ptPositions[8].y - ptPositions[6].y), 2.0D));
                  max = bm.getWidth();
                  max1 = bm.getHeight();
               }

               // the play icon is drawn only when the object is large enough to hold it
               if (!(min < max) && !(min1 < max1)) {
                  // The icon is centered on the box spanned by points[1] and points[3].
                  Rect relative = new Rect(Math.min(ptPositions[1].x, ptPositions[3].x), Math.min(ptPositions[1].y, ptPositions[3].y), Math.max(ptPositions[1].x, ptPositions[3].x), Math.max(ptPositions[1].y, ptPositions[3].y));
                  int iconLeft = relative.centerX();
                  int actualHeight = relative.centerY();
                  iconLeft -= bm.getWidth() / 2;
                  actualHeight -= bm.getHeight() / 2;
                  canvas.drawBitmap(bm, iconLeft, actualHeight, null);
                  if (this.imageRect == null) {
                     this.imageRect = new Rect();
                  }

                  // The icon's bounds are kept in one reused Rect for isHitMemo.
                  this.imageRect.set(iconLeft, actualHeight, bm.getWidth() + iconLeft, bm.getHeight() + actualHeight);
               } else {
                  // An object too small for the icon shows none, so taps no longer hit it.
                  this.imageRect = null;
               }
            }
         }

         ptPositions = this.frameState.points;
         this.drawAnimationOrders(canvas, ptPositions[1], ptPositions[3]);
         return;
      default:
         // Other object types get no badges, and the animationMode that drawAnimationOrders sets
         // is cleared.
         this.animationState.animationMode = 0;
      }
   }

   @Override
   public boolean isHitMemo(int x, int y) {
      // Only the play icon counts as a hit; with no icon nothing does.
      return this.imageRect != null ? this.imageRect.contains(x, y) : false;
   }

   @Override
   public boolean isRotatableMode() {
      // With a video host, rotation follows the base editor only while smart guides are drawn;
      // without one it always follows the base editor.
      return this.videoHost != null ? (this.videoHost.isDrawSmartGuides() ? super.isRotatableMode() : false) : super.isRotatableMode();
   }
}
