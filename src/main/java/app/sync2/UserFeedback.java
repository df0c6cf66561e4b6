package app.sync2;

/** Feedback for the user (AppComponent under the name the feedback types implement). */
public interface UserFeedback extends AppComponent {
}
