/*
 * Binds the _global_menu_izquierdo_superior layout, whose root is a LinearLayout holding two
 * TextViews named TextViewCorreo and TextViewNombre, an ImageView and a TextView named version.
 * bind looks up those four children by id. It also exposes the root a second time as the cabecera
 * field. Both inflate methods end in bind, and the object is built only when every lookup
 * succeeds.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class GlobalMenuIzquierdoSuperiorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextViewCorreo;

  @NonNull
  public final TextView TextViewNombre;

  @NonNull
  public final LinearLayout cabecera;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView version;

  /**
   * Only bind calls this. rootView and cabecera are the same LinearLayout.
   */
  private GlobalMenuIzquierdoSuperiorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TextViewCorreo, @NonNull TextView TextViewNombre,
      @NonNull LinearLayout cabecera, @NonNull ImageView imageView, @NonNull TextView version) {
    this.rootView = rootView;
    this.TextViewCorreo = TextViewCorreo;
    this.TextViewNombre = TextViewNombre;
    this.cabecera = cabecera;
    this.imageView = imageView;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalMenuIzquierdoSuperiorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalMenuIzquierdoSuperiorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachToParent true adds the root to parent below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout._global_menu_izquierdo_superior, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalMenuIzquierdoSuperiorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    // Lookups go TextViewCorreo, TextViewNombre, imageView, version, and id keeps the one that
    // failed first.
    missingId: {
      id = R.id.TextViewCorreo;
      TextView TextViewCorreo = ViewBindings.findChildViewById(rootView, id);
      if (TextViewCorreo == null) {
        break missingId;
      }

      id = R.id.TextViewNombre;
      TextView TextViewNombre = ViewBindings.findChildViewById(rootView, id);
      if (TextViewNombre == null) {
        break missingId;
      }

      // cabecera is the root view itself, cast instead of searched, so it cannot be reported
      // missing. The cast runs before the imageView lookup. A root that is not a LinearLayout
      // therefore throws ClassCastException here, even if imageView or version is also absent.
      LinearLayout cabecera = (LinearLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Passes the same LinearLayout twice, as the root and as cabecera.
      return new GlobalMenuIzquierdoSuperiorBinding((LinearLayout) rootView, TextViewCorreo,
          TextViewNombre, cabecera, imageView, version);
    }
    // The message carries the full resource name of the view that failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
