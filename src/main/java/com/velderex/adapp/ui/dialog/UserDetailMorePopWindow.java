/*
 * A dropdown popup with two menu entries. It tells a caller-supplied listener which entry was
 * tapped, as a type code, and then closes. The constructor inflates the layout, sizes the window
 * to its content and wires both entries to onClick. showPopupWindow opens the popup under an
 * anchor view, or closes it if it is already open.
 */
package com.velderex.adapp.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velderex.adapp.R;

public class UserDetailMorePopWindow extends PopupWindow implements View.OnClickListener {

    private View contentView;

    private OnPopWindowItemClickListener listener;

    /**
     * Receives 1 for the numen_01 entry and 2 for the numen_02 entry.
     */
    public interface OnPopWindowItemClickListener {
        void onClickedBlackList(int type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.numen_01:
                //屏蔽到黑名单当中去
                if (null != listener) {
                    listener.onClickedBlackList(1);
                }
                // The popup closes even when no listener was supplied, so a tap always ends the
                // menu.
                dismiss();
                break;

            case R.id.numen_02:
                if (null != listener) {
                    listener.onClickedBlackList(2);
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    @SuppressLint("InflateParams")
    public UserDetailMorePopWindow(Activity mContext, OnPopWindowItemClickListener listener) {

        this.listener = listener;

        LayoutInflater inflater =  (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.profile_popup_user_detail_title_more, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        setFocusable(true);

        setOutsideTouchable(true);

        // 刷新状态
        update();
        // 实例化一个ColorDrawable颜色为透明
        setBackgroundDrawable(new ColorDrawable(0));
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.AnimationMainTitleMore);

        contentView.findViewById(R.id.numen_01).setOnClickListener(this);
        contentView.findViewById(R.id.numen_02).setOnClickListener(this);
    }



    /**
     * Works as a toggle: calling it while the popup is showing closes it. Offsets 0,0 place the
     * popup directly under the anchor's bottom-left corner.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            showAsDropDown(parent, 0, 0);
        }else
            dismiss();
    }

}
