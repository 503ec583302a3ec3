/*
 * View binding for the search_chat_file layout: inflates it and looks up the loading indicator,
 * refresh container, list and empty-state text by id. The private constructor resolves the four
 * children with findViewById on the root once, and the public fields then hand them out to
 * callers.
 */
package wkfile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chat.file.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for search_chat_file, the list of a chat's files.
 */
public final class SearchChatFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpinKitView spinKitView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView noDataView;

  /**
   * The lookups happen once here, so callers reuse the fields instead of searching the view tree
   * again.
   */
  private SearchChatFileBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.spinKitView = rootView.findViewById(R.id.spinKitView);
    this.refreshLayout = rootView.findViewById(R.id.refreshLayout);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
    this.noDataView = rootView.findViewById(R.id.noDataView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchChatFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchChatFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand afterwards; the parent is still passed
    // so the root gets layout params for it. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_chat_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
    return new SearchChatFileBinding((LinearLayout) root);
  }
}
