/*
 * Binds bottom_sheet_holder2 with a lookup driven by a table. The required ids sit in one array,
 * their views are found in order and stored by position, and the constructor call casts each slot
 * back to its type. title is looked up on its own and may be null, so a layout without it still
 * binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

/**
 * The reminders screen (layout bottom_sheet_holder2): top bar, the reminders list, the empty
 * message and the bottom sheet that asks before a reminder is removed. title is optional.
 */
public final class BottomSheetHolder2 implements ViewBinding {
    /**
     * Unlike most bindings, the root is a public field and the constructor is public, so callers
     * can build this holder without calling bind.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BeinBottomSheet bottomSheet;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button dismissButton;
    @NonNull
    public final CustomTopBar header;
    @NonNull
    public final View noData;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Only nullable field; code that uses it must handle a layout that has no title.
     */
    @Nullable
    public final TextView title;
    @NonNull
    public final Button turnOnOffNotifications;

    /**
     * Stores the views as given and checks nothing, so the non-null rules above hold only when the
     * holder comes from bind.
     */
    public BottomSheetHolder2(@NonNull ConstraintLayout rootView, @NonNull BeinBottomSheet bottomSheet,
            @NonNull Button cancelButton, @NonNull Button dismissButton, @NonNull CustomTopBar header,
            @NonNull View noData, @NonNull RecyclerView recyclerView, @Nullable TextView title,
            @NonNull Button turnOnOffNotifications) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.cancelButton = cancelButton;
        this.dismissButton = dismissButton;
        this.header = header;
        this.noData = noData;
        this.recyclerView = recyclerView;
        this.title = title;
        this.turnOnOffNotifications = turnOnOffNotifications;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetHolder2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; when attachToParent is true the view is added by hand, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.bottom_sheet_holder2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetHolder2 bind(@NonNull View rootView) {
        // The position of each id here is the index used in the constructor call below, so adding
        // or moving an id means changing both places.
        int[] ids = {R.id.bottomSheet, R.id.cancelButton, R.id.dismissButton, R.id.header,
                R.id.noData, R.id.recyclerView, R.id.turnOnOffNotifications};
        View[] v = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            v[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first missing id throws, naming it by resource name, and the later ids are not
            // checked.
            if (v[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each slot is cast to its field's type, so a view of the wrong class throws
        // ClassCastException; title is passed through as found, null if it is absent.
        return new BottomSheetHolder2((ConstraintLayout) rootView, (BeinBottomSheet) v[0],
                (Button) v[1], (Button) v[2], (CustomTopBar) v[3], v[4], (RecyclerView) v[5],
                ViewBindings.findChildViewById(rootView, R.id.title), (Button) v[6]);
    }
}
