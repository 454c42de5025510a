/*
 * Creates every table the app uses, once, when the database file is first opened, by running the
 * CREATE statements held as fields of a fresh _Globalv in one fixed order.
 */
package dorrerix.elitecliente._global;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local SQLite database. Every screen builds it as new _BDSQL(context, "_BDSQL", null, 1);
 * the tables are the CREATE statements held by _Globalv.
 */
public class _BDSQL extends SQLiteOpenHelper
{
    public _BDSQL(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // The statements are instance fields, so a _Globalv object is built only to read them; the
        // array order below is the order the tables are created in.
        _Globalv g = new _Globalv();
        String[] tablas = {g.created_servidores, g.created_activity_data, g.created_guides_tablero, g.created_estados_guides,
                g.created_temporal_operacion_general_filter, g.created_cities, g.created_contenidos, g.temporal_created_caract_contenidos,
                g.temporal_created_suministros, g.temporal_created_cliente_empresas, g.temporal_created_proyectos, g.temporal_created_guide,
                g.temporal_created_guide_info, g.created_temporal_operacion_general, g.created_ciudades, g.created_temporal_select_checkbox,
                g.created_temporal_select, g.created_users, g.created_permisos_menu, g.created_menu_seleccionado, g.created_respuesta_json,
                g.created_conecction, g.created_embalajes_empresa, g.created_carga_guides, g.created_documentos, g.created_operativa,
                g.temporal_tipo_servicios, g.temporal_tipo_transportes, g.created_proyecto_users};
        // onCreate runs only when the database file does not exist yet, so these statements run
        // once per install; a statement that throws stops the loop and the exception leaves
        // getWritableDatabase.
        for (String tabla : tablas) {
            db.execSQL(tabla);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
