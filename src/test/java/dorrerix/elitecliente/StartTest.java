/*
 * Finds the launcher activity through the package manager instead of naming it, starts it with the
 * launcher intent, and checks that the sign-in fields and its three buttons are present.
 */
package dorrerix.elitecliente;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends App {
    @Test
    public void launcherShowsTheLoginForm() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("dorrerix.elitecliente");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Activity login = launch(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main);
        for (int id : new int[]{R.id.editText, R.id.editText2, R.id.btn_login, R.id.btn_restaurar_clave, R.id.btn_key}) {
            assertNotNull(login.findViewById(id));
        }
    }
}
