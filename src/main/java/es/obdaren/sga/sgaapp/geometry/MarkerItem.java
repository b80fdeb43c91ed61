/*
 * Represents one point on the map for the clustering utility, with a position, a title taken from
 * name, an icon and display state such as show, local, orientation and a frame color. The icon
 * comes either from a drawable resource id in profilePhoto or, for photo markers built with a
 * document id, from profilePhotoString, in which case profilePhoto is 0. Each constructor fixes
 * the type: the first derives the icon from its tipo argument, and the others set GENERAL or FOTO.
 * Instances are written to a Parcel and rebuilt from it field by field in the same order.
 */
package es.obdaren.sga.sgaapp.geometry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import es.obdaren.sga.sgaapp.R;

/**
 * Marcador del cluster
 */
public class MarkerItem implements ClusterItem, Parcelable {

    /**
     * Fixed at construction with no setter, so moving a marker means creating a new one.
     */
    private final LatLng mPosition;
    public final String name;
    public final String profilePhotoString;
    /**
     * Drawable resource id, or 0 when no resource icon applies.
     */
    public final int profilePhoto;
    private boolean show;
    private String idDoc;
    private float orientation; // Orientación (en grados) asociada al Marker.
    private int tipo; // Indica el tipo de Marker.
    private boolean local; // Indica si el Marker asociado a una Foto está marcado como local (false por defecto).
    /**
     * No regular constructor changes this -1 default; only setColorMarco or a Parcel restore does.
     */
    private int colorMarco = -1;

    /**
     * Example: tipo GEO_MARCA_GO_TO selects ic_marca_go_to_56 and leaves profilePhotoString null,
     * which is how GeometriasMapaBean builds its GoTo marker. Here GEO_MARCA_FOTO yields a camera
     * drawable, not a photo string.
     */
    public MarkerItem(int tipo, LatLng position, String name, float orientation) {
        this.name = name;
        this.tipo = tipo;
        // El icono depende del tipo de Marker.
        if (tipo == SgaGeometriaConstantes.GEO_MARCA_FOTO) {
            this.profilePhoto = R.drawable.ic_baseline_camera_alt_24;
        } else if (tipo == SgaGeometriaConstantes.GEO_MARCA_CUR_LOC) {
            this.profilePhoto = R.drawable.orientacion_angulo_2;
        } else if (tipo == SgaGeometriaConstantes.GEO_MARCA_PTO_REQ) {
            this.profilePhoto = R.drawable.foto_req_ori_angulo_16;
        } else if (tipo == SgaGeometriaConstantes.GEO_PUNTO_ZONA_REQ) {
            this.profilePhoto = R.drawable.punto_zona;
        } else if (tipo == SgaGeometriaConstantes.GEO_MARCA_GO_TO) {
            this.profilePhoto = R.drawable.ic_marca_go_to_56;
        } else {
            // Any other tipo gets no drawable.
            this.profilePhoto = 0;
        }
        this.profilePhotoString = null;
        this.mPosition = position;
        this.show = true;
        this.idDoc = "";
        this.orientation = orientation;
        this.local = false;
    }
    /**
     * General-type marker with a caller-supplied drawable; show defaults to true, orientation to 0
     * and idDoc to an empty string.
     */
    public MarkerItem(LatLng position, String name, int profilePhoto) {
        this.name = name;
        this.profilePhoto = profilePhoto;
        this.profilePhotoString = null;
        this.mPosition = position;
        this.show = true;
        this.idDoc = "";
        this.orientation = 0;
        this.tipo = SgaGeometriaConstantes.GEO_MARCA_GENERAL;
        this.local = false;
    }
    public MarkerItem(LatLng position, String name, int profilePhoto, boolean show) {
        this.name = name;
        this.profilePhoto = profilePhoto;
        this.profilePhotoString = null;
        this.mPosition = position;
        this.show = show;
        this.idDoc = "";
        this.orientation = 0;
        this.tipo = SgaGeometriaConstantes.GEO_MARCA_GENERAL;
        this.local = false;
    }
    /**
     * Photo markers: profilePhoto is 0, the icon is described by profilePhotoString, and idDoc
     * links to a document. The overloads differ only in whether show and local are given, with
     * defaults true and false.
     */
    public MarkerItem(LatLng position, String name, String profilePhotoString, String idDoc) {
        this.name = name;
        this.profilePhoto = 0;
        this.profilePhotoString = profilePhotoString;
        this.mPosition = position;
        this.idDoc = idDoc;
        this.show = true;
        this.orientation = 0;
        this.tipo = SgaGeometriaConstantes.GEO_MARCA_FOTO;
        this.local = false;
    }
    public MarkerItem(LatLng position, String name, String profilePhotoString, String idDoc, boolean show) {
        this.name = name;
        this.profilePhoto = 0;
        this.profilePhotoString = profilePhotoString;
        this.mPosition = position;
        this.idDoc = idDoc;
        this.show = show;
        this.orientation = 0;
        this.tipo = SgaGeometriaConstantes.GEO_MARCA_FOTO;
        this.local = false;
    }
    public MarkerItem(LatLng position, String name, String profilePhotoString, String idDoc, boolean show, boolean local) {
        this.name = name;
        this.profilePhoto = 0;
        this.profilePhotoString = profilePhotoString;
        this.mPosition = position;
        this.idDoc = idDoc;
        this.show = show;
        this.orientation = 0;
        this.tipo = SgaGeometriaConstantes.GEO_MARCA_FOTO;
        this.local = local;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public String getTitle() {
        return this.name;
    }

    /**
     * No snippet is shown for this marker.
     */
    @Override
    public String getSnippet() {
        return null;
    }

    public int getProfilePhoto() {
        return this.profilePhoto;
    }
    public String getProfilePhotoString() { return this.profilePhotoString; }

    public boolean getShow() {
        return this.show;
    }
    public void setShow(boolean show) {
        this.show = show;
    }

    public String getIdDoc() {
        return idDoc;
    }
    public void setIdDoc(String idDoc) {
        this.idDoc = idDoc;
    }

    public float getOrientation() { return orientation; }
    public void setOrientation(float orientation) { this.orientation = orientation; }

    public int getTipo() {
        return tipo;
    }
    /**
     * Changing tipo after construction does not change profilePhoto, which was fixed from the
     * constructor's type.
     */
    public void setTipo(int tipo) { this.tipo = tipo; }

    public boolean isLocal() { return local; }
    public void setLocal(boolean local) { this.local = local; }

    public int getColorMarco() { return colorMarco; }
    public void setColorMarco(int colorMarco) { this.colorMarco = colorMarco; }

    /**
     * Reads fields in exactly the order writeToParcel writes them. show and local are stored as
     * strings, and anything other than "true", including null, is read as false.
     */
    public MarkerItem(Parcel in) {
        name = in.readString();
        profilePhoto = in.readInt();
        profilePhotoString = in.readString();
        mPosition = in.readParcelable(LatLng.class.getClassLoader());
        String auxShow = in.readString();
        if ("true".equals(auxShow)) {
            this.show = true;
        } else {
            this.show = false;
        }
        idDoc = in.readString();
        orientation = in.readFloat();
        tipo = in.readInt();
        String auxLocal = in.readString();
        if ("true".equals(auxLocal)) {
            this.local = true;
        } else {
            this.local = false;
        }
        colorMarco = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(profilePhoto);
        dest.writeString(profilePhotoString);
        dest.writeParcelable(mPosition, flags);
        // Boolean.TRUE.equals boxes the primitive, so this branch is taken exactly when show is
        // true.
        if (Boolean.TRUE.equals(show)) {
            dest.writeString("true");
        } else {
            dest.writeString("false");
        }
        dest.writeString(idDoc);
        dest.writeFloat(orientation);
        dest.writeInt(tipo);
        if (Boolean.TRUE.equals(local)) {
            dest.writeString("true");
        } else {
            dest.writeString("false");
        }
        // colorMarco is written last to match the final read in the Parcel constructor; a new
        // field must be appended to both methods at the same position.
        dest.writeInt(colorMarco);
    }

    /**
     * GeometriasMapaBean also uses this to read its marker lists with readTypedList.
     */
    public static final Creator<MarkerItem> CREATOR = new Creator<MarkerItem>() {
        @Override
        public MarkerItem createFromParcel(Parcel in) {
            return new MarkerItem(in);
        }

        @Override
        public MarkerItem[] newArray(int size) {
            return new MarkerItem[size];
        }
    };
}
