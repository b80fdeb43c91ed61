/*
 * Shows an expediente's requested aid lines in two swipeable tabs: the AD list on the first and
 * the PDR list on the second, each page an AyudasLineasFragment. onCreate reads the expediente,
 * user and optional title flag from the arguments. onCreateView builds the tabs, passes both lists
 * to the inner PagerAdapter, and links tab taps and page swipes so each follows the other. The
 * user object is only passed on, from the options menu, to the manuals screen and the home
 * activity.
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

public class AyudasLineasSolicitadasFragment extends Fragment {

	private ExpedienteBean expBean;

	/**
	 * Lines for the first tab, from expBean.getLineasAD(). The cast requires that getter to return
	 * an ArrayList instance; mItemLineasPdr below has the same requirement for getLineasPDR().
	 */
	private ArrayList<LineaSolicitadaBean> mItemLineas;

	private ArrayList<LineaSolicitadaBean> mItemLineasPdr;

	private SgaUserDetails sgaUser;

	private String incluyeTitulo="S"; //Por defecto incluye texto introductorio

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The expediente, user and both line lists are set only when "idExp" is present, and the
		// adapter and tab listener read both lists.
		if (getArguments().containsKey("idExp")) {
			expBean = getArguments().getParcelable("idExp");
			sgaUser = (SgaUserDetails)getArguments().getSerializable("user");
			mItemLineas = (ArrayList<LineaSolicitadaBean>) expBean.getLineasAD();
			mItemLineasPdr = (ArrayList<LineaSolicitadaBean>) expBean.getLineasPDR();
		}

		if(getArguments().containsKey("Titulo")){
			// containsKey has already been checked, so the "S" default applies only if the key
			// maps to null.
			incluyeTitulo=getArguments().getString("Titulo", "S");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without this call, the onCreateOptionsMenu and onOptionsItemSelected overrides below are
		// never invoked.
		setHasOptionsMenu(true);

		View view = inflater.inflate(R.layout.fragment_ayudas_lineas, container, false);

		// Quita el TextView del layout de la lista si no lo muestra en ninguno de los fragments
		if(!incluyeTitulo.equals("S")){
			// Removing the TextView from the root frees its space. The zero height and INVISIBLE
			// state would only matter if it stayed in the layout.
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
		// This must run after the two addTab calls, because setupViewPager reads getTabCount() to
		// size the adapter, which gives 2 here.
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
				// CLEAR_TOP finishes any activities above an existing UserInfoActivity in the
				// task, and the user extra carries the session to it.
				gotoHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				gotoHome.putExtra("user", sgaUser);
				contextHome.startActivity(gotoHome);
				return true;

		}

		return super.onOptionsItemSelected(item);
	}

	private void setupViewPager(ViewPager viewPager, final TabLayout tabLayout) {
		// The adapter copies both lists into arrays at this point, so later changes to the lists
		// don't reach the pages. The child fragment manager makes this fragment the owner of the
		// page fragments.
		PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), tabLayout.getTabCount(), mItemLineas, mItemLineasPdr);

		viewPager.setAdapter(adapter);

		// Swipes update the selected tab through this listener, and taps move the pager through
		// the one added next, so tab and page stay in step.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		tabLayout.addOnTabSelectedListener(getOnTabSelectedListener(viewPager));
	}

	private TabLayout.OnTabSelectedListener getOnTabSelectedListener(final ViewPager viewPager) {
		return new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabSelected(TabLayout.Tab tab) {

				// && binds tighter than ||, so the test is (tab 0 and AD empty) or (tab 1 and PDR
				// empty). For example, tapping tab 1 with no PDR lines reports the empty case, and
				// the pager still moves to page 1.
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
		 * Returned by getCount, so the pager asks for pages only at positions 0 to numberOfTabs-1.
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
			// Each array is allocated at the list's size and filled in order; both lists must be
			// non-null.
			this.mLineas = lineas.toArray(new LineaSolicitadaBean[lineas.size()]);
			this.mLineasPdr = lineasPdr.toArray(new LineaSolicitadaBean[lineasPdr.size()]);
		}

		@Override
		public Fragment getItem(int posicion) {

			Bundle arg;
			AyudasLineasFragment frag1;

			switch (posicion) {

				case 0:
					// Page 0 gets the AD array, true and "tab"="S"; page 1 gets the PDR array,
					// false and "N". This bundle becomes the page's arguments, replacing any
					// bundle set inside newInstance.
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
