/*
 * Supplies the six tabs of the guide screen: each position from 0 to 5 maps to a new fragment
 * instance and a three-letter tab title, and getCount fixes the page total at six.
 */
package dorrerix.elitecliente.d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class d_ViewPagerAdapter extends FragmentPagerAdapter {

    public d_ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int posicion) {
        switch ( posicion ) {
            case 0: return new d_vp_0_buscar_nro_guia();
            case 1: return new d_vp_1_origen();
            case 2: return new d_vp_2_destino();
            case 3: return new d_vp_3_datos_de_carga();
            case 4: return new d_vp_4_carga();
            case 5: return new d_vp_5_bitacora_guides();
        }

        // Reached only for positions outside 0 to 5, which the pager does not request while
        // getCount returns 6.
        return null;
    }

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch ( position ) {
            case 0: return "BUS";
            case 1: return "ORI";
            case 2: return "DES";
            case 3: return "DDC";
            case 4: return "CAR";
            case 5: return "BTC";
        }
        return null;
    }

}
