package viewmodel;

/** PasswordPolicy, the app-password screens' presenter, under the name the Kotlin screens use. */
public class PasswordPresenter extends PasswordPolicy {
}
