package app.notification;

/** One notice in the app's notification list: a title and an optional message ("" hides it). */
public final class NotificationMessage {
    public String title = "";
    public String message = "";
}
