/*
 * One gift entry, an image URL and a code string, made Parcelable so the list loaded at the splash
 * screen can reach GiftsActivity in an intent. In the test data, code holds a web address, which
 * the card's copy button opens.
 */
package com.fenrodor.farmville2guide.api;

import android.os.Parcel;
import android.os.Parcelable;

public class Content implements Parcelable {

    private String image;
    private String code;

    /**
     * Fields are read in the order writeToParcel writes them, image first and then code.
     */
    protected Content(Parcel in) {
        image = in.readString();
        code = in.readString();
    }

    public String getImage() {
        return image;
    }

    public String getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(code);
    }

    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
