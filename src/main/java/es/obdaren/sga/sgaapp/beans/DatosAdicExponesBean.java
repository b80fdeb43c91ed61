/*
 * Holds one node of a tree of items, each with a code, a description and five optional flags, and
 * moves the whole tree between Android components as a Parcel. writeToParcel writes the code, then
 * the description, then one byte per flag, then the child list. The Parcel constructor reads them
 * back in that same order and rebuilds each child through CREATOR. Any change to the field order
 * has to be made in both places.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DatosAdicExponesBean implements Parcelable{

    /**
     * Unboxed into writeInt when written, so it must be non-null before writeToParcel is called.
     */
    private Integer codigo;
    private String desc;
    private Boolean editable;
    private Boolean check;
    private Boolean checkSeOpone;
    private Boolean lineaGestion;
    private Boolean tieneOpone;

    /**
     * Children are of this same type, so the Parcel form nests recursively; after reading from a
     * Parcel this field is non-null, though it may be empty.
     */
    private List<DatosAdicExponesBean> listaHijos;


    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    public Boolean getEditable() {
        return editable;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }

    public Boolean getCheckSeOpone() {
        return checkSeOpone;
    }

    public void setCheckSeOpone(Boolean checkSeOpone) {
        this.checkSeOpone = checkSeOpone;
    }

    public Boolean getLineaGestion() {
        return lineaGestion;
    }

    public void setLineaGestion(Boolean lineaGestion) {
        this.lineaGestion = lineaGestion;
    }


    public Boolean getTieneOpone() {
        return tieneOpone;
    }

    public void setTieneOpone(Boolean tieneOpone) {
        this.tieneOpone = tieneOpone;
    }

    public List<DatosAdicExponesBean> getListaHijos() {
        return listaHijos;
    }

    public void setListaHijos(List<DatosAdicExponesBean> listaHijos) {
        this.listaHijos = listaHijos;
    }

    /**
     * The Parcel framework looks this field up by the name CREATOR to rebuild instances, including
     * every child read into listaHijos.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public DatosAdicExponesBean createFromParcel(Parcel in) {
            return new DatosAdicExponesBean(in);
        }

        @Override
        public DatosAdicExponesBean[] newArray(int size) {
            return new DatosAdicExponesBean[size];
        }
    };

    public DatosAdicExponesBean(Parcel in) {
        codigo = in.readInt();
        desc = in.readString();
        byte b = in.readByte();
        // Three-state decoding: 0 gives null, 1 gives true and any other byte gives false; for
        // example, a false flag written as 2 reads back as false.
        editable =  (b == 0x00) ? null:b == 0x01;
        b = in.readByte();
        check =  (b == 0x00) ? null:b == 0x01;
        b = in.readByte();
        checkSeOpone =  (b == 0x00) ? null:b == 0x01;
        b = in.readByte();
        lineaGestion =  (b == 0x00) ? null:b == 0x01;
        b = in.readByte();
        tieneOpone =  (b == 0x00) ? null:b == 0x01;
        // Starts from a fresh list that readTypedList fills, so the field is never null after this
        // constructor.
        listaHijos = new ArrayList<DatosAdicExponesBean>();
        in.readTypedList(listaHijos, DatosAdicExponesBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(codigo);
        dest.writeString(desc);
        // Encodes null as 0, true as 1 and false as 2 so that a null Boolean survives the trip;
        // the constructor's decoding must mirror this mapping.
        dest.writeByte((byte) (editable == null ? 0x00 : editable ? 0x01 : 0x02));
        dest.writeByte((byte) (check == null ? 0x00 : check ? 0x01 : 0x02));
        dest.writeByte((byte) (checkSeOpone == null ? 0x00 : checkSeOpone ? 0x01 : 0x02));
        dest.writeByte((byte) (lineaGestion == null ? 0x00 : lineaGestion ? 0x01 : 0x02));
        dest.writeByte((byte)(tieneOpone == null ? 0x00 : tieneOpone ? 0x01 : 0x02));
        // Each child serializes itself through its own writeToParcel, so the nesting depth of the
        // output follows the depth of the tree.
        dest.writeTypedList(listaHijos);
    }

}
