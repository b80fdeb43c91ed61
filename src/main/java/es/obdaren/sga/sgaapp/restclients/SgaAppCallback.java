/*
 * Base Retrofit callback that sends every finished call to one of two subclass hooks. A 200
 * response stores its body and goes to trataRespuesta. Any other status, or a transport failure,
 * goes to trataFallo with the status code and, when one was parsed, the server's error bean.
 * onResponse and onFailure are final, so subclasses change behaviour only through these hooks. The
 * static and instance helpers build alert dialogs for empty results and errors. When asked to,
 * those dialogs hand the accept button to the activity's back handling.
 */
package es.obdaren.sga.sgaapp.restclients;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class SgaAppCallback<T> implements Callback<T> {

    /**
     * Error body parsed from the most recent non-200 response; transport failures do not set it.
     */
    private CodigoValorBean dataError;
    /**
     * Body of the last 200 response, read through getData; it stays null until one arrives and
     * later failures do not clear it.
     */
    private T mData;

    /**
     * Shows a notice that there is no information, with one button that only dismisses it; a null
     * context shows nothing.
     */
    public static void DOONEMPTY(Context pContext) {
        if(pContext!=null){
            AlertDialog.Builder dialog = new AlertDialog.Builder(pContext);
            dialog.setMessage(pContext.getResources().getString(R.string.no_existe_info));
            // Non-cancelable, so back or a touch outside cannot dismiss it and the user must press
            // the button.
            dialog.setCancelable(false);
            dialog.setPositiveButton(pContext.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            dialog.show();
        }
    }

    /**
     * Static counterpart of doOnError that takes the error bean directly. Unlike the instance
     * version, it still shows the dialog on a finishing activity. pRespuestaError must not be
     * null, since isEmpty is called on it.
     */
    public static void DOONERROR(final Activity pContext, boolean pFinish, int p_CodError, CodigoValorBean pRespuestaError ){
        if(pContext!=null){
            AlertDialog.Builder dialog = new AlertDialog.Builder(pContext);
            // Without a parsed error, the message is the web-service error text formatted with the
            // code, for example 500. Otherwise it is the bean's code and value joined by a space,
            // so E1 and X give "E1 X".
            if(pRespuestaError.isEmpty()) {
                dialog.setMessage(pContext.getResources().getString(R.string.texto_error_ws, p_CodError));
            }else{
                dialog.setMessage(pRespuestaError.getCodigo() + " " + pRespuestaError.getValor());
            }
            dialog.setCancelable(false);
            // With pFinish, the button calls the activity's onBackPressed; otherwise it only
            // closes the dialog.
            if(pFinish) {
                dialog.setPositiveButton(pContext.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        pContext.onBackPressed();
                    }
                });
            }else{
                dialog.setPositiveButton(pContext.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
            }

            dialog.show();
        }
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // Only exactly 200 counts as success; 201 or 204 fall to the default branch and are
        // reported through trataFallo.
        switch (response.code()){
            case 200:
                // Stored before the hook runs, so trataRespuesta can also reach it through
                // getData.
                mData=response.body();
                trataRespuesta(mData);
                break;
            case 401:
                // This branch has no try, so an exception from parseError here propagates out of
                // onResponse instead of reaching trataFallo.
                dataError = ErrorUtils.parseError(response);
                // An empty error bean selects the three-argument trataFallo; a non-empty one
                // selects the four-argument form.
                if (dataError.isEmpty()) {
                    trataFallo(call, new Throwable(), response.code());
                }else{
                    trataFallo(call, new Throwable(), response.code(), dataError);
                }
                break;
            default:
                // Any exception in this block, from parsing or from either trataFallo call, ends
                // in the three-argument trataFallo with the same status code.
                try {
                    dataError = ErrorUtils.parseError(response);
                    if (dataError.isEmpty()) {
                        trataFallo(call, new Throwable(), response.code());
                    }else{
                        trataFallo(call, new Throwable(), response.code(), dataError);
                    }
                }catch (Exception e){
                    trataFallo(call, new Throwable(), response.code());
                }
                break;
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        // A transport or conversion failure has no HTTP status, so the code is 0, passed with the
        // original throwable and a newly built error bean.
        trataFallo(call, t, 0, new CodigoValorBean());
    }

    protected abstract void trataRespuesta(T response);

    /**
     * Throws unless overridden. A subclass that overrides only the four-argument form still throws
     * whenever a response arrives with an empty error bean.
     */
    protected void trataFallo(Call<T> call, Throwable t, int codError){
        throw new RuntimeException("Este métodp debe ser implementado.");
    }

    /**
     * The default drops the error bean and delegates to the three-argument form.
     */
    protected void trataFallo(Call<T> call, Throwable t, int codError, CodigoValorBean pRespuestaError){
        trataFallo(call, t, codError);
    }

    /**
     * Instance form of DOONEMPTY that also lets the button trigger onBackPressed when pFinish is
     * true.
     */
    protected void doOnEmpty(final Activity pContext, boolean pFinish) {
        if(pContext!=null){
            AlertDialog.Builder dialog = new AlertDialog.Builder(pContext);
            dialog.setMessage(pContext.getResources().getString(R.string.no_existe_info));
            dialog.setCancelable(false);
            if(pFinish) {
                dialog.setPositiveButton(pContext.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        pContext.onBackPressed();
                    }
                });
            }else{
                dialog.setPositiveButton(pContext.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
            }

            dialog.show();
        }
    }

    /**
     * Delegates with a newly constructed CodigoValorBean; that bean's isEmpty result decides which
     * message appears.
     */
    protected void doOnError(final Activity pContext, boolean pFinish, int p_CodError) {
        doOnError(pContext, pFinish, p_CodError, new CodigoValorBean());
    }

    protected void doOnError(
        final Activity pContext,
        boolean pFinish,
        int p_CodError,
        CodigoValorBean pRespuestaError
    ){
        // Finishing activities are skipped, so no dialog is shown on an activity that is closing.
        if(pContext!=null && !pContext.isFinishing()){
            AlertDialog.Builder dialog = new AlertDialog.Builder(pContext);
            if(pRespuestaError.isEmpty()) {
                dialog.setMessage(pContext.getResources().getString(R.string.texto_error_ws, p_CodError));
            }else{
                dialog.setMessage(pRespuestaError.getCodigo() + " " + pRespuestaError.getValor());
            }
            dialog.setCancelable(false);
            if(pFinish) {
                dialog.setPositiveButton(pContext.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        pContext.onBackPressed();
                    }
                });
            }else{
                dialog.setPositiveButton(pContext.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
            }

            dialog.show();
        }
    }

    /**
     * Body kept from the last 200 response, or null if none has arrived.
     */
    protected T getData(){
        return mData;
    }
}
