package screens;

/** enroll.EnrollScreen under the name EnrollFragment implements: onChangeAppPassword is its onPasswordSet. */
public interface EnrollScreen extends enroll.EnrollScreen {
    void onChangeAppPassword();

    @Override
    default void onPasswordSet() {
        onChangeAppPassword();
    }
}
