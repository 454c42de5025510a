/*
 * Hosts a tabbed ViewPager whose pages come from b_ViewPagerAdapter and opens on the page index
 * passed in the getItem extra. Leaving needs three back presses in quick succession, after which
 * it opens the welcome screen and finishes itself.
 */
package dorrerix.elitecliente.b;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente.a.a_activity_bienvenida;

public class b_activity_crear_servicio extends AppCompatActivity {
    Bundle bundle;
    String getItem;
    ViewPager viewPager;
    TabLayout tabLayout;
    b_ViewPagerAdapter viewPagerAdapter;
    int onBackPressed = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_activity_crear_servicio);
        bundle = getIntent().getExtras();
        // getItem must be present and hold an integer string, because it is parsed below.
        getItem = bundle.getString("getItem");
        // INSTANCE VIEWPAGER
        viewPager = findViewById(R.id.viewPager);
        // CAST ADAPTER CLASS AND SET
        viewPagerAdapter = new b_ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // For example getItem "2" opens the third page; a non-numeric value makes parseInt throw.
        viewPager.setCurrentItem(Integer.parseInt(getItem));
        // INSTANCE TABLAYOUT
        tabLayout = findViewById(R.id.tabs);
        // Called after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed()
    {
        onBackPressed++;
        // The counter is reset one second after each press, so only three presses close together
        // reach this branch.
        if (onBackPressed == 3) {
            Intent ir = new Intent(getApplicationContext(), a_activity_bienvenida.class);
            startActivity(ir);
            // finish removes this screen so back from the welcome screen does not return to it.
            finish();
        } else {
            // Set reset click
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed = 0;
                }
            }, 1000);

            // Show message
            final Toast toast = Toast.makeText(getApplicationContext(), "Presione tres veces consecutivas para salir", Toast.LENGTH_SHORT);
            toast.show();

            // Set the time for toast
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Shortens the toast to 400 ms so repeated presses do not queue messages.
                    toast.cancel();
                }
            }, 400);

        }
    }
}
