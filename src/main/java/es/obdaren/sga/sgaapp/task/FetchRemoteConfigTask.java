package es.obdaren.sga.sgaapp.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import es.obdaren.sga.sgaapp.firebase.realtimedb.SgaFirebaseDbEvents;
import es.obdaren.sga.sgaapp.firebase.realtimedb.SgaFirebaseRemoteConfig;

import java.lang.ref.WeakReference;

public class FetchRemoteConfigTask extends AsyncTask<Void,Void,Void> {

    /**
     * The caller's events holder, passed into the remote-config check so the caller can later
     * detach the listeners registered there.
     */
    private SgaFirebaseDbEvents sfde;

    private final WeakReference<AppCompatActivity> wrContext;

    public FetchRemoteConfigTask(WeakReference<AppCompatActivity> context, SgaFirebaseDbEvents sfde){
        this.wrContext = context;
        this.sfde = sfde;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // This runs on the background thread. The activity comes from a weak reference and may
        // already be null by then.
        fetchRemoteConfig();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        //En caso de tener una vista asociada con datos obtenidos desde Firebase-Realtime deberá ser actualizada al completar su recepción
        updateUI();
    }



    private void fetchRemoteConfig() {
            new SgaFirebaseRemoteConfig(wrContext.get(), sfde).checkAndUpdate();
    }

    private void updateUI() {
        return;
    }

    /**
     * The progress view's final visibility is set twice, before and after the alpha fade, so it is
     * right even if the animation is cut short. It needs a live activity for the animation time.
     */
    private void showProgress(final boolean show, final View formView, final View pProgressView) {
        // Hides the form and fades the progress view in or out
        int shortAnimTime = wrContext.get().getResources().getInteger(android.R.integer.config_shortAnimTime);

            formView.setVisibility(show ? View.GONE : View.VISIBLE);

            pProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            pProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    pProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
    }

}
