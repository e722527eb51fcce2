/*
 * Holds the views of a bottom-sheet screen: the sheet, a top bar, a text input, an image, a
 * button, a RecyclerView and a nested loading-overlay binding. There is no inflate or bind here,
 * so the caller supplies every view already found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import included.IncludedLayoutBinding;

public final class SearchSheetBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final BeinBottomSheet bottomSheet;

    public final MaterialButton button;

    /**
     * This is a nested binding for the included overlay layout, not a View.
     */
    public final IncludedLayoutBinding overlay;

    public final TextInputEditText input;

    public final ImageView image;

    public final CustomTopBar topBar;

    public final RecyclerView list;

    /**
     * The parameter order (topBar before input, overlay before list) differs from the field order,
     * so callers must follow the parameters.
     */
    public SearchSheetBinding(ConstraintLayout root,
            BeinBottomSheet bottomSheet,
            MaterialButton button,
            CustomTopBar topBar,
            TextInputEditText input,
            ImageView image,
            IncludedLayoutBinding overlay,
            RecyclerView list) {
        this.root = root;
        this.bottomSheet = bottomSheet;
        this.button = button;
        this.overlay = overlay;
        this.input = input;
        this.image = image;
        this.topBar = topBar;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
