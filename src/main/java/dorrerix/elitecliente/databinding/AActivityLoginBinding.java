/*
 * Binds a_activity_login, whose ScrollView root holds three buttons (btn_key, btn_login,
 * btn_restaurar_clave), two EditTexts, a GridLayout and an ImageView. The inflate overloads turn
 * the layout into views and delegate to bind; bind resolves each child by ID in a fixed order, and
 * the constructor stores them in final public fields for screens to wire up. A layout that lacks
 * any of them cannot produce a binding: bind throws instead of returning a partial result.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class AActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final Button btnKey;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRestaurarClave;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ImageView imageView;

  private AActivityLoginBinding(@NonNull ScrollView rootView, @NonNull ScrollView ScrollView01,
      @NonNull Button btnKey, @NonNull Button btnLogin, @NonNull Button btnRestaurarClave,
      @NonNull EditText editText, @NonNull EditText editText2, @NonNull GridLayout gridLayout,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.btnKey = btnKey;
    this.btnLogin = btnLogin;
    this.btnRestaurarClave = btnRestaurarClave;
    this.editText = editText;
    this.editText2 = editText2;
    this.gridLayout = gridLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater size the root from
    // parent's LayoutParams yet still returns the layout root, not parent; addView then attaches
    // it when asked.
    View root = inflater.inflate(R.layout.a_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AActivityLoginBinding bind(@NonNull View rootView) {
    // Fails with ClassCastException if the layout's top element is not a ScrollView.
    ScrollView ScrollView01 = (ScrollView) rootView;

    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in a fixed order, so when several views are missing the error names the
    // earliest: with both editText and imageView absent, id stops at R.id.editText.
    missingId: {
      id = R.id.btn_key;
      Button btnKey = ViewBindings.findChildViewById(rootView, id);
      if (btnKey == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_restaurar_clave;
      Button btnRestaurarClave = ViewBindings.findChildViewById(rootView, id);
      if (btnRestaurarClave == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every argument handed to the constructor
      // is non-null, matching the @NonNull annotations.
      return new AActivityLoginBinding((ScrollView) rootView, ScrollView01, btnKey, btnLogin,
          btnRestaurarClave, editText, editText2, gridLayout, imageView);
    }
    // The resource name, e.g. "dorrerix.elitecliente:id/btn_login", identifies which
    // required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
