/*
 * Handles taps in MainPage's list of options. Position 0 sends SHARE_TEXT plus APP_URL as plain
 * text through ACTION_SEND, position 1 opens APP_URL, and position 2 opens DEVELOPER_URL with
 * ACTION_VIEW. Unlike the ListOfFiles listener, it dismisses no menu, and each branch returns once
 * done.
 */
package playerx.videoultasmooth.comfortapps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

public class MainPageItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int pos, final long id) {
        // The view's context must be a MainPage; any other context makes this cast throw
        // ClassCastException.
        final MainPage mainPage = (MainPage) view.getContext();
        if (pos == 0) {
            try {
                // Builds the same text that plain concatenation would: SHARE_TEXT immediately
                // followed by APP_URL.
                final StringBuilder sb = new StringBuilder();
                sb.append(AppConstants.SHARE_TEXT);
                sb.append(AppConstants.APP_URL);
                final String shareText = sb.toString();
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                mainPage.startActivity(intent);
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
            // Each branch returns, so at most one action runs. Positions above 2 reach the end
            // having done nothing.
            return;
        }
        if (pos == 1) {
            try {
                // When no installed app can view the URL, the user sees a toast instead of a
                // crash. Other exceptions are only printed by the outer handlers.
                try {
                    mainPage.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.APP_URL)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mainPage.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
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
            return;
        }
        if (pos == 2) {
            try {
                try {
                    // Same handling as position 1, with the developer URL.
                    mainPage.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.DEVELOPER_URL)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mainPage.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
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
            return;
        }
    }
}
