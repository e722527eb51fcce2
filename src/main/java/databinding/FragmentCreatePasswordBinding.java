/*
 * Resolves the create-password screen's views by id into final fields, for the fragment that shows
 * the password rules. The only inflate takes a parent and an attach flag and attaches only when
 * asked. bind then checks ten required views in layout-id order and throws on the first missing
 * one, naming it. No field is nullable, so once bind returns, every view here can be used without
 * null checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.R;
import com.zalvara.connect.presentation.utils.custom_views.CustomFAB;
import com.zalvara.connect.presentation.utils.custom_views.CustomTopBar;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of fragment_create_password (CreatePasswordFragment): top bar, gradient strip, the
 * password field, the three rule rows (length, capital, digit: icon and text) and the create
 * button.
 */
public final class FragmentCreatePasswordBinding implements ViewBinding {
    /**
     * Private; callers reach the root only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomFAB btnCreate;

    @NonNull
    public final View createPasswordGradiant;

    @NonNull
    public final TextInputEditText editText;

    @NonNull
    public final ImageView ivDigit;

    @NonNull
    public final ImageView ivMinLength;

    @NonNull
    public final ImageView ivUppercase;

    @NonNull
    public final CustomTopBar topBar;

    @NonNull
    public final TextView tvDigit;

    @NonNull
    public final TextView tvMinLength;

    @NonNull
    public final TextView tvUppercase;

    /**
     * Private, so instances come only from bind, and every field has passed its null check.
     */
    private FragmentCreatePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull CustomFAB btnCreate,
            @NonNull View createPasswordGradiant, @NonNull TextInputEditText editText, @NonNull ImageView ivDigit,
            @NonNull ImageView ivMinLength, @NonNull ImageView ivUppercase, @NonNull CustomTopBar topBar,
            @NonNull TextView tvDigit, @NonNull TextView tvMinLength, @NonNull TextView tvUppercase) {
        this.rootView = rootView;
        this.btnCreate = btnCreate;
        this.createPasswordGradiant = createPasswordGradiant;
        this.editText = editText;
        this.ivDigit = ivDigit;
        this.ivMinLength = ivMinLength;
        this.ivUppercase = ivUppercase;
        this.topBar = topBar;
        this.tvDigit = tvDigit;
        this.tvMinLength = tvMinLength;
        this.tvUppercase = tvUppercase;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach argument is false so inflation never attaches; when attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_create_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreatePasswordBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup breaks with id still set to that view's id; falling
        // through to the return means all ten views were found.
        missingId: {
            id = R.id.btnCreate;
            // Typed by the assignment, so a view of another class under this id throws
            // ClassCastException instead of breaking out.
            CustomFAB btnCreate = ViewBindings.findChildViewById(rootView, id);
            if (btnCreate == null) {
                break missingId;
            }
            id = R.id.createPasswordGradiant;
            View createPasswordGradiant = ViewBindings.findChildViewById(rootView, id);
            if (createPasswordGradiant == null) {
                break missingId;
            }
            id = R.id.editText;
            TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            // The rule icons (digit, length, capital) are looked up before their texts; this order
            // only decides which missing id is reported first.
            id = R.id.ivDigit;
            ImageView ivDigit = ViewBindings.findChildViewById(rootView, id);
            if (ivDigit == null) {
                break missingId;
            }
            id = R.id.ivMinLength;
            ImageView ivMinLength = ViewBindings.findChildViewById(rootView, id);
            if (ivMinLength == null) {
                break missingId;
            }
            id = R.id.ivUppercase;
            ImageView ivUppercase = ViewBindings.findChildViewById(rootView, id);
            if (ivUppercase == null) {
                break missingId;
            }
            id = R.id.topBar;
            CustomTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.tvDigit;
            TextView tvDigit = ViewBindings.findChildViewById(rootView, id);
            if (tvDigit == null) {
                break missingId;
            }
            id = R.id.tvMinLength;
            TextView tvMinLength = ViewBindings.findChildViewById(rootView, id);
            if (tvMinLength == null) {
                break missingId;
            }
            id = R.id.tvUppercase;
            TextView tvUppercase = ViewBindings.findChildViewById(rootView, id);
            if (tvUppercase == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout.
            return new FragmentCreatePasswordBinding((ConstraintLayout) rootView, btnCreate, createPasswordGradiant,
                    editText, ivDigit, ivMinLength, ivUppercase, topBar, tvDigit, tvMinLength, tvUppercase);
        }
        // Example: a layout with every earlier view but no tvDigit arrives here with id set to
        // R.id.tvDigit, and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
