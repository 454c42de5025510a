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

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import dorrerix.elitecliente._global._BDSQL;
import dorrerix.elitecliente.a.a_activity_login;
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

    /** Taps row n of a list, as a user taps the item shown there. */
    public static void tapRow(ListView list, int n) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        View row = list.getAdapter().getView(n, null, list);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
