/*
 * Builds a generic screen header from four optional fragment arguments: a section code
 * ("Apartado"), a title, a selection text and a campaign code. onCreate copies the arguments into
 * fields, and onCreateView inflates fragment_cabecera_pantalla and styles it from those fields.
 * Through one switch, the section code picks the background drawable and the text of the section
 * label and the background colour of the title row; many codes share a drawable and colour and
 * differ only in text. When no section code was passed, the inflated layout is returned untouched,
 * including the title and selection text. A missing title hides its row, and a missing selection
 * text removes its row.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;

public class CabeceraPantallaFragment extends Fragment {
    /**
     * Section code that selects the header style; while it is null, onCreateView neither styles
     * nor fills any view.
     */
    private String sApartado = null;
    /**
     * Title text for the title row; null collapses that row.
     */
    private String sTitulo = null;
    /**
     * Extra text shown under the title; null removes that row.
     */
    private String sTextoSelecc = null;
    /**
     * Campaign code read from "campExp". It stays 0 when the argument is absent, and 0 falls below
     * the 2023 threshold used in the "DR" case.
     */
    private int camCodigo = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each read checks the bundle for null first, so a fragment created without arguments
        // keeps all four defaults and shows the plain layout.
        if (getArguments() != null && getArguments().containsKey("Apartado")) {
            sApartado = (String) getArguments().get("Apartado");
        }

        if (getArguments() != null && getArguments().containsKey("Titulo")) {
            sTitulo = (String) getArguments().get("Titulo");
        }

        if (getArguments() != null && getArguments().containsKey("campExp")) {
            // getInt is used here, unlike the casts from get used for the string arguments, so the
            // campaign code must be stored as an int.
            camCodigo = getArguments().getInt("campExp");
        }

        if (getArguments() != null && getArguments().containsKey("textoSeleccion")) {
            sTextoSelecc = (String) getArguments().get("textoSeleccion");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_cabecera_pantalla, container, false);

        TextView tvApartado = null;
        TextView tvTitulo = null;
        TextView tvTextoSeleccion = null;

        // The three views are looked up only inside this block; with no section code they are
        // never fetched, and the title and selection text are ignored even if they were passed.
        if (sApartado != null) {
            tvApartado = rootView.findViewById(R.id.tvApartado);
            tvTitulo = rootView.findViewById(R.id.tvTituloPantalla);
            tvTextoSeleccion = rootView.findViewById(R.id.tvTextoSeleccion);

            // The match on the code is exact and case-sensitive. Each case sets three things: the
            // label's background drawable, the label text from a string resource, and the title's
            // background colour.
            switch (sApartado) {
                case "DG": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bgenerales_cab));
                    tvApartado.setText(getContext().getString(R.string.datos_generales));
                    tvTitulo.setBackgroundResource(R.color.colorAzulClaro);
                    break;
                }
                // Push messages reuse the general-data drawable and light blue title; only the
                // label text differs from "DG".
                case "PUSH_MSG": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bgenerales_cab));
                    tvApartado.setText(getContext().getString(R.string.push_msg));
                    tvTitulo.setBackgroundResource(R.color.colorAzulClaro);
                    break;
                }
                case "AA": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bagriactivo_cab));
                    tvApartado.setText(getContext().getString(R.string.agriactivo));
                    tvTitulo.setBackgroundResource(R.color.colorMoradoAgricultorActivo);
                    break;
                }
                case "AS": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.brecintos_cab));
                    tvApartado.setText(getContext().getString(R.string.recintos_alegaciones));
                    tvTitulo.setBackgroundResource(R.color.colorTurquesaRecintos);
                    break;
                }
                // "AS", "AR" and "RE" all use the recintos drawable and turquoise title and differ
                // only in label text.
                case "AR": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.brecintos_cab));
                    tvApartado.setText(getContext().getString(R.string.recinto_alegaciones));
                    tvTitulo.setBackgroundResource(R.color.colorTurquesaRecintos);
                    break;
                }
                case "AY": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bayuda_cab));
                    tvApartado.setText(getContext().getString(R.string.calculo_ayuda));
                    tvTitulo.setBackgroundResource(R.color.colorVerdeCalculoAyuda);
                    break;
                }
                case "BP": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bbenefpastos_cab));
                    tvApartado.setText(getContext().getString(R.string.benef_pastos));
                    tvTitulo.setBackgroundResource(R.color.colorOcreBeneficiarios);
                    break;
                }
                // Same drawable and colour as "BP"; only the label text switches to the dehesas
                // string.
                case "BD": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bbenefpastos_cab));
                    tvApartado.setText(getContext().getString(R.string.benef_dehesas));
                    tvTitulo.setBackgroundResource(R.color.colorOcreBeneficiarios);
                    break;
                }
                case "CA": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bctrladm_cab));
                    tvApartado.setText(getContext().getString(R.string.ctrl_adm));
                    tvTitulo.setBackgroundResource(R.color.colorMoradoCtrlAdm);
                    break;
                }
                // Only this case reads camCodigo. A code of 2023 or above shows R.string.derechos,
                // and anything below shows R.string.derechospb; for example, 2022, or the default
                // 0 when "campExp" was not passed, gives derechospb. The drawable and colour are
                // the same either way.
                case "DR": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bderechospb_cab));
                    if (camCodigo>=2023)
                        tvApartado.setText(getContext().getString(R.string.derechos));
                    else
                        tvApartado.setText(getContext().getString(R.string.derechospb));
                    tvTitulo.setBackgroundResource(R.color.colorMarronDerechos);
                    break;
                }
                case "EE": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bexpelectro_cab));
                    tvApartado.setText(getContext().getString(R.string.exp_electr));
                    tvTitulo.setBackgroundResource(R.color.colorNaranjaExpElectronico);
                    break;
                }
                // "MR" falls through to "MD", so both codes get an identical header.
                case "MR":
                case "MD": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bmonitoriza_cab));
                    tvApartado.setText(getContext().getString(R.string.monitorizacion_recintos));
                    tvTitulo.setBackgroundResource(R.color.colorMoradoMonitorizacion);
                    break;
                }
                // Same drawable and colour as "MR"/"MD"; only the label text differs.
                case "ME": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bmonitoriza_cab));
                    tvApartado.setText(getContext().getString(R.string.resumen_monitorizacion));
                    tvTitulo.setBackgroundResource(R.color.colorMoradoMonitorizacion);
                    break;
                }
                case "RA": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bresumen_cab));
                    tvApartado.setText(getContext().getString(R.string.resumen_alegaciones));
                    tvTitulo.setBackgroundResource(R.color.colorVerdeResumen);
                    break;
                }
                case "RE": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.brecintos_cab));
                    tvApartado.setText(getContext().getString(R.string.recintos));
                    tvTitulo.setBackgroundResource(R.color.colorTurquesaRecintos);
                    break;
                }
                // "RP" and "RS" set the same drawable, text and colour, so their headers look the
                // same.
                case "RP": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bresumen_cab));
                    tvApartado.setText(getContext().getString(R.string.resumen));
                    tvTitulo.setBackgroundResource(R.color.colorVerdeResumen);
                    break;
                }
                case "RF": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bfotos_cab));
                    tvApartado.setText(getContext().getString(R.string.hacer_fotos));
                    tvTitulo.setBackgroundResource(R.color.colorAmarilloFotografias);
                    break;
                }
                // "DAEXP" and "AEX" share the additional-data drawable and green title and differ
                // only in text.
                case "DAEXP": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bdatosadicional_cab));
                    tvApartado.setText(getContext().getString(R.string.datos_adicionales_label));
                    tvTitulo.setBackgroundResource(R.color.colorVerdeDatosAdicExp);
                    break;
                }
                case "AEX": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bdatosadicional_cab));
                    tvApartado.setText(getContext().getString(R.string.asociaciones_relacionadas));
                    tvTitulo.setBackgroundResource(R.color.colorVerdeDatosAdicExp);
                    break;
                }
                case "CPV": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bcaracterizapv_cab));
                    tvApartado.setText(getContext().getString(R.string.caracterizapv));
                    tvTitulo.setBackgroundResource(R.color.colorAzulCaracterizacionPV);
                    break;
                }
                case "RS": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bresumen_cab));
                    tvApartado.setText(getContext().getString(R.string.resumen));
                    tvTitulo.setBackgroundResource(R.color.colorVerdeResumen);
                    break;
                }
                // Reuses the administrative-control drawable and colour of "CA" with its own label
                // text.
                case "CAL": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bctrladm_cab));
                    tvApartado.setText(getContext().getString(R.string.rex_menu_regimen_calidad));
                    tvTitulo.setBackgroundResource(R.color.colorMoradoCtrlAdm);
                    break;
                }
                // Reuses the derechos drawable and brown title of "DR", but its text does not
                // depend on the campaign code.
                case "ACS": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bderechospb_cab));
                    tvApartado.setText(getContext().getString(R.string.rex_activiades_secundarias));
                    tvTitulo.setBackgroundResource(R.color.colorMarronDerechos);
                    break;
                }
                // Reuses the resumen drawable and green title with its own label text.
                case "MAE": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bresumen_cab));
                    tvApartado.setText(getContext().getString(R.string.rex_maq_equip));
                    tvTitulo.setBackgroundResource(R.color.colorVerdeResumen);
                    break;
                }
                case "EIS": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.botrainfexp_cab));
                    tvApartado.setText(getContext().getString(R.string.rex_menu_edif_instal));
                    tvTitulo.setBackgroundResource(R.color.colorAmarilloSuave);
                    break;
                }
                // "FOTO" clears the label's background drawable instead of setting one, so only
                // the text and the light blue title remain.
                case "FOTO": {
                    tvApartado.setBackground(null);
                    tvApartado.setText(getContext().getString(R.string.resultado_foto));
                    tvTitulo.setBackgroundResource(R.color.colorAzulClaro);
                    break;
                }
                case "GAN": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bcargagan_cab));
                    tvApartado.setText(getContext().getString(R.string.carga_ganadera_label));
                    tvTitulo.setBackgroundResource(R.color.colorSepiaCargaGan);
                    break;
                }
                // The case label is mixed-case, so the argument must match "BCAMs" exactly. It
                // shares the sepia title colour of "GAN" but has its own drawable.
                case "BCAMs": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bcumpbcamecoreg_cab));
                    tvApartado.setText(getContext().getString(R.string.BCAMs_Ecorregimenes));
                    tvTitulo.setBackgroundResource(R.color.colorSepiaCargaGan);
                    break;
                }
                case "EAS": {
                    tvApartado.setBackground(getContext().getDrawable(R.drawable.bestalegsigpac_cab));
                    tvApartado.setText(getContext().getString(R.string.estado_alegaciones_sigpac));
                    tvTitulo.setBackgroundResource(R.color.colorMoradoEstadoAlegSigpac);
                    break;
                }
                // Unknown codes clear the label's background and text but leave the title's
                // background colour as the layout defines it.
                default: {
                    tvApartado.setBackground(null);
                    tvApartado.setText(null);
                }
            }

            // Runs after the switch, so the title text is applied the same way for every section
            // code, known or unknown.
            if (sTitulo != null) {
                tvTitulo.setText(sTitulo);
            } else {
                // INVISIBLE alone would keep the row's space; forcing the height to zero pixels
                // also lets the header shrink.
                tvTitulo.setVisibility(TextView.INVISIBLE);
                tvTitulo.setHeight(0);
            }

            if (sTextoSelecc != null) {
                tvTextoSeleccion.setText(sTextoSelecc);
            } else {
                // GONE drops the row from the layout, and its height is also forced to zero.
                tvTextoSeleccion.setVisibility(TextView.GONE);
                tvTextoSeleccion.setHeight(0);
            }
        }
        return rootView;
    }
}
