/*
 * Binds the b_activity_select_created_guides layout, a ConstraintLayout root with an EditText, a
 * GridLayout and a ListView. inflate inflates the layout, attaches it only when asked, and passes
 * the root to bind. bind finds buscador_selector, gridLayout and list_selector in that order, and
 * stops at the first one missing with an exception naming it. The binding stores those three views
 * plus the root and does not link them together.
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

public final class BActivitySelectCreatedGuidesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText buscadorSelector;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ListView listSelector;

  private BActivitySelectCreatedGuidesBinding(@NonNull ConstraintLayout rootView,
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
  public static BActivitySelectCreatedGuidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BActivitySelectCreatedGuidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b_activity_select_created_guides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BActivitySelectCreatedGuidesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view not found.
    int id;
    missingId: {
      // Checked first, so if this and list_selector are both missing, the message names
      // buscador_selector.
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

      // The root is cast to ConstraintLayout only at this point, so a wrong root type surfaces as
      // ClassCastException after all children were found.
      return new BActivitySelectCreatedGuidesBinding((ConstraintLayout) rootView, buscadorSelector,
          gridLayout, listSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
