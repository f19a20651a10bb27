/*
 * Displays a centered card for one SurnameServices entry. Glide loads its image and qrcode fields
 * into two image views, and its name and weixinid are shown as text. The entry is passed to the
 * constructor and bound once in onCreate, so the data is in place on first display. Tapping the
 * large image view closes the dialog. show sets the window to four fifths of the ComUtil screen
 * width, with a height from ComUtil.dpToPx(450), at 80% opacity.
 */
package com.velderex.adapp.customizedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velderex.adapp.R;
import com.velderex.adapp.model.surname.SurnameServices;
import com.velderex.adapp.ui.widget.SelectableRoundedImageView;
import com.velderex.adapp.utils.ComUtil;

public class SurnameImagesDialog extends Dialog {

    private View view;
    private Context context;
    private ImageView images;
    private TextView wx_chat_no;
    private TextView name_tv;
    private SelectableRoundedImageView a_iv;

    private SurnameServices surnameServices;

    public SurnameImagesDialog(Context context, SurnameServices surnameServices) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.surnameServices = surnameServices;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ComUtil.getScreenWidth(context) * 4 / 5;
        // The height comes from 450 passed through ComUtil.dpToPx, which gives this card more room
        // than the smaller confirm dialogs.
        layoutParams.height = ComUtil.dpToPx(getContext(), 450);
        layoutParams.alpha = 0.8f;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(context, R.layout.dialog_surname_images, null);
        setContentView(view);
        images = view.findViewById(R.id.images);
        a_iv = view.findViewById(R.id.a_iv);
        name_tv = view.findViewById(R.id.name_tv);
        wx_chat_no = view.findViewById(R.id.wx_chat_no);

        // The qrcode image itself is the dismiss target, and no other view is wired to close the
        // dialog.
        images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With a null entry nothing is loaded, and the views keep whatever the layout defines.
        if (surnameServices != null) {
            // Glide loads each value into its view asynchronously, so the pictures may appear
            // after the dialog is already visible.
            Glide.with(context).load(surnameServices.image)
                    .into(a_iv);
            Glide.with(context).load(surnameServices.qrcode)
                    .into(images);
            name_tv.setText(surnameServices.name);
            wx_chat_no.setText(surnameServices.weixinid);
        }
    }

    /**
     * 定义接口
     */
    public interface OnDialogClickListener {
        void onDialogClick(boolean isTrue, String  text);
    }
}
