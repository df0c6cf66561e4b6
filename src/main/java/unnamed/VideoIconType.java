package unnamed;

import com.privenex.branovex.ResourceIds;

/**
 * The icon drawn over a slide's video object while no video is playing, loaded through the
 * indicator bitmap cache. getSelectedIndex returns the drawable resource id.
 */
public enum VideoIconType implements DrawableProvider {
    PLAY(ResourceIds.drawable.p7_ed_btn_play);

    public final int drawableRes;

    VideoIconType(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public final int getSelectedIndex() {
        return this.drawableRes;
    }
}
