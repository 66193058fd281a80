// Stand-in for the Twitter kit's TwitterCore (a sign-in service, not rebuilt): no one is ever signed in, so there is no active session.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static final TwitterCore INSTANCE = new TwitterCore();
    private final SessionManager sessionManager = new SessionManager();

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public static class SessionManager {
        public TwitterSession getActiveSession() {
            return null;
        }

    }
}
