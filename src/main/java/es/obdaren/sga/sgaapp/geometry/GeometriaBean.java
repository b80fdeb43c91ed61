/*
 * Wraps a WKT string together with the JTS Geometry parsed from it and a numeric type derived from
 * that geometry. It also carries a category, a visibility flag, outer coordinates and two optional
 * colours. Setting the WKT, directly or through the constructors, parses and classifies it; a
 * failed parse marks the type as indeterminate, which isValid reports. The class is Parcelable,
 * and writeToParcel and the Parcel constructor must keep the same field order.
 */
package es.obdaren.sga.sgaapp.geometry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.MultiLineString;
import org.locationtech.jts.geom.MultiPoint;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;

public class GeometriaBean implements Parcelable {

	private int categoria;
	private int tipo;			// 0=indeterminado 1=punto 2=linea 3=poligono
								// 4=multipunto 5=multilinea 6=multipoligono
								// 7=coleccion
	private String wkt;			// WKT de la geometria
	private Geometry geometry;	// Geometria leida del WKT
	private boolean show;

	private ArrayList<LatLng> outerCoor;
	private Integer colorExterior;
	private Integer colorInterior;

	/**
	 * Leaves wkt, geometry and outerCoor null and tipo at 0; nothing is parsed until setWkt is
	 * called.
	 */
	public GeometriaBean() {

	}

	public GeometriaBean(int categoria, String wkt) {
		this.setCategoria(categoria);
		this.setShow(true);
		this.setWkt(wkt);

		this.inicializa();
	}
	public GeometriaBean(int categoria, String wkt, boolean show) {
		this.setCategoria(categoria);
		this.setShow(show);
		this.setWkt(wkt);

		this.inicializa();
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, so any change to one must
	 * be mirrored in the other.
	 */
	public GeometriaBean(Parcel in) {
		categoria = in.readInt();
		tipo = in.readInt();
		wkt = in.readString();
		// The geometry travels through Java serialization, which JTS geometries support.
		geometry = (Geometry) in.readSerializable();
		// show is stored as the string "true" or "false"; anything else, including null, reads as
		// false.
		if ("true".equals(in.readString())) {
			show = true;
		} else {
			show = false;
		}

		outerCoor = new ArrayList<LatLng>();
		in.readTypedList(outerCoor, LatLng.CREATOR);

		// Integer.MIN_VALUE marks a null colour, as written by writeToParcel.
		int exterior = in.readInt();
		int interior = in.readInt();
		colorExterior = exterior == Integer.MIN_VALUE ? null : Integer.valueOf(exterior);
		colorInterior = interior == Integer.MIN_VALUE ? null : Integer.valueOf(interior);
	}

	public int getCategoria() {
		return categoria;
	}
	public void setCategoria(int categoria) {
		this.categoria = categoria;
	}

	public int getTipo() {
		return tipo;
	}
	private void setTipo(int tipo) {
		this.tipo = tipo;
	}

	public String getWkt() {
		return wkt;
	}
	/**
	 * Every change of WKT reparses and reclassifies it.
	 */
	public void setWkt(String wkt) {
		this.wkt = wkt;

		this.inicializa();
	}

	public Geometry getGeometry() {
		return geometry;
	}
	/**
	 * Setting the geometry alone leaves wkt and tipo unchanged.
	 */
	public void setGeometry(Geometry geometry) {
		this.geometry = geometry;
	}

	public boolean getShow() {
		return show;
	}
	public void setShow(boolean show) {
		this.show = show;
	}

	public ArrayList<LatLng> getOuterCoor() {
		return outerCoor;
	}
	public void setOuterCoor(ArrayList<LatLng> outerCoor) {
		this.outerCoor = outerCoor;
	}

	public Integer getColorExterior() {
		return colorExterior;
	}
	public void setColorExterior(Integer colorExterior) {
		this.colorExterior = colorExterior;
	}
	public Integer getColorInterior() {
		return colorInterior;
	}
	public void setColorInterior(Integer colorInterior) {
		this.colorInterior = colorInterior;
	}

	/**
	 * On failure, tipo becomes indeterminate but geometry keeps its previous value, because
	 * setGeometry is reached only after a successful read.
	 */
	private void inicializa () {
		GeometryFactory factory = new GeometryFactory();
		WKTReader reader = new WKTReader(factory);
		try {
			Geometry geometria = reader.read(this.wkt);
			this.setGeometry(geometria);

			// The order matters: in JTS the Multi types extend GeometryCollection, so they must be
			// tested before it. For example, MULTIPOINT ((1 1)) is classified as a MultiPoint, not
			// as the generic collection, and a LinearRing, which extends LineString, lands on the
			// line type.
			if (geometria instanceof Point) {
				this.setTipo(SgaGeometriaConstantes.GEO_PUNTO);
			} else if (geometria instanceof MultiPoint) {
				this.setTipo(SgaGeometriaConstantes.GEO_MULTIPUNTO);
			} else if (geometria instanceof LineString) {
				this.setTipo(SgaGeometriaConstantes.GEO_LINEA);
			} else if (geometria instanceof MultiLineString) {
				this.setTipo(SgaGeometriaConstantes.GEO_MULTILINEA);
			} else if (geometria instanceof Polygon) {
				this.setTipo(SgaGeometriaConstantes.GEO_POLIGONO);
			} else if (geometria instanceof MultiPolygon) {
				this.setTipo(SgaGeometriaConstantes.GEO_MULTIPOLIGONO);
			} else if (geometria instanceof GeometryCollection) {
				this.setTipo(SgaGeometriaConstantes.GEO_COLECCION);
			} else {
				this.setTipo(SgaGeometriaConstantes.GEO_INDETERMINADA);
			}
		} catch (ParseException pe) {
			this.setTipo(SgaGeometriaConstantes.GEO_INDETERMINADA);
			pe.printStackTrace();
		} catch (Exception e) {
			this.setTipo(SgaGeometriaConstantes.GEO_INDETERMINADA);
			e.printStackTrace();
		}
	}

	/**
	 * Reports only whether the last parse gave a recognised type; it does not check geometric
	 * validity.
	 */
	public boolean isValid(){
		return this.tipo != SgaGeometriaConstantes.GEO_INDETERMINADA;
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public GeometriaBean createFromParcel(Parcel in) {
			return new GeometriaBean(in);
		}

		public GeometriaBean[] newArray(int size) {
			return new GeometriaBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(categoria);
		dest.writeInt(tipo);
		dest.writeString(wkt);
		dest.writeSerializable(geometry);
		if (Boolean.TRUE.equals(show)) {
			dest.writeString("true");
		} else {
			dest.writeString("false");
		}
		dest.writeTypedList(outerCoor);
		// Integer.MIN_VALUE stands for null, so a colour whose int value is exactly
		// Integer.MIN_VALUE comes back as null.
		dest.writeInt(colorExterior == null ? Integer.MIN_VALUE : colorExterior);
		dest.writeInt(colorInterior == null ? Integer.MIN_VALUE : colorInterior);
	}
}
