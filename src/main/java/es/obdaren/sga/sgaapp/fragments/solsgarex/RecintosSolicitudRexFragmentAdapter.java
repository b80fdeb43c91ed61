/*
 * Binds the recintos of a RecintosSolicitudRexBean into list rows that show each recinto's SIGPAC
 * code, flags, tenure, surface, type and number of local photos. The solicitud and user are read
 * once from the parent activity's intent extras and reused for every launched activity, file name
 * and REST call. Each row's geometry is resolved in order: the bean's WKT, then a per-recinto
 * ".wkt" file, then an asynchronous SIGPAC request unless the user is offline. Icon taps go
 * through ViewHolder.MyClickListener, which moves the WKT into that file, blanks it on the bean
 * and starts the map or detail activity. Row taps go to the fragment listener.
 */
package es.obdaren.sga.sgaapp.fragments.solsgarex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.solsgarex.MapRecintoSolicitudRexActivity;
import es.obdaren.sga.sgaapp.activities.solsgarex.RecintoDetalleSolicitudRexActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.RecintoSigpacBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.AprovechamientosRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.CultivosRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.RecintoRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.RecintosSolicitudRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.SolicitudRexBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.WktRecintosSigpacParcelaRestClient;
import es.obdaren.sga.sgaapp.util.FicheroUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;

/**
 * {@link RecyclerView.Adapter} that can display a {@link RecintoRexBean} and makes a call to the
 * specified {@link RecintosSolicitudRexFragment.OnListFragmentRecintosInteractionListener}.
 */
public class RecintosSolicitudRexFragmentAdapter extends RecyclerView.Adapter<RecintosSolicitudRexFragmentAdapter.ViewHolder> {
	// Todas las fotos geolocalizadas definidas
	public static List<FotografiaGeoBean> fotos = new ArrayList<>();
	/**
	 * Static, so it is shared by every adapter instance, like fotos above.
	 */
	public static List<FotografiaGeoBean> fotosCopia = new ArrayList<>();
	/**
	 * Stays -1 until an image icon is tapped, which stores that row's layout position; it is
	 * static so other classes can read it through the getter.
	 */
	private static int recintoSeleccionado = -1;
	/**
	 * Kept as returned by getRecintosRex(), not copied here, so addRecintos and the WKT changes
	 * made on bind and on tap act on the caller's list and beans.
	 */
	private final List<RecintoRexBean> mValues;
	private final RecintosSolicitudRexFragment.OnListFragmentRecintosInteractionListener mListener;
	private RealmDB realmDB;
	/**
	 * Found in the activity in onCreateViewHolder, so it is null before the first holder exists
	 * and showProgress does nothing until then.
	 */
	private View mProgressView;
	private final AppCompatActivity actividadPadre;
	/**
	 * Taken from the "idExp" extra; its getIdExp() prefixes every WKT file name, and its campaign
	 * and tso codes go into the SIGPAC request.
	 */
	private SolicitudRexBean msolicitudRexBean=null;
	public ArrayList<String> recCodigos = new ArrayList<>();
	private SgaUserDetails sgaUser=null;
	/**
	 * Maps recCodigo text ("" when null) to the size of the static fotos list, as filled by
	 * updateRecyclerFotosRecintos.
	 */
	private Map<String, String> mapCacheNumFotosRec = new HashMap<>();
	/**
	 * Maps the text shown in the DGC field, which onBindViewHolder sets to recCodigo just before,
	 * to the count of photos stored on the device.
	 */
	private Map<String, String>  mapCacheNumFotosLocalRec = new HashMap<>();
	/**
	 * True only while cargaFotosGeoRecinto runs; that method is synchronous, so the flag is reset
	 * before it returns.
	 */
	private boolean peticionEnCursoFotos=false;


	public static int getRecintoSeleccionado() {
		return recintoSeleccionado;
	}

	public static void setRecintoSeleccionado(int recintoSeleccionado) {
		RecintosSolicitudRexFragmentAdapter.recintoSeleccionado = recintoSeleccionado;
	}


	/**
	 * The parent activity's intent must carry extras with a parcelable "idExp" and a serializable
	 * "user". Otherwise getExtras() or the later uses of these fields fail.
	 */
	public RecintosSolicitudRexFragmentAdapter(AppCompatActivity actividadPadre, RecintosSolicitudRexBean listaRecintos,RecintosSolicitudRexFragment.OnListFragmentRecintosInteractionListener listener) {
		this.mValues = listaRecintos.getRecintosRex();
		this.mListener = listener;
		this.realmDB=new RealmDB(actividadPadre);
		this.actividadPadre=actividadPadre;
		msolicitudRexBean = actividadPadre.getIntent().getExtras().getParcelable("idExp");
		sgaUser = (SgaUserDetails) actividadPadre.getIntent().getExtras().getSerializable("user");

	}

	/**
	 * Records the current size of the static fotos list as the photo count of the recinto at pos.
	 * For example, pos 2 with recCodigo 345 and three photos stores "345" -> "3". An out-of-range
	 * pos is ignored, and the adapter is not notified, so no row is redrawn here.
	 */
	public void updateRecyclerFotosRecintos(int pos)
	{
		try
		{
			this.mapCacheNumFotosRec.put(Objects.toString(this.mValues.get(pos).getRecCodigo(), ""), String.valueOf(fotos.size()));
		}
		catch (IndexOutOfBoundsException ex2)
		{

		}

	}

	@Override
	public RecintosSolicitudRexFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView=LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_explotacion_recinto, parent, false);
		// Looked up again each time a holder is created; the lookup returns the same view each
		// time, so repeating it changes nothing.
		mProgressView = actividadPadre.findViewById(R.id.recintos_progress);

		// A new listener is built for each holder. All three handlers do the same WKT-file steps
		// and differ only in the activity they start.
		RecintosSolicitudRexFragmentAdapter.ViewHolder.MyClickListener listener = new RecintosSolicitudRexFragmentAdapter.ViewHolder.MyClickListener() {
			@Override
			public void onImagen(int adapterPosition) {
				// Starting an activity from the application context rather than an activity needs
				// FLAG_ACTIVITY_NEW_TASK, which is added before startActivity.
				Context context=actividadPadre.getApplicationContext();
				Intent lanzadorMapView=new Intent(context, MapRecintoSolicitudRexActivity.class);

				lanzadorMapView.putExtra("idExp",msolicitudRexBean);
				lanzadorMapView.putExtra("user",sgaUser);

				// The file name joins the expediente id and the recinto code with no separator.
				// For example, idExp 12 and recCodigo 345 give "12345.wkt", and a null code gives
				// "12null.wkt".
				String nombreWktFile=msolicitudRexBean.getIdExp()+String.valueOf(mValues.get(adapterPosition).getRecCodigo())+".wkt";
				// The old file is deleted first, so a recinto whose WKT is missing or "POLYGON EMPTY" does not
				// leave stale geometry from an earlier launch. An empty WKT means an earlier tap
				// already moved it into the file, which is kept.
				if(FicheroUtils.existeFichero(nombreWktFile) && !"".equals(mValues.get(adapterPosition).getWkt()))
				{
					FicheroUtils.borraFicheroFile(nombreWktFile);
				}
				// Only real geometry is written. A null, empty or "POLYGON EMPTY" WKT leaves no
				// file behind once the delete above has run.
				if(mValues.get(adapterPosition).getWkt()!=null && mValues.get(adapterPosition).getWkt().length()>0 && !mValues.get(adapterPosition).getWkt().equals("POLYGON EMPTY"))
				{
					FicheroUtils.escribeFichero(nombreWktFile,mValues.get(adapterPosition).getWkt());
				}

				RecintoRexBean rec=mValues.get(adapterPosition);
				// The bean is the one held in mValues, so after this the next bind sees an empty
				// WKT and reads the geometry back from the file written above. The bean sent in
				// the intent also carries no geometry.
				rec.setWkt("");
				lanzadorMapView.putExtra("idRecinto",rec);
				lanzadorMapView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(lanzadorMapView);
			}

			@Override
			public void onMapa(int adapterPosition) {

				Context context=actividadPadre.getApplicationContext();
				Intent lanzadorMapView=new Intent(context, MapRecintoSolicitudRexActivity.class);

				lanzadorMapView.putExtra("idExp",msolicitudRexBean);
				lanzadorMapView.putExtra("user",sgaUser);

				// Same file handling as onImagen, so either icon leaves the recinto in the same
				// state.
				String nombreWktFile=msolicitudRexBean.getIdExp()+String.valueOf(mValues.get(adapterPosition).getRecCodigo())+".wkt";
				if(FicheroUtils.existeFichero(nombreWktFile) && !"".equals(mValues.get(adapterPosition).getWkt()))
				{
					FicheroUtils.borraFicheroFile(nombreWktFile);
				}
				if(mValues.get(adapterPosition).getWkt()!=null && mValues.get(adapterPosition).getWkt().length()>0 && !mValues.get(adapterPosition).getWkt().equals("POLYGON EMPTY"))
				{
					FicheroUtils.escribeFichero(nombreWktFile,mValues.get(adapterPosition).getWkt());
				}

				RecintoRexBean rec=mValues.get(adapterPosition);
				rec.setWkt("");
				lanzadorMapView.putExtra("idRecinto",rec);
				lanzadorMapView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(lanzadorMapView);
			}

			@Override
			public void onDetalle(int adapterPosition) {
				Context context=actividadPadre.getApplicationContext();
				Intent lanzadorRecintoDetalleView=new Intent(context, RecintoDetalleSolicitudRexActivity.class);

				lanzadorRecintoDetalleView.putExtra("idExp",msolicitudRexBean);
				lanzadorRecintoDetalleView.putExtra("user",sgaUser);

				// Same WKT-file steps as the map handlers, so the detail screen receives a bean
				// whose WKT is blank.
				String nombreWktFile=msolicitudRexBean.getIdExp()+String.valueOf(mValues.get(adapterPosition).getRecCodigo())+".wkt";
				if(FicheroUtils.existeFichero(nombreWktFile) && !"".equals(mValues.get(adapterPosition).getWkt()))
				{
					FicheroUtils.borraFicheroFile(nombreWktFile);
				}
				if(mValues.get(adapterPosition).getWkt()!=null && mValues.get(adapterPosition).getWkt().length()>0 && !mValues.get(adapterPosition).getWkt().equals("POLYGON EMPTY"))
				{
					FicheroUtils.escribeFichero(nombreWktFile,mValues.get(adapterPosition).getWkt());
				}

				RecintoRexBean rec=mValues.get(adapterPosition);
				rec.setWkt("");
				lanzadorRecintoDetalleView.putExtra("idRecinto",rec);
				lanzadorRecintoDetalleView.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(lanzadorRecintoDetalleView);
			}


		};

		return new RecintosSolicitudRexFragmentAdapter.ViewHolder(itemView,listener);
	}

	@Override
	public void onBindViewHolder(final RecintosSolicitudRexFragmentAdapter.ViewHolder holder, final int position) {

		// Even positions get the odd-named drawable and odd positions the even-named one, so
		// adjacent rows alternate.
		if (position % 2 == 0) {
			holder.mView.setBackground(actividadPadre.getResources().getDrawable(R.drawable.background_item_clasificacion_explotacion_odd));
		}
		else
		{
			holder.mView.setBackground(actividadPadre.getResources().getDrawable(R.drawable.background_item_recintos_explotacion_even));
		}

		// Set first, because the asynchronous SIGPAC callback compares against this reference to
		// tell whether the holder has since been rebound, and row clicks send it.
		holder.mItemRecinto = mValues.get(position);

		// Shows pro-msp-agregado-zona-poligono-parcela-recinto joined by hyphens, e.g.
		// "06-15-0-0-3-120-2". A null recinto number shows as empty, while the String.valueOf
		// parts would show "null".
		holder.recintoSIGPAC.setText( mValues.get(position).getProCodigo()+ "-" + String.valueOf(mValues.get(position).getMspCodigo())+ "-" + String.valueOf(mValues.get(position).getDrtAgregado())+ "-" + String.valueOf(mValues.get(position).getDrtZona())+ "-" + String.valueOf(mValues.get(position).getDrtPoligono())+ "-" + String.valueOf(mValues.get(position).getDrtParcela())+ "-" + Objects.toString(mValues.get(position).getDrtRecinto(), ""));
		holder.idDGC.setText(Objects.toString(mValues.get(position).getRecCodigo(), ""));
		// Must follow the idDGC line, because the local-photo cache is keyed by that field's text.
		this.cargaFotosGeoRecinto(mValues.get(position),msolicitudRexBean,holder.tvLdgNumFotosLocal,holder.idDGC);
		// Boolean.parseBoolean("") is false, so a null flag shows as unchecked; the same holds for
		// the next two check boxes.
		holder.concentracionParcelaria.setChecked( mValues.get(position).getDrtConparc()==null?Boolean.parseBoolean(""):mValues.get(position).getDrtConparc());
		holder.pastoComunal.setChecked(mValues.get(position).getDrtPastocomun()==null?Boolean.parseBoolean(""):mValues.get(position).getDrtPastocomun());
		holder.dehesaComunal.setChecked(mValues.get(position).getDrtDehesaCom()==null?Boolean.parseBoolean(""):mValues.get(position).getDrtDehesaCom());


		// Both fields are cleared when there is no description, so a recycled row keeps no text
		// from its previous recinto. The code is shown in parentheses, e.g. "(1)".
		if(mValues.get(position).getRtnDesc()!=null)
		{
			holder.codigoRegimenTenencia.setText("("+ mValues.get(position).getRtnCodigo()+")");
			holder.regimenTenencia.setText(mValues.get(position).getRtnDesc());
		}
		else
		{
			holder.codigoRegimenTenencia.setText("");
			holder.regimenTenencia.setText("");

		}
		holder.superficie.setText(String.valueOf(mValues.get(position).getDrtSupdec()));

		// Crops take precedence: aprovechamientos are only checked when the crop list is empty. If
		// crops exist but all have null descriptions, the type stays "" even when aprovechamientos
		// exist.
		String tipo="";
		if (mValues.get(position).getListaCultivosRex().size() > 0 )
		{
			for (CultivosRexBean cultivoRex : mValues.get(position).getListaCultivosRex())
			{
				if(cultivoRex.getPrdDesc()!=null)
				{
					tipo = actividadPadre.getString(R.string.rex_explotacion_recinto_culitivo);
					break;
				}
			}
		}
		else if (mValues.get(position).getListaAprovechamientosRex().size() > 0 )
		{
			for (AprovechamientosRexBean aprovechamientosRex : mValues.get(position).getListaAprovechamientosRex())
			{
				if(aprovechamientosRex.getAprDescripcion() != null)
				{
					tipo = actividadPadre.getString(R.string.rex_explotacion_recinto_aprovechamiento);
					break;
				}
			}
		}

		holder.tipo.setText(tipo);
		// The icon tag records whether geometry is known: 1 means a usable WKT, 0 means none yet.
		if (mValues.get(position).getWkt()!=null && mValues.get(position).getWkt().length()>0 && !mValues.get(position).getWkt().equals("POLYGON EMPTY"))
		{
			holder.ldgImagen.setImageResource(R.drawable.outline_add_blue_white_border_36dp);
			holder.ldgImagen.setVisibility(View.VISIBLE);
			holder.ldgImagen.setTag(1);

		}
		else
		{  // comprobar si hay fichero de ese recinto y cargarlo en el wkt de la mValues.get(pos)
			holder.ldgImagen.setVisibility(View.GONE);
			holder.ldgImagen.setTag(0);

			// Uses the same name the click handlers write to, so geometry moved to a file on an
			// earlier tap is found again here.
			String nombreFicheroRecinto=msolicitudRexBean.getIdExp() + String.valueOf(mValues.get(position).getRecCodigo())+".wkt";
			if(FicheroUtils.existeFichero(nombreFicheroRecinto))
			{

				Log.e("ONBINDVH_REC"," WKT recinto SIN WKT - cargo WKT desde fichero ");
				String wktFromFile = FicheroUtils.leeFichero(nombreFicheroRecinto);
				// Putting the file content back into the bean makes the next tap see a non-empty
				// WKT, so that tap deletes and rewrites the file rather than keeping it.
				mValues.get(position).setWkt(wktFromFile);
				holder.ldgImagen.setVisibility(View.VISIBLE);
				holder.ldgImagen.setImageResource(R.drawable.outline_add_blue_white_border_36dp);
				holder.ldgImagen.setTag(1);
			}
			else
			{
				Log.e("ONBINDVH_REC"," WKT recinto SIN WKT - Se va a intentar carga geometria SIGPAC ");
				// The request is asynchronous, so the icon is updated later on this holder. If the
				// holder has been rebound in the meantime, only the recinto's bean is updated.
				this.cargaWktRecintoFromSigpac(holder);

			}

		}





		// A new click listener is set on each bind. It reads holder.mItemRecinto when clicked, so
		// a recycled holder reports the recinto it currently shows.
		holder.mView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != mListener) {
					// Notify the active callbacks interface (the activity, if the
					// fragment is attached to one) that an item has been selected.
					mListener.onListFragmentInteraction(holder.mItemRecinto);

				}
			}
		});


	}

	/**
	 * Appends to the end and notifies only the new range. For example, 10 existing plus 5 items
	 * gives notifyItemRangeInserted(10, 5).
	 */
	public void addRecintos(List<RecintoRexBean>  items) {
		this.mValues.addAll(items);
		notifyItemRangeInserted(this.mValues.size() - items.size(), items.size());

	}

	@Override
	public int getItemCount() {
		// A null list counts as empty here, though addRecintos and binding would still need it
		// non-null.
		return mValues != null ? mValues.size() : 0;
	}

	/**
	 * Holds the row's views and the recinto currently bound. Icon taps are forwarded to the
	 * MyClickListener supplied by the adapter, with the holder's layout position.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public RecintoRexBean mItemRecinto;
		final View mView;
		private final ImageView ldgImagen;
		private final ImageView ldgDetalle;
		private final TextView recintoSIGPAC;
		private final TextView idDGC;
		private final TextView referenciaCatastral;
		private final CheckBox concentracionParcelaria;
		private final CheckBox pastoComunal;
		private final CheckBox dehesaComunal;
		private final TextView codigoRegimenTenencia;
		private final TextView regimenTenencia;
		private final TextView superficie;
		private final TextView tipo;
		private final TextView tvLdgNumFotosLocal;
		final MyClickListener rvListener;



		public ViewHolder(View view, MyClickListener listener) {
			super(view);
			mView = view;
			this.rvListener = listener;

			// Only the image and detail icons have this holder registered as their click listener.
			ldgImagen = view.findViewById(R.id.iv_ldg_imagen);
			ldgImagen.setOnClickListener(this);
			ldgDetalle = view.findViewById(R.id.iv_ldg_detalle);
			ldgDetalle.setOnClickListener(this);

			recintoSIGPAC = view.findViewById(R.id.tv_explotacion_recinto_sigpac);
			idDGC = view.findViewById(R.id.tv_explotacion_id_dgc);
			referenciaCatastral = view.findViewById(R.id.tv_explotacion_ref_catastral);
			concentracionParcelaria = view.findViewById(R.id.cb_explotacion_con_parcel);
			pastoComunal = view.findViewById(R.id.cb_explotacion_pasto_comunal);
			dehesaComunal = view.findViewById(R.id.cb_explotacion_dehesa_comunal);

			codigoRegimenTenencia = view.findViewById(R.id.tv_explotacion_cod_reg_tenencia);
			regimenTenencia = view.findViewById(R.id.tv_explotacion_reg_tenencia);
			superficie = view.findViewById(R.id.tv_explotacion_superficie);
			tipo = view.findViewById(R.id.tv_explotacion_tipo);

			tvLdgNumFotosLocal = view.findViewById(R.id.tvLdgNumFotosLocalExplotacion);


		}

		@Override
		public void onClick(View view) {

			// The layout position is read at click time, so it matches the row as currently laid
			// out. The image case also stores that position as the selected recinto before
			// launching.
			switch (view.getId())
			{
				case R.id.iv_ldg_detalle:
					rvListener.onDetalle(getLayoutPosition());
					break;

				case R.id.iv_ldg_imagen:
					RecintosSolicitudRexFragmentAdapter.setRecintoSeleccionado(getLayoutPosition());
					rvListener.onImagen(getLayoutPosition());
					break;
				case R.id.ivLdgMapa:
					rvListener.onMapa(getLayoutPosition());
					break;
			}
		}



		/**
		 * Each callback receives the layout position of the tapped row; the adapter uses it as an
		 * index into mValues.
		 */
		public interface MyClickListener {

			void onDetalle(int adapterPosition);
			void onImagen(int adapterPosition);
			void onMapa(int adapterPosition);

		}
	}

	/**
	 * Counts the photos stored on the device for this expediente and recinto, then shows the
	 * count, stores it on the bean and caches it. It runs synchronously during bind. The progress
	 * view is shown at the start and hidden in finally, so an error still hides it.
	 */
	private void cargaFotosGeoRecinto(RecintoRexBean recinto,SolicitudRexBean solicitudRexBean, TextView tvLdgNumFotosLocal,TextView tvIdDgc) {
		this.peticionEnCursoFotos=true;
		showProgress(true);

		try
		{
			int numFotosLocales=0;
			// A separate Realm instance is opened for each row and closed in the inner finally,
			// even when the count throws.
			RealmDB rdb = new RealmDB(actividadPadre);
			rdb.open();
			try {
				numFotosLocales=rdb.getNumFotosLocales(solicitudRexBean.getIdExp(), recinto.getRecCodigo());
			} finally {
				rdb.close();
			}

			Context context = actividadPadre.getApplicationContext();
			mapCacheNumFotosLocalRec.put(tvIdDgc.getText().toString(), String.valueOf(numFotosLocales));
			tvLdgNumFotosLocal.setText(String.valueOf(numFotosLocales));
			recinto.setFotosLocales(numFotosLocales);

		}
		catch (Exception ioe)
		{
			// The error dialog is skipped when the activity is finishing, since it would have no
			// window to show in.
			if (!actividadPadre.isFinishing()) {
				Log.e("RRVA-CARGAFOTGEOREC", "cargaFotosGeoRecinto Locales: "+ioe.getMessage());

				CodigoValorBean err = new CodigoValorBean("0", "Error al calcular número de fotos en el dispositivo.");
				SgaAppCallback.DOONERROR(actividadPadre, true, 0, err);
			}

		}
		finally {
			this.peticionEnCursoFotos=false;
			showProgress(false);
		}


	}

	/**
	 * Offline users get the red icon and tag 0 at once. Online, the parcel's recintos are
	 * requested with the user's cookie header, and the bound recinto is matched among them on the
	 * seven SIGPAC fields.
	 */
	private void cargaWktRecintoFromSigpac(ViewHolder holderItem) {
		if(!sgaUser.ismModoAceesoOffline())
		{

			String tsoCod = msolicitudRexBean.getTsoCodigo() + "";
			// Tso code 15 is sent as "1" and every other code as-is. For example, 15 gives "1" and
			// 3 gives "3".
			if(tsoCod.equals("15")) tsoCod="1";

			showProgress(true);
			// Captured so the response updates this bean even if the holder is rebound to another
			// recinto before it arrives.
			final RecintoRexBean recinto = holderItem.mItemRecinto;
			WktRecintosSigpacParcelaRestClient restClient = new RetrofitUtil<>(sgaUser.getUrlDestino(), WktRecintosSigpacParcelaRestClient.class).getClient();
			Call<ArrayList<RecintoSigpacBean>> call = restClient.getData(sgaUser.getCookieHeader(),
					msolicitudRexBean.getCamCodigo() + "",
					tsoCod + "",
					holderItem.mItemRecinto.getProCodigo(),
					holderItem.mItemRecinto.getMspCodigo() + "",
					holderItem.mItemRecinto.getDrtAgregado() + "",
					holderItem.mItemRecinto.getDrtZona() + "",
					holderItem.mItemRecinto.getDrtPoligono() + "",
					holderItem.mItemRecinto.getDrtParcela() + "");


			call.enqueue(new SgaAppCallback<ArrayList<RecintoSigpacBean>>() {
				@Override
				protected void trataRespuesta(final ArrayList<RecintoSigpacBean> recintosSigpac) {
					boolean localizado=false;
					String proCodigo="";
					for (RecintoSigpacBean recsp : recintosSigpac) {
						// Left-pads the province to two characters to compare with the bean's
						// code. "6" becomes "0"+"6" = "06", and "06" stays "06". Codes longer than
						// two characters are not expected.
						proCodigo = "00".substring(recsp.getProCodigo().length()) + recsp.getProCodigo();

						if(		(recinto.getProCodigo().equals(proCodigo)) &&
								(recinto.getMspCodigo().intValue()==recsp.getMspCodigo().intValue()) &&
								(recinto.getDrtAgregado().intValue()==recsp.getRecAgregado().intValue()) &&
								(recinto.getDrtZona().intValue()==recsp.getRecZona().intValue()) &&
								(recinto.getDrtPoligono().intValue()==recsp.getRecPoligono().intValue()) &&
								(recinto.getDrtParcela().intValue()==recsp.getRecParcela().intValue()) &&
								(recinto.getDrtRecinto().intValue()==recsp.getRecRecinto().intValue())		)
						{
							// Only a usable WKT counts as found. The loop does not stop on a
							// match, so a later matching element would overwrite the WKT.
							if(recsp.getWkt()!=null && recsp.getWkt().length()>0 && !recsp.getWkt().equals("POLYGON EMPTY"))
							{
								recinto.setWkt(recsp.getWkt());
								localizado=true;
								// The icon is only changed if the holder still shows the same
								// bean; otherwise only the bean's WKT is updated.
								if(holderItem.mItemRecinto==recinto)
								{
									holderItem.ldgImagen.setImageResource(R.drawable.outline_add_blue_white_border_36dp);
									holderItem.ldgImagen.setVisibility(View.VISIBLE);
									holderItem.ldgImagen.setTag(1);
								}
							}
						}
					}
					// No matching element with usable geometry gives the red icon with tag 0,
					// shown only if the holder was not rebound.
					if(!localizado && holderItem.mItemRecinto==recinto)
					{
						holderItem.ldgImagen.setImageResource(R.drawable.outline_add_red_white_border_36dp);
						holderItem.ldgImagen.setVisibility(View.VISIBLE);
						holderItem.ldgImagen.setTag(0);
					}
					showProgress(false);


				}


				@Override
				protected void trataFallo(Call<ArrayList<RecintoSigpacBean>> call, Throwable t, int respCode) {

					Log.e("CARGAWKTRECSP",t.toString());
					Context context = actividadPadre.getApplicationContext();
					showProgress(false);
					if (context != null && holderItem.mItemRecinto==recinto) {
						holderItem.ldgImagen.setImageResource(R.drawable.outline_add_red_white_border_36dp);
						holderItem.ldgImagen.setVisibility(View.VISIBLE);
						holderItem.ldgImagen.setTag(0);
					}
				}


			});

		}
		else
		{
			holderItem.ldgImagen.setImageResource(R.drawable.outline_add_red_white_border_36dp);
			holderItem.ldgImagen.setVisibility(View.VISIBLE);
			holderItem.ldgImagen.setTag(0);
		}

	}


	/**
	 * Does nothing until mProgressView has been found. Calls are not counted, so the most recent
	 * call sets the state. Visibility is set at once, and set again when the 200 ms alpha fade
	 * ends.
	 */
	private void showProgress(final boolean show) {

			if (mProgressView != null && actividadPadre.getApplicationContext() != null )
			{
				mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
				mProgressView.animate().setDuration(200).alpha(
						show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation)
					{
						mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
					}
				});
			}

	}

}
