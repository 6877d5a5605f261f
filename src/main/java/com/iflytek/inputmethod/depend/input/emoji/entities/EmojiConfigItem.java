/*
 * Carries one emoji package's fields across processes. writeToParcel writes them in a fixed order,
 * the Parcel constructor reads them back in that same order, and CREATOR lets Android rebuild
 * single items and arrays from a parcel. The emoticon flag, match flag and error code have no
 * setters, so in this class only the parcel constructor gives them values; setters fill the other
 * fields.
 */
package com.iflytek.inputmethod.depend.input.emoji.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One emoji package's configuration as the emoji loader reports it to the keyboard: whether it is
 * the emoticon page, whether it matched the installed data, and the load error code. The package's
 * config file fills the rest (SimpleEmojiParser); it crosses processes as a Parcel
 * (IEmojiOperationListener).
 */
public class EmojiConfigItem implements Parcelable {

    /**
     * Parcel readers use this to rebuild an item from a parcel, and to size arrays of items when a
     * list or array is unparcelled.
     */
    public static final Parcelable.Creator<EmojiConfigItem> CREATOR = new Parcelable.Creator<EmojiConfigItem>() {
        @Override
        public EmojiConfigItem createFromParcel(Parcel source) {
            return new EmojiConfigItem(source);
        }

        @Override
        public EmojiConfigItem[] newArray(int size) {
            return new EmojiConfigItem[size];
        }
    };

    private boolean emoticonType;
    private boolean match;
    private int errorcode;
    private String name;
    private float version;
    private String author;
    private String preview;
    private String id;
    private String[] groups;
    private String[] groupPreviews;
    private String desc;
    private String[] content;
    private String baseContentDir;

    /**
     * Leaves both flags false, errorcode 0 and every reference field null until the setters fill
     * them.
     */
    public EmojiConfigItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding, removing or moving a field on one
     * side only shifts every later read. Each boolean travels as an int, and any non-zero value
     * reads as true.
     */
    protected EmojiConfigItem(Parcel in) {
        emoticonType = in.readInt() != 0;
        match = in.readInt() != 0;
        errorcode = in.readInt();
        name = in.readString();
        version = in.readFloat();
        author = in.readString();
        preview = in.readString();
        id = in.readString();
        // createStringArray gives null when a null array was written, so a groups, group previews
        // or content array that was null stays null after the trip.
        groups = in.createStringArray();
        groupPreviews = in.createStringArray();
        desc = in.readString();
        content = in.createStringArray();
        baseContentDir = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes true as 1 and false as 0, which the constructor's != 0 test turns back into the
        // same boolean.
        dest.writeInt(emoticonType ? 1 : 0);
        dest.writeInt(match ? 1 : 0);
        dest.writeInt(errorcode);
        dest.writeString(name);
        dest.writeFloat(version);
        dest.writeString(author);
        dest.writeString(preview);
        dest.writeString(id);
        dest.writeStringArray(groups);
        dest.writeStringArray(groupPreviews);
        dest.writeString(desc);
        dest.writeStringArray(content);
        dest.writeString(baseContentDir);
    }

    public boolean isEmoticonType() {
        return emoticonType;
    }

    public boolean isMatch() {
        return match;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(float version) {
        this.version = version;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String[] getGroups() {
        return groups;
    }

    public void setGroups(String[] groups) {
        this.groups = groups;
    }

    public void setGroupPreviews(String[] groupPreviews) {
        this.groupPreviews = groupPreviews;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setContent(String[] content) {
        this.content = content;
    }

    public void setBaseContentDir(String baseContentDir) {
        this.baseContentDir = baseContentDir;
    }
}
