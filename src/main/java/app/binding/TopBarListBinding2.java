package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;

import included.IncludedLayoutBinding;

/**
 * Holds a layout with a top bar, two texts, a list and an included overlay binding.
 */
public final class TopBarListBinding2 implements ViewBinding {

    public final ConstraintLayout root;

    public final BeinTextView subtitle;

    public final BeinTextView title;

    public final IncludedLayoutBinding overlay;

    public final CustomTopBar topBar;

    public final RecyclerView list;

    /**
     * topBar is passed before overlay, which is the reverse of the field order.
     */
    public TopBarListBinding2(ConstraintLayout root,
            BeinTextView subtitle,
            BeinTextView title,
            CustomTopBar topBar,
            IncludedLayoutBinding overlay,
            RecyclerView list) {
        this.root = root;
        this.subtitle = subtitle;
        this.title = title;
        this.topBar = topBar;
        this.overlay = overlay;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
