/*
 * Binds layout d_vp_2_destino: a ScrollView root holding one TextView, info. Both inflate
 * overloads end in bind, which looks info up below the root and builds the holder. If info is
 * absent, bind fails instead of returning a partly filled object.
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

public final class DVp2DestinoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView info;

  private DVp2DestinoBinding(@NonNull ScrollView rootView, @NonNull TextView info) {
    this.rootView = rootView;
    this.info = info;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DVp2DestinoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DVp2DestinoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater derive layout params from it. The tree is attached by
    // addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.d_vp_2_destino, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DVp2DestinoBinding bind(@NonNull View rootView) {
    int id = R.id.info;
    TextView info = ViewBindings.findChildViewById(rootView, id);
    if (info == null) {
      // getResourceName turns the int ID into a readable name such as package:id/info for the
      // message.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new DVp2DestinoBinding((ScrollView) rootView, info);
  }
}
