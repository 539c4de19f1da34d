package com.torlanix.data.model.salepagev2info;

/** One of a sale page's main pictures in the sale page info answer. */
public class MainImage {
    public String PicUrl;
}
