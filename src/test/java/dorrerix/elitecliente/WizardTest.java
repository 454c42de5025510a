/*
 * Robolectric tests for the guide-creation wizard and its helper screens: selection lists,
 * suppliers, zones, documents, processed cargo lines and the date screen. Saving a line or picking
 * a value restarts the wizard activity, so the helpers always return the newest instance and
 * callers must keep using it. A test either walks the tabs with pick and line, or uses draft to
 * jump to a tab with only company and project set, filling other required fields straight into
 * temporal_created_guide. Results are checked in the local tables via sql() and, after sending, in
 * the guides array of backend.db.
 */
package dorrerix.elitecliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import dorrerix.elitecliente._global.activity_fecha_hora;
import dorrerix.elitecliente.a.a_activity_bienvenida;
import dorrerix.elitecliente.b.b_activity_checkbox;
import dorrerix.elitecliente.b.b_activity_checkbox_editext;
import dorrerix.elitecliente.b.b_activity_crear_servicio;
import dorrerix.elitecliente.b.b_activity_crud_editext;
import dorrerix.elitecliente.b.b_activity_select_created_guides;
import dorrerix.elitecliente.b.b_activity_suministros;
import dorrerix.elitecliente.b.b_activity_ver_procesado;

/**
 * Tab numbers used below: 0 company and project, 1 origin, 2 destination, 3 service data, 4 cargo,
 * 5 send.
 */
public class WizardTest extends App {
    /** Taps a button of a tab that opens the selection screen, then the row with that text. */
    static b_activity_crear_servicio pick(b_activity_crear_servicio wizard, int n, int button, String row) {
        click(tab(wizard, n), button);
        b_activity_select_created_guides select = next(wizard, b_activity_select_created_guides.class);
        tapRow(select, R.id.list_selector, row);
        // The selection screen starts a new wizard instance after the row is tapped, so the
        // returned wizard, not the one passed in, shows the pick.
        return waitForNext(select, b_activity_crear_servicio.class);
    }

    /** Tabs 0 to 2: company, project, origin and destination. */
    @org.junit.Before
    public void sounds() {
        // Every media source is given a 400 ms duration and no preparation delay, so the shadow
        // media player can prepare any sound the screens play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    b_activity_crear_servicio toCargo() {
        a_activity_bienvenida welcome = welcome();
        menu(welcome, "Crear guia");
        // Company must be picked before project, and each city before its point, because the later
        // lists come from what the earlier pick loaded.
        b_activity_crear_servicio wizard = next(welcome, b_activity_crear_servicio.class);
        wizard = pick(wizard, 0, R.id.btn_empresas, "Farmacias del Valle");
        wizard = pick(wizard, 0, R.id.btn_proyectos, "Distribucion Nacional");
        wizard = pick(wizard, 1, R.id.btn_ciudad_origen, "Bogota");
        wizard = pick(wizard, 1, R.id.btn_punto_origen, "Bodega Central");
        wizard = pick(wizard, 2, R.id.btn_ciudad_destino, "Medellin");
        return pick(wizard, 2, R.id.btn_punto_destino, "Farmacia Poblado");
    }

    /** Adds a cargo line on tab 4: packaging button, catalogue item, then quantity, kg, length, width, height. */
    static void line(b_activity_crear_servicio wizard, int packaging, String item, String... values) {
        View cargo = tab(wizard, 4);
        click(cargo, packaging);
        if (item != null) {
            // The listener is called directly with the matching position, so choosing a catalogue
            // item runs its handling at once. When item is null, no catalogue entry is chosen and
            // the line keeps no catalogue id.
            Spinner spinner = cargo.findViewById(R.id.selector_embalaje);
            for (int i = 0; i < spinner.getCount(); i++) {
                if (item.equals(spinner.getItemAtPosition(i))) spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
            }
        }
        int[] fields = {R.id.input_cantidad, R.id.input_pesokg, R.id.input_largo, R.id.input_ancho, R.id.input_alto};
        // Values fill the fields in order, and only as many as are given. For example, "10" alone
        // sets just the quantity, and "2", "12" leave the dimensions to the chosen catalogue item.
        for (int i = 0; i < values.length; i++) ((EditText) cargo.findViewById(fields[i])).setText(values[i]);
        click(cargo, R.id.guardar);
    }

    static void accept(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the main looper lets the work posted by the dialog's positive button finish
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void companyAndProjectLoadTheProjectsConfiguration() {
        a_activity_bienvenida welcome = welcome();
        menu(welcome, "Crear guia");
        b_activity_crear_servicio wizard = next(welcome, b_activity_crear_servicio.class);
        // Tapping the project button before any company is picked must not disturb the company
        // pick that follows.
        click(tab(wizard, 0), R.id.btn_proyectos);
        wizard = pick(wizard, 0, R.id.btn_empresas, "Farmacias del Valle");
        assertEquals("Cargado Correctamente", toast());
        assertEquals("Farmacias del Valle", text(tab(wizard, 0), R.id.btn_empresas).trim());
        wizard = pick(wizard, 0, R.id.btn_proyectos, "Distribucion Nacional");
        assertEquals("Distribucion Nacional", text(tab(wizard, 0), R.id.btn_proyectos).trim());
        assertEquals("3", sql("SELECT count(*) FROM cities"));
        assertEquals("4", sql("SELECT count(*) FROM embalajes_empresa"));
        assertEquals("2", sql("SELECT count(*) FROM temporal_tipo_servicios"));
        // Picking the same project a second time must not list its packaging catalogue twice, so
        // the count stays at 4.
        wizard = pick(wizard, 0, R.id.btn_proyectos, "Distribucion Nacional");
        assertEquals("catalogue listed once per pick", "4", sql("SELECT count(*) FROM embalajes_empresa"));
    }

    @Test
    public void originAndDestinationShowTheChosenPoints() {
        b_activity_crear_servicio wizard = toCargo();
        View destino = tab(wizard, 2);
        assertEquals("Medellin", text(destino, R.id.btn_ciudad_destino).trim());
        assertEquals("Nombre Contacto:\nJorge Henao", text(destino, R.id.textView1));
        assertEquals("Telefono:\n6043110000", text(destino, R.id.textView4));
        assertEquals("Direccion:\nCalle 13 # 68-40", text(tab(wizard, 1), R.id.textView3));
        // The picked points are stored in the draft by id: 101 for origin, 102 for destination.
        assertEquals("101", sql("SELECT punto_origen FROM temporal_created_guide"));
        assertEquals("102", sql("SELECT punto_destino FROM temporal_created_guide"));
    }

    @Test
    public void guideBuiltThroughTheSixTabsIsStoredAsEntered() throws Exception {
        b_activity_crear_servicio wizard = toCargo();
        View datos = tab(wizard, 3);
        // Tab 3 arrives with the declared value already filled once the project is picked.
        assertEquals("50000", text(datos, R.id.valor_declarado));
        ((EditText) datos.findViewById(R.id.control_cliente)).setText("FV-9001");
        ((EditText) datos.findViewById(R.id.nro_web_service)).setText("WS-77");
        ((EditText) datos.findViewById(R.id.instruccion_especial)).setText("Cadena de frio");
        wizard = pick(wizard, 3, R.id.btn_linea_negocio, "Cadena de frio");
        click(tab(wizard, 3), R.id.btn_fecha_y_hora_recoleccion);
        activity_fecha_hora fecha = next(wizard, activity_fecha_hora.class);
        // Going back from the date and time screen returns to a new wizard instance.
        fecha.onBackPressed();
        wizard = next(fecha, b_activity_crear_servicio.class);
        wizard = pick(wizard, 3, R.id.btn_tipo_servicios, "Dedicado");
        wizard = pick(wizard, 3, R.id.btn_tipo_vehiculo, "Camion refrigerado");
        wizard = pick(wizard, 3, R.id.btn_contenido, "Medicamentos");
        wizard = pick(wizard, 3, R.id.btn_caracteristica_del_producto, "Refrigerado 2-8 C");

        click(tab(wizard, 3), R.id.btn_suministros);
        b_activity_suministros suministros = next(wizard, b_activity_suministros.class);
        ListView lista = suministros.findViewById(R.id.customListView);
        // Adapter rows: row 0 tapped twice gives quantity 2 and row 2 once gives 1. Row 1 is never
        // touched and is sent with an empty quantity, as the supplies assertion below expects.
        View gel = lista.getAdapter().getView(0, null, lista);
        gel.findViewById(R.id.ib_addnew).performClick();
        gel.findViewById(R.id.ib_addnew).performClick();
        lista.getAdapter().getView(2, null, lista).findViewById(R.id.ib_addnew).performClick();

        click(tab(wizard, 3), R.id.btn_zonas);
        b_activity_checkbox zonas = next(wizard, b_activity_checkbox.class);
        // The zone rows load asynchronously into temporal_select under identificador 10. The extra
        // second of looper time lets the list lay out its three children, and row 1 is expected to
        // be checked already.
        waitUntil(() -> "3".equals(sql("SELECT count(*) FROM temporal_select WHERE identificador = '10'")));
        ListView zonasList = zonas.findViewById(R.id.list_selector2);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(3, zonasList.getChildCount());
        assertTrue(((android.widget.CheckBox) zonasList.getChildAt(1).findViewById(R.id.rowCheckBox)).isChecked());

        click(tab(wizard, 3), R.id.btn_documentos);
        b_activity_crud_editext documentos = next(wizard, b_activity_crud_editext.class);
        shadowOf(documentos).clickMenuItem(R.id.action_add_task);
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Factura 778");
        accept(dialog);

        // Two coolers of 12 kg each give a weight of 24. Volume 24 agrees with 2 × 50 × 40 × 30 =
        // 120000 cm³ divided by 5000, using the catalogue dimensions.
        line(wizard, R.id.btn_nevera, "Nevera 50x40x30", "2", "12");
        wizard = next(wizard, b_activity_crear_servicio.class);
        line(wizard, R.id.btn_sobre, null, "10");
        wizard = next(wizard, b_activity_crear_servicio.class);
        click(tab(wizard, 5), R.id.crear_servicio);
        wizard = waitForNext(wizard, b_activity_crear_servicio.class);
        assertEquals("Servicio creado con la guia 2002", text(tab(wizard, 5), R.id.text_informacion));
        // A successful send clears the draft row, so no company id is left in
        // temporal_created_guide.
        assertEquals(null, sql("SELECT empresa_id FROM temporal_created_guide"));

        // The new guide is the seventh entry in the server's guides array, index 6.
        JSONObject g = backend.db.getJSONArray("guias").getJSONObject(6);
        assertEquals("2002", g.getString("id"));
        // Several fields are joined into one string so that a single assertion shows every
        // mismatching value together.
        assertEquals("FV-9001|WS-77|50000|1|2|2|101|102", g.getString("nro_control_cliente") + "|" + g.getString("nro_webservice") + "|" + g.getString("valor_declarado")
                + "|" + g.getString("empresa_id") + "|" + g.getString("tiposervicio_id") + "|" + g.getString("tipo_transporte_id") + "|" + g.getString("punto_origen") + "|" + g.getString("punto_destino"));
        assertEquals("[\"Factura 778\"]", g.getJSONArray("documentos").toString());
        assertEquals("[\"2\"]", g.getJSONArray("zonas").toString());
        assertEquals("[{\"suministro_id\":\"1\",\"cantidad\":\"2\"},{\"suministro_id\":\"2\",\"cantidad\":\"\"},{\"suministro_id\":\"3\",\"cantidad\":\"1\"}]", g.getJSONArray("suministros").toString());
        JSONObject nevera = g.getJSONArray("carga").getJSONObject(0);
        assertEquals("7|Neveras|2|24|50|40|30|24", nevera.getString("embalaje_id") + "|" + nevera.getString("tipo_embalaje") + "|" + nevera.getString("cantidad") + "|"
                + nevera.getString("peso") + "|" + nevera.getString("largo") + "|" + nevera.getString("ancho") + "|" + nevera.getString("alto") + "|" + nevera.getString("volumen"));
        assertEquals("Sobres", g.getJSONArray("carga").getJSONObject(1).getString("tipo_embalaje"));
        assertEquals("12", g.getString("cantidad_items"));
        assertTrue(text(tab(lookup(lookupScreen(), "2002"), 2), R.id.info).contains("Farmacia Poblado"));
    }

    @Test
    public void deletingALineAndGoingBackSendsTheRemainingEnvelopeWithoutCatalogueId() throws Exception {
        b_activity_crear_servicio wizard = toCargo();
        // The required service fields are written straight into the draft so that sending can pass
        // validation without visiting tab 3.
        db().execSQL("UPDATE temporal_created_guide SET tiposervicio_id = '1', fecha_recoleccion = '2026-12-19', hora_recoleccion = '09:00', contenido_id = '1', caracteristica_producto_id = '1', linea_negocio = '1' WHERE id = '1'");
        line(wizard, R.id.btn_nevera, "Nevera 50x40x30", "2", "12");
        wizard = next(wizard, b_activity_crear_servicio.class);
        // A catalogue cooler saved without a quantity is refused with "Cantidad Vacia", and the
        // wizard is not restarted, so no next() follows.
        line(wizard, R.id.btn_nevera, "Nevera 50x40x30");
        assertEquals("Cantidad Vacia", toast());
        line(wizard, R.id.btn_sobre, null, "4");
        wizard = next(wizard, b_activity_crear_servicio.class);

        click(tab(wizard, 4), R.id.ver_procesado);
        b_activity_ver_procesado ver = next(wizard, b_activity_ver_procesado.class);
        ListView lineas = ver.findViewById(R.id.listview);
        // Row 0 is the cooler line, so only the four envelopes remain after returning to the
        // wizard.
        lineas.getAdapter().getView(0, null, lineas).findViewById(R.id.btn_del).performClick();
        ver.onBackPressed();
        wizard = next(ver, b_activity_crear_servicio.class);
        View cargo = tab(wizard, 4);
        assertEquals("Cantidad:4|Peso:1|Vol:1", text(cargo, R.id.total_cantidad) + "|" + text(cargo, R.id.total_peso) + "|" + text(cargo, R.id.total_vol));

        serverCutOff();
        click(tab(wizard, 5), R.id.crear_servicio);
        // With the server cut off, sending shows the connection toast and must not leave the
        // progress dialog open.
        waitUntil(() -> "Sin conexion con sentsoft".equals(toast()));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        db().execSQL("UPDATE servidores SET ip_servidor = ?", new Object[]{backend.base});
        click(tab(wizard, 5), R.id.crear_servicio);
        // An effectively final copy is needed for the lambda below.
        b_activity_crear_servicio enviado = wizard;
        waitUntil(() -> shadowOf(enviado).peekNextStartedActivity() != null);
        shadowOf(enviado).getNextStartedActivity();
        // One started activity is consumed. A second one would mean the server reply opened the
        // last tab twice.
        assertNull("the reply opens the last tab once", shadowOf(enviado).getNextStartedActivity());
        JSONObject g = backend.db.getJSONArray("guias").getJSONObject(6);
        assertEquals("4|1|1", g.getString("cantidad_items") + "|" + g.getString("peso_kg") + "|" + g.getString("peso_vol"));
        assertEquals(1, g.getJSONArray("carga").length());
        JSONObject sobre = g.getJSONArray("carga").getJSONObject(0);
        // The envelope line was saved without a catalogue item, so its embalaje_id is empty.
        assertEquals("|Sobres|4", sobre.getString("embalaje_id") + "|" + sobre.getString("tipo_embalaje") + "|" + sobre.getString("cantidad"));
        assertTrue(text(tab(lookup(lookupScreen(), g.getString("id")), 4), R.id.info).contains("Sobres x4"));
    }

    /** A draft whose project is Distribucion Nacional, as tabs 0 to 2 leave it, opened on a tab. */
    b_activity_crear_servicio draft(String tab) throws Exception {
        welcome();
        b_activity_crear_servicio wizard = launch(b_activity_crear_servicio.class, new android.content.Intent().putExtra("getItem", "0"));
        wizard = pick(wizard, 0, R.id.btn_empresas, "Farmacias del Valle");
        wizard = pick(wizard, 0, R.id.btn_proyectos, "Distribucion Nacional");
        // The getItem extra selects the tab a new wizard opens on, and the draft keeps the company
        // and project picked above.
        return launch(b_activity_crear_servicio.class, new android.content.Intent().putExtra("getItem", tab));
    }

    static String carga() {
        // Each cargo line becomes type:quantity:weight:volume, and the lines are joined with
        // spaces.
        return sql("SELECT group_concat(tipo_embalaje || ':' || cantidad || ':' || peso || ':' || volumen, ' ') FROM carga_guides");
    }

    @Test
    public void volumeFactorFollowsWeightAndLargestDimension() throws Exception {
        b_activity_crear_servicio wizard = draft("4");
        View cargo = tab(wizard, 4);
        click(cargo, R.id.btn_caja);
        // Saving with nothing entered is refused for an empty quantity. With quantity and weight
        // but no dimensions, a custom box is refused with "Dimension en 0".
        click(cargo, R.id.guardar);
        assertEquals("Cantidad Vacia", toast());
        line(wizard, R.id.btn_caja, "PERSONALIZADA", "1", "35");
        assertEquals("Dimension en 0", toast());
        // Each case lists quantity, kg, length, width and height. The expected volumes agree with
        // 64000 cm³/2500 = 25.6 rounded to 26 for the 35 kg box, and 48000/2500 = 19.2 to 19 for
        // the 120 cm box. The 30 kg box with no side over 40 gets 64000/5000 = 12.8, rounded to
        // 13.
        String[][] casos = {{"1", "35", "40", "40", "40"}, {"1", "5", "120", "20", "20"}, {"1", "30", "40", "40", "40"}};
        for (String[] c : casos) {
            line(wizard, R.id.btn_caja, "PERSONALIZADA", c);
            assertEquals("Cargado Correctamente", toast());
        }
        assertEquals("Cajas:1:35:26 Cajas:1:5:19 Cajas:1:30:13", carga());
        // A quantity of "." is not a number and is refused.
        line(wizard, R.id.btn_caja, "PERSONALIZADA", ".", "35", "40", "40", "40");
        assertEquals("Valor no valido", toast());
        line(wizard, R.id.btn_caja, "PERSONALIZADA", "1", "2.5", "10", "10", "10");
        // The total weight adds the saved lines: 35 + 5 + 30 + 2.5 = 72.5. It is read from the
        // wizard instance started by the save.
        assertEquals("Peso:72.5", text(tab(next(wizard, b_activity_crear_servicio.class), 4), R.id.total_peso));
    }

    @Test
    public void companyAndPointNamedWithAnApostropheArePicked() throws Exception {
        backend.db.getJSONArray("empresas").getJSONObject(0).put("nombre", "Farmacias D'Valle");
        backend.db.getJSONArray("puntos").getJSONObject(0).put("nombre_punto", "Bodega D'Central");
        a_activity_bienvenida welcome = welcome();
        menu(welcome, "Crear guia");
        b_activity_crear_servicio wizard = pick(next(welcome, b_activity_crear_servicio.class), 0, R.id.btn_empresas, "Farmacias D'Valle");
        wizard = pick(wizard, 0, R.id.btn_proyectos, "Distribucion Nacional");
        wizard = pick(wizard, 1, R.id.btn_ciudad_origen, "Bogota");
        wizard = pick(wizard, 1, R.id.btn_punto_origen, "Bodega D'Central");
        assertEquals("Farmacias D'Valle", text(tab(wizard, 0), R.id.btn_empresas).trim());
        assertEquals("101", sql("SELECT punto_origen FROM temporal_created_guide"));
    }

    @Test
    public void zonesAndSupplyQuantitiesKeepWhatTheUserSet() throws Exception {
        b_activity_crear_servicio wizard = draft("3");
        click(tab(wizard, 3), R.id.btn_zonas);
        // The checkbox screen is built through a controller from the intent the wizard started, so
        // the test can stop and start it to check what is reloaded.
        ActivityController<b_activity_checkbox> zonas = Robolectric.buildActivity(b_activity_checkbox.class, shadowOf(wizard).getNextStartedActivity()).setup();
        waitUntil(() -> "3".equals(sql("SELECT count(*) FROM temporal_select WHERE identificador = '10'")));
        ListView list = zonas.get().findViewById(R.id.list_selector2);
        // Row 1 starts checked and row 0 unchecked, so these clicks swap them. After the reload
        // only Zona Norte stays stored, with row 0 checked.
        list.getAdapter().getView(1, null, list).findViewById(R.id.rowCheckBox).performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.rowCheckBox).performClick();
        zonas.stop().start();
        waitUntil(() -> "3".equals(sql("SELECT count(*) FROM temporal_select WHERE identificador = '10'")));
        assertEquals("Zona Norte", sql("SELECT group_concat(temporal_select_checkbox_val) FROM temporal_select_checkbox WHERE identificador = '10'"));
        ListView again = zonas.get().findViewById(R.id.list_selector2);
        assertTrue(((CheckBox) again.getAdapter().getView(0, null, again).findViewById(R.id.rowCheckBox)).isChecked());
        assertFalse(((CheckBox) again.getAdapter().getView(1, null, again).findViewById(R.id.rowCheckBox)).isChecked());
        // A different identificador lists nothing, so stored choices are kept per identificador.
        assertEquals(0, ((ListView) launch(b_activity_checkbox.class, new Intent().putExtra("identificador", "11")).findViewById(R.id.list_selector2)).getAdapter().getCount());

        // The content id selects which quantity rows identificador 30 lists.
        db().execSQL("UPDATE temporal_created_guide SET contenido_id = '2' WHERE id = '1'");
        b_activity_checkbox_editext cantidades = launch(b_activity_checkbox_editext.class, new Intent().putExtra("identificador", "30"));
        ListView filas = cantidades.findViewById(R.id.listview);
        android.view.ViewGroup fila = (android.view.ViewGroup) filas.getAdapter().getView(0, null, filas);
        // Child 0 of the row turns the entry on and child 3 saves the typed quantity. A new view
        // for row 0 must then show 5.
        fila.getChildAt(0).performClick();
        ((EditText) fila.findViewById(R.id.edittext)).setText("5");
        fila.getChildAt(3).performClick();
        assertEquals("Cantidad Registrada", toast());
        assertEquals("5", text(filas.getAdapter().getView(0, null, filas), R.id.edittext));
    }

    @Test
    public void envelopesAndTotalsAndProcessedLines() throws Exception {
        b_activity_crear_servicio wizard = draft("4");
        line(wizard, R.id.btn_sobre, null, "12");
        wizard = next(wizard, b_activity_crear_servicio.class);
        line(wizard, R.id.btn_sobre, null, "2");
        wizard = next(wizard, b_activity_crear_servicio.class);
        // Twelve envelopes count as weight 2 and volume 2, and two as 1 and 1, so the totals are
        // 14, 3 and 3, and 14 is copied into the draft as cantidad_items.
        assertEquals("Sobres:12:2:2 Sobres:2:1:1", carga());
        View cargo = tab(wizard, 4);
        assertEquals("Cantidad:14|Peso:3|Vol:3", text(cargo, R.id.total_cantidad) + "|" + text(cargo, R.id.total_peso) + "|" + text(cargo, R.id.total_vol));
        assertEquals("14", sql("SELECT cantidad_items FROM temporal_created_guide"));

        click(cargo, R.id.ver_procesado);
        dorrerix.elitecliente.b.b_activity_ver_procesado ver = next(wizard, dorrerix.elitecliente.b.b_activity_ver_procesado.class);
        ListView lineas = ver.findViewById(R.id.listview);
        assertEquals(2, lineas.getAdapter().getCount());
        assertTrue(((android.widget.TextView) lineas.getAdapter().getView(1, null, lineas).findViewById(R.id.text)).getText().toString().startsWith("Tipo Embalaje: Sobres\nCantidad: 2"));
        lineas.getAdapter().getView(0, null, lineas).findViewById(R.id.btn_del).performClick();
        assertEquals("Sobres:2:1:1", carga());
        // Deleting the last line shows the empty-cargo toast and returns to the wizard on tab 4.
        lineas.getAdapter().getView(0, null, lineas).findViewById(R.id.btn_del).performClick();
        assertEquals("No hay procesamiento de carga realizado!", toast());
        assertEquals("4", next(ver, b_activity_crear_servicio.class).getIntent().getStringExtra("getItem"));
    }

    @Test
    public void missingDataIsListedAndNothingIsSent() throws Exception {
        b_activity_crear_servicio wizard = draft("5");
        int guias = backend.db.getJSONArray("guias").length();
        click(tab(wizard, 5), R.id.crear_servicio);
        String faltan = text(tab(wizard, 5), R.id.text_informacion);
        for (String m : new String[]{"Ciudad Origen no seleccionada!", "Punto Destino no seleccionado!", "Tipo de Servicio no seleccionado!", "Cantidad no registrada!",
                "Fecha Recoleccion no seleccionada!", "Contenido no seleccionado!"}) {
            assertTrue(m, faltan.contains(m));
        }
        // Company and project were picked by draft, so only the other missing fields are listed.
        assertTrue(!faltan.contains("Empresa no seleccionada!"));
        // After a second of looper time, the server's guides array must still have its earlier
        // length, so nothing was sent.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(guias, backend.db.getJSONArray("guias").length());
    }

    @Test
    public void vehicleIsAskedOnlyForAServiceTypeThatRequiresIt() throws Exception {
        b_activity_crear_servicio wizard = draft("3");
        click(tab(wizard, 3), R.id.btn_tipo_vehiculo);
        assertEquals("Tipo de servicio no seleccionado!", toast());
        // Service type 1 needs no vehicle. Tapping the vehicle button then clears any stored
        // transport id to an empty string instead of opening the list.
        db().execSQL("UPDATE temporal_created_guide SET tiposervicio_id = '1', tipo_transporte_id = '2' WHERE id = '1'");
        click(tab(wizard, 3), R.id.btn_tipo_vehiculo);
        assertEquals("Tipo de transporte no requerido!", toast());
        assertEquals("", sql("SELECT tipo_transporte_id FROM temporal_created_guide"));
        db().execSQL("UPDATE temporal_created_guide SET tiposervicio_id = '2' WHERE id = '1'");
        wizard = pick(wizard, 3, R.id.btn_tipo_vehiculo, "Furgon");
        assertEquals("1", sql("SELECT tipo_transporte_id FROM temporal_created_guide"));
        // With service type 2, a vehicle is required only when the transport id is empty. A stored
        // id keeps the message out of the missing list, and clearing it brings the message back.
        click(tab(wizard, 5), R.id.crear_servicio);
        assertTrue(!text(tab(wizard, 5), R.id.text_informacion).contains("Tipo de Transporte no seleccionado!"));
        db().execSQL("UPDATE temporal_created_guide SET tipo_transporte_id = '' WHERE id = '1'");
        click(tab(wizard, 5), R.id.crear_servicio);
        assertTrue(text(tab(wizard, 5), R.id.text_informacion).contains("Tipo de Transporte no seleccionado!"));
    }

    @Test
    public void documentsAreAddedEditedAndDeleted() {
        welcome();
        b_activity_crud_editext docs = launch(b_activity_crud_editext.class, new android.content.Intent());
        shadowOf(docs).clickMenuItem(R.id.action_add_task);
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Accepting the dialog with an empty field is refused with "Campo Vacio" and adds no
        // record.
        accept(dialog);
        assertEquals("Campo Vacio", toast());
        for (String d : new String[]{"Factura 1", "Remision 2"}) {
            shadowOf(docs).clickMenuItem(R.id.action_add_task);
            dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((EditText) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(d);
            accept(dialog);
        }
        ListView lista = docs.findViewById(R.id.registros);
        View fila = lista.getAdapter().getView(0, null, lista);
        ((EditText) fila.findViewById(R.id.data_value)).setText("Factura 1A");
        fila.findViewById(R.id.btnEdit).performClick();
        assertEquals("Registro Actualizado", toast());
        lista.getAdapter().getView(1, null, lista).findViewById(R.id.btnDelete).performClick();
        assertEquals("Registro Eliminado", toast());
        // Only the edited first document remains in created_documentos, so the edit and the delete
        // both reached the table.
        assertEquals("Factura 1A", sql("SELECT group_concat(documento) FROM created_documentos"));
        assertEquals(1, lista.getAdapter().getCount());
    }

    @Test
    public void suppliesGoUpAndDownButNeverBelowZero() throws Exception {
        b_activity_crear_servicio wizard = draft("3");
        // With this content and product characteristic, the supplies list shows two rows.
        db().execSQL("UPDATE temporal_created_guide SET contenido_id = '2', caracteristica_producto_id = '1' WHERE id = '1'");
        click(tab(wizard, 3), R.id.btn_suministros);
        b_activity_suministros suministros = next(wizard, b_activity_suministros.class);
        ListView lista = suministros.findViewById(R.id.customListView);
        assertEquals(2, lista.getAdapter().getCount());
        View gel = lista.getAdapter().getView(0, null, lista);
        gel.findViewById(R.id.ib_addnew).performClick();
        gel.findViewById(R.id.ib_remove).performClick();
        gel.findViewById(R.id.ib_remove).performClick();
        assertEquals("0", text(gel, R.id.editTextQuantity));
        // Removing below zero keeps the display at 0, and a quantity of 0 is stored as an empty
        // string. Adding twice and removing once then stores 1.
        assertEquals("", sql("SELECT cantidad FROM temporal_created_suministros WHERE suministro_id = '1'"));
        gel.findViewById(R.id.ib_addnew).performClick();
        gel.findViewById(R.id.ib_addnew).performClick();
        gel.findViewById(R.id.ib_remove).performClick();
        assertEquals("1", sql("SELECT cantidad FROM temporal_created_suministros WHERE suministro_id = '1'"));
    }
}
