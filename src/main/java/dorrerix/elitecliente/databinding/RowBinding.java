/*
 * Binds the row layout: a LinearLayout root containing the CheckBox rowCheckBox and the TextView
 * rowTextView. inflate produces the view and passes it on to bind. bind requires both children and
 * builds the binding through the private constructor. The final fields give the caller direct
 * access to the checkbox and label inside that root.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class RowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox rowCheckBox;

  @NonNull
  public final TextView rowTextView;

  /**
   * Reachable only from bind, after both children were found.
   */
  private RowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox rowCheckBox,
      @NonNull TextView rowTextView) {
    this.rootView = rootView;
    this.rowCheckBox = rowCheckBox;
    this.rowTextView = rowTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. parent only supplies layout parameters, and when attachToParent
    // is true the code below adds the root to it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // rowCheckBox is searched first, then rowTextView, and id records which one was absent.
    missingId: {
      id = R.id.rowCheckBox;
      CheckBox rowCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rowCheckBox == null) {
        break missingId;
      }

      id = R.id.rowTextView;
      TextView rowTextView = ViewBindings.findChildViewById(rootView, id);
      if (rowTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new RowBinding((LinearLayout) rootView, rowCheckBox, rowTextView);
    }
    // The resource name of the missing id is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
