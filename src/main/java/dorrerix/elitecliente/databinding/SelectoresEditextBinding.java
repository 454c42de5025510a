/*
 * Binds the selectores_editext layout: a LinearLayout root with an EditText, a Button, a CheckBox
 * and a TextView found by id. inflate builds the tree detached, optionally attaches it, then calls
 * bind. bind looks the four children up in a fixed order and returns a holder only when all of
 * them are present. On the first missing child it throws a NullPointerException with that child's
 * resource name, so a layout edit that drops or renames one of these ids fails at binding time.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class SelectoresEditextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final Button rowButton;

  @NonNull
  public final CheckBox rowCheckBox;

  @NonNull
  public final TextView rowTextView;

  private SelectoresEditextBinding(@NonNull LinearLayout rootView, @NonNull EditText edittext,
      @NonNull Button rowButton, @NonNull CheckBox rowCheckBox, @NonNull TextView rowTextView) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.rowButton = rowButton;
    this.rowCheckBox = rowCheckBox;
    this.rowTextView = rowTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectoresEditextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectoresEditextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selectores_editext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectoresEditextBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id for the error message.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set.
    // For example, if rowCheckBox is absent, id is R.id.rowCheckBox and rowTextView is never
    // looked up.
    missingId: {
      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.rowButton;
      Button rowButton = ViewBindings.findChildViewById(rootView, id);
      if (rowButton == null) {
        break missingId;
      }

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

      // Casting rootView requires the layout's root to be a LinearLayout.
      return new SelectoresEditextBinding((LinearLayout) rootView, edittext, rowButton, rowCheckBox,
          rowTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
