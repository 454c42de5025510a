/*
 * Binds layout e_activity_indicador_reporte, whose root is a ConstraintLayout. It holds three
 * Buttons, an EditText, the TextView cabecera, three GridLayouts and a ListView. The inflate
 * overloads build the tree and delegate to bind. bind finds the nine children by ID in a fixed
 * order and exits to a single error on the first one absent. bind can also be used on a tree
 * inflated elsewhere, as long as its root is a ConstraintLayout.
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

public final class EActivityIndicadorReporteBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout, so getRoot can return that type instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEstadoGrupo;

  @NonNull
  public final Button btnSeleccionCiudadD;

  @NonNull
  public final Button btnSeleccionCiudadO;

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
   * Private; bind is the only caller, and it passes views that are all non-null.
   */
  private EActivityIndicadorReporteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEstadoGrupo, @NonNull Button btnSeleccionCiudadD,
      @NonNull Button btnSeleccionCiudadO, @NonNull EditText buscadorSelector,
      @NonNull TextView cabecera, @NonNull GridLayout gridLayout,
      @NonNull GridLayout gridLayout2, @NonNull GridLayout gridLayout4,
      @NonNull ListView listSelector) {
    this.rootView = rootView;
    this.btnEstadoGrupo = btnEstadoGrupo;
    this.btnSeleccionCiudadD = btnSeleccionCiudadD;
    this.btnSeleccionCiudadO = btnSeleccionCiudadO;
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
  public static EActivityIndicadorReporteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EActivityIndicadorReporteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only. Attaching is done by addView when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.e_activity_indicador_reporte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EActivityIndicadorReporteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // Lookup order is the three buttons, buscador_selector, cabecera, the three grids, then
      // list_selector. id is updated before each lookup, so a break reports exactly the view that
      // failed.
      id = R.id.btn_estado_grupo;
      Button btnEstadoGrupo = ViewBindings.findChildViewById(rootView, id);
      if (btnEstadoGrupo == null) {
        break missingId;
      }

      id = R.id.btn_seleccion_ciudad_d;
      Button btnSeleccionCiudadD = ViewBindings.findChildViewById(rootView, id);
      if (btnSeleccionCiudadD == null) {
        break missingId;
      }

      id = R.id.btn_seleccion_ciudad_o;
      Button btnSeleccionCiudadO = ViewBindings.findChildViewById(rootView, id);
      if (btnSeleccionCiudadO == null) {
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

      // gridLayout, gridLayout2 and gridLayout4 are separate lookups. A missing gridLayout2 stops
      // binding even if gridLayout4 is present, and the message then names gridLayout2.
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

      // The cast assumes the layout's top element is a ConstraintLayout; otherwise a
      // ClassCastException is thrown after all nine children were found.
      return new EActivityIndicadorReporteBinding((ConstraintLayout) rootView, btnEstadoGrupo,
          btnSeleccionCiudadD, btnSeleccionCiudadO, buscadorSelector, cabecera, gridLayout,
          gridLayout2, gridLayout4, listSelector);
    }
    // Reached only through a break; getResourceName converts the failing int ID into a name such
    // as package:id/list_selector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
