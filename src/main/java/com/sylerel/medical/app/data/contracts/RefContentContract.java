/*
 * Defines the provider authority and the images4item base URI; RefContentProvider.query reads an
 * item id from a URI's last segment.
 */
package com.sylerel.medical.app.data.contracts;

import android.net.Uri;

public class RefContentContract {
    public static final String AUTHORITY = "com.sylerel.medical.app.provider";

    public static class Images4Item {
        public static final Uri LIST_IMAGES_4_ITEM_URI = Uri.parse("content://" + AUTHORITY + "/images4item");
    }
}
