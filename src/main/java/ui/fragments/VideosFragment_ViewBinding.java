/*
 * Binds a VideosFragment's view fields to views in its inflated layout, then releases them. The
 * constructor looks up each view by resource id under the given root; unbind nulls those same
 * fields and drops the fragment reference, so it works once per binding.
 */
package ui.fragments;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvara.connect.apac.R;

public class VideosFragment_ViewBinding implements Unbinder {
    private VideosFragment target;

    public VideosFragment_ViewBinding(VideosFragment videosFragment, View source) {
        this.target = videosFragment;
        // Fails if no view has this id or the view is another type; the quoted field name goes
        // into that error.
        videosFragment.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        videosFragment.rgFilter = Utils.findRequiredViewAsType(source, R.id.rgFilter, "field 'rgFilter'", RadioGroup.class);
        videosFragment.rvCatchUp = Utils.findRequiredViewAsType(source, R.id.rvCatchUp, "field 'rvCatchUp'", RecyclerView.class);
        // Looked up as a plain View, with no type check.
        videosFragment.progressBar = Utils.findRequiredView(source, R.id.pb, "field 'progressBar'");
        videosFragment.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        VideosFragment videosFragment = this.target;
        if (videosFragment != null) {
            // Clearing target first makes any later unbind call reach the exception below.
            this.target = null;
            videosFragment.tvSearch = null;
            videosFragment.rgFilter = null;
            videosFragment.rvCatchUp = null;
            videosFragment.progressBar = null;
            videosFragment.tvEmptyMessage = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
