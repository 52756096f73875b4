/*
 * One how-to entry, a title and its text, made Parcelable so a list of them can travel between
 * activities inside an intent.
 */
package com.fenrodor.farmville2guide;

import android.os.Parcel;
import android.os.Parcelable;

public class HowToContent implements Parcelable {

    /**
     * The only constructor reads a Parcel, so Gson fills these fields by their names when the test
     * data is parsed into this class.
     */
    private String title;
    private String text;

    /**
     * Reads title and then text, the order writeToParcel writes them; if either order changes, the
     * two values swap.
     */
    protected HowToContent(Parcel in) {
        title = in.readString();
        text = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
    }

    /**
     * Android finds this field by name to rebuild entries, for example in
     * getParcelableArrayListExtra.
     */
    public static final Creator<HowToContent> CREATOR = new Creator<HowToContent>() {
        @Override
        public HowToContent createFromParcel(Parcel in) {
            return new HowToContent(in);
        }

        @Override
        public HowToContent[] newArray(int size) {
            return new HowToContent[size];
        }
    };
}
