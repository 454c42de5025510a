/*
 * Holds the views of layout d_vp_4_carga: a ScrollView root and its TextView info. inflate creates
 * the tree and calls bind, which finds info by ID and returns an instance whose fields are final.
 * bind can also take a root inflated by other code.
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

public final class DVp4CargaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView info;

  private DVp4CargaBinding(@NonNull ScrollView rootView, @NonNull TextView info) {
    this.rootView = rootView;
    this.info = info;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DVp4CargaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DVp4CargaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching yields layout params for that parent. The
    // addView below attaches on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.d_vp_4_carga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DVp4CargaBinding bind(@NonNull View rootView) {
    int id = R.id.info;
    TextView info = ViewBindings.findChildViewById(rootView, id);
    if (info == null) {
      // Binding stops here when info is absent. The message names the missing resource, for
      // example package:id/info.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new DVp4CargaBinding((ScrollView) rootView, info);
  }
}
