/*
 * Binds the b_activity_suministros_list_adapter layout: a ConstraintLayout root with two TextViews
 * and two ImageButtons. The inflate overloads build the tree and then delegate to bind. bind finds
 * ProductName, editTextQuantity, ib_addnew and ib_remove in that order, and throws a
 * NullPointerException naming the first id that is absent. A caller can also run bind on a view
 * that is already inflated, skipping inflate entirely.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class BActivitySuministrosListAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the id's capitalised spelling, ProductName, rather than a lower-case form.
   */
  @NonNull
  public final TextView ProductName;

  @NonNull
  public final TextView editTextQuantity;

  @NonNull
  public final ImageButton ibAddnew;

  @NonNull
  public final ImageButton ibRemove;

  private BActivitySuministrosListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ProductName, @NonNull TextView editTextQuantity,
      @NonNull ImageButton ibAddnew, @NonNull ImageButton ibRemove) {
    this.rootView = rootView;
    this.ProductName = ProductName;
    this.editTextQuantity = editTextQuantity;
    this.ibAddnew = ibAddnew;
    this.ibRemove = ibRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params come only from the layout file, and the view is
   * returned unattached.
   */
  @NonNull
  public static BActivitySuministrosListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BActivitySuministrosListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attaching is left to the check below;
    // a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.b_activity_suministros_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BActivitySuministrosListAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view not found.
    int id;
    missingId: {
      // Lookup order sets the error text; for example, with editTextQuantity and ib_remove both
      // missing, the exception names editTextQuantity.
      id = R.id.ProductName;
      TextView ProductName = ViewBindings.findChildViewById(rootView, id);
      if (ProductName == null) {
        break missingId;
      }

      id = R.id.editTextQuantity;
      TextView editTextQuantity = ViewBindings.findChildViewById(rootView, id);
      if (editTextQuantity == null) {
        break missingId;
      }

      id = R.id.ib_addnew;
      ImageButton ibAddnew = ViewBindings.findChildViewById(rootView, id);
      if (ibAddnew == null) {
        break missingId;
      }

      id = R.id.ib_remove;
      ImageButton ibRemove = ViewBindings.findChildViewById(rootView, id);
      if (ibRemove == null) {
        break missingId;
      }

      // Reached only when all four lookups have succeeded; the cast of the root to
      // ConstraintLayout is the last step that can fail.
      return new BActivitySuministrosListAdapterBinding((ConstraintLayout) rootView,
          ProductName, editTextQuantity, ibAddnew, ibRemove);
    }
    // For a missing ib_remove the message ends in "dorrerix.elitecliente:id/ib_remove".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
