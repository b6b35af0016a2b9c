/*
 * Shows a web page in a WebView with a matching title, both chosen by the "type" string extra from
 * the launching Intent. initView reads that extra, binds the views and configures the WebView.
 * initData relies on those fields, so it must run after initView; it picks the title and URL, and
 * for "chaxun" it also branches on the province value stored in SPUtils. The back control simply
 * finishes the screen.
 */
package com.rallatra.rallatra_android.other.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

public class AgreementActivity extends BaseActivity {
    private WebView service;
    private RelativeLayout my_service_back;
    private TextView xy_title;
    /**
     * Read from the Intent in initView. A null, empty or unmatched value loads no page and leaves
     * the title as the layout defines it.
     */
    private String type;

    @Override
    public int getViewId() {
        return R.layout.activity_my_service;
    }

    @Override
    public void initData() {
        SPUtils spUtils = new SPUtils(AgreementActivity.this);
        String province = spUtils.getProvince();
        System.out.println("Province 的值是："+province);
        // A null or empty type skips all loading rather than reaching the switch.
        if(!TextUtils.isEmpty(type)){
            switch (type){
                case "sanfang":
                    xy_title.setText("第三方信息共享清单");
                    service.loadUrl("https://company.example/static/thirdpart.html");
                    break;
                case "yonghu":
                    xy_title.setText("个人信息收集清单");
                    service.loadUrl("https://company.example/static/appuserinfo.html");
                    break;
                case "yhxy":
                    xy_title.setText("用户协议");
                    service.loadUrl("https://company.example/static/yonghuxieyi.html");
                    break;
                case "ysxy":
                    xy_title.setText("隐私政策");
                    service.loadUrl("https://company.example/static/yinsixieyi.html");
                    break;

                // This case leaves the choice to the stored province value. A value matching none
                // of the three cases loads nothing and keeps the layout's title.
                case "chaxun":
                    switch (province){
                        case "150000":
                            xy_title.setText("内蒙古专升本专业查询系统");
                            service.loadUrl("https://active.company.example/index/zhaosheng/neimenggubook");
                            break;
                        case "370000":
                            xy_title.setText("山东专升本专业查询系统");
                            service.loadUrl("https://shengben.company.example/index/index/tianbao.html");
                            break;
                        case "350000":
                            xy_title.setText("福建专升本专业查询系统");
                            service.loadUrl("http://active.company-cn.example/index/zhaosheng/fujian");
                            break;
                    }
                    break;
            }

        }
    }

    @Override
    public void initListener() {
        my_service_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        my_service_back = (RelativeLayout) findViewById(R.id.my_service_back);
        service = (WebView) findViewById(R.id.service);
        xy_title = (TextView) findViewById(R.id.xy_title);
        // These settings are applied in initView, before initData issues any loadUrl call.
        service.getSettings().setJavaScriptEnabled(true);
        service.getSettings().setBuiltInZoomControls(true);
        service.getSettings().setSupportZoom(true);
        // Setting a plain WebViewClient makes links clicked in the page open inside this WebView
        // instead of being handed to another app.
        service.setWebViewClient(new WebViewClient());
    }

    /**
     * Left empty because all page loading happens in initData.
     */
    @Override
    public void loadData() {

    }
}
