/*
 * Holds the views of layout e_activity_operaciones. The layout has a ScrollView root,
 * LinearLayout01, two Buttons and gridLayout0. inflate creates the tree and calls bind, which
 * searches the children in a fixed order and stops at the first one missing. ScrollView01 is the
 * root itself, obtained by a cast.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class EActivityOperacionesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

  /**
   * Refers to the same view as rootView, since bind assigns it from the root rather than searching
   * for it.
   */
  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final Button btnIndicadorOperativo;

  @NonNull
  public final Button btnTableroOperativo;

  @NonNull
  public final GridLayout gridLayout0;

  private EActivityOperacionesBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull ScrollView ScrollView01,
      @NonNull Button btnIndicadorOperativo, @NonNull Button btnTableroOperativo,
      @NonNull GridLayout gridLayout0) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.ScrollView01 = ScrollView01;
    this.btnIndicadorOperativo = btnIndicadorOperativo;
    this.btnTableroOperativo = btnTableroOperativo;
    this.gridLayout0 = gridLayout0;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EActivityOperacionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EActivityOperacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent. The
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.e_activity_operaciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EActivityOperacionesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // Each lookup updates id first, so a break carries the failing ID. For example, if
      // btn_indicador_operativo is found but btn_tablero_operativo is not, the message names
      // btn_tablero_operativo.
      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      // findChildViewById looks only among descendants, so the root is cast directly. A
      // non-ScrollView root throws ClassCastException here, before the buttons are searched.
      ScrollView ScrollView01 = (ScrollView) rootView;

      id = R.id.btn_indicador_operativo;
      Button btnIndicadorOperativo = ViewBindings.findChildViewById(rootView, id);
      if (btnIndicadorOperativo == null) {
        break missingId;
      }

      id = R.id.btn_tablero_operativo;
      Button btnTableroOperativo = ViewBindings.findChildViewById(rootView, id);
      if (btnTableroOperativo == null) {
        break missingId;
      }

      id = R.id.gridLayout0;
      GridLayout gridLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout0 == null) {
        break missingId;
      }

      return new EActivityOperacionesBinding((ScrollView) rootView, LinearLayout01, ScrollView01,
          btnIndicadorOperativo, btnTableroOperativo, gridLayout0);
    }
    // Converts the ID left in id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
