package dorrerix.elitecliente;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;

import dorrerix.elitecliente.a.a_activity_bienvenida;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the stand-in backend, launches the manifest's launcher
 * activity against it and writes what it shows to target/screen.png; with -Dusuario and -Dclave it
 * logs in through that screen first and shows the welcome screen. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends App {
    @Test
    public void launcherScreen() throws Exception {
        Activity screen = start();
        if (System.getProperty("usuario") != null) {
            type(screen, R.id.editText, System.getProperty("usuario"));
            type(screen, R.id.editText2, System.getProperty("clave", ""));
            click(screen, R.id.btn_login);
            screen = waitForNext(screen, a_activity_bienvenida.class);
        }
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + screen.getClass().getName() + " against " + backend.url() + "; screen: " + png.getAbsolutePath());
    }
}
