/*
 * Binds a list of MetadatoBean items to cards inflated from fragment_metadato. Each bind colours
 * the card by row parity and shows the description, or the name when there is no description. It
 * then shows the raw value and runs a chain of name checks that add units, reorder date parts or
 * swap separators. Each check calls setText again, so when several checks match a name, the last
 * one wins. The activity passed to the constructor supplies the context for colours and the
 * resources for every unit string.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.MetadatoBean;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link MetadatoBean}.
 *
 */
public class DetalleMetadatoRecyclerViewAdapter extends RecyclerView.Adapter<DetalleMetadatoRecyclerViewAdapter.ViewHolder> {

    /**
     * Stored as passed, so the rows follow the caller's list; getItemCount accepts null, but
     * binding reads it directly.
     */
    private final List<MetadatoBean> mValues;
    /**
     * Source of the application context for card colours and of the resources for the unit
     * strings.
     */
    private final AppCompatActivity actividadPadre;


    public DetalleMetadatoRecyclerViewAdapter(AppCompatActivity padre, List<MetadatoBean> metadatoBeans) {
        mValues = metadatoBeans;
        actividadPadre = padre;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_metadato, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Pads with a leading zero any value below 10, e.g. 7 gives "07" while 12 gives "12".
     */
    public String fillWith0(int value) {
        if (value < 10) {
            return "" + 0 + value;
        } else {
            return "" + value;
        }
    }

    /**
     * Rounds to four decimals, formats, then strips trailing zeros; with a dot as the locale's
     * separator, 3.0 gives "3.0000" and returns "3", while 2.5 gives "2.5000", hits the "000"
     * branch and returns "2.5".
     */
    private String removeFinal0(double num) {
        // Scaling by 10000 before rounding keeps four decimals, e.g. 1.23456 becomes 12345.6,
        // rounds to 12346, then 1.2346.
        double redondeado = (double) Math.round(num * 10000) / 10000;
        String numero = String.format("%.4f", redondeado);

        if (numero.endsWith(".0000")) {
            return numero.replace(".0000", "");
        } else if (numero.endsWith("000"))
            return numero.replace("000", "");
        else if (numero.endsWith("00"))
            return numero.replace("00", "");
        else if (numero.endsWith("0"))
            return numero.replace("0", "");
        return numero;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The colour is set on every bind because recycled holders keep the previous row's colour:
        // even rows are yellow, odd rows white.
        if(position%2 == 0){
            holder.cvMetadato.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorAmarilloFotografias));
        }else{
            holder.cvMetadato.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        // Keeps the bound bean on the holder so code holding the view can reach its data.
        holder.mItemMetadato = mValues.get(position);
        // Falls back to the technical name when the description is null or empty.
        if(mValues.get(position).getDescripcion() !=null && !mValues.get(position).getDescripcion().isEmpty() && !mValues.get(position).getDescripcion().equals(""))
            holder.tvMetadatoDesc.setText(mValues.get(position).getDescripcion());
        else
            holder.tvMetadatoDesc.setText(mValues.get(position).getNombre());

        // Default text; the name checks below may overwrite it.
        holder.tvMetadatoValor.setText(mValues.get(position).getValor());

        // Only "W" is changed, to "O"; any other reference keeps the raw value.
        if(mValues.get(position).getNombre().equals("gpsLongitudeRef")){
            if(mValues.get(position).getValor().equals("W")) //Cambio W por O
                holder.tvMetadatoValor.setText("O");
        }
        // "0".equals is null-safe: "0" shows the above-sea string, and any other value, null
        // included, shows the below-sea string.
        if(mValues.get(position).getNombre().equals("gpsAltitudeRef")){
            if("0".equals(mValues.get(position).getValor()))
                holder.tvMetadatoValor.setText(actividadPadre.getResources().getString(R.string.encima_mar2));
            else
                holder.tvMetadatoValor.setText(actividadPadre.getResources().getString(R.string.debajo_mar2));
        }

        /*Para poner el valor de bytes con el formato de bytes*/
        if(mValues.get(position).getNombre().equals("FileSize"))
            holder.tvMetadatoValor.setText(mValues.get(position).getValor() + " " + actividadPadre.getResources().getString(R.string.bytes));

        // Width and height both get the pixel unit appended after a space.
        if(mValues.get(position).getNombre().equals("Image_Width"))
            holder.tvMetadatoValor.setText(mValues.get(position).getValor() + " " + actividadPadre.getResources().getString(R.string.pixel));

        /*Para poner el valor de pixel con el formato de pixel*/
        if(mValues.get(position).getNombre().equals("Image_Height"))
            holder.tvMetadatoValor.setText(mValues.get(position).getValor() + " " + actividadPadre.getResources().getString(R.string.pixel));

        // Drops a trailing ".0" before adding the metres unit, e.g. "125.0" becomes "125 " plus
        // the unit.
        if(mValues.get(position).getNombre().equals("gpsAltitude")){
            String ast = mValues.get(position).getValor();
            if(String.valueOf(ast).endsWith(".0")){
                ast = String.valueOf(ast).replace(".0","");
            }else ast = String.valueOf(ast);

            holder.tvMetadatoValor.setText(ast  + " " + actividadPadre.getResources().getString(R.string.metros));
        }

        /*Para poner el valor de pixel/dpi con el formato de pixel/dpi*/
        if(mValues.get(position).getNombre().equals("YResolution"))
            holder.tvMetadatoValor.setText(mValues.get(position).getValor() + " " + actividadPadre.getResources().getString(R.string.ppp));

        // Both pixel dimensions get the metres string, a superscript two, a slash and the cm
        // string.
        if(mValues.get(position).getNombre().equals("pixelXDimension") || mValues.get(position).getNombre().equals("pixelYDimension"))
            holder.tvMetadatoValor.setText(mValues.get(position).getValor() + " " + actividadPadre.getResources().getString(R.string.metros) + "\u00B2/"
                    +actividadPadre.getResources().getString(R.string.cm));

        // Expects a YYYY?MM?DD prefix with separators at positions 4 and 7, and rebuilds it as
        // DD/MM/YYYY; values of 10 characters or fewer keep the raw text.
        if(mValues.get(position).getNombre().equals("gpsDateStamp") && (mValues.get(position).getValor() !=null && mValues.get(position).getValor().length()>10)){
            String anno = mValues.get(position).getValor().substring(0,4);
            String month = mValues.get(position).getValor().substring(5,7);
            String day = mValues.get(position).getValor().substring(8,10);
            holder.tvMetadatoValor.setText(day + "/"+month+"/"+anno);
        }

        // Each comma in the version becomes a dot.
        if(mValues.get(position).getNombre().equals("GPSVersionID")){
            holder.tvMetadatoValor.setText(mValues.get(position).getValor().replace(",","."));
        }

        // Goes through Double.valueOf, so a non-numeric value throws NumberFormatException; "2" or
        // "2.0" shows "2 x", and "1.5" shows "1.5 x".
        if(mValues.get(position).getNombre().equals("digitalZoomRatio") && (mValues.get(position).getValor() !=null)){
            String ds = mValues.get(position).getValor();
            ds = String.valueOf(Double.valueOf(mValues.get(position).getValor()));
            String resp = "";
            if(ds.endsWith(".0")){
                 resp = ds.replace(".0","") + " x";
            }else{
                resp = ds + " x";
            }

            holder.tvMetadatoValor.setText(resp);
        }

        // Same date slicing as gpsDateStamp, then appends everything from index 11 after a space.
        if(mValues.get(position).getNombre().equals("File Modified Date") && (mValues.get(position).getValor() !=null && mValues.get(position).getValor().length()>10)){
            String anno = mValues.get(position).getValor().substring(0,4);
            String month = mValues.get(position).getValor().substring(5,7);
            String day = mValues.get(position).getValor().substring(8,10);
            String newFEdit = day + "/"+month+"/"+anno + " " + mValues.get(position).getValor().substring(11);
            holder.tvMetadatoValor.setText(newFEdit);
        }

        // Both spellings of the direction name drop a trailing ".0" and get the º sign.
        if((mValues.get(position).getNombre().equals("GPS Img Direction")) ||
                (mValues.get(position).getNombre().equals("gpsImgDirection"))){
            String valor = mValues.get(position).getValor();
            if(String.valueOf(valor).endsWith(".0")){
                valor = String.valueOf(valor).replace(".0","");
            }else valor = String.valueOf(valor);
            holder.tvMetadatoValor.setText(valor + " \u00BA");
        }

        // Coordinates, aperture and focal lengths show a comma as the decimal separator; the two
        // focal-length names are then overwritten with the same text plus the mm unit.
        if((mValues.get(position).getNombre().equals("GPS Latitude Decimal")) ||
                (mValues.get(position).getNombre().equals("GPS Longitude Decimal")) ||
                (mValues.get(position).getNombre().equals("fNumber")) ||
                (mValues.get(position).getNombre().equals("focalLength")) ||
                (mValues.get(position).getNombre().equals("focalLength35"))){
            holder.tvMetadatoValor.setText(mValues.get(position).getValor().replace(".",","));
            if(mValues.get(position).getNombre().equals("focalLength"))
                holder.tvMetadatoValor.setText(mValues.get(position).getValor().replace(".",",") +" "+ actividadPadre.getResources().getString(R.string.mm));
            if(mValues.get(position).getNombre().equals("focalLength35"))
                holder.tvMetadatoValor.setText(mValues.get(position).getValor().replace(".",",") +" "+ actividadPadre.getResources().getString(R.string.mm));
        }

        // Both coordinates show the raw value unchanged.
        if(mValues.get(position).getNombre().equals("gpsLatitude") || mValues.get(position).getNombre().equals("gpsLongitude")) {
            if(mValues.get(position).getNombre().equals("gpsLatitude"))
                holder.tvMetadatoValor.setText(String.valueOf(mValues.get(position).getValor()));
            else holder.tvMetadatoValor.setText(String.valueOf(mValues.get(position).getValor()));
        }

    }

    /**
     * A null list counts as zero rows, so RecyclerView draws nothing instead of reading the list.
     */
    @Override
    public int getItemCount() {
        if(mValues!=null)
            return mValues.size();
        else return 0;
    }

    /**
     * Looks up the description, value and card views once per inflated row, so binds reuse them
     * without searching again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView tvMetadatoDesc, tvMetadatoValor;
        final CardView cvMetadato;

        /**
         * Set on each bind; holds the bean currently shown by this row.
         */
        public MetadatoBean mItemMetadato;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvMetadatoDesc = view.findViewById(R.id.tvMetadatoDesc);
            tvMetadatoValor = view.findViewById(R.id.tvMetadatoValor);
            cvMetadato = view.findViewById(R.id.cvMetadato);

        }
    }
}
