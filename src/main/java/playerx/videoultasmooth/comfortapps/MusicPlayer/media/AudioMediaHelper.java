/*
 * Looks up a song's album art and basic metadata through the MediaStore audio content provider,
 * given the song's row id. Album art takes two queries: the song id leads to an album id, and that
 * album id leads to an image file path that is decoded into a Bitmap. Song info comes from a
 * single query that returns five columns as strings. Both methods return null when nothing
 * matches.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

public class AudioMediaHelper 
{
	
	public static Bitmap getAlbumArt(ContentResolver contentResolver, int songId) 
	{	
		Bitmap mAlbumArtBitmap   = null;
		String sortOrder         = null;
		String selection         = MediaStore.Audio.Media._ID + "=?";
		String[]   selectionArgs = { songId + "" };
		String[]   albumIdColumns  = new String[] { MediaStore.Audio.Media.ALBUM_ID};
		String[]   albumArtColumns = new String[] { MediaStore.Audio.Albums.ALBUM_ART};
		// First query maps the song id to its album id, bound as a selection argument.
		Cursor mCursor           = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, albumIdColumns, selection, selectionArgs, sortOrder);
		if( mCursor == null || mCursor.getCount() == 0)
		{
			if( mCursor != null )
			{
				mCursor.close();
			}
			return null;
		}
		else
		{
			// Only the first matching row is read.
			mCursor.moveToNext();
			String albumId = mCursor.getString(0);
			// The cursor is closed before it is reused for the album query.
			mCursor.close();
			// Second query reads the album's art file path from the albums table by that album id.
			mCursor = contentResolver.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, albumArtColumns, "_id=?", new String[] {albumId}, sortOrder);
			if( mCursor == null || mCursor.getCount() == 0)
			{
				if( mCursor != null )
				{
					mCursor.close();
				}
				return null;
			}
			else
			{
				mCursor.moveToNext();
				// decoding failures leave the bitmap null
				try
				{
					String filePath = mCursor.getString(0);
		
					// A missing or empty path means there is no art, so the method closes the
					// cursor and returns null before any decode is attempted.
					if( filePath == null || filePath.equals("") )
					{
						mCursor.close();
						return null;
					}
		
					mAlbumArtBitmap = BitmapFactory.decodeFile(filePath);
				}
				catch(Exception e)
				{
				}
				mCursor.close();
			}
		}
		
		return mAlbumArtBitmap;
	}

	
	public static String[] getSongInfo(ContentResolver contentResolver, int songId)
	{
		String[] columns = new String[]{ 	MediaStore.Audio.Media.TITLE,
											MediaStore.Audio.Media.ARTIST,
											MediaStore.Audio.Media.DURATION,
											MediaStore.Audio.Media.YEAR,
											MediaStore.Audio.Media.DISPLAY_NAME		};
		
		// An id of -1 means no song, and the method returns null without querying.
		if(songId != -1)
		{
			// The id is put straight into the selection text rather than bound as an argument.
			String selection = MediaStore.Audio.Media._ID + " = " + songId;

			Cursor mCursor = contentResolver.	query(	MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
														columns,
														selection,
														null,
														null		);
			
			// Only the first matching row is used, and a query with no rows yields null.
			if(mCursor.getCount() != 0)
			{
				mCursor.moveToNext();
		
				String [] songInfo = new String []{	mCursor.getString(0),		//title
													mCursor.getString(1),		//artist
													mCursor.getString(2),		//duration
													mCursor.getString(3),		//year
													mCursor.getString(4)		};	//display name
			
				mCursor.close();
				return songInfo;
			}			
			mCursor.close();
		}
	
		return null;
	}
}
