/*
 * Binds the row_crud layout: a LinearLayout root holding two buttons (btnDelete and btnEdit), a
 * TextView for data_id and an EditText for data_value. Both inflate methods produce the view and
 * pass it to bind. bind resolves the four ids in order and throws on the first one it cannot find.
 * A binding exists only with all four views present.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class RowCrudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final TextView dataId;

  @NonNull
  public final EditText dataValue;

  /**
   * Private, so all four references come from bind's checked lookups.
   */
  private RowCrudBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnEdit, @NonNull TextView dataId, @NonNull EditText dataValue) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.dataId = dataId;
    this.dataValue = dataValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCrudBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCrudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached; parent affects only layout parameters. addView then runs when
    // attachToParent is true, and a null parent would throw.
    View root = inflater.inflate(R.layout.row_crud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCrudBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // The order btnDelete, btnEdit, data_id, data_value fixes which id is reported. For example,
    // if only btnEdit and data_value are missing, the message names btnEdit.
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.data_id;
      TextView dataId = ViewBindings.findChildViewById(rootView, id);
      if (dataId == null) {
        break missingId;
      }

      id = R.id.data_value;
      EditText dataValue = ViewBindings.findChildViewById(rootView, id);
      if (dataValue == null) {
        break missingId;
      }

      // This cast needs the root to be a LinearLayout; another type throws ClassCastException.
      return new RowCrudBinding((LinearLayout) rootView, btnDelete, btnEdit, dataId, dataValue);
    }
    // The failing numeric id becomes its resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
