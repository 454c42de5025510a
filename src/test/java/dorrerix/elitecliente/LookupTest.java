/*
 * Exercises guide lookup, the operations board, the date screen and the operational indicators
 * against the backend's seeded guides. Most tests reach their screen through the welcome menu, and
 * after each search, filter or pick they launch the next started activity, because these screens
 * reopen themselves instead of updating in place. Several tests edit backend.db before acting so
 * the server returns moved, renamed or extra guides.
 */
package dorrerix.elitecliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.google.zxing.integration.android.IntentIntegrator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

import dorrerix.elitecliente._global.activity_fecha_hora;
import dorrerix.elitecliente._global.activity_select;
import dorrerix.elitecliente.a.a_activity_bienvenida;
import dorrerix.elitecliente.a.a_activity_key;
import dorrerix.elitecliente.a.a_activity_login;
import dorrerix.elitecliente.d.d_activity_nro_guia;
import dorrerix.elitecliente.e.e_activity_indicador_operativo;
import dorrerix.elitecliente.e.e_activity_indicador_reporte;
import dorrerix.elitecliente.e.e_activity_operaciones;
import dorrerix.elitecliente.e.e_activity_tablero;

public class LookupTest extends App {

    /**
     * Joins the info text of tabs 1 to 5 with "|" so one contains() check searches every result
     * tab; tab 0 holds the search form.
     */
    static String tabs(d_activity_nro_guia guia) {
        StringBuilder all = new StringBuilder();
        for (int i = 1; i <= 5; i++) all.append(text(tab(guia, i), R.id.info)).append("|");
        return all.toString();
    }

    @Test
    public void guideNumberShowsItsTabsAndASecondNumberTheSecondGuide() throws Exception {
        a_activity_bienvenida welcome = welcome();
        menu(welcome, "Consultar guia");
        d_activity_nro_guia guia = lookup(next(welcome, d_activity_nro_guia.class), "1002");
        assertEquals("Guia 1002 encontrada", toast());
        String shown = tabs(guia);
        // Each expected string only has to appear in one of the result tabs.
        for (String s : new String[]{"Bodega Central", "Farmacia Granada", "Estado: Recogido", "Cajas x3", "2026-12-15 11:05 - Recogido"}) {
            assertTrue(s, shown.contains(s));
        }
        View log = tab(guia, 5);
        // Tab 5 holds the document icons: the pickup document exists, so its tap starts a view
        // intent whose URL downloads more than 100 bytes.
        click(log, R.id.documento_recogido);
        Intent pdf = shadowOf(guia).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertTrue(new URL(pdf.getDataString()).openStream().readAllBytes().length > 100);
        click(log, R.id.documento_entrega);
        // The delivery document is missing, so its icon shows nopdf and a tap opens nothing.
        assertNull(shadowOf(guia).getNextStartedActivity());
        assertEquals(R.drawable.pdf, shadowOf(((ImageView) log.findViewById(R.id.documento_recogido)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.nopdf, shadowOf(((ImageView) log.findViewById(R.id.documento_entrega)).getDrawable()).getCreatedFromResId());
        ViewGroup labels = (ViewGroup) log.findViewById(R.id.info).getParent();
        // Each document icon must sit directly after its label in the same parent layout.
        assertEquals(labels.indexOfChild(log.findViewById(R.id.label_documento1)) + 1, labels.indexOfChild(log.findViewById(R.id.documento_recogido)));
        assertEquals(labels.indexOfChild(log.findViewById(R.id.label_documento2)) + 1, labels.indexOfChild(log.findViewById(R.id.documento_entrega)));

        // A second lookup from the result screen must replace the first guide's data, not add to
        // it.
        guia = lookup(guia, "1004");
        assertTrue(tabs(guia).contains("Drogueria Chapinero"));
        assertTrue(!tabs(guia).contains("Farmacia Granada"));
    }

    @Test
    public void unknownNumberAndEmptyFieldAreToldApart() {
        welcome();
        d_activity_nro_guia guia = lookup(lookupScreen(), "9999");
        // An unknown number and an empty field give different toasts, and an unknown guide leaves
        // tab 1 blank.
        assertEquals("Guia no encontrada", toast());
        assertEquals("", text(tab(guia, 1), R.id.info));
        ((EditText) page(guia, 0).findViewById(R.id.editTextNroServicio)).setText("");
        // The empty search stays on the same screen, so only the toast is checked.
        click(page(guia, 0), R.id.btn_buscar);
        assertEquals("No hay informacion en el campo de busqueda", toast());
    }

    @Test
    public void secondGuideFromTheKeyScreenShowsItsOwnData() {
        a_activity_login login = start();
        String[][] llaves = {{"K1001", "1001", "Farmacia Poblado"}, {"K1002", "1002", "Farmacia Granada"}};
        // Without logging in, each key and guide pair goes from the login screen through the key
        // screen to a lookup that reopens itself with the result; the second pair must show its
        // own tab 2 data, so nothing from the first pass may remain.
        for (String[] k : llaves) {
            click(login, R.id.btn_key);
            a_activity_key key = next(login, a_activity_key.class);
            type(key, R.id.key, k[0]);
            type(key, R.id.guia, k[1]);
            click(key, R.id.btn_buscar);
            // The key screen opens one lookup, which opens a second showing the result, hence the
            // nested wait.
            d_activity_nro_guia guia = waitForNext(waitForNext(key, d_activity_nro_guia.class), d_activity_nro_guia.class);
            assertTrue(text(tab(guia, 2), R.id.info).contains(k[2]));
        }
    }

    /** The board as operations opens it, on the tab of the given state. */
    e_activity_tablero board() {
        // Logs in each time, so every test that calls board starts from a fresh login and a
        // freshly loaded board.
        a_activity_bienvenida welcome = welcome();
        menu(welcome, "Operaciones");
        e_activity_operaciones operaciones = next(welcome, e_activity_operaciones.class);
        click(operaciones, R.id.btn_tablero_operativo);
        return waitForNext(operaciones, e_activity_tablero.class);
    }

    @Test
    public void scannedCodeIsLookedUpAndCancelIsTold() {
        // With checkActivities on, Robolectric's startActivity fails for an intent that no
        // declared activity resolves, so the intents started below must have real targets.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        e_activity_tablero tablero = board();
        View recogido = tab(tablero, 2);
        ListView list = recogido.findViewById(R.id.list_selector);
        // A long press on the first row of page 2 asks for confirmation; accepting opens a lookup
        // for that guide, which reopens itself with the result.
        row(list, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        d_activity_nro_guia guia = waitForNext(next(tablero, d_activity_nro_guia.class), d_activity_nro_guia.class);
        assertEquals("1002", text(page(guia, 0), R.id.editTextNroServicio));
        assertTrue(tabs(guia).contains("Farmacia Granada"));

        click(tab(guia, 0), R.id.btn_qr);
        Intent scan = shadowOf(guia).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // A canceled scan only shows a toast; a successful one carrying SCAN_RESULT runs the same
        // lookup as typing the number.
        shadowOf(guia).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("Escanner Cancelado", toast());
        shadowOf(guia).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "1002"));
        guia = waitForNext(guia, d_activity_nro_guia.class);
        assertTrue(tabs(guia).contains("Farmacia Granada"));
        // Back from a lookup opened by the board returns to the board on the page it came from,
        // index 2.
        guia.onBackPressed();
        e_activity_tablero back = next(guia, e_activity_tablero.class);
        assertEquals(2, ((ViewPager) back.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /**
     * Header text of board page n, which names the state and, on the pages checked here, its guide
     * count.
     */
    static String header(e_activity_tablero t, int n) {
        return text(tab(t, n), R.id.cabecera);
    }

    @Test
    public void boardListsGuidesByStateWithCountsSearchAndFilters() {
        e_activity_tablero tablero = board();
        // Even pages show their guide count in the header, while page 1 shows only its state name.
        assertEquals("En Proceso (2)|Recogido (1)|En Transito (1)|En Novedad Destino (1)", header(tablero, 0) + "|" + header(tablero, 2) + "|" + header(tablero, 4) + "|" + header(tablero, 6));
        assertEquals("En Ruta Origen", header(tablero, 1));
        View enProceso = tab(tablero, 0);
        ((EditText) enProceso.findViewById(R.id.buscador_selector)).setText("barranquilla");
        // The search box filters as its text changes, matching lowercase input, and the header
        // then shows the total and the filtered count.
        assertEquals("En Proceso(2), Filtro (1)", text(enProceso, R.id.cabecera));
        ListView list = enProceso.findViewById(R.id.list_selector);
        assertTrue(((android.widget.TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text)).getText().toString().startsWith("1005 - "));
        list.getAdapter().getView(0, null, list).findViewById(R.id.checkBox).performClick();
        // Ticking a row's checkbox writes selected = 1 to guides_tablero at once.
        assertEquals("1", sql("SELECT selected FROM guides_tablero WHERE guide_id = '1005'"));

        click(tab(tablero, 0), R.id.btn_seleccion_ciudad);
        activity_select lista = next(tablero, activity_select.class);
        // Backing out of the city list without a pick only finishes the list.
        lista.onBackPressed();
        assertTrue(lista.isFinishing());

        // Each row holds a button id as text, the list row to tap and the expected page 0 header;
        // "Ninguna Seleccion" clears the city filter, taking the count from 1 back to 2, and the
        // company pick then narrows it to 1.
        String[][] filtros = {{"" + R.id.btn_seleccion_ciudad, "Bogota (1)", "En Proceso (1)"}, {"" + R.id.btn_seleccion_ciudad, "Ninguna Seleccion", "En Proceso (2)"},
                {"" + R.id.btn_seleccion_empresa, "Laboratorio Andino(1)", "En Proceso (1)"}};
        for (String[] f : filtros) {
            click(tab(tablero, 0), Integer.parseInt(f[0]));
            activity_select select = next(tablero, activity_select.class);
            tapRow(select, R.id.list_selector, f[1]);
            tablero = next(select, e_activity_tablero.class);
            assertEquals(f[1], f[2], header(tablero, 0));
        }
        // Reload relaunches the board, and the filter picked last still applies: page 0 reads one
        // guide.
        shadowOf(tablero).clickMenuItem(R.id.recargar_tablero);
        tablero = waitForNext(tablero, e_activity_tablero.class);
        assertEquals("Servicios recargados", toast());
        assertEquals("En Proceso (1)", header(tablero, 0));
    }

    @Test
    public void reloadOnABoardOpenedAfreshShowsAMovedGuideUnderItsNewState() throws Exception {
        e_activity_tablero tablero = board();
        tab(tablero, 2);
        // The backend guide at index 4 moves to estado_id 3; after reload one guide leaves En
        // Proceso and Recogido reads 2.
        backend.db.getJSONArray("guias").getJSONObject(4).put("estado_id", "3");
        shadowOf(tablero).clickMenuItem(R.id.recargar_tablero);
        tablero = waitForNext(tablero, e_activity_tablero.class);
        assertEquals("Servicios recargados", toast());
        // Reload reopens the board on the page that was showing, index 2.
        assertEquals(2, ((ViewPager) tablero.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("En Proceso (1)|Recogido (2)", header(tablero, 0) + "|" + header(tablero, 2));
        String guias = sql("SELECT count(*) FROM guides_tablero");
        // A server that answers with an HTML error page makes reload toast "Intentelo de nuevo"
        // and leaves guides_tablero as it was, so this failed reload does not empty the board.
        serverErrorPage();
        shadowOf(tablero).clickMenuItem(R.id.recargar_tablero);
        waitUntil(() -> "Intentelo de nuevo".equals(toast()));
        assertEquals(guias, sql("SELECT count(*) FROM guides_tablero"));
    }

    @Test
    public void everyTabKeepsItsTicksAndFiltersByACompanyNamedWithAnApostrophe() throws Exception {
        // The apostrophe must survive filtering, so the filtered header still ends with (1).
        backend.db.getJSONArray("empresas").getJSONObject(1).put("nombre", "Laboratorio D'Andino");
        JSONArray guias = backend.db.getJSONArray("guias");
        String[] estados = {"1", "2", "3", "4", "5", "6", "8"};
        // Seven copies of the guide at index 5, with ids "300" to "306" and one listed state each,
        // put a row on every page from 0 to 6.
        for (int i = 0; i < estados.length; i++) guias.put(new JSONObject(guias.getJSONObject(5).toString()).put("id", "30" + i).put("estado_id", estados[i]));
        e_activity_tablero tablero = board();
        for (int n = 0; n < estados.length; n++) {
            ListView list = tab(tablero, n).findViewById(R.id.list_selector);
            list.getAdapter().getView(0, null, list).findViewById(R.id.checkBox).performClick();
            // The check is read through a newly built row view, so the ticked state must come from
            // stored data rather than the view that was clicked.
            assertTrue("tab " + n, ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.checkBox)).isChecked());
        }
        // Each company pick relaunches the board, so tablero is replaced before the next page is
        // read.
        for (int n : new int[]{1, 3, 5}) {
            click(tab(tablero, n), R.id.btn_seleccion_empresa);
            activity_select select = next(tablero, activity_select.class);
            tapRow(select, R.id.list_selector, "Laboratorio D'Andino(1)");
            tablero = next(select, e_activity_tablero.class);
            assertTrue(header(tablero, n), header(tablero, n).endsWith("(1)"));
        }
    }

    static void pickDate(activity_fecha_hora dia, String fecha) {
        click(dia, R.id.btn_fecha);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] ymd = fecha.split("-");
        // DatePicker months are zero-based, so the month from the text is lowered by one: "12"
        // becomes 11.
        picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dateForTheGeneralQueryIsStoredAndTheScreenCloses() {
        // Seeds the one temporal_operacion_general row that the final check reads back.
        db().execSQL("INSERT INTO temporal_operacion_general (fecha_inicial, fecha_final) VALUES ('', '')");
        Intent intent = new Intent().putExtra("accion", "fecha_final").putExtra("activity_inicial", "c_activity_consulta_general");
        activity_fecha_hora dia = launch(activity_fecha_hora.class, intent);
        pickDate(dia, "2026-12-20");
        // Back stores the picked date followed by the time shown on btn_hora as fecha_final, and
        // finishes the screen.
        dia.onBackPressed();
        assertTrue(dia.isFinishing());
        assertEquals("2026-12-20 " + text(dia.getWindow().getDecorView(), R.id.btn_hora), sql("SELECT fecha_final FROM temporal_operacion_general"));
        // A new launch with the same intent shows the stored date again, so the value is restored
        // on reopening.
        assertEquals("2026-12-20", text(launch(activity_fecha_hora.class, intent).getWindow().getDecorView(), R.id.btn_fecha));
    }

    /**
     * Opens the daily indicator from the operations menu, picks the date, checks that the
     * indicator button shows it, then taps the given report button.
     */
    e_activity_indicador_reporte indicator(int button, String fecha) {
        a_activity_bienvenida welcome = welcome();
        menu(welcome, "Operaciones");
        e_activity_operaciones operaciones = next(welcome, e_activity_operaciones.class);
        click(operaciones, R.id.btn_indicador_operativo);
        e_activity_indicador_operativo indicador = next(operaciones, e_activity_indicador_operativo.class);
        click(indicador, R.id.btn_indicador_operativo_diario);
        activity_fecha_hora dia = next(indicador, activity_fecha_hora.class);
        pickDate(dia, fecha);
        dia.onBackPressed();
        indicador = next(dia, e_activity_indicador_operativo.class);
        assertEquals(fecha, text(indicador.getWindow().getDecorView(), R.id.btn_indicador_operativo_diario));
        click(indicador, button);
        return waitForNext(indicador, e_activity_indicador_reporte.class);
    }

    /**
     * The guide number of each report row, taken as the text before its first space and joined
     * with spaces.
     */
    static String ids(e_activity_indicador_reporte r) {
        StringBuilder s = new StringBuilder();
        for (String row : rows(r.findViewById(R.id.list_selector))) s.append(row.split(" ")[0]).append(" ");
        return s.toString().trim();
    }

    @Test
    public void dailyIndicatorOpensTheReportOfThatDay() {
        e_activity_indicador_reporte reporte = indicator(R.id.btn_crear_indicador_diario, "2026-12-15");
        // For that date the daily report lists two guides, and the header counts them.
        assertEquals("1002 2001", ids(reporte));
        assertEquals("Cantidad (2)", text(reporte.getWindow().getDecorView(), R.id.cabecera));
        ListView list = reporte.findViewById(R.id.list_selector);
        list.getAdapter().getView(0, null, list).findViewById(R.id.checkBox).performClick();
        assertTrue(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.checkBox)).isChecked());
        // Ticking a report row sets the conteo_estados row for fallido_destino to 1.
        assertEquals("1", sql("SELECT valor2 FROM activity_data WHERE variable = 'conteo_estados' AND valor = 'fallido_destino'"));
    }

    @Test
    public void weeklyIndicatorReportAndItsFilters() {
        e_activity_indicador_reporte reporte = indicator(R.id.btn_crear_indicador_semanal, "2026-12-16");
        assertEquals("1001 1002 1003 1004 1005 2001", ids(reporte));
        // Each row holds a button id as text, the row to tap and the expected guide numbers;
        // filters stack, so after "Ninguna Seleccion" clears the state group the Bogota origin
        // filter still applies and 2001 returns.
        String[][] filtros = {{"" + R.id.btn_estado_grupo, "operativo (4)", "1001 1002 1004 1005"}, {"" + R.id.btn_seleccion_ciudad_o, "Bogota (3)", "1001 1002 1004"},
                {"" + R.id.btn_estado_grupo, "Ninguna Seleccion", "1001 1002 1004 2001"}, {"" + R.id.btn_seleccion_ciudad_d, "Cali (1)", "1002"}};
        for (int i = 0; i < filtros.length; i++) {
            // Before the fourth filter, the search text narrows the list to 2001; the report
            // reopened by the Cali pick shows 1002, the Bogota guide whose destination is Cali,
            // without that search.
            if (i == 3) {
                ((EditText) reporte.findViewById(R.id.buscador_selector)).setText("novedad");
                assertEquals("2001", ids(reporte));
            }
            click(reporte, Integer.parseInt(filtros[i][0]));
            activity_select select = next(reporte, activity_select.class);
            tapRow(select, R.id.list_selector, filtros[i][1]);
            reporte = next(select, e_activity_indicador_reporte.class);
            assertEquals(filtros[i][1], filtros[i][2], ids(reporte));
        }
        // Back from the report leads to the indicator screen, where the daily report then uses the
        // date already picked and lists 1003 and 1004.
        for (int i = 0; i < 3; i++) reporte.onBackPressed();
        e_activity_indicador_operativo indicador = next(reporte, e_activity_indicador_operativo.class);
        click(indicador, R.id.btn_crear_indicador_diario);
        assertEquals("1003 1004", ids(waitForNext(indicador, e_activity_indicador_reporte.class)));
    }
}
