package unnamed;

/**
 * Adds to DocumentHost slide-note checks, thumbnail popup creation, animation manager access and
 * isPassWord.
 */
public interface SlideViewCallback extends DocumentHost {
    void checkSlideNoteOnPaste();

    void checkSlideNoteOnThumbnailSelect();

    void createThumbnailPopup(boolean z);

    AnimationManager getSlideAnimationManager();

    boolean isPassWord();
}
