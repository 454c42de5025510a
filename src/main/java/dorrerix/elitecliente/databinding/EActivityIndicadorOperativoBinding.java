/*
 * Gives typed access to layout e_activity_indicador_operativo. The layout has a ScrollView root, a
 * LinearLayout, two TextViews, three Buttons and a GridLayout. Both inflate overloads create the
 * view tree and pass its root to bind. bind looks up each child in a fixed order and jumps to one
 * shared error when any is missing. ScrollView01 is taken from the root itself, so it and
 * getRoot() return the same view.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class EActivityIndicadorOperativoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

  /**
   * Holds the same object as rootView, because bind sets it from the root by a cast rather than by
   * a child lookup.
   */
  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final TextView TextView1;

  @NonNull
  public final TextView TextView2;

  @NonNull
  public final Button btnCrearIndicadorDiario;

  @NonNull
  public final Button btnCrearIndicadorSemanal;

  @NonNull
  public final Button btnIndicadorOperativoDiario;

  @NonNull
  public final GridLayout gridLayout0;

  /**
   * Private, so every instance comes from bind with all views already found.
   */
  private EActivityIndicadorOperativoBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull ScrollView ScrollView01,
      @NonNull TextView TextView1, @NonNull TextView TextView2,
      @NonNull Button btnCrearIndicadorDiario, @NonNull Button btnCrearIndicadorSemanal,
      @NonNull Button btnIndicadorOperativoDiario, @NonNull GridLayout gridLayout0) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.ScrollView01 = ScrollView01;
    this.TextView1 = TextView1;
    this.TextView2 = TextView2;
    this.btnCrearIndicadorDiario = btnCrearIndicadorDiario;
    this.btnCrearIndicadorSemanal = btnCrearIndicadorSemanal;
    this.btnIndicadorOperativoDiario = btnIndicadorOperativoDiario;
    this.gridLayout0 = gridLayout0;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EActivityIndicadorOperativoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EActivityIndicadorOperativoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params without attaching.
    // attachToParent then triggers addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.e_activity_indicador_operativo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EActivityIndicadorOperativoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in the order LinearLayout01, TextView1, TextView2, the three buttons, then
      // gridLayout0, and id tracks the current one. For example, if LinearLayout01 and TextView1
      // exist but TextView2 does not, id is R.id.TextView2 at the break and the message names it.
      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, so the root's own view is
      // cast rather than looked up. A root that is not a ScrollView throws ClassCastException
      // here, before TextView1 is searched for.
      ScrollView ScrollView01 = (ScrollView) rootView;

      id = R.id.TextView1;
      TextView TextView1 = ViewBindings.findChildViewById(rootView, id);
      if (TextView1 == null) {
        break missingId;
      }

      id = R.id.TextView2;
      TextView TextView2 = ViewBindings.findChildViewById(rootView, id);
      if (TextView2 == null) {
        break missingId;
      }

      id = R.id.btn_crear_indicador_diario;
      Button btnCrearIndicadorDiario = ViewBindings.findChildViewById(rootView, id);
      if (btnCrearIndicadorDiario == null) {
        break missingId;
      }

      id = R.id.btn_crear_indicador_semanal;
      Button btnCrearIndicadorSemanal = ViewBindings.findChildViewById(rootView, id);
      if (btnCrearIndicadorSemanal == null) {
        break missingId;
      }

      id = R.id.btn_indicador_operativo_diario;
      Button btnIndicadorOperativoDiario = ViewBindings.findChildViewById(rootView, id);
      if (btnIndicadorOperativoDiario == null) {
        break missingId;
      }

      id = R.id.gridLayout0;
      GridLayout gridLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout0 == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and ScrollView01 hold the
      // same instance.
      return new EActivityIndicadorOperativoBinding((ScrollView) rootView, LinearLayout01,
          ScrollView01, TextView1, TextView2, btnCrearIndicadorDiario, btnCrearIndicadorSemanal,
          btnIndicadorOperativoDiario, gridLayout0);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
