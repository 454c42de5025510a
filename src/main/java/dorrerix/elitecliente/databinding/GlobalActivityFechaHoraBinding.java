/*
 * Binds the _global_activity_fecha_hora layout, whose root is a ScrollView with two buttons inside
 * it. bind takes the root itself as the ScrollView01 field and looks up btn_fecha and btn_hora by
 * id. Both inflate methods funnel into bind.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class GlobalActivityFechaHoraBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final Button btnFecha;

  @NonNull
  public final Button btnHora;

  /**
   * Called only from bind; rootView and ScrollView01 arrive as the same object.
   */
  private GlobalActivityFechaHoraBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView ScrollView01, @NonNull Button btnFecha, @NonNull Button btnHora) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.btnFecha = btnFecha;
    this.btnHora = btnHora;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalActivityFechaHoraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalActivityFechaHoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, and the manual addView below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout._global_activity_fecha_hora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalActivityFechaHoraBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      // ScrollView01 is the root view itself, taken by cast instead of a lookup. It has no
      // missing-view check, and a root that is not a ScrollView throws ClassCastException before
      // either button is searched.
      ScrollView ScrollView01 = (ScrollView) rootView;

      // Only the two buttons can end the block early, so id always holds btn_fecha or btn_hora
      // when the error is thrown.
      id = R.id.btn_fecha;
      Button btnFecha = ViewBindings.findChildViewById(rootView, id);
      if (btnFecha == null) {
        break missingId;
      }

      id = R.id.btn_hora;
      Button btnHora = ViewBindings.findChildViewById(rootView, id);
      if (btnHora == null) {
        break missingId;
      }

      // getRoot and ScrollView01 return the same instance.
      return new GlobalActivityFechaHoraBinding((ScrollView) rootView, ScrollView01, btnFecha,
          btnHora);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
