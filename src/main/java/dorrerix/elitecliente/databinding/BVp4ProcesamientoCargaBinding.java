/*
 * Binds the views of the b_vp_4_procesamiento_carga layout to typed public fields, so callers
 * reach them without their own id lookups. Either inflate overload builds the view tree and passes
 * its root to bind, and a caller holding an already inflated tree can call bind directly. bind
 * resolves 37 ids under that root in a fixed order. It either returns an instance holding all of
 * them or throws on the first one it cannot find. An instance keeps no state beyond those
 * references, which are fixed when bind runs.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

/**
 * Instances exist only through bind, because the constructor is private; implementing ViewBinding
 * lets code that handles any binding reach the root through getRoot.
 */
public final class BVp4ProcesamientoCargaBinding implements ViewBinding {
  /**
   * The layout's top-level view, the same object bind received; it stays private and is reached
   * only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is final and set once from a lookup that bind has already checked for null,
   * so a bound instance never holds a null view; every field points into the tree under rootView.
   */
  @NonNull
  public final GridLayout GridLayout00;

  @NonNull
  public final GridLayout GridLayout01;

  @NonNull
  public final GridLayout GridLayout02;

  @NonNull
  public final GridLayout GridLayout03;

  @NonNull
  public final GridLayout GridLayout04;

  @NonNull
  public final LinearLayout LinearLayout01;

  /**
   * The button fields are plain references; bind attaches no click handling to them.
   */
  @NonNull
  public final Button btnCaja;

  @NonNull
  public final Button btnNevera;

  @NonNull
  public final Button btnSobre;

  @NonNull
  public final Button guardar;

  /**
   * The binding only holds these six EditText references; it sets no listeners and reads no text,
   * so nothing here checks or converts what is typed into them.
   */
  @NonNull
  public final EditText inputAlto;

  @NonNull
  public final EditText inputAncho;

  @NonNull
  public final EditText inputCantidad;

  @NonNull
  public final EditText inputEmbalajeId;

  @NonNull
  public final EditText inputLargo;

  @NonNull
  public final EditText inputPesokg;

  @NonNull
  public final TextView labelEmbalaje;

  @NonNull
  public final TextView labelTipoEmbalaje;

  /**
   * The six row fields come from six separate ids, so a layout that keeps tableLayout but drops
   * one row id still makes bind fail.
   */
  @NonNull
  public final TableRow row0;

  @NonNull
  public final TableRow row1;

  @NonNull
  public final TableRow row2;

  @NonNull
  public final TableRow row3;

  @NonNull
  public final TableRow row4;

  @NonNull
  public final TableRow row5;

  @NonNull
  public final TextView selector;

  @NonNull
  public final Spinner selectorEmbalaje;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TextView textAlto;

  @NonNull
  public final TextView textAncho;

  @NonNull
  public final TextView textCantidad;

  @NonNull
  public final TextView textLargo;

  @NonNull
  public final TextView textPesokg;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView totalCantidad;

  @NonNull
  public final TextView totalPeso;

  @NonNull
  public final TextView totalVol;

  @NonNull
  public final Button verProcesado;

  /**
   * Only bind calls this, after all 37 lookups succeeded. Many parameters share a type, so the
   * argument order in bind must match this list exactly; swapping two TextView arguments would
   * still compile but would bind each field to the other's view.
   */
  private BVp4ProcesamientoCargaBinding(@NonNull ScrollView rootView,
      @NonNull GridLayout GridLayout00, @NonNull GridLayout GridLayout01,
      @NonNull GridLayout GridLayout02, @NonNull GridLayout GridLayout03,
      @NonNull GridLayout GridLayout04, @NonNull LinearLayout LinearLayout01, @NonNull Button btnCaja,
      @NonNull Button btnNevera, @NonNull Button btnSobre, @NonNull Button guardar,
      @NonNull EditText inputAlto, @NonNull EditText inputAncho, @NonNull EditText inputCantidad,
      @NonNull EditText inputEmbalajeId, @NonNull EditText inputLargo, @NonNull EditText inputPesokg,
      @NonNull TextView labelEmbalaje, @NonNull TextView labelTipoEmbalaje, @NonNull TableRow row0,
      @NonNull TableRow row1, @NonNull TableRow row2, @NonNull TableRow row3,
      @NonNull TableRow row4, @NonNull TableRow row5, @NonNull TextView selector,
      @NonNull Spinner selectorEmbalaje, @NonNull TableLayout tableLayout,
      @NonNull TextView textAlto, @NonNull TextView textAncho, @NonNull TextView textCantidad,
      @NonNull TextView textLargo, @NonNull TextView textPesokg, @NonNull TextView textView,
      @NonNull TextView totalCantidad, @NonNull TextView totalPeso, @NonNull TextView totalVol,
      @NonNull Button verProcesado) {
    this.rootView = rootView;
    this.GridLayout00 = GridLayout00;
    this.GridLayout01 = GridLayout01;
    this.GridLayout02 = GridLayout02;
    this.GridLayout03 = GridLayout03;
    this.GridLayout04 = GridLayout04;
    this.LinearLayout01 = LinearLayout01;
    this.btnCaja = btnCaja;
    this.btnNevera = btnNevera;
    this.btnSobre = btnSobre;
    this.guardar = guardar;
    this.inputAlto = inputAlto;
    this.inputAncho = inputAncho;
    this.inputCantidad = inputCantidad;
    this.inputEmbalajeId = inputEmbalajeId;
    this.inputLargo = inputLargo;
    this.inputPesokg = inputPesokg;
    this.labelEmbalaje = labelEmbalaje;
    this.labelTipoEmbalaje = labelTipoEmbalaje;
    this.row0 = row0;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.selector = selector;
    this.selectorEmbalaje = selectorEmbalaje;
    this.tableLayout = tableLayout;
    this.textAlto = textAlto;
    this.textAncho = textAncho;
    this.textCantidad = textCantidad;
    this.textLargo = textLargo;
    this.textPesokg = textPesokg;
    this.textView = textView;
    this.totalCantidad = totalCantidad;
    this.totalPeso = totalPeso;
    this.totalVol = totalVol;
    this.verProcesado = verProcesado;
  }

  /**
   * Returns the view passed to bind; after inflate this is the freshly inflated root, attached to
   * parent only if attachToParent was true.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout parameters from a parent; the
   * caller must add it to a window or container itself.
   */
  @NonNull
  public static BVp4ProcesamientoCargaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BVp4ProcesamientoCargaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attaching, so inflate returns the layout's own
    // root rather than parent; parent, when given, still supplies the layout parameters for that
    // root.
    View root = inflater.inflate(R.layout.b_vp_4_procesamiento_carga, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView is called on null and
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ScrollView and that holds all 37 ids among its
   * descendants; each call builds a new instance and caches nothing.
   */
  @NonNull
  public static BVp4ProcesamientoCargaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; id then names the missing one.
    int id;
    // A successful pass ends at the return inside this block, so the code after it runs only when
    // a break left the block with id set to the absent view.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when no view carries the id.
      id = R.id.GridLayout00;
      GridLayout GridLayout00 = ViewBindings.findChildViewById(rootView, id);
      if (GridLayout00 == null) {
        break missingId;
      }

      id = R.id.GridLayout01;
      GridLayout GridLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (GridLayout01 == null) {
        break missingId;
      }

      id = R.id.GridLayout02;
      GridLayout GridLayout02 = ViewBindings.findChildViewById(rootView, id);
      if (GridLayout02 == null) {
        break missingId;
      }

      id = R.id.GridLayout03;
      GridLayout GridLayout03 = ViewBindings.findChildViewById(rootView, id);
      if (GridLayout03 == null) {
        break missingId;
      }

      id = R.id.GridLayout04;
      GridLayout GridLayout04 = ViewBindings.findChildViewById(rootView, id);
      if (GridLayout04 == null) {
        break missingId;
      }

      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      id = R.id.btn_caja;
      Button btnCaja = ViewBindings.findChildViewById(rootView, id);
      if (btnCaja == null) {
        break missingId;
      }

      id = R.id.btn_nevera;
      Button btnNevera = ViewBindings.findChildViewById(rootView, id);
      if (btnNevera == null) {
        break missingId;
      }

      id = R.id.btn_sobre;
      Button btnSobre = ViewBindings.findChildViewById(rootView, id);
      if (btnSobre == null) {
        break missingId;
      }

      id = R.id.guardar;
      Button guardar = ViewBindings.findChildViewById(rootView, id);
      if (guardar == null) {
        break missingId;
      }

      id = R.id.input_alto;
      EditText inputAlto = ViewBindings.findChildViewById(rootView, id);
      if (inputAlto == null) {
        break missingId;
      }

      id = R.id.input_ancho;
      EditText inputAncho = ViewBindings.findChildViewById(rootView, id);
      if (inputAncho == null) {
        break missingId;
      }

      id = R.id.input_cantidad;
      EditText inputCantidad = ViewBindings.findChildViewById(rootView, id);
      if (inputCantidad == null) {
        break missingId;
      }

      id = R.id.input_embalaje_id;
      EditText inputEmbalajeId = ViewBindings.findChildViewById(rootView, id);
      if (inputEmbalajeId == null) {
        break missingId;
      }

      id = R.id.input_largo;
      EditText inputLargo = ViewBindings.findChildViewById(rootView, id);
      if (inputLargo == null) {
        break missingId;
      }

      id = R.id.input_pesokg;
      EditText inputPesokg = ViewBindings.findChildViewById(rootView, id);
      if (inputPesokg == null) {
        break missingId;
      }

      id = R.id.label_embalaje;
      TextView labelEmbalaje = ViewBindings.findChildViewById(rootView, id);
      if (labelEmbalaje == null) {
        break missingId;
      }

      id = R.id.label_tipo_embalaje;
      TextView labelTipoEmbalaje = ViewBindings.findChildViewById(rootView, id);
      if (labelTipoEmbalaje == null) {
        break missingId;
      }

      id = R.id.row_0;
      TableRow row0 = ViewBindings.findChildViewById(rootView, id);
      if (row0 == null) {
        break missingId;
      }

      id = R.id.row_1;
      TableRow row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row_2;
      TableRow row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row_3;
      TableRow row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row_4;
      TableRow row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.row_5;
      TableRow row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.selector;
      TextView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.selector_embalaje;
      // The result is cast to the declared local type on assignment, so an id that names a view
      // which is not a Spinner throws ClassCastException here instead of yielding null; selector,
      // found just before, only needs to be a TextView.
      Spinner selectorEmbalaje = ViewBindings.findChildViewById(rootView, id);
      if (selectorEmbalaje == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.text_alto;
      TextView textAlto = ViewBindings.findChildViewById(rootView, id);
      if (textAlto == null) {
        break missingId;
      }

      id = R.id.text_ancho;
      TextView textAncho = ViewBindings.findChildViewById(rootView, id);
      if (textAncho == null) {
        break missingId;
      }

      id = R.id.text_cantidad;
      TextView textCantidad = ViewBindings.findChildViewById(rootView, id);
      if (textCantidad == null) {
        break missingId;
      }

      id = R.id.text_largo;
      TextView textLargo = ViewBindings.findChildViewById(rootView, id);
      if (textLargo == null) {
        break missingId;
      }

      id = R.id.text_pesokg;
      TextView textPesokg = ViewBindings.findChildViewById(rootView, id);
      if (textPesokg == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.total_cantidad;
      TextView totalCantidad = ViewBindings.findChildViewById(rootView, id);
      if (totalCantidad == null) {
        break missingId;
      }

      id = R.id.total_peso;
      TextView totalPeso = ViewBindings.findChildViewById(rootView, id);
      if (totalPeso == null) {
        break missingId;
      }

      id = R.id.total_vol;
      TextView totalVol = ViewBindings.findChildViewById(rootView, id);
      if (totalVol == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means every one of the 37 ids was found.
      id = R.id.ver_procesado;
      Button verProcesado = ViewBindings.findChildViewById(rootView, id);
      if (verProcesado == null) {
        break missingId;
      }

      // The cast to ScrollView comes only after every lookup, so a tree that has all ids but a
      // different root type throws ClassCastException here rather than the missing-view exception
      // below.
      return new BVp4ProcesamientoCargaBinding((ScrollView) rootView, GridLayout00, GridLayout01,
          GridLayout02, GridLayout03, GridLayout04, LinearLayout01, btnCaja, btnNevera, btnSobre,
          guardar, inputAlto, inputAncho, inputCantidad, inputEmbalajeId, inputLargo, inputPesokg,
          labelEmbalaje, labelTipoEmbalaje, row0, row1, row2, row3, row4, row5, selector,
          selectorEmbalaje, tableLayout, textAlto, textAncho, textCantidad, textLargo, textPesokg,
          textView, totalCantidad, totalPeso, totalVol, verProcesado);
    }
    // The full resource name reads like "dorrerix.elitecliente:id/total_vol", which points
    // to the exact entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first absent id, so only one name is reported even when several views
    // are missing: with both guardar and total_vol absent, the message names guardar, whose lookup
    // comes first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
