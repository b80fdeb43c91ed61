/*
 * Lists photo metadata entries in cards, each showing a label and a value. The label is the
 * entry's description, or its name when there is no description. The value is the raw text, which
 * is then reformatted by a chain of checks on the entry name: units are added, dates are
 * reordered, trailing ".0" is dropped and decimal points become commas. The parent activity is
 * kept so its resources can supply colours and unit strings.
 */
package es.obdaren.sga.sgaapp.fragments.sgarex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.MetadatoBean;

import java.util.List;

/**
 * One card per MetadatoBean in the list, bound by position.
 */
public class DetalleMetadatoRecyclerExplotacionViewAdapter extends RecyclerView.Adapter<DetalleMetadatoRecyclerExplotacionViewAdapter.ViewHolder> {

    /**
     * Held by reference. A null list gives zero rows.
     */
    private final List<MetadatoBean> mValues;
    /**
     * Used only to reach resources for colours and unit strings.
     */
    private final AppCompatActivity actividadPadre;

    /**
     * Metodo constructor para la clase.
     * @param actividad  Actividad padre.
     * @param items lista de lineas
     */
    public DetalleMetadatoRecyclerExplotacionViewAdapter(final AppCompatActivity actividad, final List<MetadatoBean> items) {
        mValues = items;
        actividadPadre = actividad;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_metadato, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Rellena con un cero a la izquierda los números menores que 10.
     *
     * @param i número
     * @return número con al menos dos cifras
     */
    public String fillWith0(int i) {
        // Pads values below ten: 7 becomes "07", while 12 stays "12".
        if (i < 10) {
            return "0" + i;
        } else {
            return String.valueOf(i);
        }
    }

    private String removeFinal0(double value) {
        String valor = String.format("%.4f", Math.round(value * 10000.0) / 10000.0);
        if (valor.endsWith(".0000")) {
            valor = valor.replace(".0000", "");
        } else if (valor.endsWith("000")) {
            valor = valor.replace("000", "");
        } else if (valor.endsWith("00")) {
            valor = valor.replace("00", "");
        } else if (valor.endsWith("0")) {
            valor = valor.replace("0", "");
        }
        return valor;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // aparicion alternativa de lineas en la tabla
        if (position%2 == 0) {
            // Even positions get the yellow card colour and odd positions get white, so rows
            // alternate starting with yellow.
            holder.cvMetadato.setCardBackgroundColor(
                    ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorAmarilloFotografias));
        } else {
            holder.cvMetadato.setCardBackgroundColor(
                    ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }
        // Stores the bound bean on the holder so code holding the holder can tell which entry it
        // shows.
        holder.mItemMetadato = mValues.get(position);
        // metadato descripcion
        if (mValues.get(position).getDescripcion() != null &&
                !mValues.get(position).getDescripcion().isEmpty() &&
                !mValues.get(position).getDescripcion().equals("")) {
            // A description that is non-null and non-empty wins. Otherwise the entry name is used
            // as the label.
            holder.tvMetadatoDesc.setText(mValues.get(position).getDescripcion());
        } else {
            holder.tvMetadatoDesc.setText(mValues.get(position).getNombre());
        }
        // metadato valor
        holder.tvMetadatoValor.setText(mValues.get(position).getValor());
        // longitud
        if (mValues.get(position).getNombre().equals("gpsLongitudeRef")) {
            // A west reference "W" is shown as "O".
            if (mValues.get(position).getValor().equals("W")) {
                holder.tvMetadatoValor.setText("O");
            }
        }
        // altitud
        if (mValues.get(position).getNombre().equals("gpsAltitudeRef")) {
            // The reference "0" shows the above-sea-level text, and any other value shows the
            // below-sea-level text.
            if (mValues.get(position).getValor().equals("0")) {
                holder.tvMetadatoValor.setText(
                        actividadPadre.getResources().getString(R.string.encima_mar2));
            } else {
                holder.tvMetadatoValor.setText(
                        actividadPadre.getResources().getString(R.string.debajo_mar2));
            }
        }
        // file size
        if (mValues.get(position).getNombre().equals("FileSize")) {
            holder.tvMetadatoValor.setText(mValues.get(position).getValor() + " " +
                    actividadPadre.getResources().getString(R.string.bytes));
        }
        // Imagen ancho
        if (mValues.get(position).getNombre().equals("Image_Width")) {
            holder.tvMetadatoValor.setText(mValues.get(position).getValor() + " " +
                    actividadPadre.getResources().getString(R.string.pixel));
        }
        // Imagen alto
        if (mValues.get(position).getNombre().equals("Image_Height")) {
            holder.tvMetadatoValor.setText(mValues.get(position).getValor() + " " +
                    actividadPadre.getResources().getString(R.string.pixel));
        }
        // gps altitud
        if (mValues.get(position).getNombre().equals("gpsAltitude")) {
            String valorFloat = mValues.get(position).getValor();
            // A value ending in ".0" has ".0" removed, so "12.0" becomes "12 " plus the metres
            // text, while "12.5" is kept as it is.
            if (String.valueOf(valorFloat).endsWith(".0")) {
                valorFloat = String.valueOf(valorFloat).replace(".0", "");
            } else {
                valorFloat = String.valueOf(valorFloat);
            }
            holder.tvMetadatoValor.setText(valorFloat + " " +
                    actividadPadre.getResources().getString(R.string.metros));
        }
        // Resolucion
        if (mValues.get(position).getNombre().equals("YResolution")) {
            holder.tvMetadatoValor.setText(mValues.get(position).getValor() + " " +
                    actividadPadre.getResources().getString(R.string.ppp));
        }
        // resolucion focal plane
        if (mValues.get(position).getNombre().equals("pixelXDimension") ||
                mValues.get(position).getNombre().equals("pixelYDimension")) {
            holder.tvMetadatoValor.setText(mValues.get(position).getValor() + " " +
                    actividadPadre.getResources().getString(R.string.metros) + "\u00B2/" +
                    actividadPadre.getResources().getString(R.string.cm));
        }
        if (mValues.get(position).getNombre().equals("gpsDateStamp")) {
            // Only values longer than ten characters are rearranged. Characters 0–3, 5–6 and 8–9
            // become year, month and day, so a value shaped "YYYY:MM:DD..." is shown as
            // "DD/MM/YYYY". A value of exactly ten characters keeps its raw text.
            if ((mValues.get(position).getValor() != null) && (mValues.get(position).getValor().length() > 10)) {
                final String year = mValues.get(position).getValor().substring(0, 4);
                final String month = mValues.get(position).getValor().substring(5, 7);
                final String day = mValues.get(position).getValor().substring(8, 10);
                holder.tvMetadatoValor.setText(day + "/" + month + "/" + year);
            }
        }
        // Version id
        if (mValues.get(position).getNombre().equals("GPSVersionID")) {
            holder.tvMetadatoValor.setText(mValues.get(position).getValor().replace(",", "."));
        }
        // Radio Zoom digital
        if (mValues.get(position).getNombre().equals("digitalZoomRatio")) {
            if (mValues.get(position).getValor() != null) {
                // The value is parsed as a Double and printed again, so "2" becomes 2.0, then "2"
                // and finally "2 x", while "1.5" becomes "1.5 x". Text that is not a number makes
                // Double.valueOf throw NumberFormatException.
                final Double val = Double.valueOf(mValues.get(position).getValor());
                String valorString = String.valueOf(val);
                if (String.valueOf(val).endsWith(".0")) {
                    valorString = String.valueOf(val);
                    valorString = valorString.replace(".0", "") + " x";
                } else {
                    valorString = String.valueOf(val) + " x";
                }
                holder.tvMetadatoValor.setText(valorString);
            }
        }
        // Fecha modificacion
        if (mValues.get(position).getNombre().equals("File Modified Date")) {
            // Same date rearrangement as above, plus everything from index 11 on, so "YYYY-MM-DD
            // hh:mm:ss" becomes "DD/MM/YYYY hh:mm:ss".
            if ((mValues.get(position).getValor() != null) && (mValues.get(position).getValor().length() > 10)) {
                final String year = mValues.get(position).getValor().substring(0, 4);
                final String month = mValues.get(position).getValor().substring(5, 7);
                final String day = mValues.get(position).getValor().substring(8, 10);
                holder.tvMetadatoValor.setText(day + "/" + month + "/" + year + " " +
                        mValues.get(position).getValor().substring(11));
            }
        }
        // Ángulo
        if (mValues.get(position).getNombre().equals("GPS Img Direction") ||
                mValues.get(position).getNombre().equals("gpsImgDirection")) {
            String valorFloat = mValues.get(position).getValor();
            // The direction drops a trailing ".0" the same way as altitude, and " º" is appended.
            if (String.valueOf(valorFloat).endsWith(".0")) {
                valorFloat = String.valueOf(valorFloat).replace(".0", "");
            } else {
                valorFloat = String.valueOf(valorFloat);
            }
            holder.tvMetadatoValor.setText(valorFloat + " \u00ba");
        }
        // Comas
        if (mValues.get(position).getNombre().equals("GPS Latitude Decimal") ||
                mValues.get(position).getNombre().equals("GPS Longitude Decimal") ||
                mValues.get(position).getNombre().equals("fNumber") ||
                mValues.get(position).getNombre().equals("focalLength") ||
                mValues.get(position).getNombre().equals("focalLength35") ) {
            // Decimal points become commas for coordinates and lens values. The two focal lengths
            // are then overwritten again with the same comma text plus the millimetre unit.
            holder.tvMetadatoValor.setText(mValues.get(position).getValor().replace(".", ","));
            if (mValues.get(position).getNombre().equals("focalLength")) {
                holder.tvMetadatoValor.setText(mValues.get(position).getValor().replace(".", ",") + " " +
                        actividadPadre.getResources().getString(R.string.mm));
            }
            if (mValues.get(position).getNombre().equals("focalLength35")) {
                holder.tvMetadatoValor.setText(mValues.get(position).getValor().replace(".", ",") + " " +
                        actividadPadre.getResources().getString(R.string.mm));
            }
        }
        // Latitud y longitud
        if (mValues.get(position).getNombre().equals("gpsLatitude")  ||
                mValues.get(position).getNombre().equals("gpsLongitude")) {
            if (mValues.get(position).getNombre().equals("gpsLatitude")) {
                holder.tvMetadatoValor.setText(String.valueOf(mValues.get(position).getValor()));
            } else {
                holder.tvMetadatoValor.setText(String.valueOf(mValues.get(position).getValor()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so an adapter built without items shows nothing.
        return mValues != null ? mValues.size() : 0;
    }

    /**
     * Clase encapsulada única utilizada para construir el recyclerView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Non-static, so each holder keeps a reference to its adapter instance.
         */
        final View mView;
        final TextView tvMetadatoDesc;
        final TextView tvMetadatoValor;
        final CardView cvMetadato;
        public MetadatoBean mItemMetadato;

        // Constructor del holder de la clase adaptadora.
        public ViewHolder(final View view) {
            super(view);
            mView = view;
            tvMetadatoDesc = view.findViewById(R.id.tvMetadatoDesc);
            tvMetadatoValor = view.findViewById(R.id.tvMetadatoValor);
            cvMetadato = view.findViewById(R.id.cvMetadato);
        }
    }
}
