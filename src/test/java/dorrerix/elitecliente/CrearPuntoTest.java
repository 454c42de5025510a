/*
 * Walks point creation end to end through the welcome menu and activity_select, checks the
 * ordering and name rules along the way, and confirms through the guide wizard that the saved
 * point is offered as an origin with its contact data.
 */
package dorrerix.elitecliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

import dorrerix.elitecliente._global.activity_select;
import dorrerix.elitecliente.a.a_activity_bienvenida;
import dorrerix.elitecliente.b.b_activity_crear_servicio;
import dorrerix.elitecliente.c.c_crear_punto;

public class CrearPuntoTest extends App {
    /**
     * Each pick leaves for activity_select and returns through a newly launched c_crear_punto, so
     * callers must go on with the returned instance rather than the old one.
     */
    private c_crear_punto pick(c_crear_punto from, int button, String row) {
        click(from, button);
        activity_select select = next(from, activity_select.class);
        tapRow(select, R.id.list_selector, row);
        return next(select, c_crear_punto.class);
    }

    private c_crear_punto picks(c_crear_punto punto) {
        punto = pick(punto, R.id.btn_empresa, "Farmacias del Valle");
        punto = pick(punto, R.id.btn_proyecto, "Distribucion Nacional");
        // The project pick's reopen starts the city download; waiting until ciudades holds three
        // rows keeps the city list from opening empty.
        waitUntil(() -> "3".equals(sql("SELECT count(*) FROM ciudades")));
        return pick(punto, R.id.btn_ciudad, "Cali");
    }

    @Test
    public void newPointIsOfferedAsOriginInTheGuideWizard() throws Exception {
        a_activity_bienvenida welcome = welcome();
        menu(welcome, "Crear punto");
        c_crear_punto punto = next(welcome, c_crear_punto.class);
        // Tapping the project button before any company is picked must be refused with the company
        // toast.
        click(punto, R.id.btn_proyecto);
        assertEquals("Seleccione la empresa!", toast());
        punto = picks(punto);
        assertEquals("Cali", ((android.widget.Button) punto.findViewById(R.id.btn_ciudad)).getText().toString());

        // The backend's point count before and after the save proves that an empty name stops
        // guardar before any request is sent.
        int puntos = backend.db.getJSONArray("puntos").length();
        click(punto, R.id.btn_guardar);
        assertEquals("Ingrese el nombre del punto!", toast());
        assertNull(shadowOf(punto).getNextStartedActivity());
        assertEquals(puntos, backend.db.getJSONArray("puntos").length());
        // Back opens the welcome screen, and the next visit starts from a new screen instance.
        punto.onBackPressed();
        welcome = next(punto, a_activity_bienvenida.class);

        menu(welcome, "Crear punto");
        punto = next(welcome, c_crear_punto.class);
        String[] campos = {"Centro Medico Imbanaco", "Paula", "Rios", "Farmacia", "Carrera 38 # 5A-100", "6023821000", "3151112233", "imbanaco@example.com"};
        int[] ids = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5, R.id.editText6, R.id.editText7, R.id.editText8};
        // The fields are typed before the picks so seleccionar saves them as draft rows and each
        // reopened screen restores them; guardar then reads them from the last instance.
        for (int i = 0; i < ids.length; i++) type(punto, ids[i], campos[i]);
        punto = picks(punto);
        click(punto, R.id.btn_guardar);
        welcome = waitForNext(punto, a_activity_bienvenida.class);
        // A successful save must delete every draft row of this screen.
        assertNull(sql("SELECT valor FROM activity_data WHERE activity = 'c_crear_punto'"));

        menu(welcome, "Crear guia");
        b_activity_crear_servicio wizard = next(welcome, b_activity_crear_servicio.class);
        wizard = WizardTest.pick(wizard, 0, R.id.btn_empresas, "Farmacias del Valle");
        wizard = WizardTest.pick(wizard, 0, R.id.btn_proyectos, "Distribucion Nacional");
        // Choosing the city narrows the origin points, so the new point must appear once the same
        // company, project and city are picked in the wizard.
        wizard = WizardTest.pick(wizard, 1, R.id.btn_ciudad_origen, "Cali");
        wizard = WizardTest.pick(wizard, 1, R.id.btn_punto_origen, "Centro Medico Imbanaco");
        View origen = page(wizard, 1);
        assertEquals("Centro Medico Imbanaco", text(origen, R.id.btn_punto_origen).trim());
        // The wizard shows the contact's first and last names joined on one line under the label.
        assertEquals("Nombre Contacto:\nPaula Rios", text(origen, R.id.textView1));
        assertEquals("Dependencia:\nFarmacia", text(origen, R.id.textView2));
        assertEquals("Direccion:\nCarrera 38 # 5A-100", text(origen, R.id.textView3));
        assertEquals("Telefono:\n6023821000", text(origen, R.id.textView4));
    }
}
