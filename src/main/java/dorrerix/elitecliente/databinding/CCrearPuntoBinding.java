/*
 * Binds the views of the c_crear_punto layout to typed public fields for a tree rooted at a
 * ScrollView. inflate builds the tree and passes its root to bind. bind casts that root, looks up
 * 21 child ids in a fixed order, and either returns an instance or throws naming the first absent
 * id. Unlike the child fields, ScrollView01 is not searched for: it is the root itself, so it and
 * getRoot always return the same object.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

/**
 * The constructor is private, so every instance comes from bind and holds views already checked
 * for null.
 */
public final class CCrearPuntoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The same object as rootView: bind passes the cast root for both parameters, so this field is
   * simply a typed second name for the root.
   */
  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final TextView TextView1;

  @NonNull
  public final TextView TextView2;

  @NonNull
  public final TextView TextView3;

  @NonNull
  public final TextView TextView4;

  @NonNull
  public final TextView TextView5;

  @NonNull
  public final TextView TextView6;

  @NonNull
  public final TextView TextView7;

  @NonNull
  public final TextView TextView8;

  @NonNull
  public final Button btnCiudad;

  @NonNull
  public final Button btnEmpresa;

  /**
   * The four Button fields hold references only; bind sets no click listeners on them.
   */
  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final Button btnProyecto;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final EditText editText5;

  @NonNull
  public final EditText editText6;

  @NonNull
  public final EditText editText7;

  @NonNull
  public final EditText editText8;

  @NonNull
  public final GridLayout gridLayout;

  /**
   * Arguments are positional and many share a type, so the call in bind must keep this exact
   * order; two EditText arguments swapped would compile and silently bind each field to the
   * other's view.
   */
  private CCrearPuntoBinding(@NonNull ScrollView rootView, @NonNull ScrollView ScrollView01,
      @NonNull TextView TextView1, @NonNull TextView TextView2, @NonNull TextView TextView3,
      @NonNull TextView TextView4, @NonNull TextView TextView5, @NonNull TextView TextView6,
      @NonNull TextView TextView7, @NonNull TextView TextView8, @NonNull Button btnCiudad,
      @NonNull Button btnEmpresa, @NonNull Button btnGuardar, @NonNull Button btnProyecto,
      @NonNull EditText editText1, @NonNull EditText editText2, @NonNull EditText editText3,
      @NonNull EditText editText4, @NonNull EditText editText5, @NonNull EditText editText6,
      @NonNull EditText editText7, @NonNull EditText editText8, @NonNull GridLayout gridLayout) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.TextView1 = TextView1;
    this.TextView2 = TextView2;
    this.TextView3 = TextView3;
    this.TextView4 = TextView4;
    this.TextView5 = TextView5;
    this.TextView6 = TextView6;
    this.TextView7 = TextView7;
    this.TextView8 = TextView8;
    this.btnCiudad = btnCiudad;
    this.btnEmpresa = btnEmpresa;
    this.btnGuardar = btnGuardar;
    this.btnProyecto = btnProyecto;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.editText7 = editText7;
    this.editText8 = editText8;
    this.gridLayout = gridLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CCrearPuntoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CCrearPuntoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout's root rather than parent; attaching is
    // done by the addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.c_crear_punto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ScrollView before any lookup, so a tree with some other root type fails at
   * once with ClassCastException, before any missing id can be reported.
   */
  @NonNull
  public static CCrearPuntoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; id then names the missing one.
    ScrollView ScrollView01 = (ScrollView) rootView;

    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, so the root can only be
      // obtained through the cast above, never through a lookup like these.
      id = R.id.TextView1;
      TextView TextView1 = ViewBindings.findChildViewById(rootView, id);
      if (TextView1 == null) {
        break missingId;
      }

      id = R.id.TextView2;
      TextView TextView2 = ViewBindings.findChildViewById(rootView, id);
      if (TextView2 == null) {
        break missingId;
      }

      id = R.id.TextView3;
      TextView TextView3 = ViewBindings.findChildViewById(rootView, id);
      if (TextView3 == null) {
        break missingId;
      }

      id = R.id.TextView4;
      TextView TextView4 = ViewBindings.findChildViewById(rootView, id);
      if (TextView4 == null) {
        break missingId;
      }

      id = R.id.TextView5;
      TextView TextView5 = ViewBindings.findChildViewById(rootView, id);
      if (TextView5 == null) {
        break missingId;
      }

      id = R.id.TextView6;
      TextView TextView6 = ViewBindings.findChildViewById(rootView, id);
      if (TextView6 == null) {
        break missingId;
      }

      id = R.id.TextView7;
      TextView TextView7 = ViewBindings.findChildViewById(rootView, id);
      if (TextView7 == null) {
        break missingId;
      }

      id = R.id.TextView8;
      TextView TextView8 = ViewBindings.findChildViewById(rootView, id);
      if (TextView8 == null) {
        break missingId;
      }

      // The result is cast to the declared type on assignment, so a view with this id whose class
      // is not a Button throws ClassCastException here rather than yielding null.
      id = R.id.btn_ciudad;
      Button btnCiudad = ViewBindings.findChildViewById(rootView, id);
      if (btnCiudad == null) {
        break missingId;
      }

      id = R.id.btn_empresa;
      Button btnEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpresa == null) {
        break missingId;
      }

      id = R.id.btn_guardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.btn_proyecto;
      Button btnProyecto = ViewBindings.findChildViewById(rootView, id);
      if (btnProyecto == null) {
        break missingId;
      }

      // The eight EditText lookups run in numeric order, so when several are absent the
      // lowest-numbered one is the id reported.
      id = R.id.editText1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.editText3;
      EditText editText3 = ViewBindings.findChildViewById(rootView, id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.editText4;
      EditText editText4 = ViewBindings.findChildViewById(rootView, id);
      if (editText4 == null) {
        break missingId;
      }

      id = R.id.editText5;
      EditText editText5 = ViewBindings.findChildViewById(rootView, id);
      if (editText5 == null) {
        break missingId;
      }

      id = R.id.editText6;
      EditText editText6 = ViewBindings.findChildViewById(rootView, id);
      if (editText6 == null) {
        break missingId;
      }

      id = R.id.editText7;
      EditText editText7 = ViewBindings.findChildViewById(rootView, id);
      if (editText7 == null) {
        break missingId;
      }

      id = R.id.editText8;
      EditText editText8 = ViewBindings.findChildViewById(rootView, id);
      if (editText8 == null) {
        break missingId;
      }

      // Last lookup; the return below is reached only if all 21 ids were found.
      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object as ScrollView01, so both
      // constructor slots receive one view.
      return new CCrearPuntoBinding((ScrollView) rootView, ScrollView01, TextView1, TextView2,
          TextView3, TextView4, TextView5, TextView6, TextView7, TextView8, btnCiudad, btnEmpresa,
          btnGuardar, btnProyecto, editText1, editText2, editText3, editText4, editText5, editText6,
          editText7, editText8, gridLayout);
    }
    // For example, a layout without btn_guardar produces "Missing required view with ID:
    // dorrerix.elitecliente:id/btn_guardar".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order is reported; any others stay unnoticed until that
    // view is present and bind runs again.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
