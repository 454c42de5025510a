/*
 * Binds layout d_vp_5_bitacora_guides: a ScrollView root with two ImageViews (documento_entrega,
 * documento_recogido) and three TextViews (info, label_documento1, label_documento2). The inflate
 * overloads build the tree and call bind. bind looks up the five views in turn and wraps them with
 * the root. Because each lookup throws at once when it fails, a returned instance has every field
 * filled.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class DVp5BitacoraGuidesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView documentoEntrega;

  @NonNull
  public final ImageView documentoRecogido;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView labelDocumento1;

  @NonNull
  public final TextView labelDocumento2;

  /**
   * Private, so the only path to an instance is bind, which has already checked each argument.
   */
  private DVp5BitacoraGuidesBinding(@NonNull ScrollView rootView,
      @NonNull ImageView documentoEntrega, @NonNull ImageView documentoRecogido,
      @NonNull TextView info, @NonNull TextView labelDocumento1,
      @NonNull TextView labelDocumento2) {
    this.rootView = rootView;
    this.documentoEntrega = documentoEntrega;
    this.documentoRecogido = documentoRecogido;
    this.info = info;
    this.labelDocumento1 = labelDocumento1;
    this.labelDocumento2 = labelDocumento2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DVp5BitacoraGuidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DVp5BitacoraGuidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.d_vp_5_bitacora_guides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DVp5BitacoraGuidesBinding bind(@NonNull View rootView) {
    // Views are checked in the order documento_entrega, documento_recogido, info,
    // label_documento1, label_documento2. The first one missing throws, and no later lookups run.
    // For example, if documento_recogido is absent, info is never searched for.
    int id = R.id.documento_entrega;
    ImageView documentoEntrega = ViewBindings.findChildViewById(rootView, id);
    if (documentoEntrega == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // id is reused for every lookup, so the throw just after each one names the view that was just
    // tried.
    id = R.id.documento_recogido;
    ImageView documentoRecogido = ViewBindings.findChildViewById(rootView, id);
    if (documentoRecogido == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.info;
    TextView info = ViewBindings.findChildViewById(rootView, id);
    if (info == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.label_documento1;
    TextView labelDocumento1 = ViewBindings.findChildViewById(rootView, id);
    if (labelDocumento1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.label_documento2;
    TextView labelDocumento2 = ViewBindings.findChildViewById(rootView, id);
    if (labelDocumento2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires the layout root to be a ScrollView; any other root type throws
    // ClassCastException before an instance exists.
    return new DVp5BitacoraGuidesBinding((ScrollView) rootView, documentoEntrega, documentoRecogido,
        info, labelDocumento1, labelDocumento2);
  }
}
