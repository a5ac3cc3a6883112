/*
 * Wraps MediaStore playlist tables for lookup by name or id, listing, creating, renaming,
 * appending songs and reading members. Playlists are keyed by integer id, and each playlist's
 * member rows sit under a per-playlist URI built from that id by Members.getContentUri. Name
 * matching is exact text equality. Member reads and member counts both keep only rows flagged as
 * music, while the count used when appending has no such filter.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

public class PlaylistManager {

	public static int getPlaylistIdByName(ContentResolver contentResolver, String name)
	{
		int id = -1;
		
		String selection = MediaStore.Audio.Playlists.NAME + " = ?";
		
		// Results are sorted by name, ignoring case; if several playlists share the name, the loop
		// keeps the last row's id, and -1 remains when none match.
		Cursor mCursor = contentResolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
											   new String[]{MediaStore.Audio.Playlists._ID},
											   selection,
											   new String[]{name},
											   "name COLLATE NOCASE ASC"	);
		
		final int count = mCursor.getCount();
		for(int i = 0; i < count; i++)
		{
			mCursor.moveToNext();
			id = mCursor.getInt(0);
		}
		
		mCursor.close();
		return id;
	}
	
	public static String getPlaylistName(ContentResolver contentResolver, int id)
	{
		String name = null;
		
		String selection = MediaStore.Audio.Playlists._ID + " = " + id;
		
		Cursor mCursor = contentResolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
											   new String[]{MediaStore.Audio.Playlists.NAME},
											   selection,
											   null,
											   "name COLLATE NOCASE ASC"	);
		
		// Returns null when no row matches; otherwise it returns the name from the last row.
		final int count = mCursor.getCount();
		for(int i = 0; i < count; i++)
		{
			mCursor.moveToNext();
			name = mCursor.getString(0);
		}
		
		mCursor.close();
		return name;
	}

	public static ArrayList<String[]> getAllPlaylists(ContentResolver contentResolver)
	{
		ArrayList<String[]> playlistInfoList = new ArrayList<String[]>();
		
		Cursor mCursor = contentResolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
											   new String[]{MediaStore.Audio.Playlists.NAME,  MediaStore.Audio.Playlists._ID},
											   null,
											   null,
											   "name COLLATE NOCASE ASC"	);
		
		final int count = mCursor.getCount();
		for(int i = 0; i < count; i++)
		{
			mCursor.moveToNext();
			String name = mCursor.getString(0);
			// Empty names and names starting with a space are skipped, so those playlists never
			// appear in the list.
			if( name.startsWith(" ") || name.length() == 0 )
				continue;
			else
			{
				// Each entry is {name, id as text}, for example {Road trip, 12}.
				String[] playlistInfo = new String[]{name,  mCursor.getInt(1) + ""};
				playlistInfoList.add(playlistInfo);
			}
		}
		mCursor.close();
		
		return playlistInfoList;
	}
	
	public static void addAudioToPlaylist(ContentResolver contentResolver, int playlistId, int[] audioIds)
	{
		final Uri contentUri = MediaStore.Audio.Playlists.Members.getContentUri( "external", playlistId );

		//get num playlist members
		Cursor mCursor = contentResolver.query(contentUri, new String[]{"count(*)"}, null, null, null);
		mCursor.moveToNext();
		// The current member count becomes the first new play order, so songs are appended after
		// existing ones; with 3 members, three new ids get orders 3, 4 and 5.
		int numItemsInPlaylist= mCursor.getInt(0);
		mCursor.close();
		
		// One insert per song, in array order; an empty array inserts nothing.
		for( int i = 0; i < audioIds.length; i++ )
		{
			ContentValues values = new ContentValues();
			values.put( "audio_id", audioIds[i] );
			values.put( "play_order", numItemsInPlaylist + i );
			contentResolver.insert( contentUri, values );
		}
	}
	
	public static void renamePlaylist(ContentResolver contentResolver, String proposedName, String originalName)
	{
		final String base = MediaStore.Audio.Playlists.NAME;
		final String where = base + " = ?";
		final String[] args = { originalName };

		final ContentValues values = new ContentValues();
		values.put(base, proposedName);

		// Every playlist whose name exactly equals originalName is renamed.
		contentResolver.update(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values, where, args);
	}
	
	
	/**
	 * Both dates hold the same current time in seconds. Returns the Uri the provider gives
	 * for the new row.
	 */
	public static Uri createPlaylist(ContentResolver contentResolver, String name)
	{
		final String base = MediaStore.Audio.Playlists.NAME;
		final ContentValues values = new ContentValues();
		values.put(base, name);
		values.put(MediaStore.Audio.Playlists.DATE_ADDED, System.currentTimeMillis() / 1000);
		values.put(MediaStore.Audio.Playlists.DATE_MODIFIED, System.currentTimeMillis() / 1000);
		
		return contentResolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
	}
	
	public static ArrayList<String[]> getPlaylistMembers(ContentResolver contentResolver, int playlistId)
	{
		// Stays null when there are no music rows, so callers get null rather than an empty list.
		ArrayList<String[]> playlistInfoList = null;
		
		String[] columns  = new String[]{	MediaStore.Audio.Media.TITLE,
											MediaStore.Audio.Playlists.Members.AUDIO_ID,
											MediaStore.Audio.Media.DURATION };
						
		// Only members flagged as music are returned, the same filter that getPlaylistMemberCount
		// applies.
		String selection  = MediaStore.Audio.Media.IS_MUSIC + " != 0 ";

		Cursor mCursor = contentResolver.query(	MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
												columns,
												selection,
												null,
												"play_order ASC"		);
		
		final int count = mCursor.getCount();
		if(count != 0)
		{
			playlistInfoList = new ArrayList<String[]>();
		}
		for(int i = 0; i < count; i++)
		{
			mCursor.moveToNext();
			// The fourth slot is always an empty string.
			String[] songInfo = new String[]{mCursor.getString(0),		//name of song
											 mCursor.getString(1),		//audio id
											 mCursor.getString(2),		//duration
											 "" 						};

			playlistInfoList.add(songInfo);	
		}
		
		mCursor.close();
		
		return playlistInfoList;
	}
	
	public static int getPlaylistMemberCount(ContentResolver contentResolver, int playlistId)
	{
		
		// Unlike the count in addAudioToPlaylist, this count applies the IS_MUSIC filter.
		String[] columns  = new String[]{	"count(*)" };
						
		String selection  = MediaStore.Audio.Media.IS_MUSIC + " != 0 ";

		Cursor mCursor = contentResolver.query(	MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
												columns,
												selection,
												null,
												null		);
		
		int numItems = 0;
		final int count = mCursor.getCount();
		// count(*) normally yields a single row; numItems stays 0 if the cursor is empty.
		if(count > 0)
		{
			mCursor.moveToNext();
			numItems = mCursor.getInt(0);
		}
		mCursor.close();
		return numItems;
	}
}
