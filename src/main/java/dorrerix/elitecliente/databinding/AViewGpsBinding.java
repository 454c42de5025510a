/*
 * Binds the a_view_gps layout, which has a LinearLayout root and a WebView with id
 * activity_main_webview. inflate creates the tree, optionally adds it to a parent, and then calls
 * bind. bind throws if the WebView is absent and otherwise returns a binding holding both views.
 */
package dorrerix.elitecliente.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorrerix.elitecliente.R;

public final class AViewGpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name, this field holds the LinearLayout root; it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout ScrollView01;

  @NonNull
  public final WebView activityMainWebview;

  private AViewGpsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ScrollView01,
      @NonNull WebView activityMainWebview) {
    this.rootView = rootView;
    this.ScrollView01 = ScrollView01;
    this.activityMainWebview = activityMainWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AViewGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AViewGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_view_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AViewGpsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view not found.
    int id;
    missingId: {
      // The root is cast before the WebView lookup, so a non-LinearLayout root raises
      // ClassCastException ahead of any missing-view error.
      LinearLayout linearLayout01 = (LinearLayout) rootView;

      // The single required child; if it is absent, the exception names activity_main_webview.
      id = R.id.activity_main_webview;
      WebView activityMainWebview = ViewBindings.findChildViewById(rootView, id);
      if (activityMainWebview == null) {
        break missingId;
      }

      return new AViewGpsBinding((LinearLayout) rootView, linearLayout01, activityMainWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
