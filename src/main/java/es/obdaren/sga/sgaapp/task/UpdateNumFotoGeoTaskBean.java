/*
 * Plain holder that carries a list of FotografiaGeoBean photos, a RecintoBean, a
 * RecintosRecyclerViewAdapter view holder and a TextView as one object; it has only getters and
 * setters, and every field starts null.
 */
package es.obdaren.sga.sgaapp.task;

import android.widget.TextView;

import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.fragments.RecintosRecyclerViewAdapter;

import java.util.List;

public class UpdateNumFotoGeoTaskBean {

    /**
     * The setter stores the list reference as given, so later changes to that list show through
     * this bean.
     */
    private List<FotografiaGeoBean> fotos;
    private RecintosRecyclerViewAdapter.ViewHolder mHolder;
    private RecintoBean mItemRecinto;
    private TextView tvLdgNumFotos;

    public RecintosRecyclerViewAdapter.ViewHolder getmHolder() {
        return mHolder;
    }

    public void setmHolder(RecintosRecyclerViewAdapter.ViewHolder mHolder) {
        this.mHolder = mHolder;
    }

    public TextView getTvLdgNumFotos() {
        return tvLdgNumFotos;
    }

    public void setTvLdgNumFotos(TextView tvLdgNumFotos) {
        this.tvLdgNumFotos = tvLdgNumFotos;
    }

    public RecintoBean getmItemRecinto() {
        return mItemRecinto;
    }

    public void setmItemRecinto(RecintoBean mItemRecinto) {
        this.mItemRecinto = mItemRecinto;
    }

    public List<FotografiaGeoBean> getFotos() {
        return fotos;
    }

    public void setFotos(List<FotografiaGeoBean> fotos) {
        this.fotos = fotos;
    }
}
