// Stand-in for Firebase Messaging's message (not served): the notification's title and body,
// from the message's "title" and "body" data.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Notification notification;

    public RemoteMessage(Bundle data) {
        notification = data.containsKey("title") || data.containsKey("body")
                ? new Notification(data.getString("title"), data.getString("body")) : null;
    }

    public Notification getNotification() {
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
