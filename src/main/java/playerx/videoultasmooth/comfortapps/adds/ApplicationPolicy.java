/*
 * Shows the page at AppConstants.privacyPolicyUrl in a full-screen WebView with JavaScript on. A
 * progress dialog opens before loading, and the WebViewClient closes it once a page finishes. Load
 * errors show their description in one reused alert, and clicked links load in the same WebView.
 */
package playerx.videoultasmooth.comfortapps.adds;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import playerx.videoultasmooth.comfortapps.R;

public class ApplicationPolicy extends Activity {
    private WebView webView;
    private ProgressDialog loadingDialog;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.policy_privacy);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // Created once and reused: each error overwrites its title, message and button before
        // showing it again.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        loadingDialog = ProgressDialog.show(ApplicationPolicy.this, "Please Wait...", "Loading...");

        webView.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                Log.i("Main", "Finished loading URL: " + url);
                // Later pages reached by link clicks also finish here, so dismiss runs only while
                // the dialog is still up.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                Log.e("Main", "Error: " + description);

                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alertDialog.show();

            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                Log.i("Main", "Processing webview url click...");

                // Loading the URL here and returning true keeps every link inside this WebView
                // rather than handing it to another app.
                view.loadUrl(url);

                return true;
            }
        });

        webView.loadUrl(AppConstants.privacyPolicyUrl);


    }
}
