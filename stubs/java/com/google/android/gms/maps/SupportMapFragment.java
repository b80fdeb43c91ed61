/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Fragmento del mapa: muestra una VistaMapa y entrega su GoogleMap, en el hilo principal y después
 * de crear la vista, a quien lo pide con getMapAsync. El mapa (lo añadido, la cámara, los oyentes)
 * dura lo que dura el fragmento.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> pendientes = new ArrayList<>();
    private GoogleMap mapa;
    private VistaMapa vista;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup contenedor, Bundle estado) {
        if (mapa == null) {
            mapa = new GoogleMap(requireContext().getApplicationContext());
        }
        vista = new VistaMapa(inflater.getContext(), mapa);
        return vista;
    }

    @Override
    public void onViewCreated(View v, Bundle estado) {
        super.onViewCreated(v, estado);
        entrega();
    }

    @Override
    public void onDestroyView() {
        mapa.desvincula(vista);
        vista = null;
        super.onDestroyView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pendientes.add(callback);
        if (vista != null) {
            entrega();
        }
    }

    private void entrega() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (vista == null) {
                return; // se entregarán cuando vuelva a haber vista
            }
            List<OnMapReadyCallback> ahora = new ArrayList<>(pendientes);
            pendientes.clear();
            for (OnMapReadyCallback c : ahora) {
                c.onMapReady(mapa);
            }
        });
    }
}
