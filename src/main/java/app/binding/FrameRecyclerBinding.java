/*
 * Inflates a FrameLayout-rooted layout and binds its single required RecyclerView. Both inflate
 * overloads end in bind, which throws with the missing view's resource name if the list is absent.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zalvara.connect.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;

public final class FrameRecyclerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView homeTipListRv;

    public FrameRecyclerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView homeTipListRv) {
        this.rootView = rootView;
        this.homeTipListRv = homeTipListRv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: with a null parent and false, no parent is touched, and the caller
        // must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here, so bind always sees the new root. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_search_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameRecyclerBinding bind(@NonNull View rootView) {
        int id = R.id.homeTipListRv;
        RecyclerView homeTipListRv = ViewBindings.findChildViewById(rootView, id);
        if (homeTipListRv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the bound root to be a FrameLayout, or a ClassCastException follows.
        return new FrameRecyclerBinding((FrameLayout) rootView, homeTipListRv);
    }
}
