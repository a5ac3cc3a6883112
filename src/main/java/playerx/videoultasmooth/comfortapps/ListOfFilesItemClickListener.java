/*
 * Handles taps in ListOfFiles's popup menu. The menu is dismissed first. Position 0 sends
 * SHARE_TEXT plus APP_URL as plain text through ACTION_SEND, position 1 opens APP_URL, and
 * position 2 opens DEVELOPER_URL with ACTION_VIEW. Any other position only closes the menu.
 */
package playerx.videoultasmooth.comfortapps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

public class ListOfFilesItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped view's context must be a ListOfFiles; any other context makes this cast throw
        // ClassCastException.
        ListOfFiles mainActivity = (ListOfFiles) view.getContext();

        // Dismissed before any action, so the menu closes even when starting the activity fails.
        mainActivity.popupMenu.dismiss();

        if (position == 0) {
            try {
                String shareText = AppConstants.SHARE_TEXT;
                // SHARE_TEXT is followed directly by APP_URL; no separator is added here.
                shareText += AppConstants.APP_URL;
                Intent shareTextIntent = new Intent();
                shareTextIntent.setAction(Intent.ACTION_SEND);
                // The text/plain type lets any app that accepts plain text receive the share.
                shareTextIntent.setType("text/plain");
                shareTextIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                mainActivity.startActivity(shareTextIntent);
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
        } else if (position == 1) {
            try {
                // ActivityNotFoundException, raised when no app can view the URL, is caught in
                // this inner block and shown as a toast. Other exceptions only reach the outer
                // handlers, which print them.
                try {
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.APP_URL)));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(mainActivity.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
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
        } else if (position == 2) {
            try {
                try {
                    // Same handling as position 1, with the developer URL in place of the app URL.
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.DEVELOPER_URL)));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(mainActivity.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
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
}
