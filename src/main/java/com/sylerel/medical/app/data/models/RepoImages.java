/*
 * Loads the images linked to one item from a content provider and turns each row into an ImageInfo
 * holding a thumbnail URL, a full-size source and a description. Thumbnail URLs that point into
 * packaged assets are rewritten when StaticData.module_assets is false.
 */
package com.sylerel.medical.app.data.models;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.sylerel.medical.app.BuildConfig;
import com.sylerel.medical.app.data.contracts.RefContentContract;

import java.util.ArrayList;
import java.util.List;

public class RepoImages {
    public static List<ImageInfo> getImagesInfo4Item(Context context, int itemCode)
    {
        List<ImageInfo> result = new ArrayList<>();
        // The row id in the URI is the item code plus BuildConfig.URL_IAMGE_DELTA, not the raw
        // item code.
        Uri uri = ContentUris.withAppendedId(RefContentContract.Images4Item.LIST_IMAGES_4_ITEM_URI, (itemCode + BuildConfig.URL_IAMGE_DELTA));
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        try {
            // If the query returns no rows, moveToFirst is false and an empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    ImageInfo imgInfo = new ImageInfo();
                    imgInfo.url = cursor.getString(cursor.getColumnIndex("urlSmall"));
                    imgInfo.source = cursor.getString(cursor.getColumnIndex("urlFull"));
                    imgInfo.description = cursor.getString(cursor.getColumnIndex("urlDescription"));
                    // Without the asset module, images are loaded from the remote bucket instead
                    if (!StaticData.module_assets)
                        imgInfo.url = imgInfo.url.replaceAll("file:///android_asset/m","https://appimages.example/buckets253");
                    result.add(imgInfo);
                } while (cursor.moveToNext());
            }
        }finally {
            if (cursor!=null)
                cursor.close();
        }
        return result;
    }
}
