/* Stand-in for the Umeng push SDK: a push message, with the title and text of its notification. */
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;

    public UMessage(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
