/*
 * Holds the title and body text of one notice as a plain mutable pair, set by the constructor and
 * replaceable through the setters, with null kept as given.
 */
package com.hty.common_lib.common;

/**
 * A notice to show in a dialog (posted sticky on EventBus).
 */
public class NotificationBean {

    private String title;
    private String content;

    public NotificationBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
