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
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=?", new String[]{path}, null);
        Uri uri = cursor.moveToFirst() ? ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)) : null;
        cursor.close();
        return uri;
    }

    /**
     * Looks at the first video in bucket bucketId. Returns its thumbnail path, or the video's own
     * _data path when there is no thumbnail row, or an empty string when the bucket has no videos.
     */
    public static String getVideoThumbnailPath(Context context, long bucketId) {
        Log.e("id", String.valueOf(bucketId));
        String[] selectionArgs = new String[]{String.valueOf(bucketId)};
        String selection = "bucket_id = ?";
        String thumbnailPath = "";

        // No sort order is given, so which video counts as first depends on the provider.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, null);
        Log.e("id", "myCntxt anInt3 " + cursor.getCount());
        if (cursor.moveToNext()) {
            String videoId = cursor.getString(cursor.getColumnIndex("_id"));
            Cursor thumbnailCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, null, "video_id = ?", new String[]{videoId}, null);
            if (thumbnailCursor != null && thumbnailCursor.moveToNext()) {
                thumbnailPath = thumbnailCursor.getString(thumbnailCursor.getColumnIndex("_data"));
            } else {
                // No thumbnail: fall back to the video file itself
                thumbnailPath = cursor.getString(cursor.getColumnIndex("_data"));
            }

            if (thumbnailCursor != null)
                thumbnailCursor.close();
        } else {
            Log.e("id", "from else");
        }
        cursor.close();
        return thumbnailPath;
    }

}
