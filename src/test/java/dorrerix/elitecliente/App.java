package dorrerix.elitecliente;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente.a.a_activity_bienvenida;
import dorrerix.elitecliente.a.a_activity_login;
import dorrerix.elitecliente.d.d_activity_nro_guia;
import standin.Backend;

/** Drives the app's own screens in Robolectric against the stand-in backend on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class App {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        System.setProperty("elitecliente.url", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
        for (HttpServer page : errorPages) page.stop(0);
    }

    private final java.util.List<HttpServer> errorPages = new java.util.ArrayList<>();

    /** Points servidor1 at a server on 127.0.0.1 that answers every call with an HTML error page. */
    public void serverErrorPage() throws java.io.IOException {
        serverPage(500, 0);
    }

    /** Points servidor1 at a server on 127.0.0.1 whose every reply breaks off before its body ends. */
    public void serverCutOff() throws java.io.IOException {
        serverPage(200, 100);
    }

    private void serverPage(int status, int missing) throws java.io.IOException {
        HttpServer page = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", ex -> {
            byte[] body = "<html><body>Error 500</body></html>".getBytes();
            ex.sendResponseHeaders(status, body.length + missing);
            ex.getResponseBody().write(body);
            ex.close();
        });
        page.start();
        errorPages.add(page);
        db().execSQL("UPDATE servidores SET ip_servidor = ?", new Object[]{"http://127.0.0.1:" + page.getAddress().getPort() + "/"});
    }

    /** Runs the main looper until the condition holds, as the app's network replies arrive. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    public static SQLiteDatabase db() {
        return new _BDSQL(RuntimeEnvironment.getApplication(), "_BDSQL", null, 1).getWritableDatabase();
    }

    /** The first column of the first row of a query, or null. */
    public static String sql(String query, String... args) {
        try (Cursor c = db().rawQuery(query, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the screen that the activity started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent started = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) started = i;
        if (started == null) started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no screen was opened", started != null);
        assertTrue("opened " + started.getComponent(), started.getComponent().getClassName().equals(cls.getName()));
        return launch(cls, started);
    }

    public static <T extends Activity> T waitForNext(Activity from, Class<T> cls) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, cls);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of each row that a list shows. */
    public static java.util.List<String> rows(ListView list) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text)).getText().toString().trim());
        }
        return out;
    }

    /** Taps the row of a list that shows the text, as a user taps it. */
    public static void tapRow(Activity a, int listId, String text) {
        ListView list = a.findViewById(listId);
        try {
            waitUntil(() -> rows(list).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + rows(list));
        }
        list.getAdapter().getView(rows(list).indexOf(text), null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the drawer item with that title on the welcome screen. */
    public static void menu(a_activity_bienvenida welcome, String title) {
        android.view.Menu menu = ((NavigationView) welcome.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            for (int j = 0; j < menu.getItem(i).getSubMenu().size(); j++) {
                if (title.contentEquals(menu.getItem(i).getSubMenu().getItem(j).getTitle())) welcome.onNavigationItemSelected(menu.getItem(i).getSubMenu().getItem(j));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows page n of a screen's ViewPager, as a tap on its tab does, and returns its view. */
    public static View tab(androidx.appcompat.app.AppCompatActivity a, int n) {
        ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(n);
        shadowOf(Looper.getMainLooper()).idle();
        return page(a, n);
    }

    /** Row n of a list as it is laid out on the screen. */
    public static View row(ListView list, int n) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        return list.getChildAt(n);
    }

    /** The view of page n of a screen's ViewPager. */
    public static View page(androidx.appcompat.app.AppCompatActivity a, int n) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (("android:switcher:" + R.id.viewPager + ":" + n).equals(f.getTag())) return f.getView();
        }
        throw new AssertionError("no page " + n);
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static void click(View v, int id) {
        v.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The guide lookup as the welcome menu opens it. */
    public static d_activity_nro_guia lookupScreen() {
        return launch(d_activity_nro_guia.class, new Intent().putExtra("accion", "").putExtra("guia_id", "").putExtra("activity_inicial", "f_activity_bienvenida"));
    }

    /** Types a guide number into the lookup's first tab and taps "Buscar"; returns the screen that shows it. */
    public static d_activity_nro_guia lookup(d_activity_nro_guia screen, String number) {
        ((EditText) tab(screen, 0).findViewById(R.id.editTextNroServicio)).setText(number);
        click(page(screen, 0), R.id.btn_buscar);
        return waitForNext(screen, d_activity_nro_guia.class);
    }

    /** Logs the seeded user in and returns the welcome screen. */
    public a_activity_bienvenida welcome() {
        return waitForNext(login("ana.rojas", "ana2026"), a_activity_bienvenida.class);
    }

    /** The launcher screen, once it has stored the server list. */
    public a_activity_login start() {
        a_activity_login login = launch(a_activity_login.class, new Intent(Intent.ACTION_MAIN));
        waitUntil(() -> sql("SELECT ip_servidor FROM servidores WHERE servidor = 'servidor1'") != null);
        return login;
    }

    /** Types the user and password into the login form and taps "Ingresar". */
    public a_activity_login login(String user, String password) {
        a_activity_login login = start();
        type(login, R.id.editText, user);
        type(login, R.id.editText2, password);
        click(login, R.id.btn_login);
        return login;
    }
}
