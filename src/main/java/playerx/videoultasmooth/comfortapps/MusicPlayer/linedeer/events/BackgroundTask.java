/*
 * Wraps AsyncTask so subclasses override two hooks: prepare runs on the worker thread, then
 * onFinished runs on the UI thread unless skipPostAction is set.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events;

import android.os.AsyncTask;

public class BackgroundTask extends AsyncTask<String, String, String> {
    public boolean skipPostAction = false;

    protected String runInBackground(String... params) {
        prepare();
        // The result is always null, so onPostExecute receives null.
        return null;
    }

    public void prepare() {

    }

    protected void onResult(String result) {
        if (!this.skipPostAction) {
            this.onFinished();
        }
    }

    public void onFinished() {

    }

    @Override
    protected String doInBackground(String... params) {
        return this.runInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        this.onResult(result);
    }
}
