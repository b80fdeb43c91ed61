/*
 * Builds the action menu for one expediente as a vertical list of buttons. The expediente and the
 * user arrive as fragment arguments, and each button opens a detail activity with those same two
 * extras. Online, it first asks a REST service which options apply to the expediente's camCodigo
 * and tsoCodigo, then paints the menu whether the call succeeds or fails; offline, it paints at
 * once. A button is added only when opcionVisible allows it, combining a default from the local
 * database with the service reply. Some online options sit in a second, hidden column that the
 * other-information button swaps in; the home action or a back press swaps it out again.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.AgricultorActivoActivity;
import es.obdaren.sga.sgaapp.activities.BeneficiariosDhActivity;
import es.obdaren.sga.sgaapp.activities.BeneficiariosPcActivity;
import es.obdaren.sga.sgaapp.activities.CalculoAyudaActivity;
import es.obdaren.sga.sgaapp.activities.CaracterizacionPVActivity;
import es.obdaren.sga.sgaapp.activities.CargaGanaderaActivity;
import es.obdaren.sga.sgaapp.activities.ControlesAdministrativosActivity;
import es.obdaren.sga.sgaapp.activities.CumplimientoBcamEcorregActivity;
import es.obdaren.sga.sgaapp.activities.DatosAdicionalesExpActivity;
import es.obdaren.sga.sgaapp.activities.DatosGeneralesActivity;
import es.obdaren.sga.sgaapp.activities.DerechosPbActivity;
import es.obdaren.sga.sgaapp.activities.EstadoAlegSigpacActivity;
import es.obdaren.sga.sgaapp.activities.ExpedienteElectronicoActivity;
import es.obdaren.sga.sgaapp.activities.FotografiasActivity;
import es.obdaren.sga.sgaapp.activities.MonExpedienteActivity;
import es.obdaren.sga.sgaapp.activities.RecintosActivity;
import es.obdaren.sga.sgaapp.activities.ResumenActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.OpcionesExpedienteBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.restclients.OpcionesExpedienteRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import retrofit2.Call;

public class ExpedienteMenuFragment extends Fragment {
	
	/**
	 * Expediente read as a Parcelable from the "idExp" argument. It is forwarded unchanged to
	 * every launched activity, and every opcionVisible call rewrites its modoMenu.
	 */
	private ExpedienteBean mItem = null;
	/**
	 * User read from the "user" argument. It decides offline versus online mode, supplies the
	 * service URL and cookie header, and is forwarded with every launch.
	 */
	private SgaUserDetails sgaUser = null;
	/**
	 * Service reply listing the allowed options. It stays null offline, until the call answers,
	 * and after a failed call; in those cases opcionVisible uses the database default alone.
	 */
	private OpcionesExpedienteBean opcionesExpedienteBean = null;

	//Botones del menu expediente
	private Button bDatosGenerales = null;
	private Button bResumen = null;
	private Button bResumenPestana = null;
	private Button bResumenPestanaCabecera = null;
	private Button bRecintos = null;
	private Button bEstAlegsigpac = null;
	private Button bControlesAdministrativos = null;
	private Button bExpedienteElectronico = null;
	private Button bBenefPastos = null;
	private Button bFotos = null;
	private Button bMonitorizacion = null;
	private Button bOtraInfExp = null;
	private Button bDerechospb = null;
	private Button bCaracterizapv = null;
	private Button bAgriactivo = null;
	private Button bCargaGan = null;
	private Button bBCAMsEcorregimenes = null;
	private Button bDatoAdicio = null;
	private Button bCalculoAyuda = null;

	private String oopCodoopExp = "";
	/**
	 * Codes copied from the expediente in onCreate. They key both visibility sources and choose
	 * labels; for example, tsoCodigo 15 selects the dehesas texts and the dehesas beneficiaries
	 * activity.
	 */
	private int tsoCodigoExp = 0;
	private int camCodigoExp = 0;
	/**
	 * Main button column. It is null until pintaExpedienteMenu runs, which may be after the view
	 * is returned because the service call is asynchronous.
	 */
	private LinearLayout lyOpPrincipal = null;
	/**
	 * Secondary column, added hidden and filled only online. Home and back handling test it for
	 * null because it does not exist before painting or when painting was abandoned for lack of a
	 * context.
	 */
	private LinearLayout lyOpOtras = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Cargamos el Expediente para el que se muestra el Menu que recibimos como parametro
		if (getArguments().containsKey("idExp")) {
			mItem = getArguments().getParcelable("idExp");
			oopCodoopExp = mItem.getOopCodoop();
			camCodigoExp = mItem.getCamCodigo();
			tsoCodigoExp = mItem.getTsoCodigo();
			// Cast assumes the user was stored as a Serializable SgaUserDetails under "user".
			sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
		// fragment.
		this.setHasOptionsMenu(true);
		
		// The inflated layout holds no option buttons. They are added to its lyMenuExp later, when
		// pintaExpedienteMenu runs.
		View rootView = inflater.inflate(R.layout.fragment_expediente_menu_vacio, container, false);
		
		cargaDatosOpcionesExpediente(rootView);
		
		return rootView;
	}
	
	/**
	 * Either paints straight away offline, or paints from the service callback online, so that the
	 * reply is stored before any visibility check reads it.
	 */
	private void cargaDatosOpcionesExpediente (final View rootView) {
		
		
		if (sgaUser.ismModoAceesoOffline()) {
			
			pintaExpedienteMenu(rootView);
			
		} else {
			
			// A new Retrofit client is built against the user's destination URL every time the
			// menu is loaded.
			OpcionesExpedienteRestClient restClient = new RetrofitUtil<OpcionesExpedienteRestClient>(sgaUser.getUrlDestino(), OpcionesExpedienteRestClient.class).getClient();
			
			// Codes are sent as decimal strings; for example, camCodigoExp 2024 becomes "2024".
			// The cookie header carries the user's session.
			Call<OpcionesExpedienteBean> call = restClient.getData(sgaUser.getCookieHeader(), camCodigoExp+"",tsoCodigoExp+"");
			// enqueue does not block, so the buttons appear only when one of the two handlers
			// below runs.
			call.enqueue(new SgaAppCallback<OpcionesExpedienteBean>() {
				
				@Override
				protected void trataRespuesta(OpcionesExpedienteBean response) {

					// Stored before painting because opcionVisible reads this field for every
					// option it checks.
					opcionesExpedienteBean = response;
					
					pintaExpedienteMenu(rootView);
					
				}

				@Override
				protected void trataFallo(Call<OpcionesExpedienteBean> call, Throwable t, int statuscode) {
					
					Log.e("CARGAOPCEXP", t.toString());
					// A failure still paints the menu. opcionesExpedienteBean stays null, so each
					// option falls back to the database default.
					pintaExpedienteMenu(rootView);
					
				}
				
			});
		}
	}

	/**
	 * Creates both columns inside lyMenuExp and fills them. The order of the if-blocks is the
	 * order of the buttons on screen.
	 */
	private void pintaExpedienteMenu (View rootView) {
		
		LinearLayout llMenuExp = rootView.findViewById(R.id.lyMenuExp);

		// Obtenemos los parametros actuales del layout del menu
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llMenuExp.getLayoutParams();

		// Asignamos las medidas finales deseadas
		layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
		layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
		layoutParams.setMargins(3, 3, 3, 3);

		// The fragment may already be detached when the asynchronous reply arrives, and
		// getContext() is then null. Returning here avoids creating views with no context.
		if (getContext() == null) {
			return;
		}
		
		lyOpPrincipal = new LinearLayout(getContext());
		lyOpPrincipal.setOrientation(LinearLayout.VERTICAL);
		lyOpPrincipal.setLayoutParams(layoutParams);
		// Main column is added first, so it is drawn above the secondary one. Only one of the two
		// is visible at a time.
		llMenuExp.addView(lyOpPrincipal);

		lyOpOtras = new LinearLayout(getContext());
		lyOpOtras.setOrientation(LinearLayout.VERTICAL);
		lyOpOtras.setLayoutParams(layoutParams);
		lyOpOtras.setVisibility(View.GONE);
		llMenuExp.addView(lyOpOtras);

		// Secondary options are built before the main ones but go into their own column, so the
		// screen order is unaffected. The modoMenu values these checks store are overwritten by
		// the later calls.
		if (! sgaUser.ismModoAceesoOffline()) {
			creaExpedienteMenuOtrasOp(lyOpOtras, lyOpPrincipal, layoutParams);
		}

		// DATOS GENERALES

		if (opcionVisible(camCodigoExp, tsoCodigoExp, 10)) {
			LinearLayout llMenuBGenerales = new LinearLayout(getContext());
			llMenuBGenerales.setOrientation(LinearLayout.VERTICAL);
			llMenuBGenerales.setLayoutParams(layoutParams);

			// ContextThemeWrapper applies the boton_expediente style to a button created in code,
			// where no XML style attribute is available.
			bDatosGenerales = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
			bDatosGenerales.setLayoutParams(layoutParams);
			bDatosGenerales.setBackgroundResource(R.drawable.bgenerales_menu);
			bDatosGenerales.setText(getText(R.string.datos_generales));
			bDatosGenerales.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Starts the activity from the clicked view's context, so the click does not
					// depend on the fragment's own context.
					Context context = v.getContext();
					Intent intent = new Intent(context, DatosGeneralesActivity.class);
					intent.putExtra("idExp", mItem);
					intent.putExtra("user", sgaUser);
					context.startActivity(intent);
				}
			});

			llMenuBGenerales.addView(bDatosGenerales);
			lyOpPrincipal.addView(llMenuBGenerales);
		}
		
		// RESUMEN : SOLO PARA ACCESO ONLINE

		if (opcionVisible(camCodigoExp, tsoCodigoExp, 20) && ! sgaUser.ismModoAceesoOffline()) {
			LinearLayout llMenuBResumen = new LinearLayout(getContext());
			llMenuBResumen.setOrientation(LinearLayout.VERTICAL);
			llMenuBResumen.setLayoutParams(layoutParams);

			bResumenPestana = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
			bResumenPestana.setLayoutParams(layoutParams);
			bResumenPestana.setBackgroundResource(R.drawable.bresumen_menu);
			// Label chosen by tsoCodigoExp: 8, 11 and 15 each have their own text. Any other code,
			// for example 1, gets the plain resumen text.
			if (tsoCodigoExp == 8) {
				bResumenPestana.setText(getContext().getString(R.string.resumen_alegaciones));
			} else if (tsoCodigoExp == 11) {
				bResumenPestana.setText(getContext().getString(R.string.resumen_pastos_comunales));
			} else if (tsoCodigoExp == 15) {
				bResumenPestana.setText(getContext().getString(R.string.resumen_dehesas_comunales));
			} else {
				bResumenPestana.setText(getContext().getString(R.string.resumen));
			}
			bResumenPestana.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Context context = v.getContext();
					Intent intent = new Intent(context, ResumenActivity.class);
					intent.putExtra("idExp", mItem);
					intent.putExtra("user", sgaUser);
					context.startActivity(intent);
				}
			});
			llMenuBResumen.addView(bResumenPestana);
			lyOpPrincipal.addView(llMenuBResumen);
		}

		// formulario RECINTOS

		if (opcionVisible(camCodigoExp, tsoCodigoExp, 30)) {
			LinearLayout llMenuBRecintos = new LinearLayout(getContext());
			llMenuBRecintos.setOrientation(LinearLayout.VERTICAL);
			llMenuBRecintos.setLayoutParams(layoutParams);

			bRecintos = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
			bRecintos.setLayoutParams(layoutParams);
			bRecintos.setBackgroundResource(R.drawable.brecintos_menu);
			// Same tsoCodigo-to-label mapping as the summary button, using the recintos texts.
			if (tsoCodigoExp == 8) {
				bRecintos.setText(getContext().getString(R.string.recintos_alegaciones));
			} else if (tsoCodigoExp == 11) {
				bRecintos.setText(getContext().getString(R.string.recintos_pastos));
			} else if (tsoCodigoExp == 15) {
				bRecintos.setText(getContext().getString(R.string.recintos_dehesas));
			} else {
				bRecintos.setText(getContext().getString(R.string.recintos));
			}
			bRecintos.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Context context = v.getContext();
					Intent intent = new Intent(context, RecintosActivity.class);
					intent.putExtra("idExp", mItem);
					intent.putExtra("user", sgaUser);
					context.startActivity(intent);
				}
			});
			llMenuBRecintos.addView(bRecintos);
			lyOpPrincipal.addView(llMenuBRecintos);
		}

		// BOTONES UNICAMENTE VISIBLES PARA ACCESOS ONLINE

		if (! sgaUser.ismModoAceesoOffline()) {

			// ESTADO ALEGACIONES SIGPAC

			if (opcionVisible(camCodigoExp, tsoCodigoExp, 160)) {
				LinearLayout llMenuBEstAlegsigpac = new LinearLayout(getContext());
				llMenuBEstAlegsigpac.setOrientation(LinearLayout.VERTICAL);
				llMenuBEstAlegsigpac.setLayoutParams(layoutParams);

				bEstAlegsigpac = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
				bEstAlegsigpac.setLayoutParams(layoutParams);
				bEstAlegsigpac.setBackgroundResource(R.drawable.bestalegsigpac_menu_40);
				bEstAlegsigpac.setText(getContext().getString(R.string.estado_alegaciones_sigpac));
				bEstAlegsigpac.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Context context = v.getContext();
						Intent intent = new Intent(context, EstadoAlegSigpacActivity.class);
						intent.putExtra("idExp", mItem);
						intent.putExtra("user", sgaUser);
						context.startActivity(intent);
					}
				});
				llMenuBEstAlegsigpac.addView(bEstAlegsigpac);
				lyOpPrincipal.addView(llMenuBEstAlegsigpac);
			}

			// BENEFICIARIOS DE PASTOS / DEHESAS

			if (opcionVisible(camCodigoExp, tsoCodigoExp, 120)) {
				LinearLayout llMenuBBeneficiarios = new LinearLayout(getContext());
				llMenuBBeneficiarios.setOrientation(LinearLayout.VERTICAL);
				llMenuBBeneficiarios.setLayoutParams(layoutParams);

				bBenefPastos = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
				bBenefPastos.setLayoutParams(layoutParams);
				bBenefPastos.setBackgroundResource(R.drawable.bbenefpastos_menu_40);
				// tsoCodigo 15 selects the dehesas text; any other code gets the pastos text.
				if (tsoCodigoExp == 15) {
					bBenefPastos.setText(getContext().getString(R.string.benef_dehesas));
				} else {
					bBenefPastos.setText(getText(R.string.benef_pastos));
				}

				if (tsoCodigoExp==15) {
					bBenefPastos.setText(getText(R.string.benef_dehesas));
				}

				bBenefPastos.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Context context = v.getContext();
						Intent intent;
						// Evaluated at click time against the field set once in onCreate. Code 15
						// opens BeneficiariosDhActivity with "Apartado" "BD"; every other code
						// opens BeneficiariosPcActivity with "BP".
						if (tsoCodigoExp == 15) {
							intent = new Intent(context, BeneficiariosDhActivity.class);
							intent.putExtra("idExp", mItem);
							intent.putExtra("user", sgaUser);
							intent.putExtra("Apartado", "BD");
						} else {
							intent = new Intent(context, BeneficiariosPcActivity.class);
							intent.putExtra("idExp", mItem);
							intent.putExtra("user", sgaUser);
							intent.putExtra("Apartado", "BP");
						}
						context.startActivity(intent);
					}
				});
				llMenuBBeneficiarios.addView(bBenefPastos);
				lyOpPrincipal.addView(llMenuBBeneficiarios);
			}

			// HACER FOTOS

			if (opcionVisible(camCodigoExp, tsoCodigoExp, 40)) {

				LinearLayout llMenuBFotos = new LinearLayout(getContext());
				llMenuBFotos.setOrientation(LinearLayout.VERTICAL);
				llMenuBFotos.setLayoutParams(layoutParams);

				bFotos = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
				bFotos.setLayoutParams(layoutParams);
				bFotos.setBackgroundResource(R.drawable.bfotos_menu);
				bFotos.setText(getText(R.string.hacer_fotos));
				bFotos.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Context context = v.getContext();
						Intent intent = new Intent(context, FotografiasActivity.class);
						intent.putExtra("idExp", mItem);
						intent.putExtra("user", sgaUser);
						context.startActivity(intent);
					}
				});
				llMenuBFotos.addView(bFotos);
				lyOpPrincipal.addView(llMenuBFotos);
			}

			// CONTROLES ADMINISTRATIVOS

			if (opcionVisible(camCodigoExp, tsoCodigoExp, 50)) {
				LinearLayout llMenuBControlesAdministrativos = new LinearLayout(getContext());
				llMenuBControlesAdministrativos.setOrientation(LinearLayout.VERTICAL);
				llMenuBControlesAdministrativos.setLayoutParams(layoutParams);

				bControlesAdministrativos = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
				bControlesAdministrativos.setLayoutParams(layoutParams);
				bControlesAdministrativos.setBackgroundResource(R.drawable.bctrladm_menu);
				bControlesAdministrativos.setText(getText(R.string.ctrl_adm));
				bControlesAdministrativos.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Context context = v.getContext();
						Intent intent = new Intent(context, ControlesAdministrativosActivity.class);
						intent.putExtra("idExp", mItem);
						intent.putExtra("user", sgaUser);
						context.startActivity(intent);
					}
				});
				llMenuBControlesAdministrativos.addView(bControlesAdministrativos);
				lyOpPrincipal.addView(llMenuBControlesAdministrativos);
			}

			// CALCULO AYUDA

			if (opcionVisible(camCodigoExp, tsoCodigoExp, 60)) {
				LinearLayout llMenuBCalculoAyuda = new LinearLayout(getContext());
				llMenuBCalculoAyuda.setOrientation(LinearLayout.VERTICAL);
				llMenuBCalculoAyuda.setLayoutParams(layoutParams);

				bCalculoAyuda = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
				bCalculoAyuda.setLayoutParams(layoutParams);
				bCalculoAyuda.setBackgroundResource(R.drawable.bayuda_menu);
				bCalculoAyuda.setText(getText(R.string.calculo_ayuda));
				bCalculoAyuda.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Context context = v.getContext();
						Intent intent = new Intent(context, CalculoAyudaActivity.class);
						intent.putExtra("idExp", mItem);
						intent.putExtra("user", sgaUser);
						context.startActivity(intent);
					}
				});
				llMenuBCalculoAyuda.addView(bCalculoAyuda);
				lyOpPrincipal.addView(llMenuBCalculoAyuda);
			}

			// EXPEDIENTE ELECTRONICO

			if (opcionVisible(camCodigoExp, tsoCodigoExp, 70)) {
				LinearLayout llMenuBExpedienteElectronico = new LinearLayout(getContext());
				llMenuBExpedienteElectronico.setOrientation(LinearLayout.VERTICAL);
				llMenuBExpedienteElectronico.setLayoutParams(layoutParams);

				bExpedienteElectronico = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
				bExpedienteElectronico.setLayoutParams(layoutParams);
				bExpedienteElectronico.setBackgroundResource(R.drawable.bexpelectro_menu);
				bExpedienteElectronico.setText(getText(R.string.exp_electr));
				bExpedienteElectronico.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Context context = v.getContext();
						Intent intent = new Intent(context, ExpedienteElectronicoActivity.class);
						intent.putExtra("idExp", mItem);
						intent.putExtra("user", sgaUser);
						context.startActivity(intent);
					}
				});
				llMenuBExpedienteElectronico.addView(bExpedienteElectronico);
				lyOpPrincipal.addView(llMenuBExpedienteElectronico);
			}

			// MONITORIZACION

			if (opcionVisible(camCodigoExp, tsoCodigoExp, 80)) {
				LinearLayout llMenuBMonitorizacion = new LinearLayout(getContext());
				llMenuBMonitorizacion.setOrientation(LinearLayout.VERTICAL);
				llMenuBMonitorizacion.setLayoutParams(layoutParams);

				bMonitorizacion = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
				bMonitorizacion.setLayoutParams(layoutParams);
				bMonitorizacion.setBackgroundResource(R.drawable.bmonitoriza_menu);

				bMonitorizacion.setText(getText(R.string.monitorizacion));
				bMonitorizacion.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Context context = v.getContext();
						Intent intent = new Intent(context, MonExpedienteActivity.class);
						intent.putExtra("idExp", mItem);
						intent.putExtra("user", sgaUser);
						context.startActivity(intent);
					}
				});
				llMenuBMonitorizacion.addView(bMonitorizacion);
				lyOpPrincipal.addView(llMenuBMonitorizacion);
			}

			// OTRA INFORMACION DEL EXPEDIENTE : VISIBLE SI ALGUNA DE LAS OTRAS OPCIONES LO ES

			if (opcionVisible(camCodigoExp, tsoCodigoExp, 90) ||
					opcionVisible(camCodigoExp, tsoCodigoExp, 100) ||
					opcionVisible(camCodigoExp, tsoCodigoExp, 110) ||
					opcionVisible(camCodigoExp, tsoCodigoExp, 130) ||
					opcionVisible(camCodigoExp, tsoCodigoExp, 140) ||
					opcionVisible(camCodigoExp, tsoCodigoExp, 150)) {

				LinearLayout llMenuBOtraInfo = new LinearLayout(getContext());
				llMenuBOtraInfo.setOrientation(LinearLayout.VERTICAL);
				llMenuBOtraInfo.setLayoutParams(layoutParams);

				bOtraInfExp = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
				bOtraInfExp.setLayoutParams(layoutParams);
				bOtraInfExp.setBackgroundResource(R.drawable.botrainfexp_menu_40);
				bOtraInfExp.setText(getText(R.string.otra_inf_exp));
				bOtraInfExp.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Swaps the two columns instead of starting an activity. The home action
						// and onBackPressed swap them back.
						lyOpPrincipal.setVisibility(View.GONE);
						lyOpOtras.setVisibility(View.VISIBLE);
					}
				});
				llMenuBOtraInfo.addView(bOtraInfExp);
				lyOpPrincipal.addView(llMenuBOtraInfo);
			}

			// Mensaje Modos Parciales
			if (mItem.getModoMenu() != 0) {
				// Looked up in the host activity's view rather than in rootView. It is null when
				// the host layout lacks the icon, and then nothing is shown.
				ImageView ivInfo = getActivity().findViewById(R.id.ivInfoMenuExp);
				if (ivInfo != null) {
					ivInfo.setVisibility(View.VISIBLE);
					// Each partial mode shows the same title with a different explanatory text.
					// Any other non-zero value makes the icon visible without a click handler.
					switch (mItem.getModoMenu()) {
						case 1:
							ivInfo.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.opciones_disponibles), getResources().getString(R.string.opciones_disponibles_CA));
								}
							});
							break;

						case 2:
							ivInfo.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.opciones_disponibles), getResources().getString(R.string.opciones_disponibles_APP));
								}
							});
							break;

						case 3:
							ivInfo.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.opciones_disponibles), getResources().getString(R.string.opciones_disponibles_CA_APP));
								}
							});
							break;
					}
				}
			}
		}
	}

	/**
	 * Fills the hidden secondary column using the same button pattern as the main column. It is
	 * called only online, before the main options are built.
	 */
	private void creaExpedienteMenuOtrasOp (LinearLayout lyOpOtras, LinearLayout lyOpPrincipal, FrameLayout.LayoutParams layoutParams) {

		// DERECHOS DE PAGO BASICO

		if (opcionVisible(camCodigoExp, tsoCodigoExp, 90)) {
			LinearLayout llMenuBDerechosPagoBasico = new LinearLayout(getContext());
			llMenuBDerechosPagoBasico.setOrientation(LinearLayout.VERTICAL);
			llMenuBDerechosPagoBasico.setLayoutParams(layoutParams);

			bDerechospb = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
			bDerechospb.setLayoutParams(layoutParams);
			bDerechospb.setBackgroundResource(R.drawable.bderechospb_menu_40);
			// camCodigoExp 2023 or greater gets the derechos label, while 2022 gets derechospb.
			// The same activity opens in both cases.
			if (camCodigoExp >= 2023) {
				bDerechospb.setText(getText(R.string.derechos));
			} else {
				bDerechospb.setText(getText(R.string.derechospb));
			}
			bDerechospb.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Context context = v.getContext();
					Intent intent = new Intent(context, DerechosPbActivity.class);
					intent.putExtra("idExp", mItem);
					intent.putExtra("user", sgaUser);
					context.startActivity(intent);
				}
			});
			llMenuBDerechosPagoBasico.addView(bDerechospb);
			lyOpOtras.addView(llMenuBDerechosPagoBasico);
		}

		// CARACTERIZACION DE PRACTICAS VEGETALES

		if (opcionVisible(camCodigoExp, tsoCodigoExp, 100)) {
			LinearLayout llMenuBCaracterizapv = new LinearLayout(getContext());
			llMenuBCaracterizapv.setOrientation(LinearLayout.VERTICAL);
			llMenuBCaracterizapv.setLayoutParams(layoutParams);

			bCaracterizapv = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
			bCaracterizapv.setLayoutParams(layoutParams);
			bCaracterizapv.setBackgroundResource(R.drawable.bcaracterizapv_menu_40);
			bCaracterizapv.setText(getText(R.string.caracterizapv));
			bCaracterizapv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Context context = v.getContext();
					Intent intent = new Intent(context, CaracterizacionPVActivity.class);
					intent.putExtra("idExp", mItem);
					intent.putExtra("user", sgaUser);
					context.startActivity(intent);
				}
			});
			llMenuBCaracterizapv.addView(bCaracterizapv);
			lyOpOtras.addView(llMenuBCaracterizapv);
		}

		// CALCULAR AGRICULTOR ACTIVO

		if (opcionVisible(camCodigoExp, tsoCodigoExp, 110)) {
			LinearLayout llMenuBAgriactivo = new LinearLayout(getContext());
			llMenuBAgriactivo.setOrientation(LinearLayout.VERTICAL);
			llMenuBAgriactivo.setLayoutParams(layoutParams);

			bAgriactivo = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
			bAgriactivo.setLayoutParams(layoutParams);
			bAgriactivo.setBackgroundResource(R.drawable.bagriactivo_menu_40);
			bAgriactivo.setText(getText(R.string.agriactivo));
			bAgriactivo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Context context = v.getContext();
					Intent intent = new Intent(context, AgricultorActivoActivity.class);
					intent.putExtra("idExp", mItem);
					intent.putExtra("user", sgaUser);
					context.startActivity(intent);
				}
			});
			llMenuBAgriactivo.addView(bAgriactivo);
			lyOpOtras.addView(llMenuBAgriactivo);
		}

		// CARGA GANADERA

		if (opcionVisible(camCodigoExp, tsoCodigoExp, 130)) {

			LinearLayout llMenuBCargaGan = new LinearLayout(getContext());
			llMenuBCargaGan.setOrientation(LinearLayout.VERTICAL);
			llMenuBCargaGan.setLayoutParams(layoutParams);

			bCargaGan = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
			bCargaGan.setLayoutParams(layoutParams);
			bCargaGan.setBackgroundResource(R.drawable.bcargagan_menu_40);
			bCargaGan.setText(getText(R.string.carga_ganadera_label));
			bCargaGan.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Context context = v.getContext();
					Intent intent = new Intent(context, CargaGanaderaActivity.class);
					intent.putExtra("idExp", mItem);
					intent.putExtra("user", sgaUser);
					context.startActivity(intent);
				}
			});
			llMenuBCargaGan.addView(bCargaGan);
			lyOpOtras.addView(llMenuBCargaGan);
		}

		// DATOS ADICIONALES

		if (opcionVisible(camCodigoExp, tsoCodigoExp, 140)) {

			LinearLayout llMenuBDatoAdicio = new LinearLayout(getContext());
			llMenuBDatoAdicio.setOrientation(LinearLayout.VERTICAL);
			llMenuBDatoAdicio.setLayoutParams(layoutParams);

			bDatoAdicio = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
			bDatoAdicio.setLayoutParams(layoutParams);
			bDatoAdicio.setBackgroundResource(R.drawable.bdatosadicional_menu_40);
			bDatoAdicio.setText(getText(R.string.datos_adicionales_label));
			bDatoAdicio.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Context context = v.getContext();
					Intent intent = new Intent(context, DatosAdicionalesExpActivity.class);
					intent.putExtra("idExp", mItem);
					intent.putExtra("user", sgaUser);
					context.startActivity(intent);
				}
			});
			llMenuBDatoAdicio.addView(bDatoAdicio);
			lyOpOtras.addView(llMenuBDatoAdicio);
		}

		// BCAMs / ECORREGIMENES

		if (opcionVisible(camCodigoExp, tsoCodigoExp, 150)) {
			LinearLayout llMenuBBCAMsEcorregimenes = new LinearLayout(getContext());
			llMenuBBCAMsEcorregimenes.setOrientation(LinearLayout.VERTICAL);
			llMenuBBCAMsEcorregimenes.setLayoutParams(layoutParams);

			bBCAMsEcorregimenes = new Button(new ContextThemeWrapper(getContext(), R.style.boton_expediente));
			bBCAMsEcorregimenes.setLayoutParams(layoutParams);
			bBCAMsEcorregimenes.setBackgroundResource(R.drawable.bcumpbcamecoreg_menu_40);
			bBCAMsEcorregimenes.setText(getText(R.string.BCAMs_Ecorregimenes));
			bBCAMsEcorregimenes.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Context context = v.getContext();
					Intent intent = new Intent(context, CumplimientoBcamEcorregActivity.class);
					intent.putExtra("idExp", mItem);
					intent.putExtra("user", sgaUser);
					context.startActivity(intent);
				}
			});
			llMenuBBCAMsEcorregimenes.addView(bBCAMsEcorregimenes);
			lyOpOtras.addView(llMenuBBCAMsEcorregimenes);
		}

	}

	/**
	 * Returns whether option codigoOpcion should be painted, and on every call also records a mode
	 * in mItem's modoMenu. Database value 2 hides it with mode 2, and 0 hides it with mode 0. Any
	 * other value defers to the service: no reply or an empty list shows it with mode 0, an entry
	 * with visible 0 hides it with mode 1, and anything else shows it with mode 0. Example:
	 * database 1 and service visible 0 for option 40 gives false and mode 1.
	 */
	private boolean opcionVisible (int camCodigo, int tsoCodigo, int codigoOpcion) {

		// Visibilidad de la opcion segun la configuracion por defecto de la BD local
		// y, si no esta fijada alli, segun las opciones devueltas por el servicio.
		// Actualiza ademas el modo de menu del expediente.
		boolean pintarEnMenu = false;

		// A database helper is created, opened and closed for each single option check.
		OperacionesBD opBd = new OperacionesBD(getContext());
		opBd.open();		
		
		int visibleopBD = opBd.getOpcionExpedienteDefault(camCodigo, tsoCodigo, codigoOpcion).getVisible();

		// Closed before branching, so the connection is released whichever path follows.
		opBd.close();

		if (visibleopBD==2) { // Situacion especial de opciones parciales por bbdd: no se pinta
			mItem.setModoMenu(2);

		} else if (visibleopBD==0) { // Caso de opcion no visible
			mItem.setModoMenu(0);
		} else { // esta a modo uno o no hay datos
			// Mostrar opcion si el servicio no devuelve opciones
			OpcionesExpedienteBean opMenubean = opcionesExpedienteBean;

			if (opMenubean==null || opMenubean.getOpciones().size() == 0) {
				pintarEnMenu = true;
				mItem.setModoMenu(0);
			} else { // Mostrar opcion o no... pero con el campo mensaje informativo del modo tipo parcial activo, menu parcial CA
				// Reached only when the list has entries, and relies on getOpcion returning an
				// entry for codigoOpcion.
				if (opMenubean.getOpcion(codigoOpcion).getVisible()==0) {
					pintarEnMenu = false;
					mItem.setModoMenu(1);
				} else {
					pintarEnMenu = true;
					mItem.setModoMenu(0);
				}
			}
		}

		return pintarEnMenu;
	}

	/**
	 * Adds the shared screen menu; invoked because setHasOptionsMenu(true) was called in
	 * onCreateView.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_pantallas, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Up first leaves the secondary column if it is showing. Only when the main column is
			// already shown, or nothing has been painted yet, does the default handling run.
			case android.R.id.home:
				if (lyOpOtras != null) {
					if (lyOpOtras.getVisibility()==View.VISIBLE) {
						lyOpPrincipal.setVisibility(View.VISIBLE);
						lyOpOtras.setVisibility(View.GONE);
					} else {
						return super.onOptionsItemSelected(item);
					}
				} else {
					return super.onOptionsItemSelected(item);
				}
				break;

			case R.id.action_home_expedientes:

				// This intent carries only the user, not the expediente.
				Context context = getContext();
				Intent intent = new Intent(context, UserInfoActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP brings an existing UserInfoActivity forward and finishes
				// the activities above it in the task.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("user", sgaUser);
				context.startActivity(intent);

				break;

			case R.id.action_info:
				MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.opciones_aplicacion), getResources().getString(R.string.ayuda_menu_expediente));
				break;

			case R.id.action_manual:
				BotoneraPantallas.muestraManuales(getContext(), sgaUser);
				break;

			default:
				return super.onOptionsItemSelected(item);
		}

		// Each item handled above reports the event as consumed.
		return true;
	}

	/**
	 * Not a Fragment callback, so the host must call it. Returns true only when it switched from
	 * the secondary column back to the main one; otherwise the caller can apply its default back
	 * behaviour.
	 */
	public boolean onBackPressed() {

		boolean consumido = false;

		if (lyOpOtras != null && lyOpOtras.getVisibility()==View.VISIBLE) {
			lyOpPrincipal.setVisibility(View.VISIBLE);
			lyOpOtras.setVisibility(View.GONE);
			consumido = true;
		}

		return consumido;
	}
}
