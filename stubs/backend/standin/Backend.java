/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * serves every call the app makes, with the fields and reply shapes that the app's code reads.
 * Its data starts from stubs/seed.json and is kept in memory while it runs; each reply is computed
 * from that state and the request. Tests and the README's start command start it in-process;
 * main() runs it on its own.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Backend {
    public final JSONObject db;
    private final HttpServer server;
    public final String base;

    public Backend(String seed, int port) throws IOException, JSONException {
        db = new JSONObject(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port with stubs/seed.json. */
    public static Backend start() throws IOException, JSONException {
        return new Backend("stubs/seed.json", 0);
    }

    /** The address the app posts its first call to (what _Globalv.url names). */
    public String url() {
        return base + "service.php";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException, JSONException {
        Backend b = new Backend(System.getProperty("seed", "stubs/seed.json"), Integer.getInteger("port", 8080));
        System.out.println("Backend stand-in at " + b.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            f.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        String path = ex.getRequestURI().getPath();
        String type = "application/json";
        Object reply;
        try {
            synchronized (this) {
                if (path.startsWith("/Sms/pegps/")) {
                    type = "text/html";
                    reply = pegps(path.substring("/Sms/pegps/".length()));
                } else if (path.startsWith("/pdf/")) {
                    type = "application/pdf";
                    reply = pdf(path.substring(5).split("/")[0]);
                } else {
                    reply = route(path, f);
                }
            }
        } catch (JSONException e) {
            reply = null;
        }
        byte[] out = String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String path, Map<String, String> f) throws JSONException {
        String fn = path.substring(path.lastIndexOf('/') + 1);
        if (path.endsWith("/EliteCliente")) fn = f.getOrDefault("function", "");
        switch (fn) {
            case "service.php": return new JSONObject().put("servidor1", base).put("servidor2", base).put("ip1", "127.0.0.1").put("ip2", "127.0.0.1");
            case "AndroidStudioValidarConexion": return validarConexion(f);
            case "AndroidStudioLoginCliente": return login(f);
            case "AndroidStudioValidarKey": return validarKey(f.get("key"), f.get("guia"));
            case "AndroidStudioCambiarClave": return cambiarClave(f);
            case "AndroidStudioConsultaGuia": return consultaGuia(f.get("guia_id"), f.get("proyectos"));
            case "AndroidStudioIndicadorDiario": return indicador(f);
            case "AndroidStudioCerrarSesion": return cerrarSesion(f.get("user_id"));
            case "AndroidStudioConsultaTablero": return tablero(f);
            case "AndroidStudioBuscarEmpresas": return empresas(f.get("user_id"));
            case "AndroidStudioParametrosEmpresa": return parametrosEmpresa(f.get("empresa_id"));
            case "AndroidStudioConfProyecto": return confProyecto(f.get("proyecto_id"));
            case "AndroidStudioBuscarPuntos": return puntos(f);
            case "AndroidStudioBuscarTipoServicios": return tipoServicios(f.get("proyecto_id"));
            case "AndroidStudioZonasEmpresa": return zonas(f.get("empresa_id"));
            case "AndroidStudioCrearServicio": return crearServicio(f);
            case "AndroidStudioCrearPunto": return crearPunto(f);
            default: return null;
        }
    }

    // ---- lookups -------------------------------------------------------------------------

    private JSONObject find(String list, String key, String value) throws JSONException {
        JSONArray a = db.getJSONArray(list);
        for (int i = 0; i < a.length(); i++) {
            if (a.getJSONObject(i).optString(key).equals(value)) return a.getJSONObject(i);
        }
        return null;
    }

    private List<String> ids(JSONArray a) throws JSONException {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(a.getString(i));
        return l;
    }

    private JSONArray pick(String list, JSONArray ids) throws JSONException {
        JSONArray out = new JSONArray();
        for (String id : ids(ids)) out.put(find(list, "id", id));
        return out;
    }

    private String ciudad(String id) throws JSONException {
        return db.getJSONObject("ciudades").optString(id, "");
    }

    private JSONObject estado(String id) throws JSONException {
        return db.getJSONObject("estados").getJSONObject(id);
    }

    // ---- AndroidStudioCliente2/EliteCliente ---------------------------------------------

    private String validarConexion(Map<String, String> f) throws JSONException {
        if (!ids(db.getJSONArray("versiones")).contains(f.get("version"))) return "2";
        if (f.containsKey("user_id")) {
            JSONObject u = find("usuarios", "id", f.get("user_id"));
            if (u == null) return "4";
            if (u.getBoolean("cambio_clave")) return "3";
        }
        return "1";
    }

    private JSONObject login(Map<String, String> f) throws JSONException {
        JSONObject u = find("usuarios", "username", f.get("usuario"));
        JSONArray responses = new JSONArray(), menu = new JSONArray(), proyectos = new JSONArray();
        if (u != null && ("false".equals(f.get("login")) || u.getString("clave").equals(f.get("clave")))) {
            u.put("identificacion_gcm", f.get("identificacion_gcm"));
            JSONObject empresa = find("empresas", "id", u.getString("empresa_id"));
            responses.put(new JSONObject()
                    .put("User", new JSONObject().put("id", u.getString("id")).put("username", u.getString("username")).put("rol_id", u.getString("rol_id")))
                    .put("Empresa", new JSONObject().put("id", empresa.getString("id")).put("nombre", empresa.getString("nombre")))
                    .put("UsersClient", new JSONObject().put("nombre", u.getString("nombre")).put("apellido", u.getString("apellido"))));
            for (String m : ids(u.getJSONArray("menus"))) {
                menu.put(new JSONObject().put("id", m).put("tooltip", db.getJSONObject("menus").getString(m)));
            }
            for (String p : ids(u.getJSONArray("proyectos"))) {
                JSONObject proyecto = find("proyectos", "id", p);
                proyectos.put(new JSONObject().put("proyecto_id", p).put("nombre_proyecto", proyecto.getString("nombre"))
                        .put("empresa_id", proyecto.getString("empresa_id"))
                        .put("nombre_empresa", find("empresas", "id", proyecto.getString("empresa_id")).getString("nombre")));
            }
        }
        return new JSONObject().put("responses", responses).put("usermenu", menu).put("ProyectoUser", proyectos);
    }

    private String validarKey(String key, String guia) throws JSONException {
        JSONObject k = find("llaves", "key", key);
        return k != null && k.getString("guia").equals(guia) ? "true" : "La clave no corresponde a la guia " + guia;
    }

    private JSONObject cambiarClave(Map<String, String> f) throws JSONException {
        JSONObject u = find("usuarios", "username", f.get("usuario"));
        if (u == null || !u.getString("clave").equals(f.get("contrasena_old"))) {
            return new JSONObject().put("error", "1").put("mensaje", "Usuario o clave actual incorrecto");
        }
        u.put("clave", f.get("contrasena_new")).put("cambio_clave", false);
        return new JSONObject().put("error", "0").put("mensaje", "Clave cambiada correctamente");
    }

    private String punto(JSONObject p) throws JSONException {
        return "<b>Ciudad:</b> " + ciudad(p.getString("ciudad_id")) + "<br><b>Punto:</b> " + p.getString("nombre_punto")
                + "<br><b>Contacto:</b> " + p.getString("nombre_contacto") + " " + p.getString("apellido_contacto")
                + "<br><b>Dependencia:</b> " + p.getString("dependencia") + "<br><b>Direccion:</b> " + p.getString("direccion")
                + "<br><b>Telefono:</b> " + p.getString("telefono") + "<br><b>Movil:</b> " + p.getString("movil");
    }

    private JSONObject consultaGuia(String id, String proyectos) throws JSONException {
        JSONObject g = find("guias", "id", id);
        JSONArray out = new JSONArray();
        if (g != null && (proyectos == null || Arrays.asList(proyectos.split(",")).contains(g.getString("proyecto_id")))) {
            JSONObject tipo = find("tipo_servicios", "id", g.getString("tiposervicio_id"));
            String datos = "<b>Guia:</b> " + id + "<br><b>Estado:</b> " + estado(g.getString("estado_id")).getString("nombre")
                    + "<br><b>Tipo de servicio:</b> " + (tipo == null ? "" : tipo.getString("tipo_servicio"))
                    + "<br><b>Creacion:</b> " + g.getString("creacion") + "<br><b>Recoleccion:</b> " + g.getString("recoleccion")
                    + "<br><b>Valor declarado:</b> " + g.optString("valor_declarado") + "<br><b>Control cliente:</b> " + g.optString("nro_control_cliente")
                    + "<br><b>Instruccion especial:</b> " + g.getString("instruccion_especial");
            StringBuilder carga = new StringBuilder();
            JSONArray c = g.getJSONArray("carga");
            for (int i = 0; i < c.length(); i++) {
                JSONObject l = c.getJSONObject(i);
                carga.append("<b>").append(l.getString("tipo_embalaje")).append("</b> x").append(l.getString("cantidad"))
                        .append(" - Peso: ").append(l.getString("peso")).append(" kg - ").append(l.getString("largo")).append("x")
                        .append(l.getString("ancho")).append("x").append(l.getString("alto")).append(" cm - Vol: ").append(l.getString("volumen")).append("<br>");
            }
            StringBuilder bitacora = new StringBuilder();
            JSONArray b = g.getJSONArray("bitacora");
            for (int i = 0; i < b.length(); i++) {
                bitacora.append(b.getJSONObject(i).getString("fecha")).append(" - ")
                        .append(estado(b.getJSONObject(i).getString("estado_id")).getString("nombre")).append("<br>");
            }
            int estado = Integer.parseInt(g.getString("estado_id"));
            out.put(new JSONObject().put("origen", punto(find("puntos", "id", g.getString("punto_origen"))))
                    .put("destino", punto(find("puntos", "id", g.getString("punto_destino"))))
                    .put("datos_de_carga", datos).put("carga", carga.toString()).put("bitacora_guide", bitacora.toString())
                    .put("url_pdf_recogido", estado >= 3 && estado <= 8 ? base + "pdf/" + id + "/recogido.pdf" : "")
                    .put("url_pdf_entregado", estado == 7 ? base + "pdf/" + id + "/entregado.pdf" : ""));
        }
        return new JSONObject().put("Guide", out);
    }

    /** A guide as the board and the indicator list it. */
    private JSONObject fila(JSONObject g) throws JSONException {
        JSONObject o = find("puntos", "id", g.getString("punto_origen")), d = find("puntos", "id", g.getString("punto_destino"));
        JSONObject tipo = find("tipo_servicios", "id", g.getString("tiposervicio_id"));
        JSONObject proyecto = find("proyectos", "id", g.getString("proyecto_id"));
        JSONObject estado = estado(g.getString("estado_id"));
        return new JSONObject().put("id", g.getString("id")).put("estado_id", g.getString("estado_id"))
                .put("empresa", find("empresas", "id", proyecto.getString("empresa_id")).getString("nombre"))
                .put("estiba_origen", g.getString("estiba_origen")).put("estiba_destino", g.getString("estiba_destino"))
                .put("creacion", g.getString("creacion")).put("recoleccion", g.getString("recoleccion"))
                .put("ciudad_origen_nombre", ciudad(o.getString("ciudad_id"))).put("ciudad_destino_nombre", ciudad(d.getString("ciudad_id")))
                .put("tipo_servicio", tipo == null ? "" : tipo.getString("tipo_servicio"))
                .put("ciudad_origen", o.getString("ciudad_id")).put("ciudad_destino", d.getString("ciudad_id"))
                .put("instruccion_especial", g.getString("instruccion_especial"))
                .put("estado_grupo", estado.getString("grupo")).put("estado_nombre", estado.getString("nombre"));
    }

    private JSONObject indicador(Map<String, String> f) throws JSONException {
        LocalDate dia = LocalDate.parse(f.get("fecha"));
        LocalDate desde = "true".equals(f.get("semana")) ? dia.with(DayOfWeek.MONDAY) : dia;
        LocalDate hasta = "true".equals(f.get("semana")) ? desde.plusDays(6) : dia;
        List<String> proyectos = Arrays.asList(f.get("proyectos").split(","));
        JSONObject conteo = new JSONObject();
        for (String grupo : new String[]{"operativo", "entregado", "fallido_destino", "cancelado", "fallido_origen"}) conteo.put(grupo, 0);
        JSONArray resultado = new JSONArray();
        JSONArray guias = db.getJSONArray("guias");
        for (int i = 0; i < guias.length(); i++) {
            JSONObject g = guias.getJSONObject(i);
            LocalDate creada = LocalDate.parse(g.getString("creacion").substring(0, 10));
            if (proyectos.contains(g.getString("proyecto_id")) && !creada.isBefore(desde) && !creada.isAfter(hasta)) {
                JSONObject fila = fila(g);
                resultado.put(fila);
                conteo.put(fila.getString("estado_grupo"), conteo.getInt(fila.getString("estado_grupo")) + 1);
            }
        }
        return new JSONObject().put("conteo_estados", conteo).put("resultado", resultado);
    }

    // ---- AndroidStudioOperaciones --------------------------------------------------------

    private String cerrarSesion(String userId) throws JSONException {
        JSONObject u = find("usuarios", "id", userId);
        if (u != null) u.remove("identificacion_gcm");
        return "1";
    }

    private JSONObject tablero(Map<String, String> f) throws JSONException {
        List<String> proyectos = f.containsKey("proyectos") ? Arrays.asList(f.get("proyectos").split(","))
                : find("usuarios", "id", f.get("user_id")) == null ? new ArrayList<>() : ids(find("usuarios", "id", f.get("user_id")).getJSONArray("proyectos"));
        JSONArray resultado = new JSONArray();
        JSONArray guias = db.getJSONArray("guias");
        for (int i = 0; i < guias.length(); i++) {
            if (proyectos.contains(guias.getJSONObject(i).getString("proyecto_id"))) resultado.put(fila(guias.getJSONObject(i)));
        }
        return new JSONObject().put("resultado", resultado);
    }

    // ---- AndroidStudioCreateGuide --------------------------------------------------------

    private JSONObject empresas(String userId) throws JSONException {
        JSONObject u = find("usuarios", "id", userId);
        JSONArray out = new JSONArray();
        List<String> vistas = new ArrayList<>();
        for (String p : u == null ? new ArrayList<String>() : ids(u.getJSONArray("proyectos"))) {
            String e = find("proyectos", "id", p).getString("empresa_id");
            if (!vistas.contains(e)) {
                vistas.add(e);
                out.put(new JSONObject().put("id", e).put("value", "\n" + find("empresas", "id", e).getString("nombre") + "\n"));
            }
        }
        return new JSONObject().put("empresas", out);
    }

    private JSONObject parametrosEmpresa(String empresaId) throws JSONException {
        JSONArray proyectos = new JSONArray(), all = db.getJSONArray("proyectos");
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i);
            if (p.getString("empresa_id").equals(empresaId)) {
                proyectos.put(new JSONObject().put("id", p.getString("id")).put("nombre", p.getString("nombre")).put("empresa_id", empresaId));
            }
        }
        JSONObject e = find("empresas", "id", empresaId);
        return new JSONObject().put("proyectos", proyectos).put("lineas", e == null ? new JSONArray() : e.getJSONArray("lineas"));
    }

    private JSONObject confProyecto(String proyectoId) throws JSONException {
        JSONObject p = find("proyectos", "id", proyectoId);
        JSONArray cities = new JSONArray();
        for (String c : ids(p.getJSONArray("ciudades"))) cities.put(new JSONObject().put("id", c).put("value", ciudad(c)));
        return new JSONObject().put("cities", cities).put("contenidos", pick("contenidos", p.getJSONArray("contenidos")))
                .put("caracteristica_producto", pick("caracteristicas", p.getJSONArray("caracteristicas")))
                .put("suministros_disponibles", pick("suministros", p.getJSONArray("suministros")))
                .put("conf_operativa", new JSONArray().put(p.getJSONObject("conf_operativa")))
                .put("embalajes", pick("embalajes", p.getJSONArray("embalajes")))
                .put("tipo_servicios", pick("tipo_servicios", p.getJSONArray("tipo_servicios")))
                .put("tipo_transportes", db.getJSONArray("tipo_transportes"));
    }

    private JSONObject puntos(Map<String, String> f) throws JSONException {
        String ciudad = "origen".equals(f.get("tipo")) ? f.get("ciudad_origen") : f.get("ciudad_destino");
        JSONArray out = new JSONArray(), all = db.getJSONArray("puntos");
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i);
            if (p.getString("empresa_id").equals(f.get("empresa_id")) && p.getString("proyecto_id").equals(f.get("proyecto_id")) && p.getString("ciudad_id").equals(ciudad)) {
                out.put(new JSONObject(p.toString()).put("contacto", p.getString("nombre_contacto") + " " + p.getString("apellido_contacto")));
            }
        }
        return new JSONObject().put("ClienteEmpresas", out);
    }

    private JSONObject tipoServicios(String proyectoId) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject p = find("proyectos", "id", proyectoId);
        for (String t : p == null ? new ArrayList<String>() : ids(p.getJSONArray("tipo_servicios"))) {
            out.put(new JSONObject().put("id", t).put("value", "\n" + find("tipo_servicios", "id", t).getString("tipo_servicio") + "\n"));
        }
        return new JSONObject().put("servicios", out);
    }

    private JSONObject zonas(String empresaId) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject e = find("empresas", "id", empresaId);
        JSONArray z = e == null ? new JSONArray() : e.getJSONArray("zonas");
        for (int i = 0; i < z.length(); i++) {
            out.put(new JSONObject(z.getJSONObject(i).toString()).put("checked", String.valueOf(z.getJSONObject(i).getBoolean("checked"))));
        }
        return new JSONObject().put("empresas_zonas", out);
    }

    private static JSONObject respuesta(String id, String value) throws JSONException {
        return new JSONObject().put("respuesta", new JSONArray().put(new JSONObject().put("id", id).put("value", value)));
    }

    /** Splits "a—b|c—d" into its "|" parts, each a list split at "—". */
    private static List<String[]> partes(String s, int n) {
        List<String[]> out = new ArrayList<>();
        String[] p = (s == null ? "" : s).split("\\|", -1);
        for (int i = 0; i < n; i++) out.add(i < p.length && !p[i].isEmpty() ? p[i].split("—", -1) : new String[0]);
        return out;
    }

    private JSONObject crearServicio(Map<String, String> f) throws JSONException {
        List<String> faltan = new ArrayList<>();
        for (String k : new String[]{"empresa_id", "proyecto_id", "ciudad_origen", "ciudad_destino", "punto_origen", "punto_destino", "tiposervicio_id", "fecha_recoleccion", "hora_recoleccion", "contenido_id", "user_id"}) {
            if (f.getOrDefault(k, "").isEmpty()) faltan.add(k);
        }
        if (!faltan.isEmpty()) return respuesta("0", "Faltan datos: " + String.join(", ", faltan));
        int numero = 1000;
        JSONArray guias = db.getJSONArray("guias");
        for (int i = 0; i < guias.length(); i++) numero = Math.max(numero, Integer.parseInt(guias.getJSONObject(i).getString("id")));
        String id = String.valueOf(numero + 1);
        String ahora = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        JSONObject g = new JSONObject(f).put("id", id).put("estado_id", "1").put("creacion", ahora)
                .put("recoleccion", f.get("fecha_recoleccion") + " " + f.get("hora_recoleccion"))
                .put("estiba_origen", "").put("estiba_destino", "")
                .put("bitacora", new JSONArray().put(new JSONObject().put("fecha", ahora).put("estado_id", "1")));
        JSONArray carga = new JSONArray();
        List<String[]> c = partes(f.get("carga_guides"), 8);
        String[] campos = {"embalaje_id", "tipo_embalaje", "cantidad", "peso", "largo", "ancho", "alto", "volumen"};
        int lineas = 0;
        for (String[] parte : c) lineas = Math.max(lineas, parte.length);
        for (int i = 0; i < lineas; i++) {
            JSONObject linea = new JSONObject();
            for (int k = 0; k < campos.length; k++) linea.put(campos[k], i < c.get(k).length ? c.get(k)[i] : "");
            carga.put(linea);
        }
        g.put("carga", carga);
        List<String[]> s = partes(f.get("suministros"), 2);
        JSONArray suministros = new JSONArray();
        for (int i = 0; i < s.get(0).length; i++) {
            suministros.put(new JSONObject().put("suministro_id", s.get(0)[i]).put("cantidad", i < s.get(1).length ? s.get(1)[i] : ""));
        }
        g.put("suministros", suministros);
        g.put("documentos", new JSONArray(Arrays.asList(partes(f.get("documentos"), 1).get(0))));
        g.put("zonas", new JSONArray(Arrays.asList(partes(f.get("zonas"), 1).get(0))));
        guias.put(g);
        return respuesta("1", "Servicio creado con la guia " + id);
    }

    private JSONObject crearPunto(Map<String, String> f) throws JSONException {
        for (String k : new String[]{"empresa_id", "proyecto_id", "ciudad_id", "nombre_punto"}) {
            if (f.getOrDefault(k, "").isEmpty()) return respuesta("0", "Falta " + k);
        }
        int numero = 100;
        JSONArray puntos = db.getJSONArray("puntos");
        for (int i = 0; i < puntos.length(); i++) numero = Math.max(numero, Integer.parseInt(puntos.getJSONObject(i).getString("id")));
        JSONObject p = new JSONObject().put("id", String.valueOf(numero + 1));
        for (String k : new String[]{"empresa_id", "proyecto_id", "ciudad_id", "nombre_punto", "nombre_contacto", "apellido_contacto", "dependencia", "direccion", "telefono", "movil", "email"}) {
            p.put(k, f.getOrDefault(k, ""));
        }
        puntos.put(p);
        return respuesta("1", "Punto " + p.getString("nombre_punto") + " creado");
    }

    // ---- pages ---------------------------------------------------------------------------

    private String pegps(String id) throws JSONException {
        JSONObject g = find("guias", "id", id);
        if (g == null) return null;
        int estado = Integer.parseInt(g.getString("estado_id"));
        JSONObject lugar = find("puntos", "id", g.getString(estado <= 4 || estado == 10 ? "punto_origen" : "punto_destino"));
        return "<html><body><h1>Guia " + id + "</h1><p>Estado: " + estado(g.getString("estado_id")).getString("nombre")
                + "</p><p>Ubicacion: " + ciudad(lugar.getString("ciudad_id")) + " - " + lugar.getString("direccion") + "</p></body></html>";
    }

    /** A one-page PDF naming the guide. */
    private String pdf(String id) throws JSONException {
        if (find("guias", "id", id) == null) return null;
        String text = "BT /F1 18 Tf 40 760 Td (Guia " + id + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
    }
}
