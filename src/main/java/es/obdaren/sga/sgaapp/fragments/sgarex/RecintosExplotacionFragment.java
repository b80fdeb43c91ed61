/*
 * Shows the DGC records of the ExplotacionRexBean passed in the arguments as a list that grows by
 * pages fetched from a REST service. The service is reached through the user's destination URL and
 * cookie header. onCreate reads the user and the bean, and onCreateView binds the views, builds
 * the adapter and scroll listener, and requests the first page. Each response goes through a
 * LiveData into appendDataToRecyclerView, while the callback moves paramPaginacion forward or
 * marks the last page. The scroll listener and the callbacks share isLoading and isLastPage to
 * decide whether another request may start.
 */
package es.obdaren.sga.sgaapp.fragments.sgarex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.activities.sgarex.MapRecintoExplotacionActivity;
import es.obdaren.sga.sgaapp.activities.sgarex.RecintoDetalleExplotacionActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.sgarex.DGCRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.RespuestaDGCsRexBean;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.sgarex.RexDatosDGCRestClient;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class RecintosExplotacionFragment extends Fragment {

    /**
     * Needed by every request for its URL and cookie, and passed on to every launched activity;
     * setUpAPICall dereferences it, so the "user" argument must be present.
     */
    private SgaUserDetails sgaUser;
    private ExplotacionRexBean explotacion;

    private final String TAG = "RecintosExplotacion";

    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    /**
     * Start position sent to the service as a string; it begins at 0 and becomes the last returned
     * position plus one after each page.
     */
    private Integer paramPaginacion = 0;
    /**
     * True while a page request is in flight, so further scroll events do not start overlapping
     * requests.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;

    public RecintosExplotacionFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey("user")) {
                sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            }
            if (getArguments().containsKey("idExplotacion")) {
                // The "idExplotacion" key carries the whole parcelable bean, whose getCodigoRea
                // value selects the records requested.
                explotacion = getArguments().getParcelable("idExplotacion");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recintos_explotacion, container, false);

        handleBindings(view);

        // Hidden again by whichever callback of the first request runs.
        progressBar.setVisibility(ProgressBar.VISIBLE);

        // A new view starts with an empty adapter, so paging starts again from the first page.
        paramPaginacion = 0;
        isLastPage = false;
        isLoading = true;

        setUpRecyclerView();

        // Called after the adapter is attached, because appendDataToRecyclerView adds rows to
        // whatever adapter the RecyclerView holds.
        setUpAPICall();

        setHasOptionsMenu(true);

        return view;
    }

    private void handleBindings(View view) {
        progressBar = view.findViewById(R.id.progress_bar_recintos_explotacion);
        recyclerView = view.findViewById(R.id.recycler_view_recintos_explotacion);
    }

    private void setUpRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        // Starts with an empty list; the first lambda opens the detail screen and the second the
        // map screen, both with the same three extras.
        final RecintosExplotacionFragmentAdapter adapter = new RecintosExplotacionFragmentAdapter(
                new ArrayList<>(), dgcRexBean -> {
            Intent verRecintoDetalleActivity = new Intent(requireContext(), RecintoDetalleExplotacionActivity.class);
            verRecintoDetalleActivity.putExtra("user", sgaUser);
            verRecintoDetalleActivity.putExtra("idExplotacion", explotacion);
            verRecintoDetalleActivity.putExtra("idRecintoExplotacion", dgcRexBean);
            startActivity(verRecintoDetalleActivity);
        }, dgcRexBean -> {
            Intent verRecintoMapaActivity = new Intent(requireContext(), MapRecintoExplotacionActivity.class);
            verRecintoMapaActivity.putExtra("user", sgaUser);
            verRecintoMapaActivity.putExtra("idExplotacion", explotacion);
            verRecintoMapaActivity.putExtra("idRecintoExplotacion", dgcRexBean);
            startActivity(verRecintoMapaActivity);
        }, explotacion, (AppCompatActivity) getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isLoading && !isLastPage) {
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Fires when the last fully visible row is the last row, e.g. with 20 rows
                    // loaded, when position 19 is completely shown.
                    if (lastVisibleItemPosition == adapter.getItemCount() -1) {
                        progressBar.setVisibility(ProgressBar.VISIBLE);
                        setUpAPICall();
                        // Set after the call is queued; the response arrives asynchronously, so
                        // the flag is already true before any callback can clear it.
                        isLoading = true;
                    }
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_home_expedientes:
                final Context context = getContext();
                Intent userinfo_activity = new Intent(context, UserInfoActivity.class);
                // With CLEAR_TOP an existing UserInfoActivity in the task is brought back and the
                // activities above it are removed; the current activity is also finished.
                userinfo_activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                userinfo_activity.putExtra("user", sgaUser);
                startActivity(userinfo_activity);
                getActivity().finish();
                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.recintos), getResources().getString(R.string.rex_ayuda_recintos));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(),sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setUpAPICall() {
        Call<RespuestaDGCsRexBean> call = new RetrofitUtil<>(
                sgaUser.getUrlDestino(), RexDatosDGCRestClient.class)
                .getClient()
                .getData(sgaUser.getCookieHeader(), explotacion.getCodigoRea(),
                        Integer.toString(paramPaginacion));

        // A fresh LiveData per request; it keeps the value set by the callback, so observing it
        // after enqueue still delivers the response, and only while the fragment's view lifecycle
        // is active.
        MutableLiveData<RespuestaDGCsRexBean> liveDataRexExp = new MutableLiveData<>();

        call.enqueue(new SgaAppCallback<RespuestaDGCsRexBean>() {
            @Override
            protected void trataRespuesta(RespuestaDGCsRexBean body) {
                progressBar.setVisibility(ProgressBar.INVISIBLE);
                liveDataRexExp.setValue(body);
                isLoading = false;
                // Positions look zero-based: with posicionFinal 19 and totalRegistros 50, the next
                // request starts at 20; with totalRegistros 20, 19 is not below 19, so paging
                // stops.
                if (body.getPosicionFinal() < (body.getTotalRegistros() - 1)) {
                    paramPaginacion = body.getPosicionFinal() + 1;
                } else {
                    isLastPage = true;
                }
                List<DGCRexBean> listaDgcs = body.getListaDGCs();
                // An empty or missing list also ends paging, whatever the positions said, so
                // scrolling never requests again.
                if (listaDgcs == null || listaDgcs.isEmpty()) {
                    isLastPage = true;
                    // The activity may be gone when the response arrives, so the empty handling
                    // runs only while the fragment is attached.
                    if (getActivity() != null) {
                        doOnEmpty(getActivity(), true);
                    }
                }
            }

            @Override
            protected void trataFallo(Call<RespuestaDGCsRexBean> call, Throwable t, int responseCode) {
                Log.e(TAG, t.toString());
                // paramPaginacion is left unchanged here, so the next scroll to the bottom retries
                // the same page.
                isLoading = false;
                progressBar.setVisibility(ProgressBar.INVISIBLE);
                if (getActivity() != null) {
                    doOnError(getActivity(), true, responseCode);
                }
            }
        });
        Log.d("RECIN_EXPLOT", "antes de observe");
        // The observer is tied to the view lifecycle owner, so this method must run only while the
        // view exists, as it does from onCreateView and the scroll listener.
        liveDataRexExp.observe(getViewLifecycleOwner(), this::appendDataToRecyclerView);
        Log.d("RECIN_EXPLOT", "despues de observe");
    }

    private void appendDataToRecyclerView(RespuestaDGCsRexBean body) {
        // The adapter is the one built in setUpRecyclerView; each page's records are added after
        // the rows already shown.
        RecintosExplotacionFragmentAdapter adapter = (RecintosExplotacionFragmentAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.addData(body.getListaDGCs());
        }
    }
}
