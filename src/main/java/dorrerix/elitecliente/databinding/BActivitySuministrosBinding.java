/*
 * Binds the b_activity_suministros layout, a ConstraintLayout root that holds a ListView with id
 * customListView and a LinearLayout with id linearLayout. The inflate overloads create the tree
 * and pass it to bind. bind resolves both children in order and throws a NullPointerException with
 * the resource name of the first missing one. Callers receive the views through public final
 * fields and the root through getRoot.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class BActivitySuministrosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView customListView;

  @NonNull
  public final LinearLayout linearLayout;

  private BActivitySuministrosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView customListView, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.customListView = customListView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BActivitySuministrosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BActivitySuministrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b_activity_suministros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BActivitySuministrosBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view not found.
    int id;
    missingId: {
      // The ListView is looked up before the LinearLayout; when both are absent, the message names
      // customListView.
      id = R.id.customListView;
      ListView customListView = ViewBindings.findChildViewById(rootView, id);
      if (customListView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Both children have been found by now; the only failure left is a ClassCastException if the
      // root is not a ConstraintLayout.
      return new BActivitySuministrosBinding((ConstraintLayout) rootView, customListView,
          linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
