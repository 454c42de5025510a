/*
 * Gives typed access to the a_content_activity_bienvenida layout: a ScrollView root that holds a
 * LinearLayout, an ImageView and two message TextViews. The inflate overloads build the view tree
 * and then delegate to bind. bind resolves the children by id and throws a NullPointerException
 * carrying the resource name of the first absent one. Each instance holds the same root view that
 * it returns from getRoot.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class AContentActivityBienvenidaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found by the id LinearLayout01 under the root, unlike ScrollView01, which is the root itself.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  /**
   * Same object as rootView; bind casts the root once and stores it in both places.
   */
  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView mensaje;

  @NonNull
  public final TextView mensaje2;

  private AContentActivityBienvenidaBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull ScrollView ScrollView01,
      @NonNull ImageView imageView2, @NonNull TextView mensaje, @NonNull TextView mensaje2) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.ScrollView01 = ScrollView01;
    this.imageView2 = imageView2;
    this.mensaje = mensaje;
    this.mensaje2 = mensaje2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AContentActivityBienvenidaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AContentActivityBienvenidaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_content_activity_bienvenida, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AContentActivityBienvenidaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view not found.
    int id;
    missingId: {
      // LinearLayout01 is checked before the root is cast, so a missing LinearLayout01 is reported
      // even if the root is also not a ScrollView.
      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ScrollView; this comes after the
      // LinearLayout01 check but before the remaining three lookups.
      ScrollView scrollView01 = (ScrollView) rootView;

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.mensaje;
      TextView mensaje = ViewBindings.findChildViewById(rootView, id);
      if (mensaje == null) {
        break missingId;
      }

      id = R.id.mensaje2;
      TextView mensaje2 = ViewBindings.findChildViewById(rootView, id);
      if (mensaje2 == null) {
        break missingId;
      }

      // Only reached after imageView2, mensaje and mensaje2 have all been found; the root is
      // passed twice, once as rootView and once as ScrollView01.
      return new AContentActivityBienvenidaBinding((ScrollView) rootView, LinearLayout01,
          scrollView01, imageView2, mensaje, mensaje2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
