/*
 * Shows one page of used rights in a RecyclerView and asks the parent fragment for the next page
 * when the user scrolls near the end. The DerechosPBUtilizadosBean arrives as a parcelable
 * argument, and onCreate turns its derechos list into an array for
 * DerechosPbUtilizadosRecyclerViewAdapter. The bean's final position and total record count drive
 * the paging check in the scroll listener. The host activity must implement
 * OnListFragmentDerechosPbUtilizadosInteractionListener, which onAttach enforces, and the parent
 * fragment must be a DerechosPbFragment.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.AyuVdereutilPbIntBean;
import es.obdaren.sga.sgaapp.beans.DerechosPBUtilizadosBean;

public class DerechosPbUtilizadosFragment extends Fragment {

    /**
     * Defaults to "S" and changes only when the arguments carry ARG_INCLUYE_TITULO_PARAM, a key
     * that newInstance does not set.
     */
    private String incluyeTitulo = "S";
    /**
     * Protected, so classes in the same package and subclasses can use the same key.
     */
    protected static final String ARG_INCLUYE_TITULO_PARAM = "incluyeTitulo";

    private OnListFragmentDerechosPbUtilizadosInteractionListener mListener;
    private static final String ARG_TABS_PARAM = "tabs";

    private DerechosPBUtilizadosBean mDerechosPBUtilizadosBean;
    /**
     * Array form of the bean's derechos list; it stays null when no bean was passed, and the
     * adapter then shows zero rows.
     */
    private AyuVdereutilPbIntBean[] mDerechosUti;
    private static final String ID_DPB_UTILIZADOS_PARAM = "idDpbUtilizados";

    /**
     * The tabs flag tells onCreate and onCreateView that the bean is present; without it, neither
     * one unpacks the bean or inflates the list.
     */
    public static DerechosPbUtilizadosFragment newInstance(final DerechosPBUtilizadosBean df) {
        DerechosPbUtilizadosFragment fragment = new DerechosPbUtilizadosFragment();
        Bundle args = new Bundle();
        args.putParcelable(ID_DPB_UTILIZADOS_PARAM, df);
        args.putBoolean(ARG_TABS_PARAM, true);
        fragment.setArguments(args);
        return fragment;
    }

    public DerechosPbUtilizadosFragment() {
    }

    //Recibe los derechos utilizados por el titular y si se incluye el título

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().containsKey(ARG_TABS_PARAM)) {
            mDerechosPBUtilizadosBean = getArguments().getParcelable(ID_DPB_UTILIZADOS_PARAM);
            if(mDerechosPBUtilizadosBean != null) {
                // Sizing the target array to the list lets toArray fill it in list order.
                mDerechosUti = mDerechosPBUtilizadosBean.getDerechos().toArray(new AyuVdereutilPbIntBean
                        [mDerechosPBUtilizadosBean.getDerechos().size()]);
            }
        }
        if (getArguments().containsKey(ARG_INCLUYE_TITULO_PARAM)) {
            incluyeTitulo = getArguments().getString(ARG_INCLUYE_TITULO_PARAM, "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //La vista inflada por el adapter/viewholder  es la minificha que representa un item Vdereutilpb y que se construye en el adapter

        View view = null;
        if (getArguments().containsKey(ARG_TABS_PARAM)) {
            // Without the tabs flag this layout is never inflated, and null is returned.
            view = inflater.inflate(R.layout.fragment_derechospb_utilizados_list, container, false);

            // Set the adapter
            if (view instanceof RecyclerView) {
                final Context context = view.getContext();
                final RecyclerView recyclerView = (RecyclerView) view;
                final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(new DerechosPbUtilizadosRecyclerViewAdapter((AppCompatActivity)getActivity(), mDerechosUti, mListener));
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                        // The load request goes through getParentFragment(), which must be a
                        // DerechosPbFragment, or the cast fails once the end is reached.
                        LinearLayoutManager mLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());

                        // Counts only rows that are fully on screen, so a partly visible last row
                        // does not start loading yet.
                        int lastVisiblePosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
                        // With 20 rows loaded the threshold is 20 - 2 = 18, so position 18 or 19
                        // passes. More is asked for only while the final position is below
                        // totalRegistros - 1: a final position of 19 out of 50 records requests
                        // records from 20 on, while a final position of 49 requests nothing.
                        if (lastVisiblePosition >= mLayoutManager.getItemCount() - 2) {
                            //Está en el último elemento visible o en el penúltimo
                            //Control de que hay más elementos por cargar
                            if (mDerechosPBUtilizadosBean.getPosicionFinal() < mDerechosPBUtilizadosBean.getTotalRegistros() - 1) {
                                ((DerechosPbFragment) getParentFragment()).cargaDerechosPbUtilizados(true, mDerechosPBUtilizadosBean.getPosicionFinal() + 1);
                            }
                        }
                    }
                });
            }
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails when the fragment is attached if the host cannot receive row selections.
        if (context instanceof OnListFragmentDerechosPbUtilizadosInteractionListener) {
            mListener = (OnListFragmentDerechosPbUtilizadosInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the detached activity.
        mListener = null;
    }

    public interface OnListFragmentDerechosPbUtilizadosInteractionListener {
        void onListFragmentInteraction(AyuVdereutilPbIntBean item);
    }

    /**
     * Returns the bean read from the arguments, including the paging fields used by the scroll
     * check.
     */
    public DerechosPBUtilizadosBean getmDerechosPBUtilizadosBean() {
        return mDerechosPBUtilizadosBean;
    }

    public AyuVdereutilPbIntBean[] getmDerechosUti() {
        return mDerechosUti;
    }

}
