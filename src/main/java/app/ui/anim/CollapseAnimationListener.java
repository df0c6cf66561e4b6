package app.ui.anim;

/**
 * The drawer scrim's fade (AnimatorUpdateHandler kind 0) runs from scrimAlpha down to nothing;
 * it starts from DrawerLayout's default scrim alpha (0x99).
 */
public final class CollapseAnimationListener {
    public static int scrimAlpha = 0x99;

    private CollapseAnimationListener() {
    }
}
