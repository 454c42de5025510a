/*
 * Binds the a_activity_key layout: a ScrollView root with a search button, two EditTexts named
 * guia and key, a GridLayout and three TextViews. Callers use an inflate overload or call bind on
 * an already inflated view; bind checks every required child and either returns a holder with all
 * of them or throws, naming the first missing ID. The fields are final, so a binding always
 * reflects the view tree it was built from.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class AActivityKeyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as rootView, typed as the layout's outer ScrollView.
   */
  @NonNull
  public final ScrollView ScrollView01;

  @NonNull
  public final Button btnBuscar;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final EditText guia;

  @NonNull
  public final EditText key;

  @NonNull
  public final TextView resultado;

  @NonNull
  public final TextView textview0;

  @NonNull
  public final TextView textview1;

  private AActivityKeyBinding(@NonNull ScrollView rootView, @NonNull ScrollView ScrollView01,
      @NonNull Button btnBuscar, @NonNull GridLayout gridLayout, @NonNull EditText guia,
      @NonNull EditText key, @NonNull TextView resultado, @NonNull TextView textview0,
      @NonNull TextView textview1) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.btnBuscar = btnBuscar;
    this.gridLayout = gridLayout;
    this.guia = guia;
    this.key = key;
    this.resultado = resultado;
    this.textview0 = textview0;
    this.textview1 = textview1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AActivityKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes cannot become LayoutParams, and the view
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AActivityKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build fitting LayoutParams; attachment happens through addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.a_activity_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AActivityKeyBinding bind(@NonNull View rootView) {
    // A root of another type fails here with ClassCastException before any child lookup.
    ScrollView ScrollView01 = (ScrollView) rootView;

    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup jumps past the constructor call and leaves id holding the ID not found;
    // if guia is absent, id is R.id.guia after the btn_buscar and gridLayout checks have passed.
    missingId: {
      id = R.id.btn_buscar;
      Button btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.guia;
      EditText guia = ViewBindings.findChildViewById(rootView, id);
      if (guia == null) {
        break missingId;
      }

      id = R.id.key;
      EditText key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.resultado;
      TextView resultado = ViewBindings.findChildViewById(rootView, id);
      if (resultado == null) {
        break missingId;
      }

      id = R.id.textview0;
      TextView textview0 = ViewBindings.findChildViewById(rootView, id);
      if (textview0 == null) {
        break missingId;
      }

      id = R.id.textview1;
      TextView textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      return new AActivityKeyBinding((ScrollView) rootView, ScrollView01, btnBuscar, gridLayout,
          guia, key, resultado, textview0, textview1);
    }
    // getResourceName gives the full name, e.g. "dorrerix.elitecliente:id/guia", so the
    // message points at the exact layout ID.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
