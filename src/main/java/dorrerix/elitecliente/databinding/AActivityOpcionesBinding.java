/*
 * Binds a_activity_opciones: a ScrollView root with three buttons, a GridLayout and three
 * TextViews. Both inflate overloads funnel into bind, which verifies the required children one by
 * one and either builds the holder or throws. The constructor only records references, so no view
 * state is touched. getRoot returns the same ScrollView that ScrollView01 exposes.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class AActivityOpcionesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the same instance as rootView; both come from the single root passed into bind.
   */
  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final Button btnCambiarContrasena;

  @NonNull
  public final Button btnConfiguracionAplicacion;

  @NonNull
  public final Button btnRecargarParametros;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView5;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null.
   */
  private AActivityOpcionesBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView ScrollView01, @NonNull Button btnCambiarContrasena,
      @NonNull Button btnConfiguracionAplicacion, @NonNull Button btnRecargarParametros,
      @NonNull GridLayout gridLayout, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView5) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.btnCambiarContrasena = btnCambiarContrasena;
    this.btnConfiguracionAplicacion = btnConfiguracionAplicacion;
    this.btnRecargarParametros = btnRecargarParametros;
    this.gridLayout = gridLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AActivityOpcionesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AActivityOpcionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; attaching happens
    // separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.a_activity_opciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AActivityOpcionesBinding bind(@NonNull View rootView) {
    // Throws ClassCastException for a root of any other type, before the children are checked.
    ScrollView ScrollView01 = (ScrollView) rootView;

    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // On a miss, break leaves the block with id still set to the failing lookup and skips the
    // return; if textView2 is missing, the first five checks pass, id equals R.id.textView2 and
    // textView5 is never searched.
    missingId: {
      id = R.id.btn_cambiar_contrasena;
      Button btnCambiarContrasena = ViewBindings.findChildViewById(rootView, id);
      if (btnCambiarContrasena == null) {
        break missingId;
      }

      id = R.id.btn_configuracion_aplicacion;
      Button btnConfiguracionAplicacion = ViewBindings.findChildViewById(rootView, id);
      if (btnConfiguracionAplicacion == null) {
        break missingId;
      }

      id = R.id.btn_recargar_parametros;
      Button btnRecargarParametros = ViewBindings.findChildViewById(rootView, id);
      if (btnRecargarParametros == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // All seven children were found at this point, so the @NonNull fields hold real views.
      return new AActivityOpcionesBinding((ScrollView) rootView, ScrollView01, btnCambiarContrasena,
          btnConfiguracionAplicacion, btnRecargarParametros, gridLayout, textView1, textView2,
          textView5);
    }
    // getResourceName turns the numeric ID into its full name, e.g.
    // "dorrerix.elitecliente:id/textView5", so the message names the missing view in
    // readable form.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
