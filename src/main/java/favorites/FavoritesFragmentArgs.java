package favorites;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.text.GeneralUtils;

import org.jetbrains.annotations.NotNull;

public final class FavoritesFragmentArgs implements NavArgs {

    public final boolean showLoading;

    public FavoritesFragmentArgs(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @NotNull
    public static final FavoritesFragmentArgs fromBundle(@NotNull Bundle bundle) {
        boolean showLoadingP;
        // A missing showLoading key yields false, so a bundle without the key still produces valid
        // arguments.
        if (GeneralUtils.bundleContainsKey(bundle, "bundle", FavoritesFragmentArgs.class, "showLoading")) {
            showLoadingP = bundle.getBoolean("showLoading");
        } else {
            showLoadingP = false;
        }
        return new FavoritesFragmentArgs(showLoadingP);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so instanceof here admits only FavoritesFragmentArgs itself.
        if (!(obj instanceof FavoritesFragmentArgs)) {
            return false;
        }

        return showLoading == ((FavoritesFragmentArgs) obj).showLoading;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(showLoading);
    }

    @Override
    public String toString() {
        return new StringBuilder("FavoritesFragmentArgs(showLoading=").append(showLoading).append(')').toString();
    }
}
