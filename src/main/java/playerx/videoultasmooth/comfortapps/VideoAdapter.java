/*
 * Binds VideoItem entries to RecyclerView rows that show a thumbnail, file name and size, with a
 * popup menu to play, share or delete. VideoFragment builds it from its video list. Opening a
 * video sets AppConstants.selectedVideoPath and selectedPosition and passes the same path and
 * position as intent extras to MyVideosFile. Deleting removes the MediaStore entry for the path
 * and drops the row only when the file no longer exists.
 */
package playerx.videoultasmooth.comfortapps;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<VideoItem> items;
    Activity activity;

    public VideoAdapter(Context context, ArrayList<VideoItem> items, FragmentActivity activity) {
        this.items = items;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Deletes the MediaStore files entry whose _data column equals the file's absolute path. If
     * the file still exists afterwards, the delete is tried once more. The result is true only
     * when the file is gone from disk.
     */
    public static boolean deleteVideoFile(Context context, File file) {
        String where = "_data=?";
        String[] selectionArgs = new String[]{file.getAbsolutePath()};
        ContentResolver contentResolver = context.getContentResolver();
        Uri filesUri = MediaStore.Files.getContentUri("external");
        contentResolver.delete(filesUri, where, selectionArgs);
        if (file.exists()) {
            contentResolver.delete(filesUri, where, selectionArgs);
        }
        return !file.exists();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from newViewHolder, so the cast to VideoViewHolder holds.
        bindVideo((VideoViewHolder) holder, position);
    }

    public void bindVideo(VideoViewHolder holder, final int position) {
        Log.e("dfds", this.items.get(position).getThumbnail());
        Log.e("gdfdd", this.items.get(position).getPath());
        final String path = this.items.get(position).getPath();
        // The file length is read on each bind and divided down to whole kilobytes with integer
        // division.
        int fileSizeKb = (int) (new File(path).length() / 1024);
        TextView textView;
        StringBuilder stringBuilder;
        String unit;
        // Worked example: 5,000,000 bytes give 4882 KB, which is above 1024, so the label is
        // "4MB". 800,000 bytes give 781 and the label "781KB". Exactly 1024 KB stays "1024KB".
        if (fileSizeKb > 1024) {
            textView = holder.sizeText;
            stringBuilder = new StringBuilder();
            stringBuilder.append(fileSizeKb / 1024);
            unit = "MB";
        } else {
            textView = holder.sizeText;
            stringBuilder = new StringBuilder();
            stringBuilder.append(fileSizeKb);
            unit = "KB";
        }
        stringBuilder.append(unit);
        textView.setText(stringBuilder.toString());
        // The path is kept as the row's tag.
        holder.container.setTag(path);
        // Glide loads the thumbnail from the video path itself and center-crops it into the image
        // view.
        Glide.with(this.context).load(path).centerCrop().into(holder.thumbnail);
        AssetManager am = this.context.getAssets();
        // The font is loaded from assets on each bind.
        holder.fileName.setTypeface(Typeface.createFromAsset(am, "RobotoCondensed-Regular.ttf"));
        holder.fileName.setText(this.items.get(position).getTitle());
        holder.fileName.setText("" + fileSizeKb);
        // Of the three setText calls, only this last one is kept, so the row shows the file name
        // taken from the path.
        holder.fileName.setText(new File(this.items.get(position).getPath()).getName());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file name is read back from the row's TextView, so it matches the name
                // shown.
                Intent intent = new Intent(VideoAdapter.this.activity, MyVideosFile.class);
                intent.putExtra("videofilename", holder.fileName.getText().toString());
                AppConstants.selectedVideoPath = VideoAdapter.this.items.get(position).getPath();
                AppConstants.selectedPosition = position;
                intent.putExtra("songpostion", position);
                intent.putExtra("path", VideoAdapter.this.items.get(position).getPath());
                VideoAdapter.this.activity.startActivity(intent);
            }
        });
        holder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is set right after show(). It still applies because clicks arrive
                // only after this method returns.
                PopupMenu popup = new PopupMenu(VideoAdapter.this.activity, view);
                popup.getMenuInflater().inflate(R.menu.menu_album, popup.getMenu());
                popup.show();
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.delete:
                                // The dialog title uses the file name of the item at the captured
                                // position.
                                String fileName = new File(VideoAdapter.this.items.get(position).getPath()).getName();
                                AlertDialog.Builder builder = new AlertDialog.Builder(VideoAdapter.this.activity);
                                builder.setTitle("Delete Video : " + fileName).setMessage("Do you want to do delete this video?").setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Deletes the file, then, only if it is gone, removes the
                                        // list item at the position captured when this row was bound.
                                        File file = new File(VideoAdapter.this.items.get(position).getPath());
                                        if (!VideoAdapter.deleteVideoFile(VideoAdapter.this.activity, file)) return;
                                        VideoAdapter.this.items.remove(position);
                                        VideoAdapter.this.notifyDataSetChanged();
                                    }
                                });
                                builder.create().show();
                                return true;
                            case R.id.play:
                                // Same steps as a tap on the row container.
                                Intent intent = new Intent(VideoAdapter.this.activity, MyVideosFile.class);
                                intent.putExtra("videofilename", holder.fileName.getText().toString());
                                AppConstants.selectedVideoPath = VideoAdapter.this.items.get(position).getPath();
                                AppConstants.selectedPosition = position;
                                intent.putExtra("songpostion", position);
                                intent.putExtra("path", VideoAdapter.this.items.get(position).getPath());
                                VideoAdapter.this.activity.startActivity(intent);
                                return true;
                            case R.id.share:
                                // The receiver reads the video through its MediaStore content URI.
                                Uri uri = VideoPathFinder.contentUriOf(VideoAdapter.this.activity, VideoAdapter.this.items.get(position).getPath());
                                Intent share = new Intent();
                                share.setAction(Intent.ACTION_SEND);
                                share.putExtra(Intent.EXTRA_TEXT, VideoAdapter.this.activity.getString(R.string.app_name));
                                share.putExtra(Intent.EXTRA_STREAM, uri);
                                share.setType("video/*");
                                // Grants the receiving app read access to the shared URI.
                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                VideoAdapter.this.activity.startActivity(Intent.createChooser(share, "send"));
                                return true;
                            default:
                                return false;
                        }
                    }
                });
            }
        });

    }

    /**
     * Each row inflates the itemofvido layout and wraps it in a VideoViewHolder.
     */
    public VideoViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemofvido, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * Holds the row's views, looked up once by id when the holder is created.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView fileName;
        public ImageView menuButton;
        public TextView sizeText;
        public ImageView thumbnail;

        public VideoViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.thumbImage);
            this.menuButton = (ImageView) view.findViewById(R.id.menu_more_Videos);
            this.container = (LinearLayout) view.findViewById(R.id.rl);
            this.fileName = (TextView) view.findViewById(R.id.filename);
            this.sizeText = (TextView) view.findViewById(R.id.size_all_Videos);
        }
    }
}
