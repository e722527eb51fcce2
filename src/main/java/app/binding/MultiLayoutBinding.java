/*
 * One binding class serves several layouts with different view types, and layoutVariant records
 * which constructor built it. Fields are typed as View or ViewGroup so each variant can store its
 * own widget types. bind, inflate and inflateAttached each look up a fixed set of required
 * children. Each one either returns a binding built with one specific constructor or throws naming
 * the first child not found. getRoot casts rootView back according to the variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvara.connect.presentation.core.favorites.adapter.FavCompetitionAndTeamView;
import com.zalvara.connect.presentation.utils.custom_views.BeinDivider;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.NestedScrollableHost;

public final class MultiLayoutBinding implements ViewBinding {
    /**
     * Set only by the constructors: 0 by the one inflate uses, 5 by the one bind uses, 4 by the
     * one inflateAttached uses, and 1 to 3 by the remaining three. Callers must check it before
     * casting any field to a concrete widget type.
     */
    public final int layoutVariant;

    /**
     * Declared as ViewGroup because variant 4 keeps the caller's parent, which can be any
     * ViewGroup. The other variants store a ConstraintLayout or a FavCompetitionAndTeamView.
     */
    public final ViewGroup rootView;

    @NonNull
    public final View ivCompetitionTeamFav;

    /**
     * The widget behind this and the following fields depends on the variant; for example,
     * rowContainer is a FrameLayout in variant 4 but a CardView in variant 1.
     */
    @NonNull
    public final ViewGroup rowContainer;

    @NonNull
    public final View rowDivider;

    @NonNull
    public final View indicator;

    @NonNull
    public final View ivCompetitionTeamLogo;

    @NonNull
    public final View competitionName;

    @NonNull
    public final View teamName;

    /**
     * Variant 4 is built by inflateAttached, and its rootView is the parent the layout was
     * inflated into rather than the layout's own root.
     */
    public MultiLayoutBinding(ViewGroup rootView, FrameLayout rowContainer, ImageButton ivCompetitionTeamFav, ImageView rowDivider, ProgressBar indicator, TextView ivCompetitionTeamLogo, TextView competitionName, TextView teamName) {
        this.layoutVariant = 4;
        this.rootView = rootView;
        this.ivCompetitionTeamFav = ivCompetitionTeamFav;
        this.rowContainer = rowContainer;
        this.rowDivider = rowDivider;
        this.indicator = indicator;
        this.ivCompetitionTeamLogo = ivCompetitionTeamLogo;
        this.competitionName = competitionName;
        this.teamName = teamName;
    }

    /**
     * Variant 5 is built by bind, which passes the same ConstraintLayout as both rootView and
     * rowContainer. Parameter order differs from field order, with indicator last.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, TextView ivCompetitionTeamFav, ConstraintLayout rowContainer, View ivCompetitionTeamLogo, ImageView rowDivider, TextView competitionName, TextView teamName, BeinTextView indicator) {
        this.layoutVariant = 5;
        this.rootView = rootView;
        this.ivCompetitionTeamFav = ivCompetitionTeamFav;
        this.rowContainer = rowContainer;
        this.rowDivider = rowDivider;
        this.indicator = indicator;
        this.ivCompetitionTeamLogo = ivCompetitionTeamLogo;
        this.competitionName = competitionName;
        this.teamName = teamName;
    }

    /**
     * Variant 2 is the only one whose root is a FavCompetitionAndTeamView, which getRoot casts
     * back to that type.
     */
    public MultiLayoutBinding(FavCompetitionAndTeamView rootView, FrameLayout rowContainer, FrameLayout ivCompetitionTeamFav, ImageView rowDivider, ImageView ivCompetitionTeamLogo, ImageView indicator, TextView competitionName, View teamName) {
        this.layoutVariant = 2;
        this.rootView = rootView;
        this.ivCompetitionTeamFav = ivCompetitionTeamFav;
        this.rowContainer = rowContainer;
        this.rowDivider = rowDivider;
        this.indicator = indicator;
        this.ivCompetitionTeamLogo = ivCompetitionTeamLogo;
        this.competitionName = competitionName;
        this.teamName = teamName;
    }

    /**
     * In variant 3 most views are custom divider or text views, and rowDivider, an ImageView,
     * comes last among the parameters.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, BeinDivider rowContainer, BeinDivider ivCompetitionTeamFav, BeinTextView indicator, BeinTextView ivCompetitionTeamLogo, BeinTextView competitionName, BeinTextView teamName, ImageView rowDivider) {
        this.layoutVariant = 3;
        this.rootView = rootView;
        this.ivCompetitionTeamFav = ivCompetitionTeamFav;
        this.rowContainer = rowContainer;
        this.rowDivider = rowDivider;
        this.indicator = indicator;
        this.ivCompetitionTeamLogo = ivCompetitionTeamLogo;
        this.competitionName = competitionName;
        this.teamName = teamName;
    }

    /**
     * In variant 1, rowContainer is a CardView, and competitionName receives a BeinDivider rather
     * than a text view.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, CardView rowContainer, TextView ivCompetitionTeamFav, BeinTextView indicator, BeinTextView rowDivider, BeinTextView ivCompetitionTeamLogo, BeinDivider competitionName, View teamName) {
        this.layoutVariant = 1;
        this.rootView = rootView;
        this.ivCompetitionTeamFav = ivCompetitionTeamFav;
        this.rowContainer = rowContainer;
        this.rowDivider = rowDivider;
        this.indicator = indicator;
        this.ivCompetitionTeamLogo = ivCompetitionTeamLogo;
        this.competitionName = competitionName;
        this.teamName = teamName;
    }

    /**
     * Variant 0 is built by inflate, which passes the root layout as both rootView and
     * rowContainer. Here teamName holds a RecyclerView and competitionName a NestedScrollableHost.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, BeinTextView indicator, ConstraintLayout rowContainer, ConstraintLayout ivCompetitionTeamFav, ImageView rowDivider, ImageView ivCompetitionTeamLogo, NestedScrollableHost competitionName, RecyclerView teamName) {
        this.layoutVariant = 0;
        this.rootView = rootView;
        this.ivCompetitionTeamFav = ivCompetitionTeamFav;
        this.rowContainer = rowContainer;
        this.rowDivider = rowDivider;
        this.indicator = indicator;
        this.ivCompetitionTeamLogo = ivCompetitionTeamLogo;
        this.competitionName = competitionName;
        this.teamName = teamName;
    }

    @NonNull
    public static MultiLayoutBinding bind(@NonNull View rootView) {
        // Each step stores its ID in id before the lookup, so when a nested check fails, the error
        // path below reports that view. If every lookup succeeds, the method returns from the
        // innermost block.
        int id = 2131362043;
        TextView ivCompetitionTeamFav = (TextView)ViewBindings.findChildViewById(rootView, 2131362043);
        if (ivCompetitionTeamFav != null) {
            // The cast runs only after the first lookup succeeds and requires rootView to be a
            // ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
            id = 2131362251;
            // This child must exist but is not kept in the binding; the ConstraintLayout lookup
            // further down works the same way.
            if ((LinearLayout)ViewBindings.findChildViewById(rootView, 2131362251) != null) {
                id = 2131362421;
                View ivCompetitionTeamLogo = ViewBindings.findChildViewById(rootView, 2131362421);
                if (ivCompetitionTeamLogo != null) {
                    id = 2131362740;
                    ImageView rowDivider = (ImageView)ViewBindings.findChildViewById(rootView, 2131362740);
                    if (rowDivider != null) {
                        id = 2131362794;
                        if ((ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131362794) != null) {
                            id = 2131363420;
                            TextView competitionName = (TextView)ViewBindings.findChildViewById(rootView, 2131363420);
                            if (competitionName != null) {
                                id = 2131363429;
                                TextView teamName = (TextView)ViewBindings.findChildViewById(rootView, 2131363429);
                                if (teamName != null) {
                                    id = 2131363458;
                                    BeinTextView indicator = (BeinTextView)ViewBindings.findChildViewById(rootView, 2131363458);
                                    if (indicator != null) {
                                        // Goes to the variant 5 constructor, so constraintLayout
                                        // becomes both rootView and rowContainer, and getRoot
                                        // later falls into its default case.
                                        return new MultiLayoutBinding(constraintLayout, ivCompetitionTeamFav, constraintLayout, ivCompetitionTeamLogo, rowDivider, competitionName, teamName, indicator);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the recorded ID into a
        // readable name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static MultiLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching, so the lookups search the new root. A null parent is
        // accepted here because nothing is added to it.
        View root = inflater.inflate(2131558597, parent, false);
        int id = 2131362096;
        BeinTextView indicator = (BeinTextView)ViewBindings.findChildViewById(root, 2131362096);
        if (indicator != null) {
            // The cast happens only after the first required child is found and requires the
            // inflated root to be a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout)root;
            id = 2131362412;
            ConstraintLayout ivCompetitionTeamFav = (ConstraintLayout)ViewBindings.findChildViewById(root, 2131362412);
            if (ivCompetitionTeamFav != null) {
                id = 2131362715;
                ImageView rowDivider = (ImageView)ViewBindings.findChildViewById(root, 2131362715);
                if (rowDivider != null) {
                    id = 2131362741;
                    ImageView ivCompetitionTeamLogo = (ImageView)ViewBindings.findChildViewById(root, 2131362741);
                    if (ivCompetitionTeamLogo != null) {
                        id = 2131362979;
                        NestedScrollableHost competitionName = (NestedScrollableHost)ViewBindings.findChildViewById(root,
                                2131362979);
                        if (competitionName != null) {
                            id = 2131363104;
                            RecyclerView teamName = (RecyclerView)ViewBindings.findChildViewById(root, 2131363104);
                            if (teamName != null) {
                                // Variant 0: the root is passed as both rootView and rowContainer,
                                // and the ivCompetitionTeamFav field receives a ConstraintLayout
                                // here.
                                return new MultiLayoutBinding(constraintLayout, indicator, constraintLayout, ivCompetitionTeamFav, rowDivider, ivCompetitionTeamLogo, competitionName, teamName);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static MultiLayoutBinding inflateAttached(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null parent and no attach flag, the inflater adds the layout to parent. So
        // every lookup below searches parent, and the binding's root is parent itself, not the
        // inflated layout.
        inflater.inflate(2131558621, parent);
        int id = 2131361947;
        FrameLayout rowContainer = (FrameLayout)ViewBindings.findChildViewById(parent, 2131361947);
        if (rowContainer != null) {
            id = 2131362053;
            ImageButton ivCompetitionTeamFav = (ImageButton)ViewBindings.findChildViewById(parent, 2131362053);
            if (ivCompetitionTeamFav != null) {
                id = 2131362696;
                ImageView rowDivider = (ImageView)ViewBindings.findChildViewById(parent, 2131362696);
                if (rowDivider != null) {
                    id = 2131363049;
                    ProgressBar indicator = (ProgressBar)ViewBindings.findChildViewById(parent, 2131363049);
                    if (indicator != null) {
                        id = 2131363051;
                        TextView ivCompetitionTeamLogo = (TextView)ViewBindings.findChildViewById(parent, 2131363051);
                        if (ivCompetitionTeamLogo != null) {
                            id = 2131363272;
                            // Checked for presence only; the view is not stored.
                            if ((LinearLayout)ViewBindings.findChildViewById(parent, 2131363272) != null) {
                                id = 2131363466;
                                TextView competitionName = (TextView)ViewBindings.findChildViewById(parent, 2131363466);
                                if (competitionName != null) {
                                    id = 2131363469;
                                    TextView teamName = (TextView)ViewBindings.findChildViewById(parent, 2131363469);
                                    if (teamName != null) {
                                        // Variant 4 is the one constructor taking a plain
                                        // ViewGroup root.
                                        return new MultiLayoutBinding(parent, rowContainer, ivCompetitionTeamFav, rowDivider, indicator, ivCompetitionTeamLogo, competitionName, teamName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Each cast matches the root type that its variant's constructor accepts. Variant 5 from
        // bind, and any other unlisted value, take the default ConstraintLayout cast, while
        // variant 4 returns the parent uncast.
        switch (layoutVariant) {
            case 0:
                return (ConstraintLayout)rootView
                        ;

                case 1:
                return (ConstraintLayout)rootView
                        ;

                case 2:
                return (FavCompetitionAndTeamView)rootView
                        ;

                case 3:
                return (ConstraintLayout)rootView
                        ;

                case 4:
                return rootView;
                default:
                return (ConstraintLayout)rootView
                        ;
                        }
                        }
                        }
