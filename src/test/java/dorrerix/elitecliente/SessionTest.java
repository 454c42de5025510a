/*
 * Robolectric tests for signing in, the session, the drawer, password changes, key lookup,
 * options, the location page and push notifications. Each test drives the activities through the
 * App helpers. It sets up a case by changing the app's SQLite tables with db() or the backend's
 * JSON data in backend.db, and it reads results back with sql(). A move between screens is checked
 * through the intent the activity started. Checks that need a server round trip are awaited with
 * waitUntil. Local validation toasts are asserted at once.
 */
package dorrerix.elitecliente;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.Scanner;

import dorrerix.elitecliente._global.MiFirebaseMessagingService;
import dorrerix.elitecliente.a.a_activity_bienvenida;
import dorrerix.elitecliente.a.a_activity_key;
import dorrerix.elitecliente.a.a_activity_login;
import dorrerix.elitecliente.a.a_activity_opciones;
import dorrerix.elitecliente.a.a_activity_restaurar_clave;
import dorrerix.elitecliente.a.a_view_gps;
import dorrerix.elitecliente.b.b_activity_crear_servicio;
import dorrerix.elitecliente.c.c_crear_punto;
import dorrerix.elitecliente.d.d_activity_nro_guia;
import dorrerix.elitecliente.e.e_activity_operaciones;

public class SessionTest extends App {
    @Test
    public void storedUserGoesStraightToTheWelcomeScreen() {
        // welcome() leaves a signed-in user in the local tables, so a fresh login screen should
        // forward to the welcome screen without showing its form.
        welcome();
        a_activity_login again = start();
        assertEquals(a_activity_bienvenida.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void versionNoLongerAcceptedAsksForAnUpdate() throws Exception {
        // The app reports itself as 1.1.5, as the drawer header test shows. Making 2.0.0 the only
        // accepted version means the login must be refused with the update message and must not
        // open any screen.
        backend.db.put("versiones", new org.json.JSONArray().put("2.0.0"));
        a_activity_login login = login("ana.rojas", "ana2026");
        waitUntil(() -> "La aplicacion debe ser actualizada".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void requiredUpdateBlinksItsBannerAndBlocksTheMenu() throws Exception {
        welcome();
        // This row raises the required-update flag that the welcome screen reads when it is built,
        // so the banner text appears straight away.
        db().execSQL("INSERT INTO activity_data (activity,variable,valor) VALUES ('f_activity_bienvenida','actualizacion_requerida','true')");
        ActivityController<a_activity_bienvenida> screen = Robolectric.buildActivity(a_activity_bienvenida.class, new Intent()).setup();
        assertEquals("Actualizacion requerida", text(screen.get().getWindow().getDecorView(), R.id.mensaje));
        // Stopping and starting the screen restarts its banner timer. The real 2.5 s sleep and the
        // drain of the main looper then let one blink step run, which should leave the message
        // invisible.
        screen.stop().start();
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, screen.get().findViewById(R.id.mensaje).getVisibility());
        // While the update flag is set, a menu item is refused with the update toast, and the
        // screen starts the welcome screen again instead of the item's own screen.
        menu(screen.get(), "Crear guia");
        assertEquals("La aplicacion debe ser actualizada", toast());
        assertEquals(a_activity_bienvenida.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectionLostSinceTheLastCheckIsNotified() {
        welcome();
        // The connection state must first be recorded as reachable ("true"). Otherwise nothing
        // changes from the last check, and no notification is expected.
        waitUntil(() -> "true".equals(sql("SELECT respuesta FROM conecction")));
        // The server address is pointed at a port that cannot be reached. The next check from the
        // welcome screen should then store "false" and post the lost-connection notification.
        db().execSQL("UPDATE servidores SET ip_servidor = 'http://127.0.0.1:1/'");
        launch(a_activity_bienvenida.class, new Intent());
        waitUntil(() -> "false".equals(sql("SELECT respuesta FROM conecction")));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Sin conexion con datanube", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle().toString());
    }

    @Test
    public void drawerShowsTheUserAndEachItemOpensItsScreen() {
        a_activity_bienvenida welcome = welcome();
        waitUntil(() -> "true".equals(sql("SELECT respuesta FROM conecction")));
        // The drawer header shows the signed-in user and the app version.
        android.view.View header = ((NavigationView) welcome.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("ana.rojas", text(header, R.id.TextViewCorreo));
        assertEquals("Version: 1.1.5", text(header, R.id.version));
        // The two arrays are parallel: item i of the menu must start screen i. The item text is
        // passed as the assertion message, so a failure names the menu entry.
        String[] items = {"Crear guia", "Crear punto", "Operaciones", "Consultar guia", "Opciones"};
        Class<?>[] screens = {b_activity_crear_servicio.class, c_crear_punto.class, e_activity_operaciones.class, d_activity_nro_guia.class, a_activity_opciones.class};
        for (int i = 0; i < items.length; i++) {
            menu(welcome, items[i]);
            assertEquals(items[i], screens[i].getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void userWhoMustChangeThePasswordIsSentToThePasswordScreen() {
        // This user is flagged on the server as having to change the password. The welcome screen
        // forwards to the password screen with a toast, and a successful change returns to the
        // welcome screen.
        a_activity_bienvenida welcome = waitForNext(login("luis.mora", "luis2026"), a_activity_bienvenida.class);
        a_activity_restaurar_clave clave = waitForNext(welcome, a_activity_restaurar_clave.class);
        assertEquals("Se requiere cambio de contrasena!", toast());
        type(clave, R.id.usuario, "luis.mora");
        type(clave, R.id.contrasena_old, "luis2026");
        type(clave, R.id.contrasena_new, "nueva2027");
        click(clave, R.id.btn_cambiar_clave);
        waitForNext(clave, a_activity_bienvenida.class);
        assertEquals("Clave cambiada correctamente", toast());
    }

    @Test
    public void userTheServerNoLongerKnowsIsLoggedOut() throws Exception {
        a_activity_login login = login("ana.rojas", "ana2026");
        // The test waits until the login has started its next screen, so the sign-in completes
        // against the original server record before the user's id is changed.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Giving the server's first user a different id means the id stored locally is no longer
        // known. The welcome screen must then send back to login and empty the usuario table.
        backend.db.getJSONArray("usuarios").getJSONObject(0).put("id", "70");
        a_activity_bienvenida welcome = next(login, a_activity_bienvenida.class);
        waitForNext(welcome, a_activity_login.class);
        assertNull(sql("SELECT username FROM usuario"));
    }

    @Test
    public void logoutTellsTheServerAndDropsTheUser() throws Exception {
        a_activity_bienvenida welcome = welcome();
        // Precondition: signing in registered a messaging identifier on the server user. Logout
        // must remove it, and it does so asynchronously, hence the wait on the last line.
        assertTrue(backend.db.getJSONArray("usuarios").getJSONObject(0).has("identificacion_gcm"));
        menu(welcome, "Cerrar Sesion");
        next(welcome, a_activity_login.class);
        assertNull(sql("SELECT username FROM usuario"));
        waitUntil(() -> !backend.db.optJSONArray("usuarios").optJSONObject(0).has("identificacion_gcm"));
    }

    @Test
    public void keyScreenOpensTheGuideAndKeepsTheKey() {
        a_activity_login login = start();
        click(login, R.id.btn_key);
        a_activity_key key = next(login, a_activity_key.class);
        type(key, R.id.key, "K1001");
        // Key K1001 does not belong to guide 1002, so the search must report a mismatch and stay
        // on the key screen.
        type(key, R.id.guia, "1002");
        click(key, R.id.btn_buscar);
        waitUntil(() -> text(key.getWindow().getDecorView(), R.id.resultado).startsWith("La clave no corresponde"));
        type(key, R.id.guia, "1001");
        click(key, R.id.btn_buscar);
        d_activity_nro_guia guia = waitForNext(key, d_activity_nro_guia.class);
        // After loading, the guide screen starts a second instance of itself. Waiting twice
        // reaches the instance whose page 1 shows the origin point.
        guia = waitForNext(guia, d_activity_nro_guia.class);
        assertTrue(text(page(guia, 1), R.id.info).contains("Bodega Central"));
        a_activity_key again = launch(a_activity_key.class, new Intent());
        // A fresh key screen shows the key entered earlier, so the key is kept after a successful
        // search.
        assertEquals("K1001", text(again.getWindow().getDecorView(), R.id.key));
    }

    @Test
    public void passwordChangeFromTheLoginScreen() {
        a_activity_login login = start();
        click(login, R.id.btn_restaurar_clave);
        a_activity_restaurar_clave clave = next(login, a_activity_restaurar_clave.class);
        type(clave, R.id.usuario, "ana.rojas");
        type(clave, R.id.contrasena_old, "ana2026");
        type(clave, R.id.contrasena_new, "corta");
        click(clave, R.id.btn_cambiar_clave);
        // A five-character password is rejected locally, which is why the toast is asserted
        // without waiting. The wrong-current-password case below needs the server's reply and is
        // awaited.
        assertEquals("La contrasena debe ser mayor a 6 caracteres", toast());
        type(clave, R.id.contrasena_old, "equivocada");
        type(clave, R.id.contrasena_new, "nueva2027");
        click(clave, R.id.btn_cambiar_clave);
        waitUntil(() -> "Usuario o clave actual incorrecto".equals(toast()));
        type(clave, R.id.contrasena_old, "ana2026");
        click(clave, R.id.btn_cambiar_clave);
        waitForNext(clave, a_activity_login.class);
        assertEquals("Clave cambiada correctamente", toast());

        // After the change, the old password must fail and the new one must sign in.
        login("ana.rojas", "ana2026");
        waitUntil(() -> "Usuario o Clave Incorrecto".equals(toast()));
        waitForNext(login("ana.rojas", "nueva2027"), a_activity_bienvenida.class);
    }

    @Test
    public void optionsReloadParametersOpenSettingsAndThePasswordScreen() throws Exception {
        a_activity_bienvenida welcome = welcome();
        menu(welcome, "Opciones");
        a_activity_opciones opciones = next(welcome, a_activity_opciones.class);
        // A menu entry added on the server only reaches the local permisos_menu table through the
        // reload button. The reload returns to login, which then forwards to the welcome screen
        // because the user is still stored.
        backend.db.getJSONObject("menus").put("199", "Buscar guia");
        click(opciones, R.id.btn_recargar_parametros);
        a_activity_login login = waitForNext(opciones, a_activity_login.class);
        assertEquals("Parametros recargados", toast());
        assertEquals("Buscar guia", sql("SELECT menu FROM permisos_menu WHERE menu_id = '199'"));
        assertEquals(a_activity_bienvenida.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        click(opciones, R.id.btn_configuracion_aplicacion);
        Intent settings = shadowOf(opciones).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's own details page through a package: URI.
        assertEquals("package:dorrerix.elitecliente", settings.getDataString());
        click(opciones, R.id.btn_cambiar_contrasena);
        // Opened from options, the password screen receives "cambio_interno" as its activity
        // extra, unlike the change started from login.
        assertEquals("cambio_interno", next(opciones, a_activity_restaurar_clave.class).getIntent().getStringExtra("activity"));
    }

    @Test
    public void locationPageLoadsTheServersPageForTheTag() throws Exception {
        start();
        a_view_gps gps = launch(a_view_gps.class, new Intent().putExtra("accion", "1002"));
        // The shadow WebView only records the URL it was asked to load. The test checks that URL
        // is the server base plus Sms/pegps/ plus the tag, then fetches the page itself to read
        // its content.
        String url = shadowOf((WebView) gps.findViewById(R.id.activity_main_webview)).getLastLoadedUrl();
        assertEquals(backend.base + "Sms/pegps/1002", url);
        try (Scanner page = new Scanner(new URL(url).openStream()).useDelimiter("\\A")) {
            assertTrue(page.next().contains("Estado: Recogido"));
        }
    }

    /**
     * Feeds the messaging service a raw receive intent carrying a notification title, body, click
     * action and tag. It then reads notification 20, which each push is checked under, and returns
     * the intent held by that notification's PendingIntent, so callers can see which screen a tap
     * would open.
     */
    private Intent push(String clickAction, String tag) {
        MiFirebaseMessagingService service = Robolectric.buildService(MiFirebaseMessagingService.class).create().get();
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Guia " + tag).putExtra("gcm.n.body", "Novedad")
                .putExtra("gcm.n.click_action", clickAction).putExtra("gcm.n.tag", tag));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(manager).getNotification(20);
        assertEquals("Guia " + tag, shadowOf(n).getContentTitle().toString());
        return shadowOf(n.contentIntent).getSavedIntents()[0];
    }

    @Test
    public void pushesOpenTheScreenTheirClickActionNames() {
        welcome();
        // Another guide is looked up first, so the screen opened by the push has to show the
        // pushed guide's cargo, not data left from the earlier lookup.
        lookup(lookupScreen(), "1003");
        Intent guia = push("consulta_guia", "1005");
        assertEquals(d_activity_nro_guia.class.getName(), guia.getComponent().getClassName());
        String shown = LookupTest.tabs(waitForNext(launch(d_activity_nro_guia.class, guia), d_activity_nro_guia.class));
        assertTrue(shown, shown.contains("Neveras x1") && !shown.contains("Sobres x10"));
        assertTrue(RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion <= 32);
        Intent gps = push("informacion_ubicacion_pedido", "1002");
        assertEquals(a_view_gps.class.getName(), gps.getComponent().getClassName());
        assertEquals("1002", gps.getStringExtra("accion"));
        // The fcm table does not exist yet, because only a push with an unknown click action
        // creates it and marks it active.
        assertNull(sql("SELECT name FROM sqlite_master WHERE name = 'fcm'"));
        Intent otra = push("promocion", "x");
        assertEquals(a_activity_bienvenida.class.getName(), otra.getComponent().getClassName());
        assertEquals("true", otra.getStringExtra("fcm"));
        assertEquals("1", sql("SELECT activo FROM fcm"));
        // Intents that are equal under filterEquals would share one PendingIntent, so the guide
        // and generic pushes must differ on those fields to open their own screens.
        assertFalse(guia.filterEquals(otra));
        String[] token = {null};
        // A one-element array is used because the anonymous subclass can only capture effectively
        // final locals. Its onNewToken override records the token that the NEW_TOKEN intent
        // delivers.
        new MiFirebaseMessagingService() {
            @Override public void onNewToken(String t) { token[0] = t; }
        }.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t-2"));
        assertEquals("t-2", token[0]);
    }
}
