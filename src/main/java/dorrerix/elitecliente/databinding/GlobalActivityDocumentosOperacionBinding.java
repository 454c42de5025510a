/*
 * Binds the _global_activity_documentos_operacion layout, whose root is a ConstraintLayout holding
 * an EditText, a GridLayout and a ListView. inflate creates the hierarchy and hands it to bind.
 * bind finds the three children by id and builds the binding through the private constructor only
 * when none is missing. Afterwards the views are reached through the public final fields, and the
 * root through getRoot.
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

public final class GlobalActivityDocumentosOperacionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText buscadorSelector;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ListView listSelector;

  /**
   * Private: the only caller is bind, which has already checked every argument for null.
   */
  private GlobalActivityDocumentosOperacionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText buscadorSelector, @NonNull GridLayout gridLayout,
      @NonNull ListView listSelector) {
    this.rootView = rootView;
    this.buscadorSelector = buscadorSelector;
    this.gridLayout = gridLayout;
    this.listSelector = listSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalActivityDocumentosOperacionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalActivityDocumentosOperacionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached on purpose; parent only shapes the layout parameters. If attachToParent is
    // true, parent cannot be null, because addView is called on it.
    View root = inflater.inflate(R.layout._global_activity_documentos_operacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalActivityDocumentosOperacionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // The order of the checks decides which id is reported. For example, with both gridLayout and
    // list_selector missing, the message names gridLayout because it is checked first.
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

      // The root is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException.
      return new GlobalActivityDocumentosOperacionBinding((ConstraintLayout) rootView,
          buscadorSelector, gridLayout, listSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
