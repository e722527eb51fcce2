package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a constraint root with a single list.
 */
public final class RecyclerBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final RecyclerView list;

    public RecyclerBinding(ConstraintLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
