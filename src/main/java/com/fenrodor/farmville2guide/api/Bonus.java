/*
 * Holds one bonus entry's text, time, image and link, read-only; the fields have no setters and
 * are filled by name when JSON is parsed.
 */
package com.fenrodor.farmville2guide.api;

public class Bonus {

    private String text;
    private String time;
    private String img;
    private String link;

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
