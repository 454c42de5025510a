/*
 * Origin tab: when its view is created it reads the query_guide_origen row from respuesta_json and
 * shows the stored text as HTML in the info view. With no row, the view keeps the text from its
 * layout.
 */
package dorrerix.elitecliente.d;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;

public class d_vp_1_origen extends Fragment {

    TextView info;
    SQLiteDatabase sqLiteDatabase;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        return inflater.inflate(R.layout.d_vp_1_origen, container, false);
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sqLiteDatabase = new _BDSQL(getActivity(), "_BDSQL", null, 1).getWritableDatabase();

        info = view.findViewById(R.id.info);

        // If several rows match, only the first is shown.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM respuesta_json WHERE tipo_respuesta = 'query_guide_origen'", null);
        if (cursor.moveToFirst()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Column index 2 is read as the stored response. FROM_HTML_MODE_LEGACY on API 24
                // and later gives the same parsing as the single-argument call used on older
                // versions.
                info.setText(Html.fromHtml(cursor.getString(2), Html.FROM_HTML_MODE_LEGACY));
            } else {
                info.setText(Html.fromHtml(cursor.getString(2)));
            }
        }
        cursor.close();
    }
}
