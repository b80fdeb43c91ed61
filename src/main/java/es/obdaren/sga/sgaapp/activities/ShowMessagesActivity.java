/*
 * Shows the user's message list in a fragment and lets the user filter it by a date range and a
 * read state through a dialog. onCreate checks the login, builds the default filter list and
 * places ShowMessagesFragment in the container. The toolbar's filter action opens FilterDialog
 * with the current list. The dialog edits a deep copy and revalidates both date fields on every
 * change. Its Apply button is enabled only when the copy differs from the original and neither
 * field shows an error. Applying returns the copy through onFilterApplied, which stores it, swaps
 * the toolbar icon and forwards it to the fragment.
 */
package es.obdaren.sga.sgaapp.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.ShowMessagesFragment;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements the fragment's filter listener so FilterDialog can report the chosen filters straight
 * back to this activity.
 */
public class ShowMessagesActivity extends AppCompatActivity implements
    ShowMessagesFragment.OnFilterAppliedListener {

  /**
   * Filled by verificaLogin in onCreate and then passed on to the fragment, to the home intent and
   * to the manuals screen.
   */
  private SgaUserDetails sgaUser = null;
  /**
   * Entries are addressed by position everywhere in this file: 0 is the from date, 1 the until
   * date and 2 the read state. The order must not change. The whole list is replaced after each
   * apply.
   */
  private List<CampoFiltroBean> filters;
  /**
   * Kept from onCreateOptionsMenu so onFilterApplied can swap its icon; the dialog is only opened
   * from this item, so the menu exists by the time a filter is applied.
   */
  private MenuItem filterMenuItem;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_expediente_detail_titulo);

    // POST_NOTIFICATIONS is only requested on API 33 and above, where it is a runtime permission;
    // request code 1 is passed as is.
    if (ContextCompat.checkSelfPermission(this,
        Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
    }

    // Verificamos si el usuario está logeado
    sgaUser = new LoginUtils().verificaLogin(getIntent().getExtras(), this);

    // Starting filters: empty values mean no date bound, and the state starts as the "all" label.
    // The fifth constructor argument is the value later read with getValor, as the copy in
    // FilterDialog's constructor shows.
    filters = new ArrayList<>(Arrays.asList(
        new CampoFiltroBean("dateFrom", "Fecha desde:",
            0, 4, ""),
        new CampoFiltroBean("dateUntil", "Fecha hasta:",
            0, 4, ""),
        new CampoFiltroBean("state", "Estado:",
            0, 2,
            getResources().getString(R.string.filtro_show_messages_todos))
    ));

    // Setup del toolbar
    Toolbar myToolbar = findViewById(R.id.detail_toolbar);
    // Toolbar title and style; the toolbar is then excluded from accessibility services.
    myToolbar.setTitle(getResources().getString(R.string.fragment_show_messages_mensajes));
    myToolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
    myToolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

    // The overflow icon can be null, hence the check before tinting it black and setting it back.
    Drawable overflowIcon = myToolbar.getOverflowIcon();
    if (overflowIcon != null) {
      // Color del botón overflow a negro
      overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
      myToolbar.setOverflowIcon(overflowIcon);
    }

    // Must run before the menu is built so onCreateOptionsMenu inflates into this toolbar.
    setSupportActionBar(myToolbar);

    // state savedInstanceState is non-null when there is fragment state
    // saved from previous configurations of this activity
    // (e.g. when rotating the screen from portrait to landscape).
    if (savedInstanceState == null) {
      // Crea el CabeceraExpFragment y añadéselo un bundle con los parametros que le
      // hubiera introducido el usuario
      Bundle arguments = new Bundle();
      // The idExp extra is forwarded unchanged as a Parcelable.
      arguments.putParcelable("idExp", this.getIntent().getParcelableExtra("idExp"));

      arguments.putSerializable("user", sgaUser);

      CabeceraExpFragment cabeceraExpFragment = new CabeceraExpFragment();
      cabeceraExpFragment.setArguments(arguments);

      Bundle arguments2 = new Bundle();
      // ShowMessagesFragment receives only the logged-in user.
      arguments2.putSerializable("user", sgaUser);

      ShowMessagesFragment showMessagesFragment = new ShowMessagesFragment();
      showMessagesFragment.setArguments(arguments2);

      // Runs only on first creation; after a recreation the fragment manager restores the
      // fragment, so adding it again would stack a duplicate. onFilterApplied later finds it by
      // this container id.
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.expediente_detail_container, showMessagesFragment)
          .commit();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_pantallas, menu);

    // The shared menu hides the filter action by default on other screens, so it is made visible
    // here and its reference kept.
    filterMenuItem = menu.findItem(R.id.action_filtrar).setVisible(true);

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Manejar el evento de clic en "Inicio" usando un switch
    switch (item.getItemId()) {
      // A new dialog is built each time from the current list; it edits its own copy, so
      // cancelling leaves the stored filters untouched.
      case R.id.action_filtrar:
        // Crear instancia del diálogo
        FilterDialog filterDialogFragment = new FilterDialog(filters);

        // Establecer el listener (la actividad en este caso)
        filterDialogFragment.setOnFilterAppliedListener(this);

        // Mostrar el diálogo
        filterDialogFragment.show(getSupportFragmentManager(), "FilterDialog");
        return true;
      case R.id.action_home_expedientes:
        // CLEAR_TOP returns to an existing UserInfoActivity in the back stack, closing the
        // activities above it, and the user is passed along.
        Intent userInfoIntent = new Intent(this, UserInfoActivity.class);
        userInfoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        userInfoIntent.putExtra("user", sgaUser);
        startActivity(userInfoIntent);
        return true;
      case R.id.action_info:
        // Shows a static help message for this screen.
        MensajeAyuda.mostrar(this, "Lista de mensajes", "Esta pantalla muestra una lista " +
            "de mensajes asociados a este usuario. En cada elemento de dicha lista se puede " +
            "ver el asunto del mensaje, su fecha de envio y si se encuentra leido o no.");
        return true;
      case R.id.action_manual:
        // Opens the manuals for the current user.
        BotoneraPantallas.muestraManuales(this, sgaUser);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  // Método que maneja el filtro devuelto por el listener del cuadro de diálogo de filtros
  @Override
  public void onFilterApplied(List<CampoFiltroBean> campoFiltroLst) {
    // Obtener la referencia al ShowMessagesFragment hijo
    ShowMessagesFragment showMessagesFragment =
        (ShowMessagesFragment) getSupportFragmentManager()
            .findFragmentById(R.id.expediente_detail_container);

    // The list stored here is the dialog's working copy; the next dialog wraps it read-only and
    // copies it again, so later edits never reach it.
    filters = campoFiltroLst;

    // The icon is "off" only when both dates are empty and the state equals the "all" label;
    // choosing only "read", for example, switches it to "on".
    filterMenuItem.setIcon(campoFiltroLst.get(0).getValor().isEmpty()
        && campoFiltroLst.get(1).getValor().isEmpty()
        && campoFiltroLst.get(2).getValor()
        .equals(getResources().getString(R.string.filtro_show_messages_todos))
        ? R.drawable.ic_filtro_off_48
        : R.drawable.ic_filtro_on_48);

    // The container may not hold the fragment, so the filters are forwarded only when it is found.
    if (showMessagesFragment != null) {
      // Actualizar el filtro en ShowMessagesFragment
      showMessagesFragment.setFilters(campoFiltroLst);
    }
  }

  /**
   * Lets CustomDatePickerDialog hand the picked date back; month is zero-based as DatePicker gives
   * it, and the receiver adds one.
   */
  public interface DatePickerListener {

    void onDateSelected(int year, int month, int day);
  }

  /**
   * Dialog for editing the three filters. Typing and picking both write into filtersAux, and each
   * change calls updatePositiveButton to revalidate and toggle Apply.
   */
  public static class FilterDialog extends DialogFragment implements DatePickerListener {

    /**
     * Read-only baseline for hasFiltersChanges; the unmodifiable wrapper blocks structural changes
     * to the activity's list.
     */
    private List<CampoFiltroBean> filters;
    /**
     * Working copy bound to the fields, reset by the neutral button and handed back on apply.
     */
    private List<CampoFiltroBean> filtersAux;
    /**
     * Set by the focus listeners. It decides which field the shared TextWatcher and onDateSelected
     * write to, and which field is validated first.
     */
    private boolean isFromDateSelected;
    private EditText etFromDate;
    private EditText etUntilDate;
    private Spinner spinner;

    private ShowMessagesFragment.OnFilterAppliedListener onFilterAppliedListener;

    /**
     * Only available once the dialog is shown, so it stays null until then; updatePositiveButton
     * checks for that.
     */
    private Button positiveButton;

    /**
     * Each entry is rebuilt field by field so edits to filtersAux never touch the caller's objects
     * until Apply passes them back.
     */
    public FilterDialog(List<CampoFiltroBean> campoFiltroLst) {
      this.filters = Collections.unmodifiableList(campoFiltroLst);
      this.filtersAux = new ArrayList<>();

      // Crear copia profunda de la lista
      // (Por si se producen cambios se triggerea hasfilterschanges())
      for (CampoFiltroBean filtro : campoFiltroLst) {
        filtersAux.add(new CampoFiltroBean(filtro.getId(), filtro.getEtiqueta(),
            filtro.getObligatorio(), filtro.getTipo(), filtro.getValor()));
      }
    }

    /**
     * Used by the fragment manager when it recreates the shown dialog, after a rotation for
     * example; onCreate then takes back both lists, the selected date field and the activity as
     * listener.
     */
    public FilterDialog() {
    }

    public void setOnFilterAppliedListener(ShowMessagesFragment.OnFilterAppliedListener listener) {
      this.onFilterAppliedListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (savedInstanceState != null) {
        filters = Collections.unmodifiableList(savedInstanceState.getParcelableArrayList("filters"));
        filtersAux = savedInstanceState.getParcelableArrayList("filtersAux");
        isFromDateSelected = savedInstanceState.getBoolean("isFromDateSelected");
        onFilterAppliedListener = (ShowMessagesFragment.OnFilterAppliedListener) requireActivity();
      }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putParcelableArrayList("filters", new ArrayList<>(filters));
      outState.putParcelableArrayList("filtersAux", new ArrayList<>(filtersAux));
      outState.putBoolean("isFromDateSelected", isFromDateSelected);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      // The dialog uses the custom theme and the messages title.
      AlertDialog.Builder builder =
          new AlertDialog.Builder(requireContext(), R.style.CustomAlertDialogTheme);
      builder.setTitle(getResources().getString(R.string.fragment_show_messages_mensajes));

      View dialogView = requireActivity().getLayoutInflater()
          .inflate(R.layout.dialog_messages_filter, null);
      // initViews must run first because the date-picker, spinner and button setup all use the
      // fields it assigns.
      this.initViews(dialogView);
      this.setUpDatePickers();
      this.setUpSpinner();
      this.setUpButtons(builder);
      builder.setView(dialogView);

      // The dialog is shown here rather than by the fragment, because its buttons only exist once
      // it is shown and both the neutral override and positiveButton need them.
      AlertDialog alertDialog = builder.create();
      // Fondo personalizado
      Window window = alertDialog.getWindow();
      // Replaces the default window background with the custom drawable.
      window.setBackgroundDrawableResource(R.drawable.background_dialog_messages_filter);
      alertDialog.show();

      // Hacemos que para limpiar todos los filtros NO se cierre el dialogo
      alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(view -> {
        // Setting this listener after show replaces the builder's null one, so the dialog stays
        // open. It resets the copy to its defaults and clears both fields.
        filtersAux.get(0).setValor("");
        filtersAux.get(1).setValor("");
        filtersAux.get(2)
            .setValor(getResources().getString(R.string.filtro_show_messages_todos));

        etFromDate.setText("");
        etUntilDate.setText("");

        // Rebuilding the spinner reselects the index matching the "all" value just stored, which
        // is index 0.
        this.setUpSpinner();
        this.updatePositiveButton();
      });

      // Kept so updatePositiveButton can enable or disable Apply; the call below sets its starting
      // state, which is disabled until something changes.
      positiveButton = alertDialog.getButton(Dialog.BUTTON_POSITIVE);

      this.updatePositiveButton();

      return alertDialog;
    }

    /**
     * Inicializa los Views atributos a partir del dialogView
     *
     * @param dialogView Vista del dialogo para el que se quieren inicializar los Views.
     */
    private void initViews(View dialogView) {
      // The fields start from the working copy, so a reopened dialog shows the last applied
      // values; this runs before the watchers are attached, so no watcher fires here.
      etFromDate = dialogView.findViewById(R.id.et_from_date);
      etFromDate.setText(filtersAux.get(0).getValor());
      etUntilDate = dialogView.findViewById(R.id.et_to_date);
      etUntilDate.setText(filtersAux.get(1).getValor());
      spinner = dialogView.findViewById(R.id.sp_status);
    }

    private void setUpDatePickers() {
      // Attaches the slash-inserting TextWatcher before the input filters and focus listeners.
      this.setUpDateFormats();
      // Para aceptar solamente numeros y hasta dos "/"
      InputFilter numericFilter = (source, start, end, dest, dstart, dend) -> {
        // Counts the slashes already in the field's text (dest), then adds those in the inserted
        // chunk; for example, with "12/05" present one more "/" is accepted, but a third is
        // refused.
        int cont = 0;
        for (int i = 0; i < dest.length(); i++) {
          if (dest.charAt(i) == '/') {
            cont++;
          }
        }

        // Returning "" rejects the whole inserted chunk at the first bad character; only digits
        // and slashes pass.
        for (int i = start; i < end; i++) {
          if (!Character.isDigit(source.charAt(i))) {
            if (source.charAt(i) == '/') {
              cont++; // contador de "/"
              if (cont > 2) {
                // Solo aceptaremos 2 "/"
                return "";
              }
            } else {
              // Si no es digito y tampoco "/"
              return "";
            }
          }
        }
        // null tells the framework to keep the input unchanged.
        return null; // Aceptar el carácter
      };
      // (Se puede colocar 2 filtros para 1 vista (aplicara uno y el otro))
      etFromDate.setFilters(new InputFilter[]{numericFilter,
          new InputFilter.LengthFilter(10)}); // 10 caracteres maximo
      // Ten characters fit exactly dd/MM/yyyy.
      etUntilDate.setFilters(new InputFilter[]{numericFilter,
          new InputFilter.LengthFilter(10)}); // 10 caracteres maximo

      // Gaining focus opens the picker. If the until field is filled and has no error, its date
      // becomes the picker's upper bound; -1 leaves the bound to the picker, which then caps at
      // today.
      etFromDate.setOnFocusChangeListener((v, hasFocus) -> {
        if (hasFocus) {
          isFromDateSelected = true;
          long maxDate = -1;
          if (!etUntilDate.getText().toString().isEmpty()) {
            if (etUntilDate.getError() == null) {
              // Establecer maxDate como la fecha de hasta
              maxDate = getDateInMillis(etUntilDate.getText().toString());
            }
          }
          // Crear y mostrar el datepicker sin fecha minima
          // y con maxima la fecha establecida en hasta
          CustomDatePickerDialog datePickerFragment =
              new CustomDatePickerDialog(this, R.style.CustomAlertDialogTheme,
                  -1, maxDate);
          // The picker is shown through the activity's fragment manager under its own tag.
          datePickerFragment.show(requireActivity().getSupportFragmentManager(),
              "fecha inicio");
        }
        // Runs on both gaining and losing focus, so leaving a field also revalidates it.
        this.updatePositiveButton();
      });
      // Mirrors the from listener: a filled, error-free from date becomes the picker's lower
      // bound, with no explicit upper bound.
      etUntilDate.setOnFocusChangeListener((v, hasFocus) -> {
        if (hasFocus) {
          isFromDateSelected = false;
          long minDate = -1;
          if (!etFromDate.getText().toString().isEmpty()) {
            if (etFromDate.getError() == null) {
              // Establecer mindate como la fecha desde seleccionada
              minDate = getDateInMillis(etFromDate.getText().toString());
            }
          }
          // Crear y mostrar el datepicker con fecha minima la fecha desde y sin maxima
          CustomDatePickerDialog datePickerFragment =
              new CustomDatePickerDialog(this, R.style.CustomAlertDialogTheme,
                  minDate, -1);
          datePickerFragment.show(requireActivity().getSupportFragmentManager(),
              "fecha fin");
        }
        this.updatePositiveButton();
      });
    }

    /**
     * Validates the from field. A malformed text gets the invalid-date error. A date after now is
     * clamped to today and stored in the copy. A date after a valid until date gets the
     * maximum-exceeded error. Otherwise any error is cleared.
     */
    private void setUpEtFromDateErrors() {
      if (!etFromDate.getText().toString().isEmpty()) {
        Calendar calendar = Calendar.getInstance();

        if (!isDateValid(etFromDate.getText().toString())) {
          etFromDate.setError(
              getResources().getString(R.string.filtro_show_messages_error_fecha_invalida));
        } else {
          // The parsed value is midnight of that day, so today itself passes and only later days
          // are clamped.
          if (getDateInMillis(etFromDate.getText().toString())
              > calendar.getTimeInMillis()) {
            // Si la fecha en millis introducida es superior a la actual la cambiamos por la actual
            etFromDate.setText(String.format("%02d/%02d/%04d",
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.YEAR)));
            // The setText above fires the TextWatcher, which calls updatePositiveButton again;
            // that nested pass sees today's midnight, which is not after now, so it stops there.
            filtersAux.get(0).setValor(etFromDate.getText().toString());

            etFromDate.setError(null);
          }

          if (!etUntilDate.getText().toString().isEmpty()) {
            if (etUntilDate.getError() == null) {
              // For example, from day 15 with until day 10 of the same month gives 15 > 10 in
              // millis, so the error lands on the from field and Apply stays disabled.
              if (getDateInMillis(etFromDate.getText().toString()) >
                  getDateInMillis(etUntilDate.getText().toString())) {
                etFromDate.setError(
                    getResources().getString(R.string.filtro_show_messages_error_fecha_maxima_superada));
                return;
              }
            }
          }
          etFromDate.setError(null);
        }
      } else {
        etFromDate.setError(null);
      }
    }

    /**
     * Same checks as for the from field. Here the cross-check error (minimum exceeded) is put on
     * the until field when it precedes a valid from date.
     */
    private void setUpEtUntilDateErrors() {
      if (!etUntilDate.getText().toString().isEmpty()) {
        Calendar calendar = Calendar.getInstance();

        if (!isDateValid(etUntilDate.getText().toString())) {
          etUntilDate.setError(
              getResources().getString(R.string.filtro_show_messages_error_fecha_invalida));
        } else {
          if (getDateInMillis(etUntilDate.getText().toString())
              > calendar.getTimeInMillis()) {
            // Si la fecha en millis introducida es superior a la actual la cambiamos por la actual
            etUntilDate.setText(String.format("%02d/%02d/%04d",
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.YEAR)));
            // The clamped text is stored in the copy too; the watcher fired by setText revalidates
            // once more and then stops, as for the from field.
            filtersAux.get(1).setValor(etUntilDate.getText().toString());

            etUntilDate.setError(null);
          }

          if (!etFromDate.getText().toString().isEmpty()) {
            if (etFromDate.getError() == null) {
              if (getDateInMillis(etFromDate.getText().toString()) >
                  getDateInMillis(etUntilDate.getText().toString())) {
                etUntilDate.setError(
                    getResources().getString(R.string.filtro_show_messages_error_fecha_minima_superada));
                return;
              }
            }
          }
          etUntilDate.setError(null);
        }
      } else {
        etUntilDate.setError(null);
      }
    }

    /**
     * Parses dd/MM/yyyy as local midnight and returns epoch millis. -1 comes back on a parse
     * failure, and the focus listeners' pickers treat -1 as no bound.
     */
    private long getDateInMillis(String dateString) {
      // SimpleDateFormat is lenient by default, so callers check isDateValid or the field's error
      // before relying on the result.
      SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

      try {
        // Parsea la cadena de fecha a un objeto Date
        Date date = dateFormat.parse(dateString);

        // Obtiene el tiempo en milisegundos
        if (date != null) {
          return date.getTime();
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }

      return -1; // Valor predeterminado si ocurre un error
    }

    /**
     * The picker's month is zero-based, so it is shifted by one. Day 5, month 0 becomes "05/01/"
     * followed by the four-digit year. The text goes into whichever field last took focus.
     */
    @Override
    public void onDateSelected(int year, int month, int day) {
      if (isFromDateSelected) {
        // Modificar el texto
        etFromDate.setText(new StringBuilder()
            .append(String.format("%02d", day)).append("/")
            .append(String.format("%02d", month + 1)).append("/")
            .append(String.format("%04d", year)));
        // setText has already fired the watcher, which leaves a complete date unchanged; the value
        // is stored here explicitly as well.
        filtersAux.get(0).setValor(etFromDate.getText().toString());
      } else {
        etUntilDate.setText(new StringBuilder()
            .append(String.format("%02d", day)).append("/")
            .append(String.format("%02d", month + 1)).append("/")
            .append(String.format("%04d", year)));
        filtersAux.get(1).setValor(etUntilDate.getText().toString());
      }

      this.updatePositiveButton();
    }

    /**
     * Inserts slashes as the user types and trims over-long parts: "123" becomes "12/3", and
     * "12/054" becomes "12/05/4".
     */
    private void setUpDateFormats() {
      TextWatcher dateTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
          EditText editText;
          CampoFiltroBean filtro;
          // The target is chosen by the focus flag, not by which field owns the changed text.
          if (isFromDateSelected) {
            editText = etFromDate;
            filtro = filtersAux.get(0);
          } else {
            editText = etUntilDate;
            filtro = filtersAux.get(1);
          }

          String date = s.toString();
          String[] auxDateSplit = date.split("/");
          // Each setText below fires this watcher again; the nested call sees the corrected text,
          // makes no further change, and stores the value.
          if (auxDateSplit.length == 1) {
            if (auxDateSplit[0].length() > 2) {
              // Añadir barra automatizada tras los 2 primeros caracteres
              editText.setText(new StringBuilder().append(auxDateSplit[0].substring(0, 2)).append('/')
                  .append(auxDateSplit[0].substring(2)));
              // The cursor is moved to the end after each rewrite so typing continues after the
              // inserted slash.
              editText.setSelection(editText.getText().length());
            }
          } else if (auxDateSplit.length == 2) {
            if (auxDateSplit[0].length() > 2) {
              // Recortar el día a 2 caracteres y pasar el resto al mes
              editText.setText(new StringBuilder().append(auxDateSplit[0].substring(0, 2)).append('/')
                  .append(auxDateSplit[0].substring(2)).append('/')
                  .append(auxDateSplit[1]));
              editText.setSelection(editText.getText().length());
            } else if (auxDateSplit[1].length() > 2) {
              // Añadir barra automatizada tras los 2 caracteres del mes
              editText.setText(new StringBuilder()
                  .append(auxDateSplit[0]).append('/')
                  .append(auxDateSplit[1].substring(0, 2)).append('/')
                  .append(auxDateSplit[1].substring(2)));
              editText.setSelection(editText.getText().length());
            }
          } else if (auxDateSplit.length >= 3) {
            if (auxDateSplit[0].length() > 2) {
              // Recortar el día a 2 caracteres
              editText.setText(new StringBuilder()
                  .append(auxDateSplit[0].substring(0, 2)).append('/')
                  .append(auxDateSplit[1]).append('/')
                  .append(auxDateSplit[2]));
              editText.setSelection(editText.getText().length());
            }
            if (auxDateSplit[1].length() > 2) {
              // Recortar el mes a 2 caracteres
              editText.setText(new StringBuilder()
                  .append(auxDateSplit[0]).append('/')
                  .append(auxDateSplit[1].substring(0, 2)).append('/')
                  .append(auxDateSplit[2]));
              editText.setSelection(editText.getText().length());
            }
            // The year is trimmed to four digits even though the length filter already caps the
            // whole text.
            if (auxDateSplit[2].length() > 4) {
              // Recortar el año a 4 caracteres
              editText.setText(new StringBuilder()
                  .append(auxDateSplit[0]).append('/')
                  .append(auxDateSplit[1]).append('/')
                  .append(auxDateSplit[2].substring(0, 4)));
              editText.setSelection(editText.getText().length());
            }
          }
          // Every edit, corrected or not, is copied into the filter entry, so filtersAux always
          // mirrors the field.
          filtro.setValor(editText.getText().toString());

          // Each keystroke revalidates both dates and refreshes the Apply button.
          updatePositiveButton();
        }
      };
      etFromDate.addTextChangedListener(dateTextWatcher);
      etUntilDate.addTextChangedListener(dateTextWatcher);
    }

    /**
     * The order of the options decides their positions: 0 is "all", 1 "read", 2 "unread"; the
     * selection is matched back by label text.
     */
    private void setUpSpinner() {
      String[] items = new String[]{
          getResources().getString(R.string.filtro_show_messages_todos),
          getResources().getString(R.string.filtro_show_messages_leidos),
          getResources().getString(R.string.filtro_show_messages_no_leidos)};
      // The same item layout serves both the closed spinner and its drop-down list.
      ArrayAdapter<String> adapter = new ArrayAdapter<String>(requireContext()
          , R.layout.dialog_messages_filter_spinner_item_text, items); // Opciones disponibles
      // Opciones que surjen al hacer clic en él
      adapter.setDropDownViewResource(R.layout.dialog_messages_filter_spinner_item_text);
      // Asignar el ArrayAdapter al Spinner
      spinner.setAdapter(adapter);

      // Establecer un OnItemSelectedListener al spinner
      spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        // The label text itself is stored as the filter value; onFilterApplied compares it with
        // the "all" string to pick the icon.
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
          // Al seleccionar algún item se guarda su valor en el filtro
          filtersAux.get(2).setValor(adapterView.getItemAtPosition(position).toString());

          updatePositiveButton();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
      });

      // Si existe un valor seleccionado por defecto o previo
      int posicion = 0;
      // Finds the position of the stored state label; if none matches, posicion stays 0 and "all"
      // is selected.
      for (int i = 0; i < items.length; i++) {
        if (items[i].equals(filtersAux.get(2).getValor())) {
          posicion = i;
          break;
        }
      }
      // Establecer el elemento seleccionado
      spinner.setSelection(posicion);
    }

    /**
     * Neutral gets a null listener here because it is replaced after show to keep the dialog open.
     * Negative just closes, discarding the copy. Positive passes filtersAux itself, not a new
     * copy, to the listener.
     */
    private void setUpButtons(AlertDialog.Builder builder) {
      // Configuración de los botones
      builder.setNeutralButton(
          getResources().getString(R.string.filtro_show_messages_boton_neutro), null);
      builder.setNegativeButton(
          getResources().getString(R.string.filtro_show_messages_boton_negativo),
          (dialog, which) -> dialog.dismiss());
      builder.setPositiveButton(
          getResources().getString(R.string.filtro_show_messages_boton_positivo),
          (dialog, which) -> {
            // Acciones tras pulsar el botón positivo
            if (onFilterAppliedListener != null) {
              // Se tendrá que actualizar el filtro a traves del onFilterApplied
              onFilterAppliedListener.onFilterApplied(filtersAux);
            }
            dialog.dismiss();
          });
    }

    /**
     * Compares the values position by position; picking a date and clearing it again counts as no
     * change, so Apply stays disabled.
     */
    private boolean hasFiltersChanges() {
      // Cerciora si ha habido cambios
      return !filters.get(0).getValor().equals(filtersAux.get(0).getValor())
          || !filters.get(1).getValor().equals(filtersAux.get(1).getValor())
          || !filters.get(2).getValor().equals(filtersAux.get(2).getValor());
    }

    /**
     * Validates the focused field first so its clamp or error is settled before the other field
     * checks against it. Apply is then enabled only if something changed and neither field shows
     * an error.
     */
    private void updatePositiveButton() {
      // Se valida primero el campo de fecha seleccionado
      if (isFromDateSelected) {
        setUpEtFromDateErrors();
        setUpEtUntilDateErrors();
      } else {
        setUpEtUntilDateErrors();
        setUpEtFromDateErrors();
      }

      boolean enabled = hasFiltersChanges()
          && etFromDate.getError() == null
          && etUntilDate.getError() == null;

      // Calls that run before the dialog is shown find no button yet.
      if(positiveButton != null){
        positiveButton.setEnabled(enabled);
      }
    }

    /**
     * Verifica si una cadena dada representa una fecha válida.
     *
     * @param date La cadena de fecha a verificar en el formato "dd/MM/yyyy".
     * @return true si la cadena representa una fecha válida, false en caso contrario.
     */
    private static boolean isDateValid(String date) {
      // Splitting drops trailing empty parts, so an unfinished "12/05/" yields two parts and is
      // rejected. Only digits and slashes reach here because of the input filter.
      String[] auxDate = date.split("/");
      if (auxDate.length != 3) {
        return false; // El formato de la fecha es incorrecto
      }

      // A middle empty part, as in "12//2020", is mapped to -1 and then fails the range checks.
      int day = auxDate[0].equals("") ? -1 : Integer.parseInt(auxDate[0]);
      int month = auxDate[1].equals("") ? -1 : Integer.parseInt(auxDate[1]);
      int year = auxDate[2].equals("") ? -1 : Integer.parseInt(auxDate[2]);

      // Comprobar si el día es válido (1-31)
      if (day < 1 || day > 31) {
        return false;
      }

      // Comprobar si el mes es válido (1-12)
      if (month < 1 || month > 12) {
        return false;
      }

      // Comprobar si el año es válido
      if (year < 1) {
        return false;
      }

      // Comprobar días en cada mes (considerando años bisiestos)
      if ((month == 4 || month == 6 || month == 9 || month == 11) && day > 30) {
        return false;
      }

      // Gregorian leap rule: day 29 is allowed in February when the year is divisible by 4 and not
      // by 100, or by 400; a century year not divisible by 400 allows only 28.
      if (month == 2) {
        if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
          if (day > 29) {
            return false;
          }
        } else {
          if (day > 28) {
            return false;
          }
        }
      }

      return true; // La fecha es válida
    }

    /**
     * Date picker whose bounds come from the constructor, where -1 means unset, and which reports
     * the choice through DatePickerListener.
     */
    public static class CustomDatePickerDialog extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

      private DatePickerListener datePickerListener;
      private int dialogTheme;
      private long minDate;
      private long maxDate;

      /**
       * Used by the fragment manager when it recreates the shown picker; onCreate then takes back
       * the theme and bounds, and the filter dialog as listener.
       */
      public CustomDatePickerDialog() {
      }

      public CustomDatePickerDialog(DatePickerListener listener, int dialogTheme,
          long minDate, long maxDate) {
        this.datePickerListener = listener;
        this.dialogTheme = dialogTheme;
        this.minDate = minDate;
        this.maxDate = maxDate;
      }

      @Override
      public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
          datePickerListener = (DatePickerListener) getParentFragmentManager().findFragmentByTag("FilterDialog");
          dialogTheme = savedInstanceState.getInt("dialogTheme");
          minDate = savedInstanceState.getLong("minDate");
          maxDate = savedInstanceState.getLong("maxDate");
        }
      }

      @Override
      public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("dialogTheme", dialogTheme);
        outState.putLong("minDate", minDate);
        outState.putLong("maxDate", maxDate);
      }

      /**
       * The picker always opens on today's date, whatever the field holds.
       */
      @NonNull
      @Override
      public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Obtén la fecha actual por defecto
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Crea y devuelve un nuevo DatePickerDialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireActivity(),
            dialogTheme, this, year, month, day);

        DatePicker datePicker = datePickerDialog.getDatePicker();

        // The lower bound is applied only when one was given.
        if (minDate != -1L) {
          datePicker.setMinDate(minDate);
        }

        // Without an explicit upper bound the picker stops at the current instant, so future dates
        // cannot be picked.
        datePicker.setMaxDate(maxDate == -1 ? calendar.getTimeInMillis() : maxDate);

        return datePickerDialog;
      }

      /**
       * Forwards the raw values, with a zero-based month, to the dialog's onDateSelected.
       */
      @Override
      public void onDateSet(DatePicker view, int year, int month, int day) {
        // Notifica la fecha seleccionada al listener
        datePickerListener.onDateSelected(year, month, day);
      }
    }

  }
}
