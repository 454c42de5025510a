/*
 * Shows a guide's log along with links to two PDF documents, one picked up and one delivered.
 * onViewCreated runs three queries on respuesta_json in turn with one cursor variable: the two PDF
 * URLs are copied into fields and the log HTML goes into info. Click listeners on the two
 * ImageViews read those fields at tap time and open the URL in an external viewer, so an empty URL
 * makes the tap do nothing.
 */
package dorrerix.elitecliente.d;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import dorrerix.elitecliente.R;
import dorrerix.elitecliente._global._BDSQL;

public class d_vp_5_bitacora_guides extends Fragment {
    SQLiteDatabase sqLiteDatabase;
    TextView info;
    ImageView documento_recogido, documento_entrega;
    /**
     * Both start empty, so a document whose row is absent leaves its icon inert; only a non-empty
     * URL launches a viewer.
     */
    String url_pdf_recogido="", url_pdf_entregado="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.d_vp_5_bitacora_guides, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        _BDSQL BDSQL=new _BDSQL(getActivity(),
                "_BDSQL",null,1);
        sqLiteDatabase=BDSQL.getWritableDatabase();

        info=view.findViewById(R.id.info);
        documento_recogido=view.findViewById(R.id.documento_recogido);
        documento_entrega=view.findViewById(R.id.documento_entrega);

        // Column 2 of the first 'query_guide_pdf_recogido' row is taken as the URL; with no row
        // the icon is swapped for the nopdf drawable and the URL stays empty.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM respuesta_json WHERE tipo_respuesta = 'query_guide_pdf_recogido'", null);
        if (cursor.moveToFirst()){
            url_pdf_recogido=cursor.getString(2);
        }else {
            documento_recogido.setImageResource(R.drawable.nopdf);
        }
        cursor.close();
        documento_recogido=view.findViewById(R.id.documento_recogido);
        documento_recogido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row that exists but holds an empty string keeps the normal icon, yet a tap
                // still opens nothing.
                if (!"".equals(url_pdf_recogido.toString())) {
                    // An ACTION_VIEW intent with CATEGORY_BROWSABLE hands the parsed URI to an app
                    // able to display it.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url_pdf_recogido));
                    startActivity(intent);
                }

            }
        });

        // The cursor variable is reassigned only after the previous cursor was closed; this pass
        // mirrors the one above for the delivery PDF.
        cursor = sqLiteDatabase.rawQuery("SELECT * FROM respuesta_json WHERE tipo_respuesta = 'query_guide_pdf_entrega'", null);
        if (cursor.moveToFirst()){
            url_pdf_entregado=cursor.getString(2);
        }else {
            documento_entrega.setImageResource(R.drawable.nopdf);
        }
        cursor.close();
        documento_entrega=view.findViewById(R.id.documento_entrega);
        documento_entrega.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"".equals(url_pdf_entregado.toString())) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url_pdf_entregado));
                    startActivity(intent);
                }

            }
        });

        // The last query fills info with the log HTML, using FROM_HTML_MODE_LEGACY from API 24 and
        // the single-argument call below that.
        cursor = sqLiteDatabase.rawQuery("SELECT * FROM respuesta_json WHERE tipo_respuesta = 'query_guide_bitacora_guide'", null);
        if (cursor.moveToFirst()){
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){ //android 7
                info.setText(Html.fromHtml(cursor.getString(2),Html.FROM_HTML_MODE_LEGACY));
            }else {
                info.setText(Html.fromHtml(cursor.getString(2)));
            }

        }
        cursor.close();

    }
}
