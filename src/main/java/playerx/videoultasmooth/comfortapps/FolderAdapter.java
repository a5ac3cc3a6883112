/*
 * Feeds a list with one card per video folder, showing the folder's bucket name and video count.
 * Tapping a card sets AppConstants.selectedPath to that folder's bucket name and opens
 * ListOfFiles. If the Google Mobile Ads interstitial is loaded at that moment, the ad is shown
 * first, and its onAdClosed callback does the same navigation. The tapped card is kept in
 * clickedView because that callback has no other way to know which folder was chosen. Thumbnail
 * paths arrive separately through addThumbnailPaths and are read by position alongside folders.
 */
package playerx.videoultasmooth.comfortapps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import playerx.videoultasmooth.comfortapps.adds.AdConfig;
import playerx.videoultasmooth.comfortapps.adds.LoadingDialog;

@SuppressLint("NewApi")
public class FolderAdapter extends BaseAdapter {
    /**
     * Static, so every adapter instance shares one inflater, and each constructor call replaces it
     * with one built from the newest activity.
     */
    public static LayoutInflater inflater;
    /**
     * The card last tapped, set in the click listener before the ad is shown. onAdClosed reads its
     * tag, which getView sets to the row's VideoFolder.
     */
    View clickedView;
    public final Activity activity;
    public List<String> thumbnailPaths = new ArrayList();
    public List<VideoFolder> folders;
    private InterstitialAd interstitialAd;
    LoadingDialog loadingDialog;
    /**
     * The Google Mobile Ads interstitial; the click path checks and shows only this ad.
     */
    private com.google.android.gms.ads.InterstitialAd interstitial;

    public FolderAdapter(Activity mainActivity, List<VideoFolder> folders) {

        interstitialAd = new InterstitialAd(mainActivity, AdConfig.folderInterstitialId);
        loadingDialog = new LoadingDialog(mainActivity, R.drawable.spnr);

        Log.e("in", "service");
        this.activity = mainActivity;
        this.folders = folders;
        // folders must hold at least one folder. An empty list throws IndexOutOfBoundsException
        // here.
        Log.e("in", folders.get(0).bucketName);
        inflater = LayoutInflater.from(mainActivity);
        // The interstitial is always created and given its unit id, but it is loaded and given a
        // listener only when native ads are off and banner ads are on. Otherwise isLoaded reports
        // false and every tap opens ListOfFiles directly.
        interstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        interstitial.setAdUnitId(AdConfig.interstitialAdId);

        if (!(playerx.videoultasmooth.comfortapps.adds.AppConstants.nativeEnabled)) {
            if (playerx.videoultasmooth.comfortapps.adds.AppConstants.bannerEnabled) {
                interstitial.loadAd(new AdRequest.Builder().build());
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClosed() {
                        try {
                            // Same navigation as the direct path in getView.
                            // FLAG_ACTIVITY_CLEAR_TOP brings an existing ListOfFiles in the task
                            // to the top by closing the activities above it, instead of stacking
                            // another copy.
                            AppConstants.selectedPath = ((VideoFolder) clickedView.getTag()).bucketName;
                            Intent intent = new Intent(activity, ListOfFiles.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodError e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Requests a fresh ad after each close, because a Google interstitial can
                        // be shown once per load; without this, later taps would skip the ad.
                        interstitial.loadAd(new AdRequest.Builder().build());
                    }
                });
            }
        }


    }
    /**
     * Adds up the byte length of every file under file, recursing into subdirectories; a path that
     * does not exist gives 0. Example: a folder holding a.mp4 of 100 bytes and sub/b.mp4 of 50
     * bytes gives 150.
     */
    private static long calculateFolderSize(File file) {
        long size = 0;

        if (file.exists()) {
            File[] files = file.listFiles();

            for (int i = 0; i < files.length; i++) {


                //Check to see if it is a directory
                if (files[i].isDirectory())
                    size += calculateFolderSize(files[i]); //it is a directory so do a recursive call
                else
                    size += files[i].length(); //it is a file, so just add the file size
            }
        }

        return size;
    }

    /**
     * Appends without clearing. thumbnailPaths must line up index for index with folders, because
     * getView reads both at the same position.
     */
    public void addThumbnailPaths(List<String> thumbnailPaths) {
        for (String thumbnailPath : thumbnailPaths) {
            this.thumbnailPaths.add(thumbnailPath);
        }
    }

    /**
     * The row count follows folders alone, not thumbnailPaths.
     */
    public int getCount() {
        return this.folders.size();
    }

    /**
     * Returns the boxed position rather than the folder; the folder is reached through folders or
     * through the card's tag.
     */
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        FolderViewHolder mainViewholder;
        // A new row inflates the layout, builds the holder and attaches one click listener. A
        // recycled row reuses all three, so the listener must not capture position; it reads the
        // folder from the tapped card's tag instead.
        if (view == null) {
            view = inflater.inflate(R.layout.itemfldr, null);
            mainViewholder =new FolderViewHolder();
            mainViewholder.cardView = (CardView) view.findViewById(R.id.card_view);
            mainViewholder.thumbnailView = (ImageView) view.findViewById(R.id.gcImageViewService);
            mainViewholder.titleView = (TextView) view.findViewById(R.id.gcTextViewServiceTitle);
            mainViewholder.sizeView= (TextView) view.findViewById(R.id.size_folders);
            mainViewholder.cardView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Stored so that onAdClosed, which runs later, can still find the tapped card.
                    clickedView = view;


                    // When the check returns true, the loading dialog shows for 1000 ms before show()
                    // runs. Otherwise ListOfFiles opens directly.
                    if (interstitial.isLoaded()) {
                        loadingDialog.show();
                        // A Handler made with no arguments posts to the calling thread's looper,
                        // here the UI thread, so show() and dismiss() run there.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                interstitial.show();
                                loadingDialog.dismiss();
                            }
                        }, 1000);
                    } else {
                        try {
                            // view is the card itself, whose tag getView set to this row's
                            // VideoFolder.
                            AppConstants.selectedPath = ((VideoFolder) view.getTag()).bucketName;
                            Intent intent = new Intent(activity, ListOfFiles.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodError e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            });
            // The holder goes on the row's root view, while the card carries the VideoFolder;
            // these are two separate tags.
            view.setTag(mainViewholder);
        } else {
            mainViewholder = (FolderViewHolder) view.getTag();
        }

        // If thumbnailPaths is shorter than folders, this throws. The path is only logged, so a
        // folder with an empty path still shows its tile.
        String thumbnailPath = this.thumbnailPaths.get(position);

        Log.e("imagename", "path " + thumbnailPath);
        mainViewholder.titleView.setText(this.folders.get(position).bucketName);

        // Re-tagged on every bind, so a recycled card always points at the folder now at position.
        mainViewholder.cardView.setTag(this.folders.get(position));
        // Shows the number of MediaStore videos that FolderFragment counted in this bucket.
        mainViewholder.sizeView.setText(String.valueOf(folders.get(position).videoCount));


        return view;
    }

    /**
     * Caches the child views, so findViewById runs once per inflated row instead of on every bind.
     */
    private class FolderViewHolder {
        ImageView thumbnailView;
        private TextView sizeView;
        private TextView titleView;
        private CardView cardView;

    }
}
