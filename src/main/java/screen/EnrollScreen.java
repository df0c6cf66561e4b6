package screen;

/** enroll.EnrollScreen under the name FirstRunActivity implements: showInitialScreen is its onPasswordSet. */
public interface EnrollScreen extends enroll.EnrollScreen {
    void showInitialScreen();

    @Override
    default void onPasswordSet() {
        showInitialScreen();
    }
}
