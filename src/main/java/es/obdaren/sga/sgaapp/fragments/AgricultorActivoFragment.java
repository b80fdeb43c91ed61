/*
 * Shows the "agricultor activo" assessment of one expediente, fetched from a REST service. The
 * fragment reads the expediente and the user from its arguments and binds its views.
 * cargaDatosAgricultorActivo then sends an asynchronous request, and its callback copies each
 * field of the returned AgricultorActivoBean into check boxes, text views and status icons. The
 * peticionEnCurso flag is shared by the load method and its callback, so the call made in onCreate
 * and the repeat in onCreateView never overlap while one is pending. The options menu adds a way
 * back to the user screen, a help message and the manuals.
 */
package es.obdaren.sga.sgaapp.fragments;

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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.AgricultorActivoBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.restclients.AgricultorActivoRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import retrofit2.Call;

/**
 * Pantalla de consulta de datos de "Agricultor Activo" del expediente.
 *
 */
public class AgricultorActivoFragment extends Fragment {


	// Variable con los datos del expediente
	private ExpedienteBean mItem;
	// Variable con los datos del usuario
	private SgaUserDetails sgaUser;
	// Bean con los datos a mostrar en pantalla
	private AgricultorActivoBean agricultorActivoBean;

	// Componentes de la vista
	CheckBox cbAsumeRiesgoEmpAA;
	CheckBox cbCumpleProporcion1AA;
	CheckBox cbCumpleProporcion2AA;
	CheckBox cbCumpleProporcion3AA;
	CheckBox cbEjerceActAgrariaSupAA;
	CheckBox cbExcluidoCNAEAA;
	CheckBox cbImporteAyudasDirectasAA;
	CheckBox cbProporcion2080AA;
	CheckBox cbRegimenPeqAgricultorAA;
	/**
	 * These status icons change only to the accept image, with its matching content description,
	 * when the related flag in the response is true; otherwise they keep whatever the layout
	 * defines.
	 */
	ImageView ivAprDenAgricultorActivoAA;
	ImageView ivAprDenControlPrevioActAgrariaAA;
	ImageView ivAprDenCumplimientoFiguraAA;
	ImageView ivAprDenExcepcionesCumplimientoAA;
	ImageView ivGanaderoPuroAA;
	/**
	 * These three rows are made visible only when the response's ocoCodigo is 1, and nothing in
	 * this class hides them again on a later load.
	 */
	LinearLayout layoutAsumeRiesgoEmpAA;
	LinearLayout layoutEjerceActAgrariaSupAA;
	LinearLayout layoutGanaderoPuroAA;
	TextView tvAyudasDirectas1AA;
	TextView tvAyudasDirectas2AA;
	TextView tvAyudasDirectas3AA;
	TextView tvCalculoPorcentaje1AA;
	TextView tvCalculoPorcentaje2AA;
	TextView tvCalculoPorcentaje3AA;
	TextView tvEjercicio1AA;
	TextView tvEjercicio2AA;
	TextView tvEjercicio3AA;
	TextView tvIngresosAgrarios1AA;
	TextView tvIngresosAgrarios2AA;
	TextView tvIngresosAgrarios3AA;
	TextView tvValorCausaAA;
	TextView tvValorComprobadoOPAA;
	TextView tvValorFechaCalculoAA;
	TextView tvValorFechaGrabacionAA;
	TextView tvValorFormaJuridicaAA;
	TextView tvValorImporteAA;
	TextView tvValorInicioActAgrariaAA;
	TextView tvValorObservacionesDatosAdicionalesAA;
	TextView tvValorOrigenComprobadoOPAA;
	TextView tvValorSuperficieElegibleAA;
	TextView tvValorUsuarioAA;

	/**
	 * Indica si en esta vista se muestra el título de la pantalla o debe mostrarse en otro fragmente.
	 *      S por defecto.
	 *      Otro valor si el titulo se carga en otro fragment
	 */
	private String incluyeTitulo = "S";
	
	/**
	 * Indica si hay una peticion en curso
	 */
	private boolean peticionEnCurso = false;

	/**
	 * Recupera los argumentos del fragmento y lanza la carga de datos
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The bundle must carry idExp and user, because cargaDatosAgricultorActivo dereferences
		// both mItem and sgaUser to build the request.
		super.onCreate(savedInstanceState);

		if (getArguments().containsKey("idExp")) {
			mItem = getArguments().getParcelable("idExp");
			sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
		}

		// getString falls back to S when the key maps to null, so only an explicit other value
		// makes onCreateView remove the section title.
		if (getArguments().containsKey("Titulo")) {
			this.incluyeTitulo = getArguments().getString("Titulo", "S");
		}
		
		// Starts the request as early as possible; the repeat call in onCreateView becomes a no-op
		// while this request is still pending.
		cargaDatosAgricultorActivo(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Without this the framework would not call onCreateOptionsMenu for this fragment or route
		// menu clicks to onOptionsItemSelected.
		setHasOptionsMenu(true);
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.fragment_agricultor_activo,
				container, false);
		
		// Aqui oculto el apartado
		if(!this.incluyeTitulo.equals("S")) {
			 // The title is collapsed, hidden and then detached from the root; the cast assumes
			 // the inflated root is a ViewGroup that holds tvApartadoAA as a direct child.
			 TextView tvApartado = rootView.findViewById(R.id.tvApartadoAA);
			 tvApartado.setHeight(0);
			 tvApartado.setVisibility(View.INVISIBLE);
			 ( (ViewGroup) rootView).removeView(tvApartado);
		}
		 
		//Cargamos en los atributos de la clase cada uno de los IMG, los TV y los CheckBox
		ivAprDenCumplimientoFiguraAA 	 		 	 	= rootView.findViewById(R.id.ivAprDenCumplimientoFiguraAA);
		tvValorFechaCalculoAA 							= rootView.findViewById(R.id.tvValorFechaCalculoAA);
		ivAprDenExcepcionesCumplimientoAA			 	= rootView.findViewById(R.id.ivAprDenExcepcionesCumplimientoAA);
		cbRegimenPeqAgricultorAA 				 	 	= rootView.findViewById(R.id.cbRegimenPeqAgricultorAA);
		cbImporteAyudasDirectasAA 				 	 	= rootView.findViewById(R.id.cbImporteAyudasDirectasAA);
		tvValorSuperficieElegibleAA 					= rootView.findViewById(R.id.tvValorSuperficieElegibleAA);
		tvValorImporteAA 								= rootView.findViewById(R.id.tvValorImporteAA);
		ivAprDenAgricultorActivoAA 						= rootView.findViewById(R.id.ivAprDenAgricultorActivoAA);
		cbExcluidoCNAEAA 								= rootView.findViewById(R.id.cbExcluidoCNAEAA);
		ivAprDenControlPrevioActAgrariaAA 				= rootView.findViewById(R.id.ivAprDenControlPrevioActAgrariaAA);
		tvValorFormaJuridicaAA 							= rootView.findViewById(R.id.tvValorFormaJuridicaAA);
		tvValorInicioActAgrariaAA 						= rootView.findViewById(R.id.tvValorInicioActAgrariaAA);
		cbProporcion2080AA					 			= rootView.findViewById(R.id.cbProporcion2080AA);
		cbCumpleProporcion1AA		 					= rootView.findViewById(R.id.cbCumpleProporcion1AA);
		tvEjercicio1AA							 		= rootView.findViewById(R.id.tvEjercicio1AA);
		tvAyudasDirectas1AA 							= rootView.findViewById(R.id.tvAyudasDirectas1AA);
		tvIngresosAgrarios1AA 							= rootView.findViewById(R.id.tvIngresosAgrarios1AA);
		tvCalculoPorcentaje1AA	 						= rootView.findViewById(R.id.tvCalculoPorcentaje1AA);
		cbCumpleProporcion2AA	 						= rootView.findViewById(R.id.cbCumpleProporcion2AA);
		tvEjercicio2AA 									= rootView.findViewById(R.id.tvEjercicio2AA);
		tvAyudasDirectas2AA 							= rootView.findViewById(R.id.tvAyudasDirectas2AA);
		tvIngresosAgrarios2AA 							= rootView.findViewById(R.id.tvIngresosAgrarios2AA);
		tvCalculoPorcentaje2AA	 						= rootView.findViewById(R.id.tvCalculoPorcentaje2AA);
		cbCumpleProporcion3AA	 						= rootView.findViewById(R.id.cbCumpleProporcion3AA);
		tvEjercicio3AA 									= rootView.findViewById(R.id.tvEjercicio3AA);
		tvAyudasDirectas3AA 							= rootView.findViewById(R.id.tvAyudasDirectas3AA);
		tvIngresosAgrarios3AA 							= rootView.findViewById(R.id.tvIngresosAgrarios3AA);
		tvCalculoPorcentaje3AA	 						= rootView.findViewById(R.id.tvCalculoPorcentaje3AA);
		tvValorComprobadoOPAA	 						= rootView.findViewById(R.id.tvValorComprobadoOPAA);
		tvValorOrigenComprobadoOPAA	 					= rootView.findViewById(R.id.tvValorOrigenComprobadoOPAA);
		tvValorFechaGrabacionAA	 						= rootView.findViewById(R.id.tvValorFechaGrabacionAA);
		tvValorUsuarioAA	 							= rootView.findViewById(R.id.tvValorUsuarioAA);
		tvValorCausaAA	  								= rootView.findViewById(R.id.tvValorCausaAA);
		tvValorObservacionesDatosAdicionalesAA 			= rootView.findViewById(R.id.tvValorObservacionesDatosAdicionalesAA);

		layoutGanaderoPuroAA 		 					= rootView.findViewById(R.id.layoutGanaderoPuroAA);
		layoutAsumeRiesgoEmpAA			 				= rootView.findViewById(R.id.layoutAsumeRiesgoEmpAA);
		layoutEjerceActAgrariaSupAA			 			= rootView.findViewById(R.id.layoutEjerceActAgrariaSupAA);
		ivGanaderoPuroAA 		 						= rootView.findViewById(R.id.ivGanaderoPuroAA);
		cbAsumeRiesgoEmpAA 				 		 		= rootView.findViewById(R.id.cbAsumeRiesgoEmpAA);
		cbEjerceActAgrariaSupAA	  						= rootView.findViewById(R.id.cbEjerceActAgrariaSupAA);

		// If the onCreate request is still pending, the flag skips this call and the pending
		// callback fills the views just bound; if it has already finished, a fresh request is sent
		// so these views receive data.
		cargaDatosAgricultorActivo(false);
		
		return rootView;
	}

	/**
	 * Inflates menu_pantallas, whose home, info and manual items are handled in
	 * onOptionsItemSelected.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_pantallas, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled item returns true to consume the click; any other id goes to the
		// superclass, which returns false by default.
		switch (item.getItemId()) {
		case R.id.action_home_expedientes:
			Context context = getContext();
            Intent homeIntent = new Intent(context, UserInfoActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing UserInfoActivity in
            // the task, so going home does not pile screens onto the back stack.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The same SgaUserDetails held by this fragment is handed on as the user extra.
            homeIntent.putExtra("user", sgaUser);
            context.startActivity(homeIntent);
			return true;
		case R.id.action_info:
			// The help dialog takes its title and text from the agriactivo and ayuda_agriactivo
			// string resources.
			MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.agriactivo), getResources().getString(R.string.ayuda_agriactivo));
			return true;
		case R.id.action_manual:
			// The manuals screen also receives the current user details.
			BotoneraPantallas.muestraManuales(getContext(), sgaUser);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	
	
	/**
	 * Carga los datos de agricultor activo del expediente y, al recibirlos,
	 * los muestra por pantalla.
	 * @param bMostrarMensajes Indica si se muestran mensajes
	 */
	@SuppressWarnings("unchecked")
	private void cargaDatosAgricultorActivo(boolean bMostrarMensajes) {
		// Repeated calls do nothing until the callback clears the flag after a success or a
		// failure; only this method and its callback read or write it.
		if (!peticionEnCurso) { //Todavia no se ha recibido los datos
			peticionEnCurso = true;
		
			// Construyo el cliente REST
			RetrofitUtil<AgricultorActivoRestClient> clientUtil = new RetrofitUtil<>(sgaUser.getUrlDestino(),
					AgricultorActivoRestClient.class);
			// The client is built for the user's destination URL with the date pattern yyyy-MM-dd,
			// while the screen later formats the Date fields as dd/MM/yyyy. The numeric codes in
			// the request are turned into text by appending an empty string, so camCodigo 2020 is
			// sent as "2020".
			AgricultorActivoRestClient client = clientUtil.getClient("yyyy-MM-dd");

			// Peticion
			Call<AgricultorActivoBean> call = client.getData(sgaUser.getCookieHeader(), mItem.getCamCodigo()+"",mItem.getTsoCodigo()+"", mItem.getSolNumexp());

			// Ejecuto la peticion
			call.enqueue(new SgaAppCallback<AgricultorActivoBean>() {
				// Receives the decoded bean; almost every field is checked for null before use, so
				// a partly filled response shows blanks or default icons.
				@Override
				protected void trataRespuesta(AgricultorActivoBean respuesta) {
					// The response is stored even when the fragment is detached, and an empty body
					// stores null.
					agricultorActivoBean = respuesta;
					// getActivity() is null once the fragment is detached; views and getResources,
					// which would then throw, are skipped and only the flag is reset.
					if (getActivity() != null) {
						if (agricultorActivoBean != null) {
							/////// Cumple figura agricultor activo
							if (agricultorActivoBean.getAgaActivo()!=null && agricultorActivoBean.getAgaActivo()) {
								// Only the true case changes the icon; false or null leaves the
								// layout's default image.
								ivAprDenCumplimientoFiguraAA.setImageResource(R.drawable.btn_aceptar);
								ivAprDenCumplimientoFiguraAA.setContentDescription(getResources().getString(R.string.cd_ivAprDenCumplimientoFiguraAA_OK));
							}

							/////// Fecha de calculo
							tvValorFechaCalculoAA.setText(agricultorActivoBean.getAgaFecalta()!=null?new SimpleDateFormat("dd/MM/yyyy").format(agricultorActivoBean.getAgaFecalta()):"");

							//////// Excepciones
							if (agricultorActivoBean.getAgaExcepciones()!=null && agricultorActivoBean.getAgaExcepciones()==1) {
								// Excepciones is an integer flag, and only exactly 1 switches the
								// icon, so 0, 2 or null keep the default.
								ivAprDenExcepcionesCumplimientoAA.setImageResource(R.drawable.btn_aceptar);
								ivAprDenExcepcionesCumplimientoAA.setContentDescription(getResources().getString(R.string.cd_ivAprDenExcepcionesCumplimientoAA_OK));
							}

							/////// #region Calculo pequeño agricultor
							cbRegimenPeqAgricultorAA.setChecked(agricultorActivoBean.getAgaPeqagricul()!=null && agricultorActivoBean.getAgaPeqagricul() != 0);
							// Integer flags show as checked for any non-zero value and unchecked
							// for zero or null; every check box filled below follows the same
							// rule.
							cbImporteAyudasDirectasAA.setChecked(agricultorActivoBean.getAgaPagospeq()!=null && agricultorActivoBean.getAgaPagospeq() != 0);
							// setScale(2, HALF_UP) fixes two decimals before display, so 12.345
							// shows as 12.35 and 7 as 7.00, while null shows empty text.
							tvValorSuperficieElegibleAA.setText(agricultorActivoBean.getAgaSupElegible()==null?"":Objects.toString(agricultorActivoBean.getAgaSupElegible().setScale(2, RoundingMode.HALF_UP), ""));
							tvValorImporteAA.setText(agricultorActivoBean.getAgaImpCalculo()==null?"":Objects.toString(agricultorActivoBean.getAgaImpCalculo().setScale(2, RoundingMode.HALF_UP), ""));

							/////// #region Agricultor activo
							if (agricultorActivoBean.getAgaAgractivo17()!=null && agricultorActivoBean.getAgaAgractivo17()) {
								// Same pattern as the other icons, driven by agaAgractivo17 being
								// true.
								ivAprDenAgricultorActivoAA.setImageResource(R.drawable.btn_aceptar);
								ivAprDenAgricultorActivoAA.setContentDescription(getResources().getString(R.string.cd_ivAprDenAgricultorActivoAA_OK));
							}
							///// Empresas excluidos actividades CNAE
							cbExcluidoCNAEAA.setChecked(agricultorActivoBean.getAgaCnae()!=null && agricultorActivoBean.getAgaCnae() != 0);

							///// Control previo del ejercicio de la actividad agraria
							if (agricultorActivoBean.getAgaCadm2080()!=null && agricultorActivoBean.getAgaCadm2080()) {
								ivAprDenControlPrevioActAgrariaAA.setImageResource(R.drawable.btn_aceptar);
								ivAprDenControlPrevioActAgrariaAA.setContentDescription(getResources().getString(R.string.cd_ivAprDenControlPrevioActAgrariaAA_OK));
							}
							
							///// Forma juridica
							tvValorFormaJuridicaAA.setText(
									agricultorActivoBean.getFjuCodigo()!=null?"(" + agricultorActivoBean.getFjuCodigo() + ") " + agricultorActivoBean.getFjuDescripcion():""
							);

							///// Fecha de inicio de la actividad agraria
							tvValorInicioActAgrariaAA.setText(agricultorActivoBean.getAgaIniActiAgr()!=null?String.valueOf(agricultorActivoBean.getAgaIniActiAgr()):"No");
						
							//// Cumple proporcion 20/80
							cbProporcion2080AA.setChecked(agricultorActivoBean.getAgaCumple2080()!=null && agricultorActivoBean.getAgaCumple2080() != 0);
							// The three per-year check boxes use the same non-zero rule, one for
							// each of the three years before camCodigo.
							cbCumpleProporcion1AA.setChecked(agricultorActivoBean.getAgaCumple20801()!=null && agricultorActivoBean.getAgaCumple20801() != 0);
							// The year labels are derived from camCodigo, not taken from the
							// response: with camCodigo 2020 the first row shows 2019.
							tvEjercicio1AA.setText(String.valueOf(mItem.getCamCodigo() - 1));
							
							/// Valores por ejercicio 1

							tvAyudasDirectas1AA.setText(agricultorActivoBean.getAgaImporteayu1()==null?"":Objects.toString(agricultorActivoBean.getAgaImporteayu1().setScale(2, RoundingMode.HALF_UP), ""));
							tvIngresosAgrarios1AA.setText(agricultorActivoBean.getAgaImporteing1()==null?"":Objects.toString(agricultorActivoBean.getAgaImporteing1().setScale(2, RoundingMode.HALF_UP), ""));
							// The percentage is shown as received, rounded to two decimals; it is
							// not recomputed from the aid and income amounts above.
							tvCalculoPorcentaje1AA.setText(agricultorActivoBean.getAgaCalculoPorct1()==null?"":Objects.toString(agricultorActivoBean.getAgaCalculoPorct1().setScale(2, RoundingMode.HALF_UP), ""));

							//// Cumple proporcion 20/80
							cbCumpleProporcion2AA.setChecked(agricultorActivoBean.getAgaCumple20802()!=null && agricultorActivoBean.getAgaCumple20802() != 0);
							// camCodigo minus 2, so 2018 for camCodigo 2020.
							tvEjercicio2AA.setText(String.valueOf(mItem.getCamCodigo() - 2));
							
							/// Valores por ejercicio 2

							tvAyudasDirectas2AA.setText(agricultorActivoBean.getAgaImporteayu2()==null?"":Objects.toString(agricultorActivoBean.getAgaImporteayu2().setScale(2, RoundingMode.HALF_UP), ""));
							tvIngresosAgrarios2AA.setText(agricultorActivoBean.getAgaImporteing2()==null?"":Objects.toString(agricultorActivoBean.getAgaImporteing2().setScale(2, RoundingMode.HALF_UP), ""));
							tvCalculoPorcentaje2AA.setText(agricultorActivoBean.getAgaCalculoPorct2()==null?"":Objects.toString(agricultorActivoBean.getAgaCalculoPorct2().setScale(2, RoundingMode.HALF_UP), ""));

							//// Cumple proporcion 20/80
							cbCumpleProporcion3AA.setChecked(agricultorActivoBean.getAgaCumple20803()!=null && agricultorActivoBean.getAgaCumple20803() != 0);
							// camCodigo minus 3, so 2017 for camCodigo 2020, which closes the
							// three-year window.
							tvEjercicio3AA.setText(String.valueOf(mItem.getCamCodigo() - 3));
							
							/// Valores por ejercicio 3

							tvAyudasDirectas3AA.setText(agricultorActivoBean.getAgaImporteayu3()==null?"":Objects.toString(agricultorActivoBean.getAgaImporteayu3().setScale(2, RoundingMode.HALF_UP), ""));
							tvIngresosAgrarios3AA.setText(agricultorActivoBean.getAgaImporteing3()==null?"":Objects.toString(agricultorActivoBean.getAgaImporteing3().setScale(2, RoundingMode.HALF_UP), ""));
							tvCalculoPorcentaje3AA.setText(agricultorActivoBean.getAgaCalculoPorct3()==null?"":Objects.toString(agricultorActivoBean.getAgaCalculoPorct3().setScale(2, RoundingMode.HALF_UP), ""));

							// Comprobado OP
							if (agricultorActivoBean.getAgaComprob2080()!=null) {
								// There are three outcomes: 1 shows the si string, 0 the no
								// string, and any other value, like null, leaves the text empty.
								if (agricultorActivoBean.getAgaComprob2080()==1) {
									tvValorComprobadoOPAA.setText(getResources().getString(R.string.si));
								} else if (agricultorActivoBean.getAgaComprob2080()==0) {
									tvValorComprobadoOPAA.setText(getResources().getString(R.string.no));
								} else {
									tvValorComprobadoOPAA.setText("");
								}
							} else {
								tvValorComprobadoOPAA.setText("");
							}

							// Null strings map to empty text, so a later load overwrites values
							// left by an earlier response instead of keeping them.
							tvValorOrigenComprobadoOPAA.setText(agricultorActivoBean.getOcoDesc()!=null?agricultorActivoBean.getOcoDesc():"");
							tvValorFechaGrabacionAA.setText(agricultorActivoBean.getAgaFecmanual()!=null?new SimpleDateFormat("dd/MM/yyyy").format(agricultorActivoBean.getAgaFecmanual()):"");
							tvValorUsuarioAA.setText(agricultorActivoBean.getAgaUsumanual()!=null?agricultorActivoBean.getAgaUsumanual():"");
							// Code and description are joined as "(code) description", so code 3
							// with description X gives "(3) X"; only the code is checked for null.
							tvValorCausaAA.setText(agricultorActivoBean.getCagCodigo()!=null?"(" + agricultorActivoBean.getCagCodigo() + ") " + agricultorActivoBean.getCagDescripcion():"");
							tvValorObservacionesDatosAdicionalesAA.setText(agricultorActivoBean.getAgaObservaciones()!=null?agricultorActivoBean.getAgaObservaciones():"");
							
							
							//Origen control previo =1 (Control declaración de ganadero puro) visualizar las check
							if (agricultorActivoBean.getOcoCodigo()!=null && agricultorActivoBean.getOcoCodigo()==1) {
								// Only this branch shows the three rows and always sets the
								// ganadero puro icon; the two check boxes inside use the non-zero
								// rule.
								layoutGanaderoPuroAA.setVisibility(View.VISIBLE);
								layoutAsumeRiesgoEmpAA.setVisibility(View.VISIBLE);
								layoutEjerceActAgrariaSupAA.setVisibility(View.VISIBLE);
								ivGanaderoPuroAA.setImageResource(R.drawable.btn_aceptar);
								ivGanaderoPuroAA.setContentDescription(getResources().getString(R.string.cd_ivGanaderoPuroAA_OK));
								cbAsumeRiesgoEmpAA.setChecked(agricultorActivoBean.getAgaAsumeriesemp()!=null && agricultorActivoBean.getAgaAsumeriesemp() != 0);
								cbEjerceActAgrariaSupAA.setChecked(agricultorActivoBean.getAgaEjerceactagr()!=null && agricultorActivoBean.getAgaEjerceactagr() != 0);
							}
						}

						// A null body produces the empty-data message only when the caller asked
						// for messages; both current calls pass false, so nothing is shown.
						if ((agricultorActivoBean == null) && bMostrarMensajes) {
							// Mostramos un mensaje indicando que no hay informacion
							doOnEmpty(getActivity(), false);
						}
					}
					
					// Reset after handling, whether or not the views were updated, so a later call
					// can send a new request.
					peticionEnCurso = false;
				}

				@Override
				protected void trataFallo(Call<AgricultorActivoBean> call, Throwable error, int statusCode) {
					// Failures are logged under the tag LOADAGRICULTORACTIVO, and the flag is
					// cleared before the error handling so a new attempt is possible.
					Log.e("LOADAGRICULTORACTIVO", error.toString());
					peticionEnCurso = false;
					if (getActivity() != null) {
						// The error handling runs only while the fragment is still attached to an
						// activity, and it receives that activity and the response status code.
						doOnError(getActivity(), true, statusCode);
					}
				}
			});
		}
	}
	
}
