/*
 * Holds one push message as a Parcelable value object so it can travel between Android components,
 * for example as an Intent extra. Its fields are filled by the all-argument constructor, by
 * setters, by mapping the data payload of a Firebase RemoteMessage, or by reading a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order, and the four boxed
 * numeric fields cross the Parcel as primitives, with MIN_VALUE standing in for null.
 */
package es.obdaren.sga.sgaapp.firebase.messaging.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Every field is nullable; none of the constructors or setters validates its input.
 */
public class MessagePushBean implements Parcelable {
    private String idMensaje;
    private String usuarioMensaje;
    private String tituloMensaje;
    private String contenidoMensaje;

    private String fechaEnviado;
    private String fechaLeido;

    /**
     * The RemoteMessage constructor sets this to "0"; the other constructors leave it as supplied
     * or as read.
     */
    private String estado;

    /**
     * Copied verbatim from RemoteMessage.getMessageId() in the RemoteMessage constructor.
     */
    private String mensajeId;
    private String mensajeCodigo;
    private String mensajeTpmcodigo;
    private String mensajeTpmdesc;
    private String mensajeDstcodigo;
    private String mensajeDstdesc;
    private String mensajeDocident;
    private String mensajeAogcodigo;

    /**
     * This group and the fields below it are never touched by the RemoteMessage constructor, so
     * they stay null unless set through setters, the full constructor or a Parcel.
     */
    private String oopCodoop;
    private Integer camCodigo;
    private Integer tsoCodigo;
    private String solNumexp;
    private Integer solCodigo;
    private Long recCodigo;
    private String mfoCodigo;
    private String mfoDescripcion;
    private String afoCodigo;

    /**
     * Leaves every field null; an instance built this way still writes a valid Parcel because the
     * numeric fields fall back to MIN_VALUE.
     */
    public MessagePushBean() {
    }

    /**
     * Assigns each argument to the field of the same name without copying or checking, so null
     * arguments are kept as null.
     */
    public MessagePushBean(String idMensaje, String usuarioMensaje, String tituloMensaje, String contenidoMensaje, String fechaEnviado, String fechaLeido, String estado, String mensajeId, String mensajeCodigo, String mensajeTpmcodigo, String mensajeTpmdesc, String mensajeDstcodigo, String mensajeDstdesc, String mensajeDocident, String mensajeAogcodigo, String oopCodoop, Integer camCodigo, Integer tsoCodigo, String solNumexp, Integer solCodigo, Long recCodigo, String mfoCodigo, String mfoDescripcion, String afoCodigo) {
        this.idMensaje = idMensaje;
        this.usuarioMensaje = usuarioMensaje;
        this.tituloMensaje = tituloMensaje;
        this.contenidoMensaje = contenidoMensaje;
        this.fechaEnviado = fechaEnviado;
        this.fechaLeido = fechaLeido;
        this.estado = estado;
        this.mensajeId = mensajeId;
        this.mensajeCodigo = mensajeCodigo;
        this.mensajeTpmcodigo = mensajeTpmcodigo;
        this.mensajeTpmdesc = mensajeTpmdesc;
        this.mensajeDstcodigo = mensajeDstcodigo;
        this.mensajeDstdesc = mensajeDstdesc;
        this.mensajeDocident = mensajeDocident;
        this.mensajeAogcodigo = mensajeAogcodigo;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.tsoCodigo = tsoCodigo;
        this.solNumexp = solNumexp;
        this.solCodigo = solCodigo;
        this.recCodigo = recCodigo;
        this.mfoCodigo = mfoCodigo;
        this.mfoDescripcion = mfoDescripcion;
        this.afoCodigo = afoCodigo;
    }

    /**
     * Maps the RemoteMessage data payload onto fields by exact, case-sensitive key names; keys not
     * listed below are ignored, and fields whose key is absent stay null.
     */
    public MessagePushBean(RemoteMessage remoteMessage) {
        this.estado="0";
        this.mensajeId = remoteMessage.getMessageId();

        // Each entry is tested against every key rather than with else-if, and since a Map holds
        // each key only once, each field is assigned at most once.
        for(Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            System.out.println("remoteMessage.getData()   ->  Key = " + entry.getKey() + ", Value = " + entry.getValue());

            if (entry.getKey().equals("tpmCodigo")) {
                this.mensajeTpmcodigo = entry.getValue();
            }
            if (entry.getKey().equals("tpmDescripcion")) {
                this.mensajeTpmdesc = entry.getValue();
            }
            if (entry.getKey().equals("dpeDocident")) {
                this.mensajeDocident = entry.getValue();
            }
            if (entry.getKey().equals("dstCodigo")) {
                this.mensajeDstcodigo = entry.getValue();
            }
            if (entry.getKey().equals("dstDescripcion")) {
                this.mensajeDstdesc = entry.getValue();
            }
            // The subject becomes the title, while menMensaje below fills the content.
            if (entry.getKey().equals("menAsunto")) {
                this.tituloMensaje = entry.getValue();
            }
            if (entry.getKey().equals("menCodigo")) {
                this.mensajeCodigo = entry.getValue();
            }
            if (entry.getKey().equals("menMensaje")) {
                this.contenidoMensaje = entry.getValue();
            }
            if (entry.getKey().equals("aogCodigo")) {
                this.mensajeAogcodigo = entry.getValue();
            }
            // The value must be epoch milliseconds as a decimal string, formatted with the default
            // time zone, so "0" gives "01/01/1970" when that zone is UTC.
            if (entry.getKey().equals("timestamp")) {
                try {
                    long millis = Long.parseLong(entry.getValue());
                    Date date = new Date(millis);

                    this.fechaEnviado = String.valueOf(new SimpleDateFormat("dd/MM/yyyy").format(date));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either method shifts
     * every later value onto the wrong field.
     */
    public MessagePushBean(Parcel in) {
        idMensaje = in.readString();
        usuarioMensaje = in.readString();
        tituloMensaje = in.readString();
        contenidoMensaje = in.readString();
        fechaEnviado = in.readString();
        fechaLeido = in.readString();
        estado = in.readString();
        mensajeId = in.readString();
        mensajeCodigo = in.readString();
        mensajeTpmcodigo = in.readString();
        mensajeTpmdesc = in.readString();
        mensajeDstcodigo = in.readString();
        mensajeDstdesc = in.readString();
        mensajeDocident = in.readString();
        mensajeAogcodigo = in.readString();
        oopCodoop = in.readString();
        // The primitive read is autoboxed; a null that was written comes back as MIN_VALUE until
        // the checks below.
        camCodigo = in.readInt();
        tsoCodigo = in.readInt();
        solNumexp = in.readString();
        solCodigo = in.readInt();
        recCodigo = in.readLong();
        mfoCodigo = in.readString();
        mfoDescripcion = in.readString();
        afoCodigo = in.readString();

        // Turns the MIN_VALUE sentinel back into null, so a real value equal to MIN_VALUE is also
        // read back as null.
        this.camCodigo = (this.camCodigo == Integer.MIN_VALUE ? null : this.camCodigo);
        this.tsoCodigo = (this.tsoCodigo == Integer.MIN_VALUE ? null : this.tsoCodigo);
        this.solCodigo = (this.solCodigo == Integer.MIN_VALUE ? null : this.solCodigo);
        this.recCodigo = (this.recCodigo == Long.MIN_VALUE ? null : this.recCodigo);
    }

    /**
     * Android uses this factory to rebuild instances from a Parcel; newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<MessagePushBean> CREATOR = new Creator<MessagePushBean>() {
        @Override
        public MessagePushBean createFromParcel(Parcel in) {
            return new MessagePushBean(in);
        }

        @Override
        public MessagePushBean[] newArray(int size) {
            return new MessagePushBean[size];
        }
    };

    /**
     * Accessors below read and write fields directly with no conversion, so getters return null
     * for anything never set.
     */
    public String getIdMensaje() {
        return idMensaje;
    }

    public void setIdMensaje(String idMensaje) {
        this.idMensaje = idMensaje;
    }

    public String getUsuarioMensaje() {
        return usuarioMensaje;
    }

    public void setUsuarioMensaje(String usuarioMensaje) {
        this.usuarioMensaje = usuarioMensaje;
    }

    public String getTituloMensaje() {
        return tituloMensaje;
    }

    public void setTituloMensaje(String tituloMensaje) {
        this.tituloMensaje = tituloMensaje;
    }

    public String getContenidoMensaje() {
        return contenidoMensaje;
    }

    public void setContenidoMensaje(String contenidoMensaje) {
        this.contenidoMensaje = contenidoMensaje;
    }

    public String getFechaEnviado() {
        return fechaEnviado;
    }

    public void setFechaEnviado(String fechaEnviado) {
        this.fechaEnviado = fechaEnviado;
    }

    public String getFechaLeido() {
        return fechaLeido;
    }

    public void setFechaLeido(String fechaLeido) {
        this.fechaLeido = fechaLeido;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getMensajeId() {
        return mensajeId;
    }

    public void setMensajeId(String mensajeId) {
        this.mensajeId = mensajeId;
    }

    public String getMensajeCodigo() {
        return mensajeCodigo;
    }

    public void setMensajeCodigo(String mensajeCodigo) {
        this.mensajeCodigo = mensajeCodigo;
    }

    public String getMensajeTpmcodigo() {
        return mensajeTpmcodigo;
    }

    public void setMensajeTpmcodigo(String mensajeTpmcodigo) {
        this.mensajeTpmcodigo = mensajeTpmcodigo;
    }

    public String getMensajeTpmdesc() {
        return mensajeTpmdesc;
    }

    public void setMensajeTpmdesc(String mensajeTpmdesc) {
        this.mensajeTpmdesc = mensajeTpmdesc;
    }

    public String getMensajeDstcodigo() {
        return mensajeDstcodigo;
    }

    public void setMensajeDstcodigo(String mensajeDstcodigo) {
        this.mensajeDstcodigo = mensajeDstcodigo;
    }

    public String getMensajeDstdesc() {
        return mensajeDstdesc;
    }

    public void setMensajeDstdesc(String mensajeDstdesc) {
        this.mensajeDstdesc = mensajeDstdesc;
    }

    public String getMensajeDocident() {
        return mensajeDocident;
    }

    public void setMensajeDocident(String mensajeDocident) {
        this.mensajeDocident = mensajeDocident;
    }

    public String getMensajeAogcodigo() {
        return mensajeAogcodigo;
    }

    public void setMensajeAogcodigo(String mensajeAogcodigo) {
        this.mensajeAogcodigo = mensajeAogcodigo;
    }

    public String getOopCodoop() {
        return oopCodoop;
    }

    public void setOopCodoop(String oopCodoop) {
        this.oopCodoop = oopCodoop;
    }

    /**
     * The boxed numeric getters can return null, so unboxing their result into int or long needs a
     * null check first.
     */
    public Integer getCamCodigo() {
        return camCodigo;
    }

    public void setCamCodigo(Integer camCodigo) {
        this.camCodigo = camCodigo;
    }

    public Integer getTsoCodigo() {
        return tsoCodigo;
    }

    public void setTsoCodigo(Integer tsoCodigo) {
        this.tsoCodigo = tsoCodigo;
    }

    public String getSolNumexp() {
        return solNumexp;
    }

    public void setSolNumexp(String solNumexp) {
        this.solNumexp = solNumexp;
    }

    public Integer getSolCodigo() {
        return solCodigo;
    }

    public void setSolCodigo(Integer solCodigo) {
        this.solCodigo = solCodigo;
    }

    /**
     * Read as a long from a Parcel, with Long.MIN_VALUE mapped back to null.
     */
    public Long getRecCodigo() {
        return recCodigo;
    }

    public void setRecCodigo(Long recCodigo) {
        this.recCodigo = recCodigo;
    }

    public String getMfoCodigo() {
        return mfoCodigo;
    }

    public void setMfoCodigo(String mfoCodigo) {
        this.mfoCodigo = mfoCodigo;
    }

    public String getMfoDescripcion() {
        return mfoDescripcion;
    }

    public void setMfoDescripcion(String mfoDescripcion) {
        this.mfoDescripcion = mfoDescripcion;
    }

    public String getAfoCodigo() {
        return afoCodigo;
    }

    public void setAfoCodigo(String afoCodigo) {
        this.afoCodigo = afoCodigo;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract read back by the Parcel constructor; add any new field
     * to both methods at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idMensaje);
        dest.writeString(usuarioMensaje);
        dest.writeString(tituloMensaje);
        dest.writeString(contenidoMensaje);
        dest.writeString(fechaEnviado);
        dest.writeString(fechaLeido);
        dest.writeString(estado);
        dest.writeString(mensajeId);
        dest.writeString(mensajeCodigo);
        dest.writeString(mensajeTpmcodigo);
        dest.writeString(mensajeTpmdesc);
        dest.writeString(mensajeDstcodigo);
        dest.writeString(mensajeDstdesc);
        dest.writeString(mensajeDocident);
        dest.writeString(mensajeAogcodigo);
        dest.writeString(oopCodoop);

        // Los nulos se codifican como MIN_VALUE
        dest.writeInt(this.camCodigo == null ? Integer.MIN_VALUE : this.camCodigo);
        // A null boxed value is written as the sentinel, because writeInt cannot carry null and
        // unboxing null would throw NullPointerException.
        dest.writeInt(this.tsoCodigo == null ? Integer.MIN_VALUE : this.tsoCodigo);
        dest.writeString(solNumexp);
        dest.writeInt(this.solCodigo == null ? Integer.MIN_VALUE : this.solCodigo);
        // Uses writeLong with Long.MIN_VALUE, matching readLong in the Parcel constructor.
        dest.writeLong(this.recCodigo == null ? Long.MIN_VALUE : this.recCodigo);

        // The last three strings follow the numeric fields, so they must also be read after them.
        dest.writeString(mfoCodigo);
        dest.writeString(mfoDescripcion);
        dest.writeString(afoCodigo);
    }
}
