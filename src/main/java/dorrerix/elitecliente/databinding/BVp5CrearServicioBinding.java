/*
 * Binds the four views of the b_vp_5_crear_servicio layout to typed public fields under a
 * ScrollView root. inflate builds the tree and passes its root to bind, which looks up each id in
 * order and returns an instance or throws naming the first absent id.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class BVp5CrearServicioBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final Button crearServicio;

  @NonNull
  public final TextView textInformacion;

  @NonNull
  public final TextView textView;

  /**
   * Private; bind calls it only after all four lookups succeeded, so no field is null.
   */
  private BVp5CrearServicioBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull Button crearServicio,
      @NonNull TextView textInformacion, @NonNull TextView textView) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.crearServicio = crearServicio;
    this.textInformacion = textInformacion;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BVp5CrearServicioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BVp5CrearServicioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always gets false for attaching and adds root to parent itself, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.b_vp_5_crear_servicio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BVp5CrearServicioBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view; id then names the missing one.
    int id;
    // Only a break leaves this block without returning, so reaching the lines after it means id
    // holds the absent view's id.
    missingId: {
      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      id = R.id.crear_servicio;
      Button crearServicio = ViewBindings.findChildViewById(rootView, id);
      if (crearServicio == null) {
        break missingId;
      }

      id = R.id.text_informacion;
      TextView textInformacion = ViewBindings.findChildViewById(rootView, id);
      if (textInformacion == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The ScrollView cast runs after the lookups, so a wrong root type surfaces as
      // ClassCastException only once all four ids are found.
      return new BVp5CrearServicioBinding((ScrollView) rootView, LinearLayout01, crearServicio,
          textInformacion, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
