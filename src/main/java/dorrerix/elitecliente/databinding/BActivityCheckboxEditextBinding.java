/*
 * Binds the b_activity_checkbox_editext layout, a RelativeLayout root containing a ListView with
 * id listview. The inflate overloads produce the root and then delegate to bind. bind either
 * builds the binding or throws a NullPointerException naming listview.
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

public final class BActivityCheckboxEditextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root RelativeLayout again; bind passes the same cast view as both rootView and
   * activityMain.
   */
  @NonNull
  public final RelativeLayout activityMain;

  @NonNull
  public final ListView listview;

  private BActivityCheckboxEditextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMain, @NonNull ListView listview) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.listview = listview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BActivityCheckboxEditextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BActivityCheckboxEditextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b_activity_checkbox_editext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BActivityCheckboxEditextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view not found.
    int id;
    missingId: {
      // If the layout root is not a RelativeLayout, this cast throws ClassCastException before the
      // listview check.
      RelativeLayout relativeLayout01 = (RelativeLayout) rootView;

      // With only one required child, listview is the only id that the exception message can name.
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      return new BActivityCheckboxEditextBinding((RelativeLayout) rootView, relativeLayout01,
          listview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
