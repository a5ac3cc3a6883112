package playerx.videoultasmooth.comfortapps;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

public class VideoPathFinder {

    /**
     * The row of cursor whose column holds path, or row when none does. The players start there,
     * whatever index the caller's own list gave.
     */
    public static int rowOf(Cursor cursor, int column, String path, int row) {
        for (int i = 0; cursor.moveToPosition(i); i++)
            if (cursor.getString(column).equals(path))
                row = i;
        return row;
    }

    /**
     * The MediaStore content URI of the video at path, which a receiving app can read, or null
     * when no row holds that path.
     */
    public static Uri contentUriOf(Context context, String path) {
        Cursor row = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=?", new String[]{path}, null);
        Uri uri = row.moveToFirst() ? ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row.getLong(0)) : null;
        row.close();
        return uri;
    }

    /**
     * Looks at the first video in bucket longValue. Returns its thumbnail path, or the video's own
     * _data path when there is no thumbnail row, or an empty string when the bucket has no videos.
     */
    public static String getVideoThumbnailPath(Context drawerActivity, long longValue) {
        Log.e("id", new StringBuilder(String.valueOf(String.valueOf(longValue))).toString());
        String[] stringArray = new String[]{String.valueOf(longValue)};
        String string = "bucket_id = ?";
        String videoId = "";

        // No sort order is given, so which video counts as first depends on the provider.
        Cursor query = drawerActivity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, string, stringArray, null);
        Log.e("id", "myCntxt anInt3 " + query.getCount());
        if (query.moveToNext()) {
            String stringValue = query.getString(query.getColumnIndex("_id"));
            Cursor thumbnailQuery = drawerActivity.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, null, "video_id = ?", new String[]{stringValue}, null);
            if (thumbnailQuery != null && thumbnailQuery.moveToNext()) {
                videoId = thumbnailQuery.getString(thumbnailQuery.getColumnIndex("_data"));
            } else {
                // No thumbnail: fall back to the video file itself
                videoId = query.getString(query.getColumnIndex("_data"));
            }

            if (thumbnailQuery != null)
                thumbnailQuery.close();
        } else {
            Log.e("id", "from else");
        }
        query.close();
        return videoId;
    }

}
