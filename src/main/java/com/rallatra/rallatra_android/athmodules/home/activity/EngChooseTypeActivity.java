/*
 * Lets the user choose between two English exam modes and then continue to plan setup. Tapping
 * either row highlights it, hides the other row's check mark and records the choice in answerType.
 * The first tap of either row also enables and restyles the confirm button. Confirming saves the
 * choice and a picture flag of "0" through SPUtils and opens EngMakePlanActivity, while the back
 * icon closes the screen.
 */
package com.rallatra.rallatra_android.athmodules.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

//英语-考试-选择答题带有配图还是刷词
public class EngChooseTypeActivity extends BaseActivity {


    private ImageView ivBack;
    private RelativeLayout rlShua;
    private ImageView ivChooseShua;
    private RelativeLayout rlDa;
    private ImageView ivChooseDa;
    private Button btnSure;

    /**
     * Guards the one-time enabling and restyling of the confirm button, so later taps only swap
     * which row is highlighted.
     */
    public boolean typeSelected = false;
    /**
     * Holds "exam" or "recite" for whichever row was tapped last; this is the value the confirm
     * button saves.
     */
    public String answerType;
    public SPUtils spUtils;


    @Override
    public int getViewId() {
        return R.layout.activity_eng_choose_type;
    }

    @Override
    public void initView() {
        setStatusBar();
        ivBack = findViewById(R.id.iv_back);
        rlShua = findViewById(R.id.rl_shua);
        ivChooseShua = findViewById(R.id.iv_choose_shua);
        rlDa = findViewById(R.id.rl_da);
        ivChooseDa = findViewById(R.id.iv_choose_da);
        btnSure = findViewById(R.id.btn_sure);
        spUtils = new SPUtils(this);
    }

    @Override
    public void initListener() {
        rlDa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivChooseShua.setVisibility(View.GONE);
                ivChooseDa.setVisibility(View.VISIBLE);
                rlDa.setBackground(getResources().getDrawable(R.drawable.bg_radis12_white_ffed00));
                rlShua.setBackground(getResources().getDrawable(R.drawable.bg_radis12_white_e8ebee));
                answerType = "exam";
                // This block runs on the first selection only; it is the step that makes the
                // confirm button usable.
                if (!typeSelected) {
                    typeSelected = true;
                    btnSure.setEnabled(true);
                    btnSure.setBackground(getResources().getDrawable(R.drawable.bg_radis4_ffde00));
                    btnSure.setTextColor(getResources().getColor(R.color.text_color));
                }
            }
        });
        rlShua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivChooseShua.setVisibility(View.VISIBLE);
                ivChooseDa.setVisibility(View.GONE);
                rlDa.setBackground(getResources().getDrawable(R.drawable.bg_radis12_white_e8ebee));
                rlShua.setBackground(getResources().getDrawable(R.drawable.bg_radis12_white_ffed00));
                answerType = "recite";
                if (!typeSelected) {
                    typeSelected = true;
                    btnSure.setEnabled(true);
                    btnSure.setBackground(getResources().getDrawable(R.drawable.bg_radis4_ffde00));
                    btnSure.setTextColor(getResources().getColor(R.color.text_color));
                }
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both preferences are written before the next screen starts. The picture flag is
                // reset to "0" on every confirm, whichever mode was chosen.
                spUtils.setEngAnswerType(answerType);
                spUtils.setEngPicType("0");
                startActivity(new Intent(EngChooseTypeActivity.this, EngMakePlanActivity.class));
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
