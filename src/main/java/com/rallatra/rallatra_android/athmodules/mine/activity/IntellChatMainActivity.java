/*
 * Collects a question as text, an optional gallery image, or both, and passes them to
 * IntellChatActivity as the "image" and "content" extras. The send icon switches between grey and
 * active as either input becomes non-blank or blank. judgeBtn makes that switch and is called from
 * the text watcher, after an image is picked and after it is deleted. The sendIconGrey flag
 * records the icon currently shown. initListener uses views that initView binds, so initView has
 * to run first. The first tap in the text box restyles the input container once.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import anet.channel.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athtools.utils.ToastUtils;

public class IntellChatMainActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlTitle;
    private LinearLayout llBack;
    private TextView text;
    private LinearLayout rlContent;
    private EditText et_content;
    private ImageView ivSend;
    private RelativeLayout rlPic;
    private ImageView ivDel;
    private ImageView ivPic;
    public String picUri;
    /**
     * Records the icon currently shown so judgeBtn calls setImageResource only when the state
     * flips; it starts true, so the first non-blank input switches to the active icon.
     */
    public boolean sendIconGrey = true;
    /**
     * One-shot flag: the touch listener restyles the input container on the first tap only.
     */
    public boolean needsBackgroundReset = true;
    /**
     * Request code that onRequestPermissionsResult matches to report a denied storage permission.
     */
    private static final int REQUEST_READ_EXTERNAL_STORAGE = 100;
    private LinearLayout llChoosepic;
    private View line;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to recognise
     * the gallery result.
     */
    private static final int REQUEST_IMAGE_PICK = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Opens the system picker over external image content; the chosen URI comes back through
     * onActivityResult.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_intell_chat_main;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        llBack.setOnClickListener(this);
        ivSend.setOnClickListener(this);
        ivDel.setOnClickListener(this);
        et_content.setOnClickListener(this);
        rlPic.setOnClickListener(this);
        rlContent.setOnClickListener(this);
        rlPic.setOnClickListener(this);
        llChoosepic.setOnClickListener(this);
        // 添加触摸监听器
        et_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on finger-up. Returning false lets the EditText still handle the touch
                // itself, so focus, cursor placement and the keyboard work as usual.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (needsBackgroundReset) {
                        rlContent.setBackground(getResources().getDrawable(R.drawable.bg_radis12_white_line_eee));
                        et_content.setBackgroundColor(getResources().getColor(R.color.white));
                        needsBackgroundReset = false;
                    }
                }
                return false;
            }
        });


    }

    @Override
    public void initView() {
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        text = (TextView) findViewById(R.id.text);
        rlContent = (LinearLayout) findViewById(R.id.rl_content);
        llChoosepic = (LinearLayout) findViewById(R.id.ll_choosepic);
        ivSend = (ImageView) findViewById(R.id.iv_send);
        et_content = (EditText) findViewById(R.id.et_content);
        rlPic = (RelativeLayout) findViewById(R.id.rl_pic);
        ivPic = (ImageView) findViewById(R.id.iv_pic);
        ivDel = (ImageView) findViewById(R.id.iv_del);
        line = findViewById(R.id.line);
        // Attaching the watcher here makes each edit re-run judgeBtn.
        et_content.addTextChangedListener(textWatcher);
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs once the edit has been applied, so judgeBtn reads the updated text.
            judgeBtn();
        }
    };

    /**
     * Each branch fires only when the icon would change. Example: with no image, sendIconGrey true
     * and the user typing "hi", the second check passes, shows the active icon and sets the flag
     * false. Deleting back to "" then satisfies the first check, which restores grey.
     */
    public void judgeBtn() {
        //为空变为灰色
        if (StringUtils.isBlank(picUri) && StringUtils.isBlank(et_content.getText().toString()) && !sendIconGrey) {
            ivSend.setImageResource(R.mipmap.ic_ai_chat_sendgrey);
            sendIconGrey = true;
        }
        //非空变为蓝色
        if ((!StringUtils.isBlank(picUri) || !StringUtils.isBlank(et_content.getText().toString())) && sendIconGrey) {
            ivSend.setImageResource(R.mipmap.ic_ai_chat_send);
            sendIconGrey = false;
        }
    }


    @Override
    public void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does not return RESULT_OK, so any image already shown is kept.
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == RESULT_OK) {
            if (data != null) {
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    // Shows the picked content URI in the preview with 4-pixel rounded corners.
                    Glide.with(this)
                            .load(selectedImage.toString())
                            .apply(new RequestOptions().transform(new RoundedCorners(4)))
                            .into(ivPic);
                    // Only one image is held: a new pick overwrites the previous URI.
                    picUri = selectedImage.toString();
                    rlPic.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    judgeBtn();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_send:
                //判断图片和文字是否都为空
                if (StringUtils.isBlank(picUri) && StringUtils.isBlank(et_content.getText().toString())) {
                    ToastUtils.showToast(IntellChatMainActivity.this, "内容不可以为空");
                    return;
                }
                // picUri is whatever is currently held: the field default if no image was ever
                // picked, or "" after a delete.
                startActivity(new Intent(IntellChatMainActivity.this, IntellChatActivity.class).putExtra("image", picUri).putExtra("content", et_content.getText().toString()));
                break;
            case R.id.iv_del:
                rlPic.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                // Cleared to an empty string so that the send check and judgeBtn both see no
                // image.
                picUri = "";
                judgeBtn();
                break;
            case R.id.ll_choosepic:
                openGallery();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial only shows a toast. The request is not repeated here.
        if (requestCode == REQUEST_READ_EXTERNAL_STORAGE) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(this, "需要读取外部存储权限");
            }
        }
    }

    /**
     * Applies the same container styling as the first tap, forces the active send icon and enables
     * the text box. It does not touch sendIconGrey.
     */
    public void setEditState() {
        // 设置输入框容器背景
        rlContent.setBackground(getResources().getDrawable(R.drawable.bg_radis12_white_line_eee));
        ivSend.setImageResource(R.mipmap.ic_ai_chat_send);
        // 启用 EditText 并设置其背景为白色
        et_content.setEnabled(true);
        et_content.setBackgroundColor(getResources().getColor(R.color.white));
    }

}
