/*
 * Holds typed references to the views of layout d_vp_0_buscar_nro_guia, so callers need no
 * separate ID lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds btn_buscar, btn_qr and editTextNroServicio and wraps them, with the ScrollView root,
 * in one instance whose fields are final. bind can also be called on its own for a tree inflated
 * elsewhere.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class DVp0BuscarNroGuiaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBuscar;

  @NonNull
  public final Button btnQr;

  @NonNull
  public final EditText editTextNroServicio;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private DVp0BuscarNroGuiaBinding(@NonNull ScrollView rootView, @NonNull Button btnBuscar,
      @NonNull Button btnQr, @NonNull EditText editTextNroServicio) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnQr = btnQr;
    this.editTextNroServicio = editTextNroServicio;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DVp0BuscarNroGuiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DVp0BuscarNroGuiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is left
    // to the next step. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.d_vp_0_buscar_nro_guia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DVp0BuscarNroGuiaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id keeps the last ID tried, so after a break it names the missing view. For example, if
    // btn_buscar is found but btn_qr is not, the message ends with a name such as
    // package:id/btn_qr.
    missingId: {
      id = R.id.btn_buscar;
      Button btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.btn_qr;
      Button btnQr = ViewBindings.findChildViewById(rootView, id);
      if (btnQr == null) {
        break missingId;
      }

      id = R.id.editTextNroServicio;
      EditText editTextNroServicio = ViewBindings.findChildViewById(rootView, id);
      if (editTextNroServicio == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new DVp0BuscarNroGuiaBinding((ScrollView) rootView, btnBuscar, btnQr,
          editTextNroServicio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
