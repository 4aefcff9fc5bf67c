/*
 * Room database declaring three entity tables at schema version 1, with no schema exported.
 * setRoomDb builds it on the file zdbase.db.
 */
package com.bratelor.promise.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bratelor.promise.server.bean.BrowserProduct;
import com.bratelor.promise.server.resp.PayecoCardAcc;
import com.bratelor.promise.server.resp.ProductTagsItem;

/**
 * The app's local database over its Room entities; built once by AppInitTask.
 */
@Database(entities = {BrowserProduct.class, PayecoCardAcc.class, ProductTagsItem.class}, version = 1, exportSchema = false)
public abstract class ZDBASE extends RoomDatabase {

    private static ZDBASE roomDb;

    public static void setRoomDb(Context context) {
        // Each call builds a new instance and replaces the stored one; Room opens the file only on
        // first access.
        roomDb = Room.databaseBuilder(context, ZDBASE.class, "zdbase.db").build();
    }
}
