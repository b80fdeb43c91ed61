/*
 * Shows farm buildings and installations as cards inflated from
 * edificios_explotacion_list_content. Each card shows the class description, location description,
 * cadastral reference and construction year of one InstalacionesEdificacionesRexBean. Card
 * backgrounds alternate between soft yellow and white by row position. The constructor stores a
 * context, a filter string, user details and the list; only the context and the list are read
 * here.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.sgarex.InstalacionesEdificacionesRexBean;

import java.util.List;

public class EdificiosInstalacionesExplotacionRecyclerViewAdapter extends RecyclerView.Adapter<EdificiosInstalacionesExplotacionRecyclerViewAdapter.EdificiosInstalacionesExplotacionRecyclerViewHolder>{

    /**
     * Held by reference as passed; may be null, which getItemCount turns into an empty list.
     */
    private List<InstalacionesEdificacionesRexBean> mValues;
    /**
     * Only its application context is used, to resolve the card colours.
     */
    private Context context;
    private String filtro;
    private SgaUserDetails sgaUser;

    public EdificiosInstalacionesExplotacionRecyclerViewAdapter(Context con, String f, SgaUserDetails sgaU, List<InstalacionesEdificacionesRexBean> items){
        context = con;
        filtro = f;
        sgaUser = sgaU;
        mValues = items;

    }

    @NonNull
    @Override
    public EdificiosInstalacionesExplotacionRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edificios_explotacion_list_content, parent, false);
        return new EdificiosInstalacionesExplotacionRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EdificiosInstalacionesExplotacionRecyclerViewHolder holder, int position) {
        //alternamos el color de fondo
        if (position % 2 == 0){
            // Reset on every bind, because a recycled holder would otherwise keep the colour of
            // the row it last showed.
            holder.cvBackground.setCardBackgroundColor(ContextCompat.getColor(context.getApplicationContext(), R.color.colorAmarilloSuave));
        }
        else{
            holder.cvBackground.setCardBackgroundColor(ContextCompat.getColor(context.getApplicationContext(), R.color.colorBlanco));
        }

        InstalacionesEdificacionesRexBean data = mValues.get(position);

        holder.edifClase.setText(data.getDescClaseInstalacion());
        holder.edifTipo.setText(data.getLocDesc());
        holder.edifRef.setText(data.getReferenciaCatastral());
        // Concatenating with "" passes text to setText; if the getter returns an int, a bare int
        // would be read as a string resource id.
        holder.edifConstruccion.setText(data.getAnyoConstruccion() + "");
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding is never called on it.
        if (mValues != null)
            return mValues.size();
        else
            return 0;
    }

    /**
     * Finds the four text fields and the card once when the row view is created, so
     * onBindViewHolder only sets their contents.
     */
    public class EdificiosInstalacionesExplotacionRecyclerViewHolder extends RecyclerView.ViewHolder{
        final View mView;
        final TextView edifClase;
        final TextView edifTipo;
        final TextView edifRef;
        final TextView edifConstruccion;
        final CardView cvBackground;

        public EdificiosInstalacionesExplotacionRecyclerViewHolder(View v){
            super(v);
            mView = v;
            edifClase = v.findViewById(R.id.EdifClase);
            edifTipo = v.findViewById(R.id.EdifTipo);
            edifRef = v.findViewById(R.id.EdifRef);
            edifConstruccion = v.findViewById(R.id.EdifCon);
            cvBackground = v.findViewById(R.id.cvBackground);
        }
    }
}
