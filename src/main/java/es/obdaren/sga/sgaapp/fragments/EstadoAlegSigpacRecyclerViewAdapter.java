/*
 * Binds SIGPAC claim-state rows to cards in a RecyclerView and opens the recinto screen when a
 * row's code is tapped. The fragment's load callback feeds rows one at a time through
 * addNewElement, which appends and refreshes the whole list. onBindViewHolder fills each card from
 * its bean and alternates the background colour, and the holder caches the card's views.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.RecintosActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.EstadoAlegacionesSigpacBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EstadoAlegSigpacRecyclerViewAdapter extends RecyclerView.Adapter<EstadoAlegSigpacRecyclerViewAdapter.EstadoAlegSigpacRecyclerViewHolder> {

    /**
     * Used to resolve colours and as the context that starts RecintosActivity.
     */
    private final AppCompatActivity actividadPadre;
    private EstadoAlegSigpacFragment.OnListFragmentRecintosInteractionListener mListener;
    /**
     * Only grows, through addNewElement; no code here removes rows.
     */
    private List<EstadoAlegacionesSigpacBean> mValues;
    private SgaUserDetails sgaUser;
    private ExpedienteBean expedienteBean;
    private String filtro;
    public ArrayList<String> recCodigos = new ArrayList<>();

    /**
     * Recycler view adapter para los estados de alegaciones sigpac
     * */
    public EstadoAlegSigpacRecyclerViewAdapter(AppCompatActivity actividadPadre,
                                               String filtro,
                                               EstadoAlegSigpacFragment.OnListFragmentRecintosInteractionListener listener,
                                               SgaUserDetails sgaUser,
                                               ExpedienteBean expedienteBean) {
        mValues = new ArrayList<>();
        this.actividadPadre = actividadPadre;
        this.filtro = filtro;
        mListener = listener;
        this.sgaUser = sgaUser;
        this.expedienteBean = expedienteBean;
    }


    //Añade un nuevo elemento a la lista y notifica el cambio
    public void addNewElement(EstadoAlegacionesSigpacBean alegacionAdd) {
        // notifyDataSetChanged rebinds every visible row, not only the new one, so a page of n
        // rows triggers n full refreshes.
        mValues.add(alegacionAdd);
        notifyDataSetChanged();
    }

    @Override
    public EstadoAlegSigpacRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_est_aleg_sigpac, parent, false);
        return new EstadoAlegSigpacRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EstadoAlegSigpacRecyclerViewHolder holder, int position) {
        int colorFondo;
        // Even positions get the purple card and odd positions get white, which gives striped
        // rows.
        if (position % 2 == 0){
            colorFondo =
                    ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorMoradoEstadoAlegSigpac);
            holder.cvBackground.setCardBackgroundColor(colorFondo);
        }else {
            colorFondo =
                    ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco);
            holder.cvBackground.setCardBackgroundColor(colorFondo);
        }

        final EstadoAlegacionesSigpacBean elemento = mValues.get(position);

        // Joins the seven codes with dashes. Only the recinto part tolerates null; the others call
        // toString and must be non-null. For example, provincia 28, municipio 79, agregado 0, zona
        // 0, poligono 5, parcela 123 and a null recinto display "28-79-0-0-5-123-".
        holder.recintoSigpac.setText(elemento.getProCodigo()+"-"+ elemento.getMspCodigo().toString()+"-"+elemento.getRecAgregado().toString()+"-"+elemento.getRecZona().toString()+"-"+elemento.getRecPoligono().toString()+"-"+elemento.getRecParcela().toString()+"-"+ Objects.toString(elemento.getRecRecinto(),""));
        // Red underlined text marks the code as tappable.
        holder.idDeclaracion.setTextColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorRojoMon));
        holder.idDeclaracion.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG); // Poner el texto subrayado

        holder.idDeclaracion.setText(String.valueOf(elemento.getRecCodigo()));
        holder.idDeclaracion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code goes to RecintosActivity as a string extra, together with the
                // expediente and the user.
                navegarARecintos(String.valueOf(elemento.getRecCodigo()));
            }
        });

        // Texts are cleared when a value is absent, so a recycled card keeps no earlier row's text;
        // this one shows the parcel id in brackets before the short description.
        if (elemento.getAspDescAbrev() != null) {
            holder.tipoAlegacion.setText("("+elemento.getRecIdparcela()+") "+elemento.getAspDescAbrev());
        } else {
            holder.tipoAlegacion.setText("");
        }
        // getEstadoActual, getCapa and getJustificacion must return non-null objects, because
        // their descriptions are read directly.
        if (elemento.getEstadoActual().getDescripcion() != null) {
            holder.estadoActual.setText(String.valueOf(elemento.getEstadoActual().getDescripcion()));
        } else {
            holder.estadoActual.setText("");
        }
        if (elemento.getCapa().getDescripcion() != null) {
            holder.capa.setText(String.valueOf(elemento.getCapa().getDescripcion()));
        } else {
            holder.capa.setText("");
        }
        // The resultado view shows the same current-state description as estadoActual.
        if (elemento.getEstadoActual().getDescripcion() != null) {
            holder.resultado.setText(String.valueOf(elemento.getEstadoActual().getDescripcion()));
        } else {
            holder.resultado.setText("");
        }
        if (elemento.getJustificacion().getDescripcion() != null) {
            holder.justificacion.setText(String.valueOf(elemento.getJustificacion().getDescripcion()));
        } else {
            holder.justificacion.setText("");
        }
    }

    private void navegarARecintos(String recCodigo) {
        Context context = actividadPadre;
        Intent intent = new Intent(context, RecintosActivity.class);
        intent.putExtra("idExp", expedienteBean);
        intent.putExtra("user", sgaUser);
        intent.putExtra("recCodigo", recCodigo);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Returns 0 if mValues is null.
        return mValues != null ? mValues.size() : 0;
    }

    /**
     * Holds the card's views, looked up once when the holder is created so that binding does not
     * search the layout again.
     */
    public class EstadoAlegSigpacRecyclerViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView recintoSigpac;
        final TextView idDeclaracion;
        final TextView tipoAlegacion;
        final TextView estadoActual;
        final TextView capa;
        final TextView resultado;
        final TextView justificacion;
        final CardView cvBackground;
        public EstadoAlegSigpacRecyclerViewHolder(View view) {
            super(view);
            mView = view;
            recintoSigpac = mView.findViewById(R.id.tv_recinto_sigpac);
            idDeclaracion = mView.findViewById(R.id.tv_id_linea_declaracion);
            tipoAlegacion = mView.findViewById(R.id.tv_tipo_alegacion);
            estadoActual = mView.findViewById(R.id.tv_estado_actual);
            capa = mView.findViewById(R.id.tv_capa);
            resultado = mView.findViewById(R.id.tv_resultado);
            justificacion = mView.findViewById(R.id.tv_justificacion);
            cvBackground = mView.findViewById(R.id.cvBackground);
        }
    }
}
