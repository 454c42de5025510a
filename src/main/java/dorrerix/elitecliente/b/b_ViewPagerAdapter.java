/*
 * Supplies the six pages of a step-by-step pager for building a guide: positions 0 to 5 each get a
 * fresh fragment and a short tab title, and any other position gets null.
 */
package dorrerix.elitecliente.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class b_ViewPagerAdapter extends FragmentPagerAdapter {

    public b_ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The fragment manager reuses a fragment it already holds for a position, so this is only
     * reached when that page has none yet.
     */
    @Override
    public Fragment getItem(int i) {
        if(i==0){
            return new b_vp_0_crear_guia_datos_iniciales();
        }else if(i==1){
            return new b_vp_1_crear_guia_origen();
        }else if(i==2){
            return new b_vp_2_crear_guia_destino();
        }else if(i==3){
            return new b_vp_3_crear_guia_datos_carga();
        }else if(i==4){
            return new b_vp_4_procesamiento_carga();
        }else if(i==5){
            return new b_vp_5_crear_servicio();
        }else{
            return null;
        }
    }

    @Override
    public int getCount() {
        // Must match the branches in getItem and getPageTitle; a larger count would make those
        // return null for the extra pages.
        return 6;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        if(position==0){
            return "D I";
        }else if(position==1){
            return "O";
        }else if(position==2){
            return "D";
        }else if(position==3){
            return "DC";
        }else if(position==4){
            return "PC";
        }else if(position==5){
            return "F";
        }
        else{
            return null;
        }

    }

}
