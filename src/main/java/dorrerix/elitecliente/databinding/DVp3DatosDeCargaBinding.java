/*
 * Gives typed access to layout d_vp_3_datos_de_carga, which has a ScrollView root and a single
 * TextView named info. The inflate overloads create the view tree and delegate to bind. bind looks
 * up info, throws if it is absent, and otherwise returns an instance holding both views.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class DVp3DatosDeCargaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView info;

  private DVp3DatosDeCargaBinding(@NonNull ScrollView rootView, @NonNull TextView info) {
    this.rootView = rootView;
    this.info = info;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DVp3DatosDeCargaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DVp3DatosDeCargaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent shapes the layout params, and the explicit
    // addView that follows does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.d_vp_3_datos_de_carga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DVp3DatosDeCargaBinding bind(@NonNull View rootView) {
    int id = R.id.info;
    TextView info = ViewBindings.findChildViewById(rootView, id);
    if (info == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Casting the root assumes the layout's top element is a ScrollView; otherwise a
    // ClassCastException is thrown.
    return new DVp3DatosDeCargaBinding((ScrollView) rootView, info);
  }
}
