package app.session;

/**
 * What the notification rules read of the session.
 */
public interface SessionRepository {
    boolean isLoggedIn();
}
