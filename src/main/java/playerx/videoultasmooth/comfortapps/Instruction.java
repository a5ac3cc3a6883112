/*
 * Activity that shows a policy dialog until the user accepts it, then opens StartingScreen.
 * Acceptance is stored as the string "1" under the key "accept" in the private "pref"
 * SharedPreferences, and onCreate checks it so later launches skip the dialog. The dialog can't be
 * dismissed by back or outside touch, and accepting requires the checkbox. Cancel only closes the
 * dialog and leaves this activity showing. Tapping the privacy text opens ApplicationPolicy on
 * top.
 */
package playerx.videoultasmooth.comfortapps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import playerx.videoultasmooth.comfortapps.adds.ApplicationPolicy;

public class Instruction extends Activity {
    private String readPreference(String key) {
        // Returns "0" when the key was never written, so a first launch counts as not accepted.
        return getSharedPreferences("pref", Context.MODE_PRIVATE).getString(key, "0");
    }

    private void writePreference(String key, String value) {
        SharedPreferences.Editor edit = getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        // commit writes synchronously, so the value is stored before StartingScreen opens and this
        // activity finishes.
        edit.commit();
    }

    public void showPolicyDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable: back presses and outside touches leave it open, so only the two buttons
        // close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pop_policy);
        dialog.show();
        TextView termsText = (TextView) dialog.findViewById(R.id.termsOfServiceTextView);
        TextView privacyText = (TextView) dialog.findViewById(R.id.txt_start_privacy);
        RelativeLayout cancelButton = (RelativeLayout) dialog.findViewById(R.id.cancelButton);
        RelativeLayout acceptButton = (RelativeLayout) dialog.findViewById(R.id.acceptButton);
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.checkbox);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the box is not ticked, nothing is saved and a toast asks the user to tick it.
                if (checkBox.isChecked()) {
                    writePreference("accept", "1");
                    dialog.dismiss();
                    startActivity(new Intent(Instruction.this, StartingScreen.class));
                    // finish removes this screen, so back from StartingScreen does not return
                    // here.
                    finish();
                    return;
                }
                Toast.makeText(getApplicationContext(), "Please Check the Checkbox and agree policy then continue", Toast.LENGTH_SHORT).show();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only hides the dialog, and the dialog does not appear again until
                // onCreate runs again.
                dialog.dismiss();
            }
        });
        termsText.setText(Html.fromHtml("<ol>\n" +
                "\t<li> We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:</li> \n" +
                "\t<li> Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)\"</li>\n" +
                "\t<li> Your prior permission.</li>\n" +
                "\t<li> By the applicable law within or outside your country of residence, legal process, litigation requests.</li>\n" +
                "\t<li> By requests from public and governmental authorities.</li>\n" +
                "\t<li> Ad Networks and Cross Promotion Ads\\n\\nWe welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc\\u2026). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\\n\\nWe promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\\n\\nWe display ads to cross promote apps and games of third parties.\\n\\nWe do not gather or share any of your personal identification information to display ads.</li>\n" +
                "\t<li> Privacy Policy Changes.</li>\n" +
                "\t<li> Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.</li>\n" +
                "</ol>"));
        // OR-ing in the underline flag keeps the existing paint flags and makes the text look like
        // a link.
        privacyText.setPaintFlags(privacyText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ApplicationPolicy.class);
                // CLEAR_TOP finishes any activities above an existing ApplicationPolicy before it
                // is delivered the intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instrucson);
        // Only "1" passes; the default "0" leads to the dialog.
        if (readPreference("accept").equalsIgnoreCase("1")) {
            startActivity(new Intent(this, StartingScreen.class));
            // return skips showPolicyDialog for users who have already accepted.
            finish();
            return;
        }
        showPolicyDialog();
    }
}
