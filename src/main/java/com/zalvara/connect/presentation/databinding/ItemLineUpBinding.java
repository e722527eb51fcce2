/*
 * Holds references to the child views of several different layouts in one binding class, using
 * eight generic View fields whose meaning depends on which constructor filled them. Each
 * constructor stamps a classId, and getRoot reads it to decide how to return rootView. The static
 * factories either inflate a layout or take an inflated view, look up each required child by id in
 * a fixed order, and call the constructor whose parameter types match the widgets found. A failed
 * lookup in bind, inflate or inflateIntoGroup ends in a NullPointerException naming the missing
 * id, while bindLineUp stores whatever findViewById returns.
 */
package com.zalvara.connect.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvara.connect.apac.R;
import com.zalvara.connect.presentation.utils.custom_views.BeinDivider;
import com.zalvara.connect.presentation.utils.custom_views.BeinTextView;
import com.zalvara.connect.presentation.utils.custom_views.NestedScrollableHost;

import androidx.viewbinding.ViewBindings;

/**
 * Fields are declared as View so any constructor can store any widget subtype in them. Code
 * reading a field must cast it to the type its layout placed there, and that type differs per
 * classId.
 */
public final class ItemLineUpBinding implements ViewBinding {
    public final ViewGroup rootView;
    /**
     * Set to a value from 0 to 4 by the constructors and read by getRoot. It is the only record of
     * which layout this binding describes.
     */
    public final int classId;

    public final View beinLineUpDivider;

    public final View beinLineUpDividerMatchParent;

    public final View ivUniform;

    public final View btvHeader;

    public final View btvNumber;

    public final View btvPlayerName;

    public final View btvPlayerRole;

    /**
     * classId 1, built by inflate from item_category. beinLineUpDivider receives the root again,
     * beinLineUpDividerMatchParent gets ctTopContent, ivUniform gets ivLiveNowIcon, btvNumber gets
     * ivViewAll, btvPlayerName gets the NestedScrollableHost and btvPlayerRole gets the
     * RecyclerView.
     */
    public ItemLineUpBinding(ConstraintLayout rootView, BeinTextView btvHeader, ConstraintLayout beinLineUpDivider, ConstraintLayout beinLineUpDividerMatchParent, ImageView ivUniform, ImageView btvNumber, NestedScrollableHost btvPlayerName, RecyclerView btvPlayerRole) {
        this.classId = 1;
        this.rootView = rootView;
        this.btvHeader = btvHeader;
        this.beinLineUpDivider = beinLineUpDivider;
        this.beinLineUpDividerMatchParent = beinLineUpDividerMatchParent;
        this.ivUniform = ivUniform;
        this.btvNumber = btvNumber;
        this.btvPlayerName = btvPlayerName;
        this.btvPlayerRole = btvPlayerRole;
    }

    /**
     * classId 0, built by bindLineUp, where each field receives the view of the same name.
     */
    public ItemLineUpBinding(ConstraintLayout rootView, BeinDivider beinLineUpDivider, BeinDivider beinLineUpDividerMatchParent, BeinTextView btvHeader, BeinTextView btvNumber, BeinTextView btvPlayerName, BeinTextView btvPlayerRole, ImageView ivUniform) {
        this.classId = 0;
        this.rootView = rootView;
        this.beinLineUpDivider = beinLineUpDivider;
        this.beinLineUpDividerMatchParent = beinLineUpDividerMatchParent;
        this.btvHeader = btvHeader;
        this.btvNumber = btvNumber;
        this.btvPlayerName = btvPlayerName;
        this.btvPlayerRole = btvPlayerRole;
        this.ivUniform = ivUniform;
    }

    /**
     * classId 3, built by inflateIntoGroup. The root is a plain ViewGroup and the fields hold the
     * live-poster widgets; for example, btvHeader holds the ProgressBar and btvPlayerRole holds
     * the program-name TextView.
     */
    public ItemLineUpBinding(ViewGroup rootView, FrameLayout beinLineUpDivider, ImageButton beinLineUpDividerMatchParent, ImageView ivUniform, ProgressBar btvHeader, TextView btvNumber, TextView btvPlayerName, TextView btvPlayerRole) {
        this.classId = 3;
        this.rootView = rootView;
        this.beinLineUpDivider = beinLineUpDivider;
        this.beinLineUpDividerMatchParent = beinLineUpDividerMatchParent;
        this.ivUniform = ivUniform;
        this.btvHeader = btvHeader;
        this.btvNumber = btvNumber;
        this.btvPlayerName = btvPlayerName;
        this.btvPlayerRole = btvPlayerRole;
    }

    /**
     * classId 4, built by bind. beinLineUpDivider gets btnEditProfile,
     * beinLineUpDividerMatchParent gets the root again, btvNumber gets cvBtnEditProfile, ivUniform
     * gets ivVerify, btvPlayerName gets tvMail, btvPlayerRole gets tvPhone and btvHeader gets
     * tvUserName.
     */
    public ItemLineUpBinding(ConstraintLayout rootView, TextView beinLineUpDivider, ConstraintLayout beinLineUpDividerMatchParent, View btvNumber, ImageView ivUniform, TextView btvPlayerName, TextView btvPlayerRole, BeinTextView btvHeader) {
        this.classId = 4;
        this.rootView = rootView;
        this.beinLineUpDivider = beinLineUpDivider;
        this.beinLineUpDividerMatchParent = beinLineUpDividerMatchParent;
        this.btvNumber = btvNumber;
        this.ivUniform = ivUniform;
        this.btvPlayerName = btvPlayerName;
        this.btvPlayerRole = btvPlayerRole;
        this.btvHeader = btvHeader;
    }

    /**
     * classId 2. The parameter order differs from the field order, so callers must match arguments
     * by position and type. Here beinLineUpDividerMatchParent is a CardView and ivUniform may be
     * any View.
     */
    public ItemLineUpBinding(ConstraintLayout rootView, CardView beinLineUpDividerMatchParent, TextView btvPlayerRole, BeinTextView btvHeader, BeinTextView btvNumber, BeinTextView btvPlayerName, BeinDivider beinLineUpDivider, View ivUniform) {
        this.classId = 2;
        this.rootView = rootView;
        this.beinLineUpDividerMatchParent = beinLineUpDividerMatchParent;
        this.btvPlayerRole = btvPlayerRole;
        this.btvHeader = btvHeader;
        this.btvNumber = btvNumber;
        this.btvPlayerName = btvPlayerName;
        this.beinLineUpDivider = beinLineUpDivider;
        this.ivUniform = ivUniform;
    }

    /** classId 0: binds an inflated item_line_up row, each view to the field of its name. */
    public static ItemLineUpBinding bindLineUp(View view) {
        // Lookups use findViewById with no null checks, so a child missing from the row leaves its
        // field null instead of throwing. The root cast fails with ClassCastException if the view
        // is not a ConstraintLayout.
        return new ItemLineUpBinding((ConstraintLayout) view, (BeinDivider) view.findViewById(R.id.beinLineUpDivider),
                (BeinDivider) view.findViewById(R.id.beinLineUpDividerMatchParent), (BeinTextView) view.findViewById(R.id.btvHeader),
                (BeinTextView) view.findViewById(R.id.btvNumber), (BeinTextView) view.findViewById(R.id.btvPlayerName),
                (BeinTextView) view.findViewById(R.id.btvPlayerRole), (ImageView) view.findViewById(R.id.ivUniform));
    }

    /**
     * Binds a view that is already inflated. Each required child is looked up in turn, and the
     * nest reaches the constructor only when every lookup is non-null; any null falls through to
     * the throw below.
     */
    public static ItemLineUpBinding bind(View view) {
        // id is updated before every lookup so it always names the current one. For example, if
        // tvMail is absent, id still holds R.id.tvMail when control drops out of the nest, and
        // that name appears in the message.
        int id = R.id.btnEditProfile;
        TextView btnEditProfile = (TextView) ViewBindings.findChildViewById(view, R.id.btnEditProfile);
        if (btnEditProfile != null) {
            // The bound view itself is the root, and it is later passed twice: as rootView and as
            // beinLineUpDividerMatchParent.
            final ConstraintLayout clUser = (ConstraintLayout) view;

            id = R.id.clUsername;
            LinearLayout clUserNameRoot = (LinearLayout) ViewBindings.findChildViewById(view, R.id.clUsername);
            if (clUserNameRoot != null) {

                id = R.id.cvBtnEditProfile;
                View cvBtnEditProfile = ViewBindings.findChildViewById(view, R.id.cvBtnEditProfile);
                if (cvBtnEditProfile != null) {

                    id = R.id.ivVerify;
                    ImageView ivVerify = (ImageView) ViewBindings.findChildViewById(view, R.id.ivVerify);
                    if (ivVerify != null) {

                        id = R.id.llPremiumContainer;
                        ConstraintLayout llPremium =
                            (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.llPremiumContainer);
                        if (llPremium != null) {

                            id = R.id.tvMail;
                            TextView tvEmail = (TextView) ViewBindings.findChildViewById(view, R.id.tvMail);
                            if (tvEmail != null) {

                                id = R.id.tvPhone;
                                TextView tvPhone = (TextView) ViewBindings.findChildViewById(view, R.id.tvPhone);
                                if (tvPhone != null) {

                                    id = R.id.tvUserName;
                                    BeinTextView tvUserName = (BeinTextView) ViewBindings.findChildViewById(view, R.id.tvUserName);
                                    if (tvUserName != null) {
                                        return new ItemLineUpBinding(clUser, btnEditProfile, clUser, cvBtnEditProfile, ivVerify, tvEmail, tvPhone, tvUserName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its package:type/entry form for the exception
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates item_category with attachToRoot false, so viewGroup supplies only layout parameters
     * and the caller must add getRoot() to a parent itself.
     */
    public static ItemLineUpBinding inflate(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_category, viewGroup, false);

        int id = R.id.btvHeader;
        BeinTextView btvHeader = (BeinTextView) ViewBindings.findChildViewById(view, R.id.btvHeader);
        if (btvHeader != null) {
            // The cast runs before the remaining lookups, so a layout whose root is not a
            // ConstraintLayout fails here with ClassCastException rather than with the
            // missing-view message.
            final ConstraintLayout ctTopContentRoot = (ConstraintLayout) view;

            id = R.id.ctTopContent;
            ConstraintLayout ctTopContent = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.ctTopContent);
            if (ctTopContent != null) {

                id = R.id.ivLiveNowIcon;
                ImageView ivLiveNowIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivLiveNowIcon);
                if (ivLiveNowIcon != null) {

                    id = R.id.ivViewAll;
                    ImageView ivViewAll = (ImageView) ViewBindings.findChildViewById(view, R.id.ivViewAll);
                    if (ivViewAll != null) {

                        id = R.id.nshContent;
                        NestedScrollableHost nshContent = (NestedScrollableHost) ViewBindings.findChildViewById(view, R.id.nshContent);
                        if (nshContent != null) {

                            id = R.id.rvContent;
                            RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvContent);
                            if (rvContent != null) {
                                return new ItemLineUpBinding(ctTopContentRoot, btvHeader, ctTopContentRoot, ctTopContent, ivLiveNowIcon, ivViewAll, nshContent, rvContent);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The two-argument inflate attaches the layout to a non-null viewGroup. The lookups therefore
     * search viewGroup, and the returned binding's root is viewGroup itself rather than a newly
     * created view.
     */
    public static ItemLineUpBinding inflateIntoGroup(LayoutInflater inflater, ViewGroup viewGroup) {
        inflater.inflate(R.layout.item_on_air_horizontal_poster_view, viewGroup);

        final ViewGroup root = viewGroup;
        int id = R.id.activeLiveView;
        FrameLayout flActiveLive = (FrameLayout) ViewBindings.findChildViewById(root, R.id.activeLiveView);
        if (flActiveLive != null) {

            id = R.id.btnPlay;
            ImageButton btnPlay = (ImageButton) ViewBindings.findChildViewById(root, R.id.btnPlay);
            if (btnPlay != null) {

                id = R.id.ivChannelLogo;
                ImageView ivChannelLogo = (ImageView) ViewBindings.findChildViewById(root, R.id.ivChannelLogo);
                if (ivChannelLogo != null) {

                    id = R.id.prgsRemain;
                    ProgressBar pbRemain = (ProgressBar) ViewBindings.findChildViewById(root, R.id.prgsRemain);
                    if (pbRemain != null) {

                        id = R.id.programTimeInfo;
                        TextView tvProgramTimeInfo = (TextView) ViewBindings.findChildViewById(root, R.id.programTimeInfo);
                        if (tvProgramTimeInfo != null) {

                            id = R.id.statusLayout;
                            LinearLayout llStatusLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.statusLayout);
                            if (llStatusLayout != null) {

                                id = R.id.txtLeagueName;
                                TextView tvLeagueName = (TextView) ViewBindings.findChildViewById(root, R.id.txtLeagueName);
                                if (tvLeagueName != null) {

                                    id = R.id.txtProgramName;
                                    TextView tvProgramName = (TextView) ViewBindings.findChildViewById(root, R.id.txtProgramName);
                                    if (tvProgramName != null) {
                                        // The argument order maps flActiveLive to
                                        // beinLineUpDivider, btnPlay to
                                        // beinLineUpDividerMatchParent, ivChannelLogo to ivUniform
                                        // and pbRemain to btvHeader. It also maps the time info to
                                        // btvNumber, the league name to btvPlayerName and the
                                        // program name to btvPlayerRole.
                                        return new ItemLineUpBinding(root, flActiveLive, btnPlay, ivChannelLogo, pbRemain, tvProgramTimeInfo, tvLeagueName, tvProgramName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        // classId 3 returns rootView uncast because inflateIntoGroup stores the caller's
        // ViewGroup, which need not be a ConstraintLayout. Every other id, including 4 through
        // default, casts to ConstraintLayout, matching the roots its factory or constructor took.
        switch (this.classId) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
                return (ConstraintLayout) this.rootView;
            case 2:
                return (ConstraintLayout) this.rootView;
            case 3:
                return this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }
}
