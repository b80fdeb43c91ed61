/*
 * Shows one card per photo of the list given to the constructor. Each card's texts come from the
 * photo bean and the parent activity's realmDB, and its thumbnail comes from a file read through
 * FicheroUtils. On each bind, checkbox visibility, checked state, sync status and download option
 * are decided by matching the photo's nombreIdLocal against two lists: the activity's
 * listaFotosSeleccionadas and the pending list, which is queried again from realmDB on every
 * check. The sincronizado flag, fixed at construction, switches rows into a post-sync view with
 * per-photo results. Click handlers pass every action back to the activity, which owns the
 * selection and the dialogs.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.NotSynchronizedPhotosActivity;
import es.obdaren.sga.sgaapp.beans.InsertFotBean;
import es.obdaren.sga.sgaapp.util.FicheroUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that displays the photos pending synchronization of a
 * {@link NotSynchronizedPhotosActivity}.
 */
public class FotosNoSincronizadasRecyclerViewAdapter extends RecyclerView.Adapter<FotosNoSincronizadasRecyclerViewAdapter.ViewHolder> {

    /**
     * Activity that owns realmDB, listaFotosSeleccionadas and the dialogs; every click handler
     * here delegates to it.
     */
    private final NotSynchronizedPhotosActivity actividadPadre;
    /**
     * Not set by the constructor; comprobarSiFotoSincronizada overwrites it with a fresh query on
     * every call, so it only holds the last pending list read.
     */
    private List<InsertFotBean> listaFotosNoSincronizadas;
    /**
     * List the rows are bound from; position n always shows element n of the reference passed to
     * the constructor.
     */
    private List<InsertFotBean> listaFotosNoSincronizadasInicial;

    /**
     * True when the adapter is built after a synchronization run; it makes rows show sync results
     * and clears every checkbox.
     */
    private boolean sincronizado;

    /**
     * Kept only so getViewHolderAtPosition can reach a bound row from outside the bind cycle.
     */
    private RecyclerView recyclerView;

    public FotosNoSincronizadasRecyclerViewAdapter(NotSynchronizedPhotosActivity parent,
                                                   List<InsertFotBean> items,
                                                   boolean sincronizado,
                                                   RecyclerView recyclerView) {
        actividadPadre = parent;
        listaFotosNoSincronizadasInicial = items;
        this.sincronizado = sincronizado;
        this.recyclerView = recyclerView;


    }

    /**
     * Inflates one card per row without attaching it, because RecyclerView attaches the view
     * itself.
     */
    @Override
    public FotosNoSincronizadasRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.not_synchronized_photo_list_content, parent, false);
        return new ViewHolder(view);
    }



    /**
     * Order matters here: setImagePhoto runs after enableCheck, so a missing thumbnail can hide
     * the box that enableCheck just showed. setCheckBoxEnabled then resets the checked state, and
     * setSynchroImageIcon may call enableCheck again for rows with a sync result.
     */
    @Override
    public void onBindViewHolder(final FotosNoSincronizadasRecyclerViewAdapter.ViewHolder holder, final int position) {

        // Alternates card colors by position: even positions (0, 2, 4...) get colorAzulSga3, odd
        // ones get white.
        if(position % 2 == 0){
            holder.cvArchivoNoSincronizado.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorAzulSga3));
        }else{
            holder.cvArchivoNoSincronizado.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));

        }

        // Declared final so the listeners below capture the photo bound at this position.
        final InsertFotBean foto = listaFotosNoSincronizadasInicial.get(position);
        holder.tvNombreArchivoValor.setText(foto.getNombre());
        holder.tvNumeroExplotacionValor.setText(holder.setNumeroExpOSol(foto));
        holder.tvFechaValor.setText(foto.getDateTimeOriginal());
        holder.tvMotivoValor.setText(foto.getMotivo());
        // Every row starts as "N"; setSynchroImageIcon changes it to "S" after a sync once the
        // photo is no longer pending.
        holder.tvSincronizadaValor.setText("N");
        // The download date is read from realmDB by local id, not from the bean, and may be null
        // or empty.
        holder.tvFechaDescargaValor.setText(actividadPadre.realmDB.fechaDescargaFotoRealm(foto.getNombreIdLocal()));



        //Ponemos el valor al la descripcion del tipo de solicitud
        holder.setTipoValor(foto);

        //Ponemos el valor al la descripcion del tipo de imagen
        holder.setTipoFotoValor(foto);

        //Pone el texto del tipo de solicitud y su titulo
        holder.setType(foto.getTipoExp());

        //show the check only if the photo is not synchronized yet
        holder.enableCheck(foto);
        //set the image
        holder.setImagePhoto(foto);
        //set the check
        holder.setCheckBoxEnabled(foto);

        //actualizar estado de la imagen si ha sido sincronizada o no
        holder.setSynchroImageIcon(foto);

        //actualizar la opcion de descarga de la imagen
        holder.setSDownloadImageIcon(foto, position);

        // Clicking the download icon opens the activity's download dialog, which is told whether a
        // copy already exists in DCIM.
        holder.imgEstadoDescarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actividadPadre.mostrarDilogImagenExisteDescargar(foto, holder.comprobarSiFotoEstaGuardada(foto), position);
            }
        });

        //handle imageview click
        holder.imgFotoNoSincro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actividadPadre.showImage(foto);
            }
        });
        //handle the check
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Si esta checked y la fecha de descarga no es vacia o null salta un dialog
                if(holder.checkBox.isChecked() && actividadPadre.realmDB.fechaDescargaFotoRealm(foto.getNombreIdLocal()) != null && !actividadPadre.realmDB.fechaDescargaFotoRealm(foto.getNombreIdLocal()).equals("")){
                    actividadPadre.mostrarDilogImagenExisteSeleccionar(foto, holder.comprobarSiFotoEstaGuardada(foto), position);
                }else{
                    // The photo is added first and the size checked afterwards. If the size
                    // reached 6, the addition is undone and the box unchecked, so this path never
                    // leaves more than 5 selected. Example: with 5 selected, a sixth tick makes
                    // the size 6, the photo is removed back to 5, and the toast shows.
                    if(holder.checkBox.isChecked()){
                        actividadPadre.seleccionarFoto(foto);
                        if(actividadPadre.listaFotosSeleccionadas.size() == 6){
                            actividadPadre.eliminarFoto(foto);
                            holder.checkBox.setChecked(false);
                            Toast.makeText(actividadPadre,
                                    actividadPadre.getResources().getString(R.string.toast_maximo_5_fotos),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        // Unticking always removes the photo from the activity's selection,
                        // whatever its download date.
                        actividadPadre.eliminarFoto(foto);
                    }
                }
            }
        });
    }


    /**
     * findViewHolderForAdapterPosition only finds holders that are currently laid out, so this
     * returns null for rows off screen.
     */
    public ViewHolder getViewHolderAtPosition(int position){
        return (ViewHolder)recyclerView.findViewHolderForAdapterPosition(position);
    }


    /**
     * Equals the list size; an empty list gives 0.
     */
    @Override
    public int getItemCount() {
        if (!listaFotosNoSincronizadasInicial.isEmpty()) return listaFotosNoSincronizadasInicial.size();
        return 0;
    }

    /**
     * Holds the views of one card and the helpers that fill them. As an inner class it reads the
     * adapter's sincronizado flag and parent activity directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvNombreArchivoValor;
        final TextView tvTipoSolicitudValor;
        final TextView tvTipoValor;
        final TextView tvNumeroExplotacionValor;
        final TextView tvFechaValor;
        final TextView tvTipoFotoValor;
        final TextView tvMotivoValor;
        final TextView tvSincronizadaValor;
        final TextView tvFechaDescargaValor;
        final TextView tvTipoTitulo;
        final TextView tvEstadoDescarga;
        final TextView tvEstadoSincronizacion;
        final ImageView imgArchivoNoSincronizado;
        final ImageView imgEstadoSincronizacion;
        final ImageView imgEstadoDescarga;
        final ImageView imgFotoNoSincro;
        final CardView cvArchivoNoSincronizado;
        final CheckBox checkBox;



        ViewHolder(View view) {
            super(view);
            tvNombreArchivoValor = view.findViewById(R.id.tvNombreArchivoValor);
            tvTipoSolicitudValor = view.findViewById(R.id.tvTipoSolicitudValor);
            tvTipoValor = view.findViewById(R.id.tvTipoValor);
            tvNumeroExplotacionValor = view.findViewById(R.id.tvNumeroExplotacionValor);
            tvFechaValor = view.findViewById(R.id.tvFechaValor);
            tvTipoFotoValor = view.findViewById(R.id.tvTipoFotoValor);
            tvMotivoValor = view.findViewById(R.id.tvMotivoValor);
            tvSincronizadaValor = view.findViewById(R.id.tvSincronizadaValor);
            tvFechaDescargaValor = view.findViewById(R.id.tvFechaDescargaValor);
            tvTipoTitulo = view.findViewById(R.id.tvTipoTitulo);
            tvEstadoDescarga = view.findViewById(R.id.tvEstadoDescarga);
            tvEstadoSincronizacion = view.findViewById(R.id.tvEstadoSincronizacion);
            imgArchivoNoSincronizado = view.findViewById(R.id.imgEstadoSincronizacion);
            imgEstadoSincronizacion = view.findViewById(R.id.imgEstadoSincronizacion);
            imgEstadoDescarga = view.findViewById(R.id.imgEstadoDescarga);
            imgFotoNoSincro = view.findViewById(R.id.imgFotoNoSincro);
            cvArchivoNoSincronizado = view.findViewById(R.id.cvArchivoNoSincronizado);
            checkBox = view.findViewById(R.id.checkBox);
        }

        /**
         * Maps the one-letter tipoExp code to the request type label and the number column title:
         * "E" for expediente, "S" for solicitud, any other value for registro de explotaciones. A
         * null tipo throws, because a switch on a String dereferences it.
         */
        public void setType(String tipo) {
            switch (tipo){
                case "E":
                    tvTipoSolicitudValor.setText("Expediente");
                    tvTipoTitulo.setText("Nº Expediente");
                    break;
                case "S":
                    tvTipoSolicitudValor.setText("Solicitud");
                    tvTipoTitulo.setText("Nº Solicitud");
                    break;
                default:
                    tvTipoSolicitudValor.setText("Registro Explotaciones");
                    tvTipoTitulo.setText("Nº Explotación");
                    break;
            }
        }

        /**
         * For "E" and "S" the description is looked up from the request type code tsoCod; any
         * other type shows the fixed explotacion string.
         */
        public void setTipoValor(InsertFotBean foto){
            if(foto.getTipoExp().equals("E") || foto.getTipoExp().equals("S")){
                setTipoValorDescripcion(foto.getTsoCod().toString());
            }else{
                tvTipoValor.setText(actividadPadre.getApplicationContext().getText(R.string.explotacion));
            }
        }

        //Saca descripcion del tipo de solicitud en base al TSO_COD
        private void setTipoValorDescripcion(String tsoCod){
            ArrayList<String> codigos = new ArrayList<>(Arrays.asList(actividadPadre.getResources()
                    .getStringArray(R.array.tso_cod_array)));
            ArrayList<String> tipos = new ArrayList<>(Arrays.asList(actividadPadre.getResources()
                    .getStringArray(R.array.tso_desc_array)));
            int indice = codigos.indexOf(tsoCod);
            try {
                tvTipoValor.setText(tipos.get(indice));
            }catch (IndexOutOfBoundsException e){
                e.printStackTrace();
                tvTipoValor.setText("");
            }
        }



        /**
         * The existence check uses nombreIdLocal, while the data read is the file nombreIdLocal +
         * "_th". That file holds the thumbnail as Base64 text, which is decoded to bytes and then
         * to a bitmap. If the check fails, a toast names the photo and the checkbox is hidden so
         * the photo cannot be selected.
         */
        public void setImagePhoto(InsertFotBean foto) {
            //Accedemos a la carpeta de archivos thumbnail
            if(FicheroUtils.existeFichero(foto.getNombreIdLocal())){
                byte[] decodeString = Base64.decode(FicheroUtils.leeFichero(foto.getNombreIdLocal() + "_th"), Base64.DEFAULT);
                imgFotoNoSincro.setImageBitmap(BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length));
            }else{
                Toast.makeText(actividadPadre,
                        actividadPadre.getResources().getString(R.string.toast_fotos_sin_sincronizar_imagen_no_disponible)
                                + " " + foto.getNombre(),
                        Toast.LENGTH_SHORT).show();
                //Ponemos el checkbox a invisible
                checkBox.setVisibility(View.INVISIBLE);
            }
        }


        public void setSynchroImageIcon(InsertFotBean foto){
            // The status icon is only touched after a sync run (sincronizado), and only for photos
            // that were selected or are no longer pending. Other rows have the icon and text
            // hidden.
            imgEstadoSincronizacion.setVisibility(View.GONE);
            tvEstadoSincronizacion.setVisibility(View.GONE);
            if(sincronizado && (comprobarSiFotoSeleccionada(foto.getNombreIdLocal()) || comprobarSiFotoSincronizada(foto.getNombreIdLocal()))){
                // A photo counts as synchronized when its id is absent from realmDB's pending
                // list; it then gets the success icon, success text and "S". Otherwise it was
                // selected but is still pending, so the problem icon and error text show.
                if(comprobarSiFotoSincronizada(foto.getNombreIdLocal())){
                    imgEstadoSincronizacion.setVisibility(View.VISIBLE);
                    //Stablish FIT_CENTER as scaleType
                    imgEstadoSincronizacion.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    //Change the image resource and insert sync_ok icon
                    imgEstadoSincronizacion.setImageResource(R.drawable.ic_sync_ok_48);
                    tvEstadoSincronizacion.setVisibility(View.VISIBLE);
                    tvEstadoSincronizacion.setText(R.string.exito_sincronizar_fotografia);
                    tvSincronizadaValor.setText("S");

                }else{
                    imgEstadoSincronizacion.setVisibility(View.VISIBLE);
                    //Stablish FIT_CENTER as scaleType
                    imgEstadoSincronizacion.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    //Change the image resource and insert problem icon
                    imgEstadoSincronizacion.setImageResource(R.drawable.ic_problem_48);
                    tvEstadoSincronizacion.setVisibility(View.VISIBLE);
                    tvEstadoSincronizacion.setText(R.string.error_sincronizar_fotografia);
                }
                    // Runs after setImagePhoto within a bind, so for rows with a sync result this
                    // visibility overrides the one set when the thumbnail was missing.
                    enableCheck(foto);
            }
        }

        /**
         * Everything is hidden and the text's listener cleared first, because holders are reused
         * and a previous row may have left them visible and clickable. The download option appears
         * only after a sync, and only for a photo that was selected but is still pending.
         */
        public void setSDownloadImageIcon(InsertFotBean foto, int position){
            imgEstadoDescarga.setVisibility(View.GONE);
            tvEstadoDescarga.setVisibility(View.GONE);
            tvEstadoDescarga.setOnClickListener(null);
            if(sincronizado && comprobarSiFotoSeleccionada(foto.getNombreIdLocal())){
                if(!comprobarSiFotoSincronizada(foto.getNombreIdLocal())) {

                    imgEstadoDescarga.setVisibility(View.VISIBLE);
                    //Stablish FIT_CENTER as scaleType
                    imgEstadoDescarga.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    //Change the image resource and insert download icon
                    imgEstadoDescarga.setImageResource(R.drawable.ic_download_48);
                    tvEstadoDescarga.setVisibility(View.VISIBLE);

                    //Formateamos el texto para que quede subrayado y azul
                    String descarga = actividadPadre.getString(R.string.opcion_descargar_fotografia);
                    // Underlines the whole string and colors it blue (0 to length) so it reads as
                    // a link; SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from growing if text is
                    // inserted at either end.
                    SpannableString content = new SpannableString(descarga);
                    content.setSpan(new UnderlineSpan(), 0, descarga.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content.setSpan(new ForegroundColorSpan(Color.BLUE), 0, descarga.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //Muestra el dialogo para descargar la foto
                    tvEstadoDescarga.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the same dialog as the icon click in onBindViewHolder, so the
                            // text and the icon lead to the same action.
                            actividadPadre.mostrarDilogImagenExisteDescargar(foto, comprobarSiFotoEstaGuardada(foto), position);

                        }
                    });
                    tvEstadoDescarga.setText(content);
                }
            }
        }


        /**
         * Replaces the download option with the result: success icon and text if a file named
         * after the photo exists in DCIM, otherwise the problem icon and error text. The click
         * listener set by setSDownloadImageIcon is left as it was.
         */
        public void actualizarEstadoGuardarImagen(InsertFotBean foto){
            if(comprobarSiFotoEstaGuardada(foto)){
                imgEstadoDescarga.setVisibility(View.VISIBLE);
                //Stablish FIT_CENTER as scaleType
                imgEstadoDescarga.setScaleType(ImageView.ScaleType.FIT_CENTER);
                //Change the image resource and insert sync_ok icon
                imgEstadoDescarga.setImageResource(R.drawable.ic_sync_ok_48);
                tvEstadoDescarga.setVisibility(View.VISIBLE);
                tvEstadoDescarga.setText(R.string.exito_descargar_fotografia);

            }else{
                imgEstadoDescarga.setVisibility(View.VISIBLE);
                //Stablish FIT_CENTER as scaleType
                imgEstadoDescarga.setScaleType(ImageView.ScaleType.FIT_CENTER);
                //Change the image resource and insert problem icon
                imgEstadoDescarga.setImageResource(R.drawable.ic_problem_48);
                tvEstadoDescarga.setVisibility(View.VISIBLE);
                tvEstadoDescarga.setText(R.string.error_descargar_fotografia);
            }
        }

        /**
         * Returns true when nombreIdLocal is absent from realmDB's pending list, so an id the
         * database does not know also counts as synchronized. Each call queries the database
         * again, stores the result in listaFotosNoSincronizadas and scans it linearly.
         */
        private boolean comprobarSiFotoSincronizada(String nombreIdLocal) {
            listaFotosNoSincronizadas = actividadPadre.realmDB.listaFotosSinSincronizar();
            //comprobamos que el nombre de foto no este en la lista de pendientes
            for(int indice = 0; indice < listaFotosNoSincronizadas.size(); indice ++){
                if(listaFotosNoSincronizadas.get(indice).getNombreIdLocal().equals(nombreIdLocal)){
                    return false;
                }
            }
            return true;
        }

        /**
         * Looks only at the top level of DCIM for a file named getNombre() + ".jpg". For example,
         * nombre "IMG1" checks DCIM/IMG1.jpg; other extensions and subfolders are not found.
         */
        private boolean comprobarSiFotoEstaGuardada(InsertFotBean foto) {
            String fileName = foto.getNombre();
            //Abrimos el directorio donde se guardan las fotos
            File rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File pathFotoAlt = new File(rootPath, fileName+".jpg");
            if(pathFotoAlt.exists()){
                return true;
            }

            return false;
        }

        /**
         * Linear scan of the activity's selection by local id; an empty selection gives false.
         */
        private boolean comprobarSiFotoSeleccionada(String nombreIdLocal) {
            //comprobamos que el nombre de foto este en la lista
            for(int indice = 0; indice < actividadPadre.listaFotosSeleccionadas.size(); indice ++){
                if(actividadPadre.listaFotosSeleccionadas.get(indice).getNombreIdLocal().equals(nombreIdLocal)){
                    return true;
                }
            }
            return false;
        }

        /**
         * Only whether the photo is still pending in realmDB matters here, not whether it is
         * selected.
         */
        public void enableCheck(InsertFotBean foto) {
            //si esta sincronizada se oculta el checkbox
            if(comprobarSiFotoSincronizada(foto.getNombreIdLocal())){
                checkBox.setVisibility(View.INVISIBLE);
            }else{
                checkBox.setVisibility(View.VISIBLE);
            }
        }


        /**
         * Restores the checked state from the activity's selection, because a reused holder may
         * still carry another row's state. After a sync, every box is cleared regardless.
         */
        public void setCheckBoxEnabled(InsertFotBean foto){
            checkBox.setChecked(comprobarSiFotoSeleccionada(foto.getNombreIdLocal()));

            //Si sincronizado esta activo(se ha realidado la sincronizacion), deseleccionar todos los checkboxes
            if(sincronizado){
                checkBox.setChecked(false);
            }
        }

        public void setCheckValue(Boolean isChecked) {
            checkBox.setChecked(isChecked);
        }

        /**
         * Uses the same rule as the sync icon: "S" when the id is no longer pending in realmDB,
         * otherwise "N".
         */
        public void setSincronizadaText(String nombreIdLocal) {
            if(comprobarSiFotoSincronizada(nombreIdLocal)){
                tvSincronizadaValor.setText("S");
            }else{
                tvSincronizadaValor.setText("N");
            }
        }

        public void setFechaDescarga(String fechaDescarga){
            tvFechaDescargaValor.setText(fechaDescarga);

        }

        //Devuelve el numero de expediente o el codigo de solicitud segun el tipo
        public String setNumeroExpOSol(InsertFotBean foto) {
            // Calls setType first so the label compared below reflects this photo; the test relies
            // on the literal "Expediente" that setType writes. For "E" it returns solNumexp; for
            // "S" and every other type it returns solCodigo as text.
            setType(foto.getTipoExp());
            String numero = null;
            if(tvTipoSolicitudValor.getText().equals("Expediente")){
                numero = foto.getSolNumexp();
            }else{
                numero = foto.getSolCodigo().toString();
            }
            return numero;
        }

        public void setTipoFotoValor(InsertFotBean foto){
            ArrayList<String> tiposFoto = new ArrayList<>(Arrays.asList(actividadPadre.getResources()
                    .getStringArray(R.array.Tipos_foto)));
            // Parses tipoFoto as an integer and shows the entry one index further on in
            // Tipos_foto, so code 0 shows the second entry. Example: with 4 entries, code 2 shows
            // index 3, while code 3 gives 4, passes the size check, and get(4) throws, clearing
            // the field. A non-numeric code throws NumberFormatException, which is not caught
            // here.
            int indice = Integer.valueOf(foto.getTipoFoto());
            indice = indice + 1;
            if(tiposFoto.size() >= indice){
                try {
                    tvTipoFotoValor.setText(tiposFoto.get(indice));
                }catch (IndexOutOfBoundsException e){
                    e.printStackTrace();
                    tvTipoFotoValor.setText("");
                }
            }else{
                tvTipoFotoValor.setText("");
            }
        }
    }
}
