/*
 * Ends the server-side single sign-on session of each given user on a background thread, then
 * restarts the app at MainActivity in a fresh task on the main thread. doInBackground sends one
 * logout request per online user and folds the outcomes into one flag, which AsyncTask hands to
 * onPostExecute; navigation happens only when that flag is true.
 */
package es.obdaren.sga.sgaapp.autenticacion;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import es.obdaren.sga.sgaapp.activities.MainActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class UserLogoutTask extends AsyncTask<SgaUserDetails, Void, Boolean> {

    private final static String TAG = "CIERRESESIONTASK";

    /**
     * Held weakly so a running task does not keep the calling Context alive; it can be null by the
     * time onPostExecute runs.
     */
    private WeakReference<Context> mContext;

    public UserLogoutTask(Context context) {
        mContext = new WeakReference<>(context);
    }

    @Override
    protected Boolean doInBackground(SgaUserDetails... sgaUserDetails) {
        // Starts true and is only ever lowered, so an empty argument list, or one with only
        // offline users, reports success.
        boolean cerrado = true;
        for (int i=0; i<sgaUserDetails.length; i++){
            // Users in offline access mode are skipped without any request.
            if (!sgaUserDetails[i].ismModoAceesoOffline()) {
                HttpURLConnection urlConnection = null;
                String urlWebserviceEnc = "";
                try {
                    // The web service URL is percent-encoded because it is sent as the value of
                    // the service query parameter.
                    urlWebserviceEnc = URLEncoder.encode(sgaUserDetails[i].getOp().getUrlWs(), "UTF-8");
                } catch (UnsupportedEncodingException ue) { }
                try {
                    URL url = new URL(sgaUserDetails[i].getOp().getUrlAut() + "logout?service=" + urlWebserviceEnc);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    // The user's ticket is sent as the CASTGC cookie, which the server uses to
                    // find the session to end.
                    urlConnection.setRequestProperty("Cookie", "CASTGC=" + sgaUserDetails[i].getCasTgt());
                    // Redirects are not followed, so a redirect reply from the logout endpoint is
                    // kept as the response and still counts as success below.
                    urlConnection.setInstanceFollowRedirects(false);
                    urlConnection.setReadTimeout(10000);
                    urlConnection.setConnectTimeout(15000);
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(false);
                    //Conectamos para hacer el logout
                    urlConnection.connect();
                    // Reading the response completes the request; any earlier failure is kept.
                    cerrado = cerrado && urlConnection.getResponseCode() != -1;
                } catch (IOException e) {
                    e.printStackTrace();
                    cerrado = false;
                } finally {
                    if (urlConnection != null) urlConnection.disconnect();
                }
            }
        }
        return cerrado;
    }

    @Override
    protected void onPostExecute(Boolean cerrado) {
        if (cerrado) {
            if (mContext.get() != null) {
                Intent intent = new Intent(mContext.get(), MainActivity.class);
                // NEW_TASK lets a non-Activity Context start the activity, and CLEAR_TASK removes
                // every activity already in the task, so MainActivity becomes its only screen and
                // Back cannot return to earlier ones.
                intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.get().startActivity(intent);
            }
        }
    }
}
