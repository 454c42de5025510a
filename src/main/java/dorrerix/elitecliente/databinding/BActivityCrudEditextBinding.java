/*
 * Binds the b_activity_crud_editext layout: a RelativeLayout root that holds a ListView with id
 * registros. inflate delegates to bind once the root exists. bind throws a NullPointerException
 * naming registros if that view is absent.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class BActivityCrudEditextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id; this is the root view, stored a second time under this name.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final ListView registros;

  private BActivityCrudEditextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull ListView registros) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.registros = registros;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BActivityCrudEditextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BActivityCrudEditextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b_activity_crud_editext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BActivityCrudEditextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view not found.
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException rather than with
      // the missing-view message.
      RelativeLayout relativeLayout01 = (RelativeLayout) rootView;

      // The only required child; its absence is the only path to the NullPointerException below.
      id = R.id.registros;
      ListView registros = ViewBindings.findChildViewById(rootView, id);
      if (registros == null) {
        break missingId;
      }

      return new BActivityCrudEditextBinding((RelativeLayout) rootView, relativeLayout01, registros
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
