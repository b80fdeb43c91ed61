/*
 * Shows a modal filter or sort form built at runtime from a list of CampoFiltroBean fields and
 * hands the edited fields back to whoever opened it. The arguments supply the title, the fields,
 * an optional type and an optional icon. generaPantalla adds one labelled widget per field, tagged
 * with the field id, plus a reset checkbox. onResume installs the button handlers, and validation
 * there decides whether the dialog closes. On accept, rellenaCamposFiltro copies the widget values
 * back into the same field objects, which then go to the listener for four list activities and to
 * the target fragment otherwise.
 */
package es.obdaren.sga.sgaapp.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.ExpedienteListActivity;
import es.obdaren.sga.sgaapp.activities.SolicitudListActivity;
import es.obdaren.sga.sgaapp.activities.sgarex.ExplotacionesListActivity;
import es.obdaren.sga.sgaapp.activities.solsgarex.SolicitudRexListActivity;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;

import java.util.ArrayList;
import java.util.List;

public class FragmentDialogFiltro extends DialogFragment {

	
	/**
	 * Type codes read from CampoFiltroBean.getTipo(). These two custom values sit apart from the
	 * InputType classes below, and any other code is used as an EditText input type.
	 */
	public static final int TYPE_COMBO = 10000;
	public static final int TYPE_CHECKBOX = 10005;
	
	/**
	 * These equal the Android InputType class constants, so generaPantalla can pass the field type
	 * straight to EditText.setInputType.
	 */
	public static final int TYPE_NUMBER = InputType.TYPE_CLASS_NUMBER; 
	public static final int TYPE_TEXT = InputType.TYPE_CLASS_TEXT;
	public static final int TYPE_DATE = InputType.TYPE_CLASS_DATETIME;
	
	/**
	 * Tag of the reset checkbox, used to find it again with findViewWithTag.
	 */
	public static final String CB_ELIMINA_FILTRO = "eliminarfiltro";
	
    /**
     * The four list activities only ever receive the positive call. The negative call goes only to
     * a target fragment that implements this interface.
     */
    public interface FiltroDialogListener {
        void onFiltroDialogPositiveClick(DialogFragment dialog, List<CampoFiltroBean> campos);
        void onFiltroDialogNegativeClick(DialogFragment dialog);
    }

    /**
     * Set in onAttach from the host context; it stays null if the host does not implement
     * FiltroDialogListener.
     */
    FiltroDialogListener listener;
    private String titulo;
    private ArrayList<CampoFiltroBean> campos;
    /**
     * Defaults to "F", which shows the filter icon. "O" shows the sort icon, and any other value
     * uses the optional icono argument. The value is also sent back in the result Intent.
     */
    private String tipo="F";
    private Context pContext;
    private int icono = 0;
    LinearLayout pantalla = null;

    /**
     * Needs arguments holding titulo and campos; the buttons later change that campos list in
     * place. The buttons are declared with null listeners only so that they exist. onResume then
     * replaces their click handlers, so a click no longer dismisses the dialog by itself and
     * failed validation can keep it open.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

    	pContext = getContext();
    	titulo = getArguments().getString("titulo");
    	campos = getArguments().getParcelableArrayList("campos");
    	if(getArguments().containsKey("tipo"))
    		tipo = getArguments().getString("tipo");

    	AlertDialog.Builder builder = new AlertDialog.Builder(pContext);
    	builder.setTitle(titulo);
        if(tipo.equals("F")) 
        	builder.setIcon(pContext.getDrawable(R.drawable.filtro_on_2));
        else if(tipo.equals("O")) 
        	builder.setIcon(pContext.getDrawable(R.drawable.orden_on_2));
        else
        	if(getArguments().containsKey("icono")) 
            	builder.setIcon(pContext.getDrawable(getArguments().getInt("icono")));
        
        // Built with the builder's themed context so the widgets match the dialog style; pantalla
        // must exist before setView.
        generaPantalla(builder.getContext());
        builder.setView(pantalla);
    	builder.setCancelable(false);
    	builder.setPositiveButton(pContext.getResources().getString(R.string.aceptar), null);
    	builder.setNegativeButton(pContext.getResources().getString(R.string.cancelar), null);

        return builder.create();
    }
    
    /**
     * The buttons only exist once the dialog is shown, so their handlers are attached here and not
     * in onCreateDialog. This runs on every resume and sets the same handlers again.
     */
    @Override
    public void onResume() {
       super.onResume();

       final AlertDialog d = (AlertDialog) getDialog();
       d.setCancelable(false);
       Button positiveButton = d.getButton(Dialog.BUTTON_POSITIVE);
		positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                boolean wantToCloseDialog = false;
                if(validaObligatorios()){
                	rellenaCamposFiltro();
                	// The class must match exactly, so a subclass of these activities takes the
                	// target-fragment branch instead.
                	if (pContext.getClass() == ExpedienteListActivity.class || pContext.getClass() == SolicitudListActivity.class || pContext.getClass() == ExplotacionesListActivity.class || pContext.getClass() == SolicitudRexListActivity.class) {
		                
		                // Send the positive button event back to the host activity
		                listener.onFiltroDialogPositiveClick(FragmentDialogFiltro.this, campos);
                		
                	}else {
                		Intent i = new Intent();
                		i.putParcelableArrayListExtra("campos", campos);
                		i.putExtra("tipo", tipo);
                		// Sends result code 0 with the request code given to setTargetFragment, so
                		// this branch needs the opener to have set a target fragment.
                		getTargetFragment().onActivityResult(getTargetRequestCode(), 0, i);
                	}
	                wantToCloseDialog = true;
                }else{
                	Toast.makeText(getContext(), getResources().getString(R.string.msg_campos_filtro_obligatorios), Toast.LENGTH_SHORT).show();
                }
                if (wantToCloseDialog) d.cancel();
            }
        });
       
        Button negativeButton = d.getButton(Dialog.BUTTON_NEGATIVE);
        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel is checked against the stored values, not the widgets. It only closes
                // when every mandatory field in campos already had a value when the dialog was
                // shown.
                if(validaObligatoriosPrevios()){
                	// These three hosts get the positive callback with campos unchanged, so
                	// cancelling applies the previous filter again.
                	if (pContext.getClass() == ExpedienteListActivity.class ||  pContext.getClass() == SolicitudListActivity.class || pContext.getClass() == SolicitudRexListActivity.class){
		                listener.onFiltroDialogPositiveClick(FragmentDialogFiltro.this, campos);
		            
                	//Aceptar con estado anterior 
                	}else if (pContext.getClass() == ExplotacionesListActivity.class){

		            	// limpia los dos primeros campos del filtro
		            	campos.get(0).setValor("");
		            	// Expects campos to hold at least two entries, because get(1) throws
		            	// otherwise.
		            	campos.get(1).setValor("");
		            	listener.onFiltroDialogPositiveClick(FragmentDialogFiltro.this, campos);
                	}else if (getTargetFragment() instanceof FiltroDialogListener){
                		// the target fragment takes back what it changed in the fields before opening
                		((FiltroDialogListener) getTargetFragment()).onFiltroDialogNegativeClick(FragmentDialogFiltro.this);
                	}
                	
                	// Also runs when no branch matched, closing the dialog with no callback.
                	d.cancel();
				}else{
                	Toast.makeText(getContext(), getResources().getString(R.string.msg_campos_filtro_obligatorios), Toast.LENGTH_SHORT).show();
                }
                
                
            }
        });
    }
    
    // Override the Fragment.onAttach() method to instantiate the FiltroDialogListener
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the FiltroDialogListener so we can send events to the host
            listener = (FiltroDialogListener) context;
        } catch (ClassCastException e) {
            // The context doesn't implement the interface
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds pantalla from campos. The tag on each control is the key rellenaCamposFiltro and
     * validaObligatorios use to find it again, so if two fields share an id, both resolve to the
     * first control.
     */
    private void generaPantalla(Context context) {
        
	    pantalla = new LinearLayout(context);
        pantalla.setOrientation(LinearLayout.VERTICAL);
        pantalla.setPadding(32, 0, 32, 0);
        View control;
        LinearLayout area;
        boolean isinvisible = false;
        
        for(CampoFiltroBean campo : campos) {
        	area = new LinearLayout(context);
        	area.setOrientation(LinearLayout.HORIZONTAL);
	    	TextView etiqueta = new TextView(context);
	    	// A field with obligatorio other than 0 gets the "(*) " prefix, but only the value 1
	    	// hides the reset box.
	    	etiqueta.setText(campo.getObligatorio()==0?campo.getEtiqueta():"(*) "+campo.getEtiqueta());
	    	if(campo.getObligatorio()==1){
	    		isinvisible = true;
	    	}
        	if (campo.getTipo() == TYPE_COMBO) {
        		control = new Spinner(context,Spinner.MODE_DROPDOWN);
        		ArrayAdapter<String> adapter_estado = new ArrayAdapter<String>(context,
		    			R.layout.spinner_filtro_item, campo.getLista_adaptador());
	    	    ((Spinner) control).setAdapter(adapter_estado);
	    	    // valor holds the selected position as text, so "2" selects the third item. "-1"
	    	    // and "" leave the spinner on position 0, which counts as no selection.
	    	    if(!"-1".equals(campo.getValor()) && !"".equals(campo.getValor())){
	    	    	((Spinner) control).setSelection(Integer.parseInt(campo.getValor()));
		    	}
	    	    
        	}else if (campo.getTipo() == TYPE_CHECKBOX) {
        		control = new CheckBox(context);
        		// Only the exact text "1" starts the box checked, and getValor() must not be null
        		// here.
        		if(campo.getValor().equals("1")){
        			((CheckBox)control).setChecked(true);
        		}
        		// The one-argument setTextAppearance exists only from API 23 (M); older versions
        		// need the overload that takes a Context.
        		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
        			((CheckBox) control).setTextAppearance(R.style.checkbox_edit);
		        } else {
		        	((CheckBox) control).setTextAppearance(context, R.style.checkbox_edit);		            
		        }
        	} else {
        		// Any other type becomes the EditText's InputType; for example, TYPE_NUMBER gives
        		// a numeric keyboard.
        		control = new EditText(context);
        		((EditText) control).setInputType(campo.getTipo());
        		((EditText) control).setText(campo.getValor());
        		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
        			((EditText) control).setTextAppearance(R.style.dato_filtro_12);
		        } else {
		        	((EditText) control).setTextAppearance(context, R.style.dato_filtro_12);		            
		        }
        	} 
        	control.setTag(campo.getId());
        	
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
    			etiqueta.setTextAppearance(R.style.etiqueta_filtro_12);
	        } else {
	        	etiqueta.setTextAppearance(context, R.style.etiqueta_filtro_12);		            
	        }
            
            
            area.addView(etiqueta);
            area.addView(control);
            pantalla.addView(area);
        }
        
        area = new LinearLayout(context);
    	area.setOrientation(LinearLayout.HORIZONTAL);
    	CheckBox cb = new CheckBox(context);
    	cb.setText(R.string.restablecer);
    	cb.setTag(CB_ELIMINA_FILTRO);
    	
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
			cb.setTextAppearance(R.style.etiqueta_filtro_12);
        } else {
        	cb.setTextAppearance(context, R.style.etiqueta_filtro_12);		            
        }
        area.addView(cb);
        pantalla.addView(area);
        
        // When any field is mandatory the reset option is hidden, so the user cannot tick it to
        // skip the mandatory check.
        if(isinvisible) area.setVisibility(View.GONE);
    }
    
    /**
     * Writes the widget values back into the same CampoFiltroBean objects. With reset ticked, text
     * and spinner fields become "", while checkbox fields still store "1" or "0". A spinner on
     * position 0 also stores ""; any other position is stored as its index, so the third item
     * gives "2".
     */
    private void rellenaCamposFiltro() {
    	CheckBox cb = pantalla.findViewWithTag(CB_ELIMINA_FILTRO);
        for(CampoFiltroBean campo : campos) {
        	View vi = pantalla.findViewWithTag(campo.getId());
        	if (vi instanceof EditText) {
        		String texto = ((EditText)vi).getText().toString();
        		if(!TextUtils.isEmpty(texto) && !cb.isChecked()) campo.setValor(texto);
        		else campo.setValor("");
        	}
        	if (vi instanceof Spinner) { 
        		Spinner combo = ((Spinner)vi);
        		if(combo.getSelectedItemPosition() != 0 && !cb.isChecked()) campo.setValor(String.valueOf(combo.getSelectedItemPosition()));
        		else campo.setValor("");
        	}
        	if (vi instanceof CheckBox) {
        		CheckBox valcb = (CheckBox)vi;
        		campo.setValor(valcb.isChecked()?"1":"0");
        	}
        }
    }

    /**
     * Checks the widgets, not the stored values. A mandatory EditText must not be empty and a
     * mandatory Spinner must not be on position 0, while checkbox fields always pass. The whole
     * check is skipped when reset is ticked.
     */
    private boolean validaObligatorios() {
    	CheckBox cb = pantalla.findViewWithTag(CB_ELIMINA_FILTRO);
    	boolean valido = true; 
    	if(!cb.isChecked()){
	        for(CampoFiltroBean campo : campos) {
	        	if(campo.getObligatorio() == 1){
		        	View vi = pantalla.findViewWithTag(campo.getId());
		        	if (vi instanceof EditText) {
		        		String texto = ((EditText)vi).getText().toString();
		        		if(TextUtils.isEmpty(texto)) valido = false;
		        	}
		        	if (vi instanceof Spinner) { 
		        		Spinner combo = ((Spinner)vi);
		        		if(combo.getSelectedItemPosition() == 0) valido = false;
		        	}
	        	}
	        }
    	}
        return valido;
    }
    
    /**
     * True only if every field with obligatorio 1 has a non-empty stored value.
     */
    private boolean validaObligatoriosPrevios() {
    	boolean valido = true; 
        for(CampoFiltroBean campo : campos) {
        	if(campo.getObligatorio() == 1){
	        	String texto = campo.getValor();
	        	if(TextUtils.isEmpty(texto)) valido = false;
        	}
        }
        return valido;
    }

}
