/*
 * Builds a step-by-step form inside an AlertDialog and, at the last step, opens CameraNewActivity
 * with the chosen values. onCreateDialog reads the fragment arguments to load the expediente, the
 * user and a RecintoBean, then builds the form with generaPantalla. The form has nine horizontal
 * rows stacked in one vertical layout. onResume then gives the positive and negative buttons their
 * own handlers, which move forward and back between rows instead of closing the dialog. The
 * current step is not stored anywhere: each click finds it by checking, in step order, which row
 * is VISIBLE. Spinner listeners write each selection into string fields, and the final positive
 * click copies those fields into the Intent.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.FragmentDialogFiltro;
import es.obdaren.sga.sgaapp.util.camera.CameraNewActivity;

import java.util.ArrayList;

/**
 * Dialogo por pasos con el formulario que se rellena antes de abrir la camara.
 */
public class FormularioAlertDialog extends DialogFragment {
	private Context pContext;
	FragmentDialogFiltro.FiltroDialogListener listener;
	private RealmDB realmDB;
	private String motivo = "";
	private String observaciones = "";
	private String codPracticaAgronomica = "";
	private String codEstadoDesarrollo = "";
	private String cultivo = "";
	private String grupoDistanciaFoto = "";

	private ExpedienteBean expedienteBean = null;
	private SgaUserDetails sgaUser = null;
	private RecintoBean recintoBean=null;

	private String zona = "";
	/**
	 * Static, so it is shared by every instance and stays readable after the dialog is gone; the
	 * zone spinner writes its selected position here.
	 */
	public static int zonaSeleccionada;
	private int numPhotos = 0;
	private String tipoFoto = "";
	private ArrayList<String> estado = new ArrayList<>();
	/**
	 * Loop counter for generaPantalla. Each value from 0 to 8 builds one row in the switch, and
	 * the loop stops at 9.
	 */
	int cont = 0;
	private ArrayList<String> datos;
	/**
	 * Static reference to the most recently created instance, set in onCreateDialog.
	 */
	public static Fragment fa;

	private EditText cajaObservaciones;
	/**
	 * conFoto and conZonas are set from recintoBean in generaPantalla and decide which photo types
	 * the photo-type spinner offers.
	 */
	private boolean conFoto=false;
	private boolean conZonas=false;

	LinearLayout pantalla = null;
	LinearLayout filaMotivo;
	LinearLayout filaCultivo;
	LinearLayout filaEstadoCultivo;
	LinearLayout filaestadoCultivoLe;
	LinearLayout filaPracticas;
	LinearLayout filaObservaciones;
	LinearLayout filaFoto;
	LinearLayout filaZona;
	LinearLayout filaGrupoFotos;




	@Override
   	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// All bean loading happens only when arguments exist. generaPantalla dereferences
		// recintoBean without a check, so one of the three recinto keys below must have supplied
		// it.
		if(getArguments()!=null) {
			pContext = getContext();
			realmDB = new RealmDB(getContext());
			fa = this;
			if (getArguments().containsKey("user")) {
				sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
			}

			if (getArguments().containsKey("idExp")) {
				expedienteBean = getArguments().getParcelable("idExp");
			}

			// The three recinto keys are checked in this order and each one overwrites
			// recintoBean, so when several are present the last one found wins ("idRecinto" over
			// "uuidRecinto" over "recCodigo").
			if (getArguments().containsKey("recCodigo")) {
				recintoBean = new RecintoBean();
				String recCodigo = getArguments().getString("recCodigo");
				// The newly created bean is passed in together with the code, and the return value
				// is not used, so any data must reach recintoBean through that object.
				RecintosFragment.getRecintoBean(getContext(), expedienteBean, recCodigo, recintoBean, sgaUser);
			}

			if (getArguments().containsKey("uuidRecinto")) {
				String uuid = getArguments().getString("uuidRecinto");
				// The bean is handed over through the EnvironmentObjects singleton under the uuid
				// key and removed right after it is read, so each entry is used only once.
				if (EnvironmentObjects.getInstance().get(uuid) != null) {
					recintoBean = (RecintoBean) EnvironmentObjects.getInstance().get(uuid);
					EnvironmentObjects.getInstance().remove(uuid, recintoBean);
				}
			}

			if (getArguments().containsKey("idRecinto")) {
				recintoBean = getArguments().getParcelable("idRecinto");
				// The file name joins the expediente id and the recinto code, so id "123" with
				// code 4 gives "1234.wkt". The geometry is read back from this file because the
				// final positive click stores it there and sends the bean with an empty wkt.
				String nombreFichero = expedienteBean.getIdExp()+String.valueOf(recintoBean.getRecCodigo())+".wkt";
				if(FicheroUtils.existeFichero(nombreFichero)){
					String linea = FicheroUtils.leeFichero(nombreFichero);
					recintoBean.setWkt(linea);
				}
			}
			// getInt returns 0 when the key is missing.
			numPhotos = getArguments().getInt("numFotografias");
		}

	   	filaMotivo = new LinearLayout(pContext);
		filaMotivo.setOrientation(LinearLayout.HORIZONTAL);
	   	filaCultivo = new LinearLayout(pContext);
		filaCultivo.setOrientation(LinearLayout.HORIZONTAL);
	   	filaEstadoCultivo = new LinearLayout(pContext);
	   	filaEstadoCultivo.setOrientation(LinearLayout.HORIZONTAL);
	   	filaestadoCultivoLe = new LinearLayout(pContext);
	   	filaestadoCultivoLe.setOrientation(LinearLayout.HORIZONTAL);
	   	filaPracticas = new LinearLayout(pContext);
		filaPracticas.setOrientation(LinearLayout.HORIZONTAL);
		filaObservaciones = new LinearLayout(pContext);
		filaObservaciones.setOrientation(LinearLayout.HORIZONTAL);
		filaFoto = new LinearLayout(pContext);
		filaFoto.setOrientation(LinearLayout.HORIZONTAL);
	   	filaZona = new LinearLayout(pContext);
	   	filaZona.setOrientation(LinearLayout.HORIZONTAL);
		filaGrupoFotos = new LinearLayout(pContext);
		filaGrupoFotos.setOrientation(LinearLayout.HORIZONTAL);
		AlertDialog.Builder builder = new AlertDialog.Builder(pContext);
		// Rows are built with the builder's context, so they take the dialog's theme. pantalla
		// must exist before setView.
		generaPantalla(builder.getContext());
		builder.setView(pantalla);
		// With cancel disabled, back presses and outside touches do not close the dialog. It
		// closes only through the negative button on the first step or after the camera is
		// launched.
		builder.setCancelable(false);
		// The buttons get null listeners here so the default auto-dismiss can be replaced in
		// onResume, once the dialog's buttons exist.
		builder.setPositiveButton(pContext.getResources().getString(R.string.siguiente), null);
		builder.setNegativeButton(pContext.getResources().getString(R.string.atras), null);
		return builder.create();
    }

	@Override
	public void onResume() {
		super.onResume();

		// The dialog comes from onCreateDialog. Both listeners are set again on every resume,
		// replacing the earlier ones.
		AlertDialog dialog = (AlertDialog) getDialog();

		Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Forward order: motivo, cultivo, one of the two development-stage rows,
				// prácticas, observaciones, photo type. Only the first matching branch runs on
				// each click.
				if(filaMotivo.getVisibility()==View.VISIBLE) {
					filaMotivo.setVisibility(View.GONE);
					filaCultivo.setVisibility(View.VISIBLE);
				}else if(filaCultivo.getVisibility()==View.VISIBLE) {
					filaCultivo.setVisibility(View.GONE);
					// The stage row is chosen by the exact displayed text of the cultivo spinner.
					// If cultivo matches neither label, both stage rows stay hidden.
					if(cultivo.equals("Herbáceos")){
						filaEstadoCultivo.setVisibility(View.VISIBLE);
					}else if(cultivo.equals("Leñosos")){
						filaestadoCultivoLe.setVisibility(View.VISIBLE);
					}
				}else if((filaEstadoCultivo.getVisibility()==View.VISIBLE)||filaestadoCultivoLe.getVisibility()==View.VISIBLE) {
					filaEstadoCultivo.setVisibility(View.GONE);
					filaestadoCultivoLe.setVisibility(View.GONE);
					filaPracticas.setVisibility(View.VISIBLE);
				}else if(filaPracticas.getVisibility()==View.VISIBLE) {
					filaPracticas.setVisibility(View.GONE);
					// The observaciones step toggles the EditText itself; filaObservaciones stays
					// visible and only contains it.
					cajaObservaciones.setVisibility(View.VISIBLE);
				}else if(cajaObservaciones.getVisibility()==View.VISIBLE) {
					cajaObservaciones.setVisibility(View.GONE);
					filaFoto.setVisibility(View.VISIBLE);
				}else if(filaFoto.getVisibility()==View.VISIBLE) {
					//Abrimos la camara
					observaciones = cajaObservaciones.getText().toString();
					Intent intent = new Intent(getActivity().getApplicationContext(), CameraNewActivity.class);
					intent.putExtra("idExp",expedienteBean);
					intent.putExtra("user",sgaUser);
					//La geometria se guarda en fichero y se quita del recinto que va en el Intent
					String nombreFichero = expedienteBean.getIdExp()+String.valueOf(recintoBean.getRecCodigo())+".wkt";
					// Any old geometry file is deleted first, so a stale file cannot survive when
					// the current wkt is empty or "POLYGON EMPTY".
					if(FicheroUtils.existeFichero(nombreFichero)){
						//Borro el fichero
						FicheroUtils.borraFicheroFile(nombreFichero);
					}

					if(recintoBean.getWkt()!=null && recintoBean.getWkt().length()>0 && !recintoBean.getWkt().equals("POLYGON EMPTY")) {
						FicheroUtils.escribeFichero(nombreFichero,recintoBean.getWkt());
					}
					// The geometry is blanked after being saved, so the recinto put in the Intent
					// carries no wkt.
					recintoBean.setWkt("");
					intent.putExtra("idRecinto",recintoBean);
					intent.putExtra("motivo",motivo);
					intent.putExtra("observaciones",observaciones);
					intent.putExtra("codPracticaAgronomica",codPracticaAgronomica);
					intent.putExtra("codEstadoDesarrollo",codEstadoDesarrollo);
					// numPhotos is passed on exactly as it arrived in the arguments.
					intent.putExtra("numFotografias",numPhotos);
					intent.putExtra("tipoFoto",tipoFoto);
					intent.putExtra("observaciones",observaciones);
					intent.putExtra("grupoDistanciaFoto",grupoDistanciaFoto);
					startActivity(intent);
					dialog.dismiss();
				}
			}
		});

		Button negativeButton = dialog.getButton(Dialog.BUTTON_NEGATIVE);
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Backward order mirrors the forward order. On the first step the button closes
				// the dialog.
				if(filaMotivo.getVisibility()==View.VISIBLE) {
					dialog.dismiss();
				}else if(filaCultivo.getVisibility()==View.VISIBLE) {
					filaCultivo.setVisibility(View.GONE);
					filaMotivo.setVisibility(View.VISIBLE);
				}else if((filaEstadoCultivo.getVisibility()==View.VISIBLE)||(filaestadoCultivoLe.getVisibility()==View.VISIBLE)) {
					filaEstadoCultivo.setVisibility(View.GONE);
					filaestadoCultivoLe.setVisibility(View.GONE);
					filaCultivo.setVisibility(View.VISIBLE);
				}else if(filaPracticas.getVisibility()==View.VISIBLE) {
					filaPracticas.setVisibility(View.GONE);
					// Going back from prácticas shows the leñosos row only when cultivo is
					// "Leñosos" and the herbáceos row in every other case, even when the forward
					// step showed neither.
					if(cultivo.equals("Leñosos")){
						filaestadoCultivoLe.setVisibility(View.VISIBLE);
					}else{
						filaEstadoCultivo.setVisibility(View.VISIBLE);
					}
				}else if(cajaObservaciones.getVisibility()==View.VISIBLE) {
					cajaObservaciones.setVisibility(View.GONE);
					filaPracticas.setVisibility(View.VISIBLE);
				}else if(filaFoto.getVisibility()==View.VISIBLE) {
					// The group and zone rows are hidden too, since the photo-type listener may
					// have shown them.
					filaFoto.setVisibility(View.GONE);
					filaGrupoFotos.setVisibility(View.GONE);
					filaZona.setVisibility(View.GONE);
					cajaObservaciones.setVisibility(View.VISIBLE);
				}
			}
		});
	}

    /**
     * Creates pantalla and adds one row per loop pass, in cont order. Only filaMotivo is left
     * visible; the rest start GONE and are revealed by the button handlers.
     */
    private void generaPantalla(Context context) {
		pantalla = new LinearLayout(context);
		pantalla.setOrientation(LinearLayout.VERTICAL);
		// Padding values are raw pixels.
		pantalla.setPadding(32, 16, 32, 0);
		if(recintoBean.getTienePeticionFoto()) {
			conFoto = true;
		}else{
			conFoto = false;
		}
		if(recintoBean.getTieneZonasFotoRequerida().equals("S")) {
			conZonas = true;
		}else{
			conZonas = false;
		}
		// Each pass sets at most one adapter in the switch. The if/else chain below then gives
		// that adapter a spinner and attaches it to its row.
		while (cont < 9) {
			ArrayAdapter<String> adapter = null;
			ArrayAdapter<String> adapterCultivo = null;
			ArrayAdapter<String> adapterEstadoCultivo = null;
			ArrayAdapter<String> adapterEstadoCultivoLe = null;
			ArrayAdapter<String> adapterPracticas = null;
			ArrayAdapter<String> adapterTipoFoto = null;
			ArrayAdapter<String> adapterZona = null;
			ArrayAdapter<String> adapterGrupoFotos = null;
			String titulo="";
			TextView etq;
			Spinner spinner;
			switch (cont) {
				case 0:
					//Motivo de la foto
					titulo = context.getResources().getString(R.string.motivo);
					adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_formulario, getResources().getStringArray(R.array.Motivo_foto));
					break;
				case 1:
					//Cultivo
					titulo = context.getResources().getString(R.string.estado_desarrollo);
					adapterCultivo = new ArrayAdapter<String>(getActivity(), R.layout.spinner_formulario, getResources().getStringArray(R.array.estado_desarrollo));
					break;
				case 2:
					//Estado Cultivo Herbaceos
					titulo = context.getResources().getString(R.string.desarrollo_cultivo);
					adapterEstadoCultivo = new ArrayAdapter<String>(getActivity(), R.layout.spinner_formulario, getResources().getStringArray(R.array.estado_Herba));
					break;
				case 3:
					//Estado Cultivo Leñosos
					titulo = context.getResources().getString(R.string.desarrollo_cultivo);
					adapterEstadoCultivoLe = new ArrayAdapter<String>(getActivity(), R.layout.spinner_formulario, getResources().getStringArray(R.array.estado_Le));
					break;
				case 4:
					//Practicas agronomicas
					titulo = context.getResources().getString(R.string.practicas_agronomicas);
					adapterPracticas = new ArrayAdapter<String>(getActivity(), R.layout.spinner_formulario, getResources().getStringArray(R.array.Practicas));
					break;
				case 5:
					cajaObservaciones = new EditText(context);
					cajaObservaciones.setHint(context.getResources().getString(R.string.observaciones_formulario));
					cajaObservaciones.setHintTextColor(context.getResources().getColor(R.color.observacionesTexto));
					cajaObservaciones.setTextSize(14);
					// Only the multi-line flag is set, with no text class.
					cajaObservaciones.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
					cajaObservaciones.setBackground(context.getResources().getDrawable(R.drawable.borde_observaciones));
					// Width and height are in pixels.
					cajaObservaciones.setWidth(800);
					cajaObservaciones.setHeight(100);
					filaObservaciones.addView(cajaObservaciones);
					cajaObservaciones.setVisibility(View.GONE);
					pantalla.addView(filaObservaciones);
					break;
				case 6:
					// Entries 0 and 3 are always offered, entry 1 only with conFoto, and entry 2
					// only with conZonas. For example, conFoto false with conZonas true gives [0,
					// 2, 3]. Spinner positions therefore do not match array indexes, which is why
					// the listener compares text.
					ArrayList<String> TiposFoto = new ArrayList<>();
					String[] TiposFotoArray = getResources().getStringArray(R.array.Tipos_foto);
					TiposFoto.add(TiposFotoArray[0]);
					if(conFoto) {
						TiposFoto.add(TiposFotoArray[1]);
					}
					if(conZonas) {
						TiposFoto.add(TiposFotoArray[2]);
					}
					TiposFoto.add(TiposFotoArray[3]);
					titulo = context.getResources().getString(R.string.texto_foto);
					adapterTipoFoto = new ArrayAdapter<String>(getActivity(), R.layout.spinner_formulario, TiposFoto);
					break;
				case 7:
					titulo = context.getResources().getString(R.string.selGrupo);
					adapterGrupoFotos = new ArrayAdapter<String>(getActivity(), R.layout.spinner_formulario, getResources().getStringArray(R.array.grupo_fotos));
					break;
				case 8:
					titulo = context.getResources().getString(R.string.zonaTitulo);
					// The zone labels come from the static lists in MapRecintosFragment, one per
					// entry of zonas. numeroZonas needs at least as many entries, or get(i)
					// throws. For example, numeroZonas [2, 5] gives "Zona 2" and "Zona 5".
					if (recintoBean.getTieneZonasFotoRequerida().equals("S")) {
						datos = new ArrayList<String>();
						for (int i = 0; i < MapRecintosFragment.zonas.size(); i++) {
							datos.add("Zona " + MapRecintosFragment.numeroZonas.get(i));
						}
					} else {
						datos = new ArrayList<String>();
						datos.add("Sin zona");
					}
					adapterZona = new ArrayAdapter<String>(getActivity(), R.layout.spinner_formulario, datos);
					break;
			}
			// For case 5 the title is empty and no adapter is set, so the label and spinner made
			// here fall through every branch and are never added.
			etq = new TextView(context);
			etq.setText(titulo);
			spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
			if (adapter != null) {
				spinner.setAdapter(adapter);
				spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
						// Stores the displayed text, not a code or position.
						motivo = (String) parent.getSelectedItem();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				filaMotivo.addView(etq);
				filaMotivo.addView(spinner);
				pantalla.addView(filaMotivo);
			} else if (adapterCultivo != null) {
				spinner.setAdapter(adapterCultivo);
				spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
						cultivo = (String) parent.getSelectedItem();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				filaCultivo.addView(etq);
				filaCultivo.addView(spinner);
				filaCultivo.setVisibility(View.GONE);
				pantalla.addView(filaCultivo);
			} else if (adapterEstadoCultivo != null) {
				spinner.setAdapter(adapterEstadoCultivo);
				spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
						// Both development-stage spinners write the same field, so the value comes
						// from whichever fired a selection last.
						codEstadoDesarrollo = (String) parent.getSelectedItem();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				filaEstadoCultivo.addView(etq);
				filaEstadoCultivo.addView(spinner);
				filaEstadoCultivo.setVisibility(View.GONE);
				pantalla.addView(filaEstadoCultivo);
			} else if (adapterEstadoCultivoLe != null) {
				spinner.setAdapter(adapterEstadoCultivoLe);
				spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
						codEstadoDesarrollo = (String) parent.getSelectedItem();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				filaestadoCultivoLe.addView(etq);
				filaestadoCultivoLe.addView(spinner);
				filaestadoCultivoLe.setVisibility(View.GONE);
				pantalla.addView(filaestadoCultivoLe);
			} else if (adapterPracticas != null) {
				spinner.setAdapter(adapterPracticas);
				spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
						codPracticaAgronomica = (String) parent.getSelectedItem();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				filaPracticas.addView(etq);
				filaPracticas.addView(spinner);
				filaPracticas.setVisibility(View.GONE);
				pantalla.addView(filaPracticas);
			} else if (adapterTipoFoto != null) {
				spinner.setAdapter(adapterTipoFoto);
				spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
						tipoFoto = (String) parent.getSelectedItem();
						// Rows are shown by exact text match against these literals, so they must
						// match the Tipos_foto entries character for character, or the rows never
						// appear.
						if (tipoFoto.equals("Grupos de Fotos de un objeto/cultivo a distintas distancias")) {
							filaGrupoFotos.setVisibility(View.VISIBLE);
						}else{
							filaGrupoFotos.setVisibility(View.GONE);
						}

						if (tipoFoto.equals("Foto de una Zona Monitorización requerida")) {
							filaZona.setVisibility(View.VISIBLE);
						}else{
							filaZona.setVisibility(View.GONE);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
				filaFoto.addView(etq);
				filaFoto.addView(spinner);
				filaFoto.setVisibility(View.GONE);
				pantalla.addView(filaFoto);
			} else if (adapterZona != null) {
				spinner.setAdapter(adapterZona);
				spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
						zona = (String) parent.getSelectedItem();
						// The position indexes the zone list built above. With "Sin zona" it is
						// always 0.
						zonaSeleccionada = parent.getSelectedItemPosition();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				filaZona.addView(etq);
				filaZona.addView(spinner);
				filaZona.setVisibility(View.GONE);
				pantalla.addView(filaZona);
			}  else if (adapterGrupoFotos != null) {
				spinner.setAdapter(adapterGrupoFotos);
				spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
						// Stores the position as text, so picking the third item gives "2".
						grupoDistanciaFoto = String.valueOf(pos);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
				filaGrupoFotos.addView(etq);
				filaGrupoFotos.addView(spinner);
				filaGrupoFotos.setVisibility(View.GONE);
				pantalla.addView(filaGrupoFotos);
			}
				// The increment sits outside the branches, so every case, including 5, moves the
				// loop forward.
				cont++;
		}
	}
}
