/*
 * Supplies seven fragment pages to a ViewPager through FragmentPagerAdapter. getItem builds a new
 * fragment for positions 0 to 6, and getPageTitle returns the matching short tab label. getCount
 * fixes the page count at 7, so both position chains and the count must change together.
 */
package dorrerix.elitecliente.e;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class e_ViewPagerAdapter  extends FragmentPagerAdapter {

    public e_ViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each call creates a fresh fragment; FragmentPagerAdapter calls getItem only when it
        // holds no fragment for that position yet.
        if (position == 0) {return new e_vp_0_e_p();}
        else if (position == 1) {return new e_vp_1_e_r_o();}
        else if (position == 2) {return new e_vp_2_e_r();}
        else if (position == 3) {return  new e_vp_3_e_a_p();}
        else if (position == 4) {return new e_vp_4_e_t_t();}
        else if (position == 5) {return new  e_vp_5_e_r_d();}
        else if (position == 6) {return new e_vp_6_e_n_d();}
        else{return null;}
    }

    @Override
    public int getCount() {
        return 7;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {return "EPC";}
        else if (position == 1) {return "ERO";}
        else if (position == 2) {return "ERG";}
        else if (position == 3) {return "EAP";}
        else if (position == 4) {return "ETT";}
        else if (position == 5) {return "ERD";}
        else if (position == 6) {return "END";}
        else{return null;}
    }
}
