/*
 * Holds typed references to the eight child views of the e_vp_adapter layout, whose root is a
 * ConstraintLayout. Both inflate methods end in bind, and bind can also be called on a view that
 * is already inflated. bind finds every child by id and builds the object only when all of them
 * exist. The fields are final, so each reference stays fixed and points into the hierarchy that
 * getRoot returns.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class EVpAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSeleccionCiudad;

  @NonNull
  public final Button btnSeleccionEmpresa;

  @NonNull
  public final EditText buscadorSelector;

  @NonNull
  public final TextView cabecera;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final GridLayout gridLayout2;

  @NonNull
  public final GridLayout gridLayout4;

  @NonNull
  public final ListView listSelector;

  /**
   * Private, so an instance comes only from bind once all eight views are found. Nothing is
   * checked here; the non-null annotations rely on bind's checks.
   */
  private EVpAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSeleccionCiudad, @NonNull Button btnSeleccionEmpresa,
      @NonNull EditText buscadorSelector, @NonNull TextView cabecera,
      @NonNull GridLayout gridLayout, @NonNull GridLayout gridLayout2,
      @NonNull GridLayout gridLayout4, @NonNull ListView listSelector) {
    this.rootView = rootView;
    this.btnSeleccionCiudad = btnSeleccionCiudad;
    this.btnSeleccionEmpresa = btnSeleccionEmpresa;
    this.buscadorSelector = buscadorSelector;
    this.cabecera = cabecera;
    this.gridLayout = gridLayout;
    this.gridLayout2 = gridLayout2;
    this.gridLayout4 = gridLayout4;
    this.listSelector = listSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EVpAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EVpAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. parent is still passed so that the root's layout
    // parameters are taken from it, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.e_vp_adapter, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EVpAdapterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // id is set before each lookup, so after an early exit it holds the first view not found. For
    // example, if btn_seleccion_ciudad exists but btn_seleccion_empresa does not, the message
    // names btn_seleccion_empresa.
    missingId: {
      id = R.id.btn_seleccion_ciudad;
      Button btnSeleccionCiudad = ViewBindings.findChildViewById(rootView, id);
      if (btnSeleccionCiudad == null) {
        break missingId;
      }

      id = R.id.btn_seleccion_empresa;
      Button btnSeleccionEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (btnSeleccionEmpresa == null) {
        break missingId;
      }

      id = R.id.buscador_selector;
      EditText buscadorSelector = ViewBindings.findChildViewById(rootView, id);
      if (buscadorSelector == null) {
        break missingId;
      }

      id = R.id.cabecera;
      TextView cabecera = ViewBindings.findChildViewById(rootView, id);
      if (cabecera == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.gridLayout2;
      GridLayout gridLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout2 == null) {
        break missingId;
      }

      id = R.id.gridLayout4;
      GridLayout gridLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout4 == null) {
        break missingId;
      }

      id = R.id.list_selector;
      ListView listSelector = ViewBindings.findChildViewById(rootView, id);
      if (listSelector == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new EVpAdapterBinding((ConstraintLayout) rootView, btnSeleccionCiudad,
          btnSeleccionEmpresa, buscadorSelector, cabecera, gridLayout, gridLayout2, gridLayout4,
          listSelector);
    }
    // getResourceName gives the full package:type/entry name of the int id for the message. The
    // label and this local share a name, which Java allows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
