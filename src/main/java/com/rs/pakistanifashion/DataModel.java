/*
 * One style record, filled by Gson from the style-list response; every field, likes and is_liked
 * included, is kept as the string received.
 */
package com.rs.pakistanifashion;

public class DataModel {
    public String style_id, name, image, likes, is_liked;

    @Override
    public String toString() {
        return "DataModel{" +
                "style_id='" + style_id + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", likes='" + likes + '\'' +
                ", is_liked='" + is_liked + '\'' +
                '}';
    }
}
