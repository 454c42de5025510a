/*
 * Checks login against the test backend: the seeded user reaches the welcome screen with servidor1
 * stored, the drawer items in their order, the user's display name and three proyecto_users rows,
 * while a wrong password only raises a toast, opens nothing and stores no user.
 */
package dorrerix.elitecliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import dorrerix.elitecliente.a.a_activity_bienvenida;
import dorrerix.elitecliente.a.a_activity_login;

public class LoginTest extends App {
    @Test
    public void seededUserReachesTheWelcomeScreenWithHerMenu() {
        a_activity_login login = login("ana.rojas", "ana2026");
        a_activity_bienvenida welcome = waitForNext(login, a_activity_bienvenida.class);
        // The launcher stored servidor1 from the backend's server list, so every later call in the
        // app goes to the backend's base URL.
        assertEquals("backend", backend.base, sql("SELECT ip_servidor FROM servidores WHERE servidor = 'servidor1'"));
        Menu menu = ((NavigationView) welcome.findViewById(R.id.nav_view)).getMenu();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            // Items are read from each group's submenu, so the expected string lists every drawer
            // entry in display order with a trailing comma.
            for (int j = 0; j < menu.getItem(i).getSubMenu().size(); j++) items.append(menu.getItem(i).getSubMenu().getItem(j).getTitle()).append(",");
        }
        assertEquals("Crear guia,Crear punto,Operaciones,Consultar guia,Opciones,Cerrar Sesion,", items.toString());
        TextView nombre = ((NavigationView) welcome.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.TextViewNombre);
        assertEquals("Ana Rojas", nombre.getText().toString());
        // Login fills proyecto_users; the seeded user has three rows there.
        assertEquals("3", sql("SELECT count(*) FROM proyecto_users"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        a_activity_login login = login("ana.rojas", "otra");
        // The refusal comes from the server's reply, so the test waits for the toast instead of
        // idling the looper once.
        waitUntil(() -> "Usuario o Clave Incorrecto".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // No row in usuario shows the refused login stored nothing.
        assertNull(sql("SELECT username FROM usuario"));
    }
}
