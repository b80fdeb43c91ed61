/*
 * Presents the requested aid lines of an expediente as a two-tab pager, with the AD lines on the
 * first tab and the PDR lines on the second, each shown by an AyudasLineasFragment. Arguments read
 * in onCreate provide the expediente, the user and an optional title flag. onCreateView creates
 * the tabs, gives both lists to the nested PagerAdapter and wires tabs and pager together in both
 * directions. The user is kept only to pass along from the options menu to the manuals and home
 * screens.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.LineaSolicitadaBean;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.ArrayList;
import java.util.List;

public class AyudasLineasSolicitadasSolicitudFragment extends Fragment {

	private ExpedienteBean expBean;

	/**
	 * Taken from expBean.getLineasAD(). The cast needs that getter to return an ArrayList
	 * instance, and the same holds for getLineasPDR() in the next field.
	 */
	private ArrayList<LineaSolicitadaBean> mItemLineas;

	private ArrayList<LineaSolicitadaBean> mItemLineasPdr;

	private SgaUserDetails sgaUser;

	/**
	 * Only the exact string "S" keeps the intro TextView; any other value removes it in
	 * onCreateView.
	 */
	private String incluyeTitulo="S"; //Por defecto incluye texto introductorio

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The expediente, user and both lists are assigned only when "idExp" is present, and both
		// lists are later read by the adapter and the tab listener.
		if (getArguments().containsKey("idExp")) {
			expBean = getArguments().getParcelable("idExp");
			sgaUser = (SgaUserDetails)getArguments().getSerializable("user");
			mItemLineas = (ArrayList<LineaSolicitadaBean>) expBean.getLineasAD();
			mItemLineasPdr = (ArrayList<LineaSolicitadaBean>) expBean.getLineasPDR();
		}

		if(getArguments().containsKey("Titulo")){
			// The key is known to exist here, so "S" is returned only when it is mapped to null.
			incluyeTitulo=getArguments().getString("Titulo", "S");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This is required for the menu callbacks below to be invoked for this fragment.
		setHasOptionsMenu(true);

		View view = inflater.inflate(R.layout.fragment_ayudas_lineas, container, false);

		// Quita el TextView del layout de la lista si no lo muestra en ninguno de los fragments
		if(!incluyeTitulo.equals("S")){
			// Taking the TextView out of the root is what frees its space; the zero height and
			// INVISIBLE state only affect it while it is still attached.
			TextView tvApartado = view.findViewById(R.id.tvApartadoAyudasLineas);
			tvApartado.setHeight(0);
			tvApartado.setVisibility(View.INVISIBLE);
			((ViewGroup) view).removeView(tvApartado);
		}

		// Referenciar el TabLayout
		final TabLayout tabLayout = view.findViewById(R.id.tabLayoutAyudasLineas);
		tabLayout.addTab(tabLayout.newTab().setText(R.string.ayudas_directas));
		tabLayout.addTab(tabLayout.newTab().setText(R.string.desarrollo_rural));
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

		// Referenciar el ViewPager
		ViewPager viewPager = view.findViewById(R.id.vpContainerAyudasLineas);
		// The tabs must already exist, because setupViewPager sizes the adapter from
		// getTabCount(), which is 2 at this point.
		setupViewPager(viewPager, tabLayout);


		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_pantallas, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_manual:
				BotoneraPantallas.muestraManuales(getContext(), sgaUser);
				return true;

			case R.id.action_info:
				MensajeAyuda.mostrar(getContext(),
						getResources().getString(R.string.lineas_ayuda),
						getResources().getString(R.string.ayuda_lineas_epdte));
				return true;

			case R.id.action_home_expedientes:
				Context contextHome = getContext();
				Intent gotoHome = new Intent(contextHome, UserInfoActivity.class);
				// With CLEAR_TOP, activities above an existing UserInfoActivity in the task are
				// finished, and the user extra is handed to it.
				gotoHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				gotoHome.putExtra("user", sgaUser);
				contextHome.startActivity(gotoHome);
				return true;

		}
		return super.onOptionsItemSelected(item);
	}

	private void setupViewPager(ViewPager viewPager, final TabLayout tabLayout) {
		// Both lists are copied into arrays when the adapter is built, so the pages show the data
		// as it was here. The child fragment manager ties the page fragments to this fragment.
		PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), tabLayout.getTabCount(), mItemLineas, mItemLineasPdr);

		viewPager.setAdapter(adapter);

		// The page listener moves the tab indicator on swipe, and the tab listener added next
		// moves the pager on tap.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		tabLayout.addOnTabSelectedListener(getOnTabSelectedListener(viewPager));
	}

	private TabLayout.OnTabSelectedListener getOnTabSelectedListener(final ViewPager viewPager) {
		return new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabSelected(TabLayout.Tab tab) {

				// This is grouped as (tab 0 and AD empty) or (tab 1 and PDR empty). For example,
				// selecting tab 0 with an empty AD list reports the empty case first and then
				// still shows page 0.
				if (tab.getPosition() == 0 && mItemLineas.isEmpty()
						|| tab.getPosition() == 1 && mItemLineasPdr.isEmpty()) {

					SgaAppCallback.DOONEMPTY(getContext());
				}

				viewPager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		};
	}

	public class PagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * The count the pager uses; pages are requested only at positions below it.
		 */
		int numberOfTabs;
		private LineaSolicitadaBean[] mLineas;
		private LineaSolicitadaBean[] mLineasPdr;

		public PagerAdapter(FragmentManager fm, int numberOfTabs) {
			super(fm);
			this.numberOfTabs = numberOfTabs;
		}

		public PagerAdapter(FragmentManager fm, int numberOfTabs, List<LineaSolicitadaBean> lineas, List<LineaSolicitadaBean> lineasPdr) {
			super(fm);
			this.numberOfTabs = numberOfTabs;
			// The arrays are sized to each list and filled in list order; a null list would fail
			// here.
			this.mLineas = lineas.toArray(new LineaSolicitadaBean[lineas.size()]);
			this.mLineasPdr = lineasPdr.toArray(new LineaSolicitadaBean[lineasPdr.size()]);
		}

		@Override
		public Fragment getItem(int posicion) {

			Bundle arg;
			AyudasLineasFragment frag1;

			switch (posicion) {

				case 0:
					// Position 0 passes the AD array, true and "tab"="S", and position 1 passes
					// the PDR array, false and "N". The bundle set here becomes the page's
					// arguments, replacing any bundle set inside newInstance.
					arg = new Bundle();
					arg.putSerializable("tab","S");
					arg.putSerializable("idLineasAD",mLineas);
					frag1 = AyudasLineasFragment.newInstance(mLineas,true);
					frag1.setArguments(arg);
					return frag1;

				case 1:
					arg = new Bundle();
					arg.putSerializable("tab","N");
					arg.putSerializable("idLineasPDR",mLineasPdr);
					frag1 = AyudasLineasFragment.newInstance(mLineasPdr,false);
					frag1.setArguments(arg);
					return frag1;

				default:
					return null;

			}
		}

		@Override
		public int getCount() {
			return numberOfTabs;
		}
	}

}
