/*
 * Confirms a QR-code login for another client. initData works out qrToken from the intent once.
 * The confirm button then signs user_id, token and qr_token, sends them, and closes the screen on
 * status "0"; back and cancel just close it.
 */
package com.rallatra.rallatra_android.athmodules.home.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码登录: asks the user to confirm a login of another client (login_client, e.g. the web site)
 * under this account. result is the scanned QR text (type "1", its qr_method_paras carries the
 * token) or the token itself (type "2", from a push); confirm sends user/sureQRCodeLogin.
 */
public class ScanActivity extends BaseActivity implements View.OnClickListener {

    private TextView scan_client;
    /**
     * Set once in initData and sent unchanged by every confirm tap.
     */
    private String qrToken;

    @Override
    public int getViewId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initView() {
        scan_client = findViewById(R.id.scan_client);
    }

    @Override
    public void initData() {
        String result = getIntent().getStringExtra("result");
        // For type "1" the token is the fourth '/'-separated part of the qr_method_paras value:
        // "x/y/z/t" splits into x, y, z, t and yields t. Any other type, even a missing one, uses
        // result as is.
        qrToken = "1".equals(getIntent().getStringExtra("type"))
                ? PhoneInfo.getValueByName(result, "qr_method_paras").split("/")[3] : result;
        // Without login_client, scan_client keeps the layout's own text.
        if (getIntent().hasExtra("login_client")) {
            scan_client.setText(getIntent().getStringExtra("login_client"));
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.scan_back).setOnClickListener(this);
        findViewById(R.id.scan_cancel).setOnClickListener(this);
        findViewById(R.id.scan_confirm).setOnClickListener(this);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View view) {
        // Back and cancel both land here; only confirm goes on to the request.
        if (view.getId() != R.id.scan_confirm) {
            finish();
            return;
        }
        SPUtils spUtils = new SPUtils(this);
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        treeMap.put("qr_token", qrToken);
        // The sign covers only these three keys, held in a TreeMap and so sorted by key.
        String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "qr_token"}, treeMap);
        Obtain.sureQRCodeLogin(spUtils.getUserID(), spUtils.getUserToken(), qrToken, "1", sign, new NewUrlCallback() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's message is shown whatever the status. Only status "0" closes
                    // the screen, so on any other status the user can tap confirm again or cancel.
                    Toast.makeText(ScanActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.getString("status").equals("0")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing on screen; the page stays open.
            @Override
            public void error(int statusCode, String errorMessage) {
            }
        });
    }
}
