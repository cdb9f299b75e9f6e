// Stand-in for the Firebase Cloud Messaging message: there is no Firebase project or push server here, so it wraps a delivered intent's extras.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    static final String EXTRA_TITLE = "gcm.notification.title";
    static final String EXTRA_BODY = "gcm.notification.body";

    private final Bundle bundle;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Notification getNotification() {
        if (notification == null
                && (bundle.containsKey(EXTRA_TITLE) || bundle.containsKey(EXTRA_BODY))) {
            notification = new Notification(bundle.getString(EXTRA_TITLE), bundle.getString(EXTRA_BODY));
        }
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
