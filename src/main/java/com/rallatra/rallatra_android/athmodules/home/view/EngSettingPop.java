/*
 * Bottom popup for choosing three options, each from a pair of mutually exclusive buttons:
 * chutiMode (recite/exam), chutiOrder (yihun/suiji) and fayinMode (meiyin/yingyin). init reads the
 * stored values from SPUtils, highlights the matching button of each pair, and wires clicks that
 * update the field and swap highlights. Nothing here writes the values back. Save dismisses the
 * popup and hands the three current values to the EngSettClickListener, which also hears every
 * dismissal.
 */
package com.rallatra.rallatra_android.athmodules.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

public class EngSettingPop extends PopupWindow {
    private TextView tvShua;
    private TextView tvDa;
    private TextView tvYihun;
    private TextView tvSuiji;
    private TextView tvMei;
    private TextView tvYing;
    private TextView tvSave;

    public Context context;
    public SPUtils spUtils;
    public View popView;
    public EngSettClickListener listener;

    /**
     * Current selections. They start from SPUtils and change only in memory until Save passes them
     * to the listener.
     */
    public String chutiMode;
    public String chutiOrder;
    public String fayinMode;

    /**
     * Sizes the popup to full width and a fixed dp_422 height. The transparent background,
     * together with outside touch and focus, lets a tap outside close it.
     */
    public EngSettingPop(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight((int) context.getResources().getDimension(R.dimen.dp_422));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.showPopupAnimation);
        // Every close, whether from Save, an outside tap or dismissPop, is forwarded to the
        // listener when one is set.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        spUtils = new SPUtils(context);
        init();
    }

    public void dismissPop() {
        dismiss();
    }

    public void init() {
        popView = LayoutInflater.from(context).inflate(R.layout.pop_eng_setting, null);
        setContentView(popView);
        tvShua = popView.findViewById(R.id.tv_shua);
        tvDa = popView.findViewById(R.id.tv_da);

        tvYihun = popView.findViewById(R.id.tv_yihun);
        tvSuiji = popView.findViewById(R.id.tv_suiji);

        tvMei = popView.findViewById(R.id.tv_mei);
        tvYing = popView.findViewById(R.id.tv_ying);

        tvSave = popView.findViewById(R.id.tv_save);

        // Starting values come from SPUtils. The mode is null until a type is chosen, so it is
        // compared from the literal side; the other two have defaults.
        chutiMode = spUtils.getEngAnswerType();
        chutiOrder = spUtils.getChutiType();
        fayinMode = spUtils.getFayinType();
        // A null or unknown mode falls to the else branch, so exam is highlighted by default.
        // Likewise, any order other than yihun highlights suiji, and any value other than meiyin
        // highlights yingyin.
        if ("recite".equals(chutiMode)) {
            tvShua.setBackgroundResource(R.drawable.bg_radis4_fffbf4_yellow);
            tvDa.setBackgroundResource(R.drawable.bg_radis4_white_line);
        } else {
            tvDa.setBackgroundResource(R.drawable.bg_radis4_fffbf4_yellow);
            tvShua.setBackgroundResource(R.drawable.bg_radis4_white_line);
        }
        if (chutiOrder.equals("yihun")) {
            tvYihun.setBackgroundResource(R.drawable.bg_radis4_fffbf4_yellow);
            tvSuiji.setBackgroundResource(R.drawable.bg_radis4_white_line);
        } else {
            tvSuiji.setBackgroundResource(R.drawable.bg_radis4_fffbf4_yellow);
            tvYihun.setBackgroundResource(R.drawable.bg_radis4_white_line);
        }

        if (fayinMode.equals("meiyin")) {
            tvMei.setBackgroundResource(R.drawable.bg_radis4_fffbf4_yellow);
            tvYing.setBackgroundResource(R.drawable.bg_radis4_white_line);
        } else {
            tvYing.setBackgroundResource(R.drawable.bg_radis4_fffbf4_yellow);
            tvMei.setBackgroundResource(R.drawable.bg_radis4_white_line);
        }

        // Each option handler sets its field, gives the tapped button the yellow background and
        // gives its partner the white outline, so exactly one button per pair stays highlighted.
        tvShua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chutiMode = "recite";
                tvShua.setBackgroundResource(R.drawable.bg_radis4_fffbf4_yellow);
                tvDa.setBackgroundResource(R.drawable.bg_radis4_white_line);
            }
        });
        tvDa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chutiMode = "exam";
                tvShua.setBackgroundResource(R.drawable.bg_radis4_white_line);
                tvDa.setBackgroundResource(R.drawable.bg_radis4_fffbf4_yellow);
            }
        });

        tvYihun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chutiOrder = "yihun";
                tvYihun.setBackgroundResource(R.drawable.bg_radis4_fffbf4_yellow);
                tvSuiji.setBackgroundResource(R.drawable.bg_radis4_white_line);
            }
        });
        tvSuiji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chutiOrder = "suiji";
                tvYihun.setBackgroundResource(R.drawable.bg_radis4_white_line);
                tvSuiji.setBackgroundResource(R.drawable.bg_radis4_fffbf4_yellow);
            }
        });

        tvMei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fayinMode = "meiyin";
                tvMei.setBackgroundResource(R.drawable.bg_radis4_fffbf4_yellow);
                tvYing.setBackgroundResource(R.drawable.bg_radis4_white_line);
            }
        });
        tvYing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fayinMode = "yingyin";
                tvMei.setBackgroundResource(R.drawable.bg_radis4_white_line);
                tvYing.setBackgroundResource(R.drawable.bg_radis4_fffbf4_yellow);
            }
        });

        // Dismissing here also reaches the listener's onDismiss through the dismiss listener set
        // in the constructor. listener.onClick has no null check, so setEngSettClickListener must
        // be called before the user can tap Save.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop();
                listener.onClick(chutiMode, chutiOrder, fayinMode);
            }
        });
    }

    public void setEngSettClickListener(EngSettClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the popup at the bottom of the window that holds view; view only identifies that
     * window.
     */
    public void showPop(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * onClick receives the three values as they stand at Save time, and onDismiss runs on every
     * close.
     */
    public interface EngSettClickListener {
        void onClick(String chutiMode, String chutiOrder, String fayinMode);

        void onDismiss();
    }
}
