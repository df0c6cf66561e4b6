/*
 * Turns the generic cursor-state calls into slideshow engine calls through the adapter's
 * evInterface. setMode stops the slide effect, isEditing asks whether a slideshow is running,
 * setCursor plays a page and frame, getCursorPosition returns animation counts or an index, and
 * isInRange asks whether an effect is none. Every incoming value is turned into a table index by
 * AppUtils.toZeroBased and looked up in a map before any engine call.
 */
package unnamed;

import com.privenex.porting.B2BConfig;

public final class SlideShowAnimator extends CursorState {

	public final DefaultLayoutViewHolder slideShowAdapter;

	public SlideShowAnimator() {
		slideShowAdapter = new DefaultLayoutViewHolder();
	}

	@Override
	public final void setMode(int nMode) {
		// maps the animation type to the engine's stop mode
		int stopType = 0;
		switch (SlideAnimationTypeMaps.stopTypeMap[AppUtils.toZeroBased(nMode)]) {
			case 2:
				// Table values 2, 3 and 4 become stop types -1, -2 and -3; every other value stops
				// with 0.
				stopType = -1;
				break;
			case 3:
				stopType = -2;
				break;
			case 4:
				stopType = -3;
				break;
			default:
				break;
		}
		slideShowAdapter.evInterface.IStopSlideEffect(stopType);
	}

	@Override
	public final boolean isEditing() {
		return slideShowAdapter.evInterface.IIsSlideShow();
	}

	@Override
	public final void setCursor(int nPage, int nFrame, boolean bUserApply) {
		slideShowAdapter.evInterface.ISlideShowPlay(nPage, nFrame, -1, bUserApply);
	}

	@Override
	public final int getCursorPosition(int nCol, int nRow) {
		// The config flag picks between the animation-component calls and the older
		// slide-animation calls; in both branches, table values 1, 2 and 3 select the total count,
		// the frame count and an index. Any other value returns 0.
		if (B2BConfig.USE_ANIMATION_COMPONENT()) {
			switch (SlideAnimationTypeMaps.countTypeMap[AppUtils.toZeroBased(nCol)]) {
				case 1:
					return slideShowAdapter.evInterface.IGetAnimationSeqTotalCount();
				case 2:
					return slideShowAdapter.evInterface.IGetFrameAnimation_Count();
				case 3: {
					// This branch looks up the index on the engine's current page as well as by
					// nRow.
					int nCurPage = slideShowAdapter.evInterface.IGetConfig().nCurPage;
					return slideShowAdapter.evInterface.IGetFrameAnimation_Index(nCurPage, 0, nRow);
				}
				default:
					break;
			}
		} else {
			switch (SlideAnimationTypeMaps.countTypeMap[AppUtils.toZeroBased(nCol)]) {
				case 1:
					return slideShowAdapter.evInterface.IGetSlideAnimationList_Count();
				case 2:
					return slideShowAdapter.evInterface.IGetSlideFrameAnimation_Count();
				case 3:
					return slideShowAdapter.evInterface.IGetSlideFrameAnimation_Index(nRow);
				default:
					break;
			}
		}
		return 0;
	}

	@Override
	public final boolean isInRange(int nCol, int nRow) {
		// maps the effect type to the engine's effect code
		int effectType = 1;
		// Table values 1 to 5 pass through unchanged (1 keeps the initial value) and any other
		// value becomes 0. The query uses the inherited evInterface field, not slideShowAdapter's.
		switch (EffectTypeMaps.effectTypeMap[AppUtils.toZeroBased(nCol)]) {
			case 1:
				break;
			case 2:
				effectType = 2;
				break;
			case 3:
				effectType = 3;
				break;
			case 4:
				effectType = 4;
				break;
			case 5:
				effectType = 5;
				break;
			default:
				effectType = 0;
				break;
		}
		return evInterface.IIsNoneEffect(effectType, nRow);
	}
}
