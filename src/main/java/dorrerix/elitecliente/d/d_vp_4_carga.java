/*
 * Displays the cargo text of a guide by reading, in onViewCreated, the respuesta_json row with
 * tipo_respuesta 'query_guide_carga' from the _BDSQL database and showing its third column as HTML
 * in info.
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

public class d_vp_4_carga extends Fragment {
    SQLiteDatabase sqLiteDatabase;
    TextView info;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.d_vp_4_carga, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        _BDSQL BDSQL=new _BDSQL(getActivity(),
                "_BDSQL",null,1);
        sqLiteDatabase=BDSQL.getWritableDatabase();

        info=view.findViewById(R.id.info);

        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM respuesta_json WHERE tipo_respuesta = 'query_guide_carga'", null);
        // moveToFirst returns false on an empty result, and then nothing is set and the layout's
        // default text stays visible; the cursor is closed either way.
        if (cursor.moveToFirst()){
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){ //android 7
                // getString(2) depends on the column order that SELECT * returns.
                info.setText(Html.fromHtml(cursor.getString(2),Html.FROM_HTML_MODE_LEGACY));
            }else {
                info.setText(Html.fromHtml(cursor.getString(2)));
            }

        }
        cursor.close();

    }
}
