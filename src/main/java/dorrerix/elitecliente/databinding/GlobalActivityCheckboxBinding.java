/*
 * Binds the _global_activity_checkbox layout: a ConstraintLayout root with a search EditText, a
 * GridLayout and the ListView whose id is list_selector2. Both inflate paths end in bind, which
 * resolves the three children in order and fails on the first one that is absent. Every binding
 * holds all three views, or none is built.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class GlobalActivityCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText buscadorSelector;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ListView listSelector2;

  /**
   * Reached only from bind, after each of the three views has been found.
   */
  private GlobalActivityCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText buscadorSelector, @NonNull GridLayout gridLayout,
      @NonNull ListView listSelector2) {
    this.rootView = rootView;
    this.buscadorSelector = buscadorSelector;
    this.gridLayout = gridLayout;
    this.listSelector2 = listSelector2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalActivityCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalActivityCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that parent only supplies layout parameters; adding to parent
    // happens on the next line, and that line needs a non-null parent.
    View root = inflater.inflate(R.layout._global_activity_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalActivityCheckboxBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // The lookups run in this order: buscador_selector, then gridLayout, then list_selector2. id
    // names whichever of them failed first.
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

      id = R.id.list_selector2;
      ListView listSelector2 = ViewBindings.findChildViewById(rootView, id);
      if (listSelector2 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after the
      // lookups succeed.
      return new GlobalActivityCheckboxBinding((ConstraintLayout) rootView, buscadorSelector,
          gridLayout, listSelector2);
    }
    // The numeric id becomes its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
