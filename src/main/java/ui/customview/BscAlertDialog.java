/*
 * Shows a custom alert with two text lines and up to three buttons over a transparent window
 * background. Callers record texts, button labels and listeners through setters before showing.
 * onCreate inflates the layout and routes every button click to this dialog. show() copies the
 * recorded values into the views and reveals only the buttons a setter enabled. A click dismisses
 * the dialog, then forwards to the listener stored for that button, if there is one.
 */
package ui.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvara.connect.apac.R;

import helper.Enums;
import helper.Helper;

public class BscAlertDialog extends Dialog implements View.OnClickListener {

    public static final int NORMAL_TYPE = 1;
    public static final int ERROR_TYPE = 2;
    public static final int SUCCES_TYPE = 3;

    private String strPositiveButton, strDescription, strNeutralButton, strNegativeButton, strDesc1;
    private boolean enableNegativeButton, enablePositiveButton, enableNeutralButton;
    private View.OnClickListener btnPosOnClicklistener, btnNeuOnClicklistener, btnNegOnClicklistener;
    private View mDialogView;
    private Enums.MessageIconType mAlertType;
    private Animation mModalInAnim;

    /**
     * These fields are package-visible so the generated BscAlertDialog_ViewBinding can assign
     * them.
     */
    @BindView(R.id.btnNegative)
    Button btnNegative;
    @BindView(R.id.btnPositive)
    Button btnPositive;
    @BindView(R.id.btnNeutral)
    Button btnNeutral;
    @BindView(R.id.txtDesc1)
    TextView txtDesc1;
    @BindView(R.id.txtDesc2)
    TextView txtDesc2;
    @BindView(R.id.imgAlertIcon)
    ImageView imgAlertIcon;

    public BscAlertDialog(Context context) {
        super(context);
         mModalInAnim = AnimationUtils.loadAnimation(context, R.anim.modal_in);
    }

    /**
     * Unlike the one-argument constructor, this one does not load mModalInAnim, so the field stays
     * null.
     */
    public BscAlertDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_dialog);
        // Swaps the default window background for a transparent one, so only the layout's own
        // drawing is visible.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // The views are looked up here, so they stay null until the dialog is created; the
        // setters only record values, which show() applies.
        btnNegative = (Button) findViewById(R.id.btnNegative);
        btnPositive = (Button) findViewById(R.id.btnPositive);
        btnNeutral = (Button) findViewById(R.id.btnNeutral);
        txtDesc1 = (TextView) findViewById(R.id.txtDesc1);
        txtDesc2 = (TextView) findViewById(R.id.txtDesc2);
        imgAlertIcon = (ImageView) findViewById(R.id.imgAlertIcon);


        // All three buttons share this dialog as listener. onClick then picks the caller's
        // listener by comparing view ids.
        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        btnNeutral.setOnClickListener(this);


    }


    @Override
    public void show() {
        // On the first call super.show() triggers onCreate, so the views are found before the
        // lines below use them.
        super.show();

        txtDesc1.setText(strDesc1);
        txtDesc2.setText(strDescription);

        // The enable flags are never reset. A button enabled once is shown again on every later
        // show(), and buttons never enabled keep the layout's own visibility.
        if (enableNegativeButton)
            showNegativeButton();
        if (enablePositiveButton)
            showPositiveButton();
        if (enableNeutralButton)
            showNeutralButton();
    }

    /**
     * Only records the label and listener. A call made after show() takes effect at the next
     * show().
     */
    public void setPositiveButton(String strName, View.OnClickListener onClickListener) {
        enablePositiveButton = true;
        this.strPositiveButton = strName;
        this.btnPosOnClicklistener = onClickListener;
    }

    private void showPositiveButton() {
        Helper.makeMeVisible(btnPositive);
        btnPositive.setText(strPositiveButton);
    }

    public void setNegativeButton(String strName, View.OnClickListener onClickListener) {
        enableNegativeButton = true;
        strNegativeButton = strName;
        this.btnNegOnClicklistener = onClickListener;
    }

    private void showNegativeButton() {
        Helper.makeMeVisible(btnNegative);
        btnNegative.setText(strNegativeButton);
    }

    public void setNeutralButton(String strName, View.OnClickListener onClickListener) {
        enableNeutralButton = true;
        this.btnNeuOnClicklistener = onClickListener;
        this.strNeutralButton = strName;

    }

    private void showNeutralButton() {
        Helper.makeMeVisible(btnNeutral);
        btnNeutral.setText(strNeutralButton);
    }

    /**
     * Each int overload resolves the resource and then delegates to its String counterpart, so
     * both forms behave the same.
     */
    public void setPositiveButton(int resourceId, View.OnClickListener onClickListener) {
        // Resolves the string through the dialog's context, so it works before the dialog is
        // created.
        setPositiveButton(getContext().getString(resourceId), onClickListener);
    }

    public void setNegativeButton(int resourceId, View.OnClickListener onClickListener) {
        setNegativeButton(getContext().getString(resourceId), onClickListener);
    }

    public void setNeutralButton(int resourceId, View.OnClickListener onClickListener) {
        setNeutralButton(getContext().getString(resourceId), onClickListener);
    }

    public void setDesc1(String msg) {
        strDesc1 = msg;
    }

    public void setDesc2(String msg) {
        // Stored and written to txtDesc2 in show(), as setDesc1's text is to txtDesc1.
        strDescription = msg;
    }

    public void setAlertType(Enums.MessageIconType mType) {
        mAlertType = mType;
    }

    @Override
    public void onClick(View v) {

        // The dialog is dismissed before any listener runs. If a button has no listener, the click
        // only closes the dialog.
        dismiss();

        // Matches by id and passes the dialog's own button to the stored listener, which is the
        // same view as v.
        if (v.getId() == btnPositive.getId()) {

            if (btnPosOnClicklistener != null)
                btnPosOnClicklistener.onClick(btnPositive);

        } else if (v.getId() == btnNegative.getId()) {
            if (btnNegOnClicklistener != null) {
                btnNegOnClicklistener.onClick(btnNegative);
            }
        } else if (v.getId() == btnNeutral.getId()) {
            if (btnNeuOnClicklistener != null) {
                btnNeuOnClicklistener.onClick(btnNeutral);
            }
        }

    }

}
