/*
 * Binds the _global_activity_select layout: a ConstraintLayout root holding a search EditText, a
 * GridLayout, a ListView and a TextView named seleccionActual. Either inflate method produces the
 * view tree and passes it to bind. bind checks the four ids one after another and throws on the
 * first absent view, so a returned binding never has an empty field. The references are final and
 * share the one hierarchy behind getRoot.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class GlobalActivitySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText buscadorSelector;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ListView listSelector;

  @NonNull
  public final TextView seleccionActual;

  /**
   * Private, so every instance goes through bind's null checks on all four views.
   */
  private GlobalActivitySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText buscadorSelector, @NonNull GridLayout gridLayout,
      @NonNull ListView listSelector, @NonNull TextView seleccionActual) {
    this.rootView = rootView;
    this.buscadorSelector = buscadorSelector;
    this.gridLayout = gridLayout;
    this.listSelector = listSelector;
    this.seleccionActual = seleccionActual;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalActivitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no container, so the root has no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalActivitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters at inflation. Attaching is done by hand
    // afterwards, and with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout._global_activity_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalActivitySelectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // Because id is reassigned before each search, an early exit leaves it at the failing view.
    // With only seleccion_actual missing, the first three lookups pass and the message names
    // seleccion_actual.
    missingId: {
      id = R.id.buscador_selector;
      EditText buscadorSelector = ViewBindings.findChildViewById(rootView, id);
      if (buscadorSelector == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.list_selector;
      ListView listSelector = ViewBindings.findChildViewById(rootView, id);
      if (listSelector == null) {
        break missingId;
      }

      id = R.id.seleccion_actual;
      TextView seleccionActual = ViewBindings.findChildViewById(rootView, id);
      if (seleccionActual == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException even
      // after all four lookups pass.
      return new GlobalActivitySelectBinding((ConstraintLayout) rootView, buscadorSelector,
          gridLayout, listSelector, seleccionActual);
    }
    // The resource name, not the raw int, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
