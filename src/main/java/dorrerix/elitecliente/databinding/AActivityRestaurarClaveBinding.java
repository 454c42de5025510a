/*
 * Holds typed references to the views of the a_activity_restaurar_clave layout: a ScrollView root,
 * three EditText inputs, four TextViews, a Button and a GridLayout. Callers either use an inflate
 * overload, which inflates the layout and hands the root to bind, or call bind on a view they
 * already inflated. bind looks up each required child by id in a fixed order. It then either
 * builds the instance or throws, naming the first id it could not find. All fields are final, so
 * an instance keeps pointing at the views it was bound to.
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

public final class AActivityRestaurarClaveBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final Button btnCambiarClave;

  @NonNull
  public final EditText contrasenaNew;

  @NonNull
  public final EditText contrasenaOld;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final TextView mensaje;

  @NonNull
  public final TextView tcontrasenaNew;

  @NonNull
  public final TextView tcontrasenaOld;

  @NonNull
  public final TextView tuser;

  @NonNull
  public final EditText usuario;

  private AActivityRestaurarClaveBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView ScrollView01, @NonNull Button btnCambiarClave,
      @NonNull EditText contrasenaNew, @NonNull EditText contrasenaOld,
      @NonNull GridLayout gridLayout, @NonNull TextView mensaje, @NonNull TextView tcontrasenaNew,
      @NonNull TextView tcontrasenaOld, @NonNull TextView tuser, @NonNull EditText usuario) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.btnCambiarClave = btnCambiarClave;
    this.contrasenaNew = contrasenaNew;
    this.contrasenaOld = contrasenaOld;
    this.gridLayout = gridLayout;
    this.mensaje = mensaje;
    this.tcontrasenaNew = tcontrasenaNew;
    this.tcontrasenaOld = tcontrasenaOld;
    this.tuser = tuser;
    this.usuario = usuario;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching, so the root gets no layout params from
   * a parent and stays detached.
   */
  @NonNull
  public static AActivityRestaurarClaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AActivityRestaurarClaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from parent, leaving the actual attaching to the check below.
    View root = inflater.inflate(R.layout.a_activity_restaurar_clave, parent, false);
    // If attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AActivityRestaurarClaveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view not found.
    int id;
    missingId: {
      // The cast runs before any id check, so a layout whose root is not a ScrollView fails with
      // ClassCastException instead of the missing-view message.
      ScrollView scrollView01 = (ScrollView) rootView;

      // The order of these lookups decides the error text; for example, if both mensaje and tuser
      // are absent, the exception names mensaje because it is checked first.
      id = R.id.btn_cambiar_clave;
      Button btnCambiarClave = ViewBindings.findChildViewById(rootView, id);
      if (btnCambiarClave == null) {
        break missingId;
      }

      id = R.id.contrasena_new;
      EditText contrasenaNew = ViewBindings.findChildViewById(rootView, id);
      if (contrasenaNew == null) {
        break missingId;
      }

      id = R.id.contrasena_old;
      EditText contrasenaOld = ViewBindings.findChildViewById(rootView, id);
      if (contrasenaOld == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.mensaje;
      TextView mensaje = ViewBindings.findChildViewById(rootView, id);
      if (mensaje == null) {
        break missingId;
      }

      id = R.id.tcontrasena_new;
      TextView tcontrasenaNew = ViewBindings.findChildViewById(rootView, id);
      if (tcontrasenaNew == null) {
        break missingId;
      }

      id = R.id.tcontrasena_old;
      TextView tcontrasenaOld = ViewBindings.findChildViewById(rootView, id);
      if (tcontrasenaOld == null) {
        break missingId;
      }

      id = R.id.tuser;
      TextView tuser = ViewBindings.findChildViewById(rootView, id);
      if (tuser == null) {
        break missingId;
      }

      id = R.id.usuario;
      EditText usuario = ViewBindings.findChildViewById(rootView, id);
      if (usuario == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, so every @NonNull field really holds
      // a view.
      return new AActivityRestaurarClaveBinding((ScrollView) rootView, scrollView01,
          btnCambiarClave, contrasenaNew, contrasenaOld, gridLayout, mensaje, tcontrasenaNew,
          tcontrasenaOld, tuser, usuario);
    }
    // Turns the int id into its qualified name, e.g. "dorrerix.elitecliente:id/usuario", so
    // the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
