/*
 * Shows the user's personal-center screen. initView binds the views and registers with EventBus,
 * and initData fills the name, avatar and phone from values stored in SPUtils. Every tapped row
 * goes through one onClick switch, which opens another screen, a dial dialog or a share popup.
 * EventBus events for login, profile image, sign-out and notices keep the header and data badge
 * current after other screens act, and onDestroy unregisters. Scanner results come back under
 * request code 1 and are routed to scan(), a web screen or AirActivity, while camera-permission
 * prompts are held back for 48 hours after a cancel.
 */
package com.rallatra.rallatra_android.athmodules.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.zxing.client.android.decode.CaptureActivity;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseFragment;
import com.rallatra.rallatra_android.athbase.baseview.GlideCircleTransform;
import com.rallatra.rallatra_android.athmodules.courselive.activity.AirActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.HomeWebActivity;
import com.rallatra.rallatra_android.athmodules.courselive.activity.MyCourseActivity;
import com.rallatra.rallatra_android.athmodules.courselive.beans.MyCourseSubBeans;
import com.rallatra.rallatra_android.athmodules.courselive.beans.MyNotice;
import com.rallatra.rallatra_android.athmodules.courselive.util.EnterTheDBY;
import com.rallatra.rallatra_android.athmodules.home.activity.H5UrlActivity;
import com.rallatra.rallatra_android.athmodules.home.activity.ScanActivity;
import com.rallatra.rallatra_android.athmodules.home.activity.collection.CollectionActivity;
import com.rallatra.rallatra_android.athmodules.home.view.WXWork;
import com.rallatra.rallatra_android.athmodules.mine.activity.CouponActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.DataCenterActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.DatabaseActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.EbookActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.ExamNoticeActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.FengChaoshouMainActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.LogisticsActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.MyExercisesActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.MySetActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.MyWrongActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.OfflineCacheActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.OpenMenberActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.OrderActivity;
import com.rallatra.rallatra_android.athmodules.mine.activity.WatchSActivity;
import com.rallatra.rallatra_android.athmodules.mine.beans.Dropout;
import com.rallatra.rallatra_android.athmodules.mine.beans.Login;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.thridtools.qqtotal.AQQShare;
import com.rallatra.rallatra_android.athtools.thridtools.sinashare.JetSinaShare;
import com.rallatra.rallatra_android.athtools.thridtools.wxtotal.WXShare;
import com.rallatra.rallatra_android.athtools.utils.CarryOutDialog;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.athtools.utils.TimerUtils;
import com.rallatra.rallatra_android.athtools.utils.VersionCode;
import com.rallatra.rallatra_android.other.login.AgreementActivity;
import com.rallatra.rallatra_android.other.login.LoginActivity;
import com.rallatra.rallatra_android.other.login.UserInfoActivity;
import com.rallatra.rallatra_android.other.login.beans.MessageEvent;

import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment_My 类用于显示用户个人中心界面。
 */
public class Fragment_My extends BaseFragment implements View.OnClickListener {
    /**
     * Row containers bound in initView; apart from my_chaxun, whose visibility onResume sets by
     * province, they serve only as click targets told apart by id in onClick.
     */
    private RelativeLayout my_layout_relaone, my_layout_relatwo, my_layout_relasix,contact_tea,
            my_layout_relafive, my_rela, my_layout_watch,demo_scan,my_layout_scan;
    /**
     * Kept as plain View because only click listeners and visibility are used; member_parent is
     * shown or hidden by the stored show-VIP flag.
     */
    private View my_offline_datacenter,my_fengchao,my_coupon,my_service,member_parent,exam_notice;
    /**
     * my_layout_system holds the query-system title that onResume sets for the three handled
     * province codes.
     */
    private TextView my_username, my_course,my_offline_cache, my_phone,my_layout_system;
    /**
     * Shows either the default mipmap avatar or a circle-cropped Glide load of the stored avatar
     * URL.
     */
    private ImageView my_Avatar;
    private RelativeLayout my_setting,my_wl,my_dd,my_balance,my_chaxun;
    /**
     * Re-created in initView, initData and onResume; the event handlers and request helpers read
     * user id, token and profile fields through it.
     */
    private SPUtils spUtils;
    /**
     * Created lazily on the first contact-teacher tap, reused on later taps and released in
     * onDestroy.
     */
    private WXWork wxWork;
    /**
     * fragment_data_notice is shown or hidden by the noticeCount response; set_share opens the
     * share popup.
     */
    private RelativeLayout set_share,fragment_my_notice,fragment_data_notice;
    /**
     * Replaced by a new instance on every onClick, so the share buttons' dismiss calls act on the
     * popup built by the latest tap.
     */
    public PopupWindow popupWindow;
    //定义常量
    private static final String PREFS_NAME = "YourPrefs";
    /**
     * Key under which the time of the last cancel of the camera-permission dialog is stored, in
     * epoch milliseconds; showPermissionDialog reads it to throttle the prompt.
     */
    private static final String KEY_LAST_CANCEL_TIME = "lastCancelTime";
    /**
     * Compared in onRequestPermissionsResult; it has the same value 1 as the scanner request code,
     * but the two arrive through different callbacks.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Opened in onCreate, so it is in place before any click can reach showPermissionDialog.
     */
    private SharedPreferences preferences;
    /**
     * Text comes from getVipTips joined with an empty string, which turns whatever is returned
     * into a String for setText.
     */
    private TextView vip_tips;
    private View vip_parent;
    private String TAG = "Fragment_My";

    @Override
    public int getLayoutId() {
        // Supplies the layout resource for this fragment's view.
        return R.layout.fragment_my;
    }

    /**
     * Binds every view that the other methods touch; initData, initListener and all the EventBus
     * handlers dereference these fields, so binding has to come before the registration at the
     * end.
     */
    @Override
    public void initView(View view) {
        my_balance = view.findViewById(R.id.my_balance);
        my_chaxun = view.findViewById(R.id.my_chaxun);
        my_layout_system = view.findViewById(R.id.my_layout_system);
        vip_parent = view.findViewById(R.id.vip_parent);
        demo_scan = view.findViewById(R.id.demo_scan);
        vip_tips = view.findViewById(R.id.vip_tips);
        my_layout_scan = view.findViewById(R.id.my_layout_scan);
        fragment_my_notice = view.findViewById(R.id.fragment_my_notice);
        fragment_data_notice = view.findViewById(R.id.fragment_data_notice);
        my_layout_relasix = view.findViewById(R.id.my_layout_relasix);
        my_layout_relafive = view.findViewById(R.id.my_layout_relafive);
        my_rela = view.findViewById(R.id.my_rela);
        my_Avatar = view.findViewById(R.id.my_Avatar);
        my_username = view.findViewById(R.id.my_username);
        my_course = view.findViewById(R.id.my_course);
        my_offline_cache = view.findViewById(R.id.my_offline_cache);
        my_layout_relaone = view.findViewById(R.id.my_layout_relaone);
        my_layout_relatwo = view.findViewById(R.id.my_layout_relatwo);
        my_setting = view.findViewById(R.id.my_setting);
        my_coupon = view.findViewById(R.id.my_coupon);
        my_service = view.findViewById(R.id.my_service);
        my_phone = view.findViewById(R.id.my_phone);
        my_offline_datacenter = view.findViewById(R.id.my_offline_datacenter);
        my_fengchao = view.findViewById(R.id.my_fengchao);
        my_layout_watch = view.findViewById(R.id.my_layout_watch);
        set_share = view.findViewById(R.id.set_share);
        contact_tea = view.findViewById(R.id.contact_tea);
        my_wl = view.findViewById(R.id.my_wl);
        my_dd = view.findViewById(R.id.my_dd);
        member_parent = view.findViewById(R.id.member_parent);
        exam_notice = view.findViewById(R.id.exam_notice);
        // Created here as well as in initData because registering for sticky events can deliver an
        // earlier Login, MessageEvent or notice event at once, and those handlers read spUtils.
        spUtils = new SPUtils(getContext());
        //注册事件
        EventBus.getDefault().register(this);
    }
    @Override
    public void initData() {
        spUtils = new SPUtils(getContext());
        vip_tips.setText(spUtils.getVipTips()+"");
        // Putting the literal first means a null flag does not throw; any value other than "1",
        // null included, hides the member entry.
        if ("1".equals(spUtils.getShowVip())){
            member_parent.setVisibility(View.VISIBLE);
        }else {
            member_parent.setVisibility(View.GONE);
        }
        String userName = spUtils.getUserName();
        // A blank nickname selects the fallback, which shows the account user name with the
        // default avatar and ignores any stored avatar URL.
        if(spUtils.getNickName().equals("")){

            my_username.setText(userName);
            my_Avatar.setImageResource(R.mipmap.mrtx_photo2);
        }else{
            String userAvatar = spUtils.getUserAvatar();
            my_username.setText(spUtils.getNickName());
            //判断头像不是空的话，调用图片
            if(!spUtils.getUserAvatar().equals("")){
                // The circle transform crops the loaded image, and the default avatar serves as
                // placeholder while it loads.
                Glide.with(getContext())
                        .load(spUtils.getUserAvatar())
                        .placeholder(R.mipmap.mrtx_photo2)
                        .transform(new GlideCircleTransform(getContext()))
                        .into(my_Avatar);
            }else{
                my_Avatar.setImageResource(R.mipmap.mrtx_photo2);
            }
        }
        // The phone text is derived by PhoneInfo.getPhone from the stored user name, not from a
        // separate phone field.
        my_phone.setText(PhoneInfo.getPhone(spUtils.getUserName()));
        // Both requests start on every initData run, and their callbacks change views later, when
        // the responses arrive.
        noticeCount();
        picture();
    }

    /**
     * Every target is routed to this fragment's onClick, which tells them apart by view id; a view
     * bound in initView but not registered here never reaches that switch.
     */
    @Override
    public void initListener() {
        //添加点击点击事件
        member_parent.setOnClickListener(this);
        my_layout_relasix.setOnClickListener(this);//我的错题
        my_rela.setOnClickListener(this);//用户信息
        my_course.setOnClickListener(this);//我的直播课
        my_offline_cache.setOnClickListener(this);//离线下载
        my_layout_relaone.setOnClickListener(this);//我的优惠券
        my_layout_relatwo.setOnClickListener(this);//我的练习
        my_setting.setOnClickListener(this);//设置
        my_coupon.setOnClickListener(this);//我的权益
        my_service.setOnClickListener(this);//我的售后
        my_layout_relafive.setOnClickListener(this);//我的收藏
        my_wl.setOnClickListener(this);//教材物流
        my_dd.setOnClickListener(this);//我的订单
        my_offline_datacenter.setOnClickListener(this);//数据中心
        my_fengchao.setOnClickListener(this);//蜂超手
        my_layout_watch.setOnClickListener(this);//观看记录
        my_layout_scan.setOnClickListener(this);//扫码登录
        set_share.setOnClickListener(this);//分享推广
        // my_balance opens the contact-number dialog and my_chaxun the province query page.
        my_balance.setOnClickListener(this);
        my_chaxun.setOnClickListener(this);
        // exam_notice opens the notice list; demo_scan goes through the camera-permission check
        // before scanning; contact_tea hands off to WXWork.
        exam_notice.setOnClickListener(this);
        demo_scan.setOnClickListener(this);
        contact_tea.setOnClickListener(this);
    }

    /**
     * Each tap, whatever its target, inflates a fresh share popup and dialog layout and wires
     * their buttons after the switch; only the set_share case shows the popup.
     */
    @Override
    public void onClick(View view){
        View popuView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_share, null);
        //分享布局
        RelativeLayout popu_share = popuView.findViewById(R.id.popu_share);
        //微信好友
        LinearLayout weixinghaoyou = popuView.findViewById(R.id.weixinghaoyou);
        //朋友圈
        LinearLayout pengyouquan = popuView.findViewById(R.id.pengyouquan);
        //QQ好友
        LinearLayout qqhaoyou = popuView.findViewById(R.id.qqhaoyou);
        //QQ空间
        LinearLayout qqkongjian = popuView.findViewById(R.id.qqkongjian);
        //新浪分享
        LinearLayout sina = popuView.findViewById(R.id.sina);

        // 创建 PopupWindow
        popupWindow = new PopupWindow(popuView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //紧急教务联系
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.about_dialog_item, null);
        //紧急教务联系确定按钮
        TextView tui_confirm = dialogView.findViewById(R.id.tui_confirm);
        //紧急教务联系取消按钮
        TextView tui_remove = dialogView.findViewById(R.id.tui_remove);
        //获取省份code
        SPUtils spUtils = new SPUtils(getContext());
        // Read once per tap and captured by the course-consult lambda, so that lambda dials by the
        // province stored when the dialog was built.
        String fragmentProvince = spUtils.getProvince();
        System.out.println("fragmentProvince 的值是：" + fragmentProvince);
        switch (view.getId()) {
            //我的师资
            case R.id.contact_tea:
                // Lazily created and kept in the field, so repeated taps reuse one instance and
                // onDestroy can release it.
                if (wxWork == null){
                    wxWork = new WXWork(getActivity());
                }
                wxWork.request();
                break;
            //权益体验
            case R.id.demo_scan:
                // 检查是否已经授予相机权限
                if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // 显示权限申请框
                    showPermissionDialog();
                } else {
                    // 权限已被授予，直接打开扫描界面
                    Intent intent = new Intent(getContext(), CaptureActivity.class);
                    // Request code 1 routes the scanner's result into onActivityResult.
                    startActivityForResult(intent, 1);
                }
                break;
            //考试通知
            case R.id.exam_notice:
                startActivity(new Intent(getContext(), ExamNoticeActivity.class));
                break;
            //会员中心
            case R.id.member_parent:
                startActivity(new Intent(getContext(), OpenMenberActivity.class));
                break;
            //联系方式
            case R.id.my_balance:
                //创建对话框布局
                View contactDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_contact_options, null);
                // Both buttons come from the dialog's own inflated layout, so their listeners can
                // dismiss that dialog instance directly.
                Button courseConsultBtn = contactDialogView.findViewById(R.id.btn_course_consult);
                Button techSupportBtn = contactDialogView.findViewById(R.id.btn_tech_support);
                // 创建对话框
                AlertDialog contactDialog = new AlertDialog.Builder(getContext())
                        .setView(contactDialogView)
                        .create();
                // 选课咨询点击事件
                courseConsultBtn.setOnClickListener(v -> {
                    // Province code "450000" selects the first number; every other value, null
                    // included, falls to the second number.
                    if("450000".equals(fragmentProvince)){
                        call("0000-0000000");
                        contactDialog.dismiss();
                    }else{
                        call("400-0000-000");
                        contactDialog.dismiss();
                    }
                });
                // 技术支持点击事件
                techSupportBtn.setOnClickListener(v -> {
                    // Technical support dials the same number whatever the province.
                    call("10000000000");
                    contactDialog.dismiss();
                });
                // 显示对话框
                contactDialog.show();
                // 设置对话框宽度（屏幕宽度的80%）
                WindowManager.LayoutParams params2 = contactDialog.getWindow().getAttributes();
                // Width is set after show(), so it overrides the size the dialog took on showing;
                // for example, a 1080-pixel-wide screen gives (int)(1080 * 0.8) = 864 pixels.
                params2.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
                contactDialog.getWindow().setAttributes(params2);
                break;
            //系统查询
            case R.id.my_chaxun:
                Intent intent_chaxun = new Intent(getContext(), AgreementActivity.class);
                // AgreementActivity is told what to display through the "type" extra.
                intent_chaxun.putExtra("type","chaxun");
                startActivity(intent_chaxun);
                break;
            //我的权益
            case R.id.my_coupon:
                // The rights row (my_coupon) opens DatabaseActivity, while the coupon row
                // my_layout_relaone opens CouponActivity.
                startActivity(new Intent(getContext(), DatabaseActivity.class));
                break;
            //我的课程
            case R.id.my_course:
                startActivity(new Intent(getContext(), MyCourseActivity.class));
                break;
            //我的订单
            case R.id.my_dd:
                startActivity(new Intent(getContext(), OrderActivity.class));
                break;
            //蜂超手
            case R.id.my_fengchao:
                startActivity(new Intent(getContext(), FengChaoshouMainActivity.class));
                break;
            //我的收藏
            case R.id.my_layout_relafive:
                startActivity(new Intent(getContext(), CollectionActivity.class));
                break;
            //优惠券
            case R.id.my_layout_relaone:
                Intent intent_coupon = new Intent(getContext(), CouponActivity.class);
                // CouponActivity receives "1" in the "type" extra.
                intent_coupon.putExtra("type","1");
                startActivity(intent_coupon);
                break;
            //我的错题
            case R.id.my_layout_relasix:
                startActivity(new Intent(getContext(), MyWrongActivity.class));
                break;
            //我的练习
            case R.id.my_layout_relatwo:
                startActivity(new Intent(getContext(), MyExercisesActivity.class));
                break;
            //扫码登录
            case R.id.my_layout_scan:
                // Starts the scanner directly, without the permission step that demo_scan uses,
                // and shares request code 1 with it, so both results go through the same branch of
                // onActivityResult.
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                startActivityForResult(intent, 1);
                break;
            //观看记录
            case R.id.my_layout_watch:
                startActivity(new Intent(getContext(), WatchSActivity.class));
                break;
            //离线下载
            case R.id.my_offline_cache:
                startActivity(new Intent(getContext(), OfflineCacheActivity.class));
                break;
            //数据中心
            case R.id.my_offline_datacenter:
                Intent intentData = new Intent(getContext(), DataCenterActivity.class);
                // DataCenterActivity receives "1" in the "type" extra.
                intentData.putExtra("type","1");
                startActivity(intentData);
                break;
            //用户信息
            case R.id.my_rela:
                // The login state is read from a fresh SPUtils instance and decides whether the
                // user-info screen or the login screen opens.
                if(new SPUtils(getContext()).isLogin()){
                    startActivity(new Intent(getContext(), UserInfoActivity.class));
                }else{
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            //我的售后
            case R.id.my_service:
                // H5UrlActivity is given an empty "url" extra.
                Intent intents = new Intent(getContext(), H5UrlActivity.class);
                intents.putExtra("url","");
                startActivity(intents);
                break;
            //设置
            case R.id.my_setting:
                startActivity(new Intent(getContext(), MySetActivity.class));
                break;
            //教材物流
            case R.id.my_wl:
                startActivity(new Intent(getContext(), LogisticsActivity.class));
                break;
            //分享推广
            case R.id.set_share:
                // Outside touch, focus and a background drawable together let a tap outside the
                // popup or the back key dismiss it.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable());
                popupWindow.setAnimationStyle(R.style.share_popWindow_anim_style);
                // Shown along the bottom edge, spanning the full width because the popup was built
                // with MATCH_PARENT width.
                popupWindow.showAtLocation(popuView, Gravity.BOTTOM, 0, 0);
                break;
        }

        //紧急教务联系
        tui_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming dials the same number that the course-consult button uses for
                // provinces other than "450000".
                call("400-0000-000");
                CarryOutDialog.onDismiss();
            }
        });

        tui_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarryOutDialog.onDismiss();
            }
        });

        //popupView点击事件
        popu_share.setOnClickListener(new View.OnClickListener() {
            // Tapping the popup's outer layout dismisses it without sharing.
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //QQ 分享
        qqhaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share row passes the same fixed title, icon URL, landing link and
                // description, then closes the popup.
                AQQShare.shareToQQ(getContext(),
                        "示例课堂",
                        "https://cdn.app.example/static/app/ic_m.png",
                        "https://m.app.example/share/downweb",
                        "专升本课程一应俱全，考试必备app！");
                popupWindow.dismiss();
            }
        });
        qqkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AQQShare.shareToQQZone(getContext(),
                        "示例课堂",
                        "https://cdn.app.example/static/app/ic_m.png",
                        "https://m.app.example/share/downweb",
                        "专升本课程一应俱全，考试必备app！");
                popupWindow.dismiss();
            }
        });
        //微信 分享
        weixinghaoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument tells the two WXShare rows apart: 0 for weixinghaoyou and 1
                // for pengyouquan.
                WXShare.shareToWX(getContext(),
                        "示例课堂",
                        "https://cdn.app.example/static/app/ic_m.png",
                        "https://m.app.example/share/downweb",
                        "专升本课程一应俱全，考试必备app！",
                        0);
                popupWindow.dismiss();
            }
        });
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXShare.shareToWX(getContext(),
                        "示例课堂",
                        "https://cdn.app.example/static/app/ic_m.png",
                        "https://m.app.example/share/downweb",
                        "专升本课程一应俱全，考试必备app！",
                        1);
                popupWindow.dismiss();
            }
        });
        //新浪
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This target takes no separate text-and-link pair, so the landing link is
                // appended to the description text.
                JetSinaShare.shareToSina(getContext(),
                        "示例课堂",
                        "https://cdn.app.example/static/app/ic_m.png",
                        "https://m.app.example/share/downweb",
                        "专升本课程一应俱全，考试必备app！  https://m.app.example/share/downweb");
                popupWindow.dismiss();
            }
        });
    }
    @Override
    public void loadData() {

    }


    /**
     * 判断是否为url（以 http:// 或 https:// 开头）
     *
     * @param url
     * @return
     */
    public static boolean isUrl(String url) {
        url = url.toLowerCase();// 转小写
        String[] prefixes = {"http://", "https://"};
        boolean isUrl = false;
        for (int i = 0; i < 2; i++) {
            isUrl = isUrl || (url.contains(prefixes[i]) && url.indexOf(prefixes[i]) == 0);
        }
        return isUrl;
    }
    /**
     * Sticky subscription, so a Login posted before registration is still delivered when
     * registering; it runs on the main thread because it changes views. The event's fields are not
     * read, because every value comes from SPUtils.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void login(Login loginCallback){
        my_username.setText(spUtils.getNickName());
        my_phone.setText(PhoneInfo.getPhone(spUtils.getUserName()));
        // Unlike initData, this load sets no placeholder, and a blank nickname is shown as is
        // instead of falling back to the user name.
        if(!spUtils.getUserAvatar().equals("")){
            Glide.with(getContext())
                    .load(spUtils.getUserAvatar())
                    .transform(new GlideCircleTransform(getContext()))
                    .into(my_Avatar);
        }else{
            my_Avatar.setImageResource(R.mipmap.mrtx_photo2);
        }
    }
    /**
     * Only the event's head image URL decides between the default avatar and a load, and the load
     * itself uses the avatar URL stored in SPUtils.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getImg(MessageEvent loginCallback){
        if (loginCallback.getHeadimgurl() == null) {
            return; // not a profile event (IntellResultActivity's "AI_RESULT")
        }
        my_username.setText(spUtils.getNickName());
        // An empty head image URL resets to the default avatar; any other value triggers a
        // circle-cropped reload.
        if(loginCallback.getHeadimgurl().equals("")){
            my_Avatar.setImageResource(R.mipmap.mrtx_photo2);
        }else{
            Glide.with(getContext())
                    .load(spUtils.getUserAvatar())
                    .transform(new GlideCircleTransform(getContext()))
                    .into(my_Avatar);
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void dropOut(Dropout dropoutCallback){
        my_Avatar.setImageResource(R.mipmap.mrtx_photo2);
        my_username.setText("未登录");
        my_phone.setText("请登录");
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void myNotice(MyNotice myNotice){
        noticeCount();
    }
    @Override
    public void onFragmentReady() {

    }
    /**
     * 得到手机状态栏高度
     *
     * @return
     */
    public int getStatusBar(){
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

 /**
     * 消息通知
     */
    private void noticeCount(){
        // Sorted map of the signed parameters; getSign receives both the key list and this map to
        // build the signature.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", spUtils.getUserID());
        treeMap.put("token", spUtils.getUserToken());
        // "2" is both signed here and passed as the request argument below, so the two values must
        // stay equal.
        treeMap.put("app_module", "2");
        String strMd5 = PhoneInfo.getSign(new String[]{"user_id", "token", "app_module"}, treeMap);
        Obtain.getNoticeCount(spUtils.getUserID(), spUtils.getUserToken(),
                "2", strMd5,
                spUtils.getExamType(),
                spUtils.getExamLevel(),
                spUtils.getProvince(),
                new NewUrlCallback() {
                    @Override
                    public void success(String result) {
                        // If a key is missing, getJSONObject or getString throws; the catch logs
                        // it and the badge keeps its previous visibility.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            JSONObject jsonObject1_sub = jsonObject1.getJSONObject("sub");
                            String course = jsonObject1_sub.getString("course");
                            String month_data_report = jsonObject1_sub.getString("month_data_report");
                            String msg_count = jsonObject1.getString("msg_count");
                                // The badge shows only when month_data_report is longer than 8
                                // characters; an 8-character value hides it and a 9-character
                                // value shows it.
                                if (month_data_report.length()>8) {
                                    fragment_data_notice.setVisibility(View.VISIBLE);
                                }else{
                                    fragment_data_notice.setVisibility(View.GONE);
                                }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int statusCode, String errorMessage) {

                    }
                });
    }

    /**
     * 获取图片
     */
    private void picture(){
        if (spUtils != null) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("user_id", spUtils.getUserID());
            treeMap.put("token", spUtils.getUserToken());
            // The signed keys here are user_id and token only, matching the arguments passed to
            // getPicture.
            String strMd5 = PhoneInfo.getSign(new String[]{"user_id", "token"}, treeMap);
            Obtain.getPicture(spUtils.getUserID(), spUtils.getUserToken(),
                    strMd5,
                    new NewUrlCallback() {
                        @Override
                        public void success(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Status "0" marks a successful response, as in the scan-login
                                // handling below.
                                if (jsonObject.getString("status").equals("0")){
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    String type_name = jsonObject1.getInt("type_name")+"";
                                }else{
                                    String msg = jsonObject.optString("message", "Unknown error");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(int statusCode, String errorMessage) {

                        }
                    });
        }
    }

    /**
     * 扫一扫后操作
     * @param qr_method_paras
     * @param result
     */
    private void scan(String qr_method_paras,String result){
        // The escaped slash is just '/'. Fewer than 4 segments cannot hold the minimum version at
        // [1] and the token at [3], so the method returns silently; for example, "a/2.1.0/b/tok"
        // gives 4 segments, version "2.1.0" and token "tok", and takes the login path.
        String[] qr_method_paras_arr = qr_method_paras.split("\\/");
        if (qr_method_paras_arr.length < 4) {
            return;
        }
        String currentVersion = VersionCode.getAppVersionCode(getContext());//获取版本号
        // A result of -1 is treated as the installed version being below the minimum in segment
        // [1], which only shows a toast; any other result proceeds.
        int compare = VersionCode.compareVersion(currentVersion,qr_method_paras_arr[1]);
        String type = "1"; //扫码类型
        if (compare == -1){
            Toast.makeText(getContext(), "最小不能低于"+qr_method_paras_arr[1]+"版本", Toast.LENGTH_SHORT).show();
        }else{
            // Four or five segments mean a QR login; six or more describe a live room by position.
            if (qr_method_paras_arr.length < 6){
                TreeMap<String, String> treeMap = new TreeMap<>();
                treeMap.put("user_id", spUtils.getUserID());
                treeMap.put("token", spUtils.getUserToken());
                // The QR token at [3] is signed and sent, so the signed value and the argument
                // stay the same string.
                treeMap.put("qr_token", qr_method_paras_arr[3]);
                String strMd5 = PhoneInfo.getSign(new String[]{"user_id", "token", "qr_token"}, treeMap);
                Obtain.scanLoginQRCode(spUtils.getUserID(), spUtils.getUserToken(), qr_method_paras_arr[3] , strMd5, new NewUrlCallback() {
                    @Override
                    public void success(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // Status "0" opens ScanActivity with the raw scan text and type "1";
                            // status "201" shows the server message; any other status does
                            // nothing.
                            if (status.equals("0")){
                                Intent intent = new Intent(getContext(), ScanActivity.class);
                                intent.putExtra("result", result);
                                intent.putExtra("type", type);
                                startActivity(intent);
                                // The confirm screen slides in from the bottom; the outgoing
                                // screen gets no animation.
                                getActivity().overridePendingTransition(R.anim.abc_slide_in_bottom,0);
                            }else if(status.equals("201")){
                                String msg = jsonObject.getString("message");
                                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(int statusCode, String errorMessage) {

                    }
                });

            }else{
                // Segments [3] to [12] map to bean fields by position. With fewer than 13
                // segments, the first index past the end throws and the catch keeps the fields
                // already set; for example, 8 segments fill up to course_name from [7].
                MyCourseSubBeans.DataBean bean = new MyCourseSubBeans.DataBean();
                try {
                    bean.setZhibo_url(qr_method_paras_arr[3]);
                    bean.setCourse_id(qr_method_paras_arr[4]);
                    bean.setPid(qr_method_paras_arr[5]);
                    bean.setCourse_name(qr_method_paras_arr[7]);
                    bean.setRoom_type(qr_method_paras_arr[8]);
                    bean.setCc_live_id(qr_method_paras_arr[9]);
                    bean.setCc_live_status(qr_method_paras_arr[10]);
                    bean.setCc_lubo_record_id(qr_method_paras_arr[11]);
                    bean.setCc_lubo_record_status(qr_method_paras_arr[12]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Segment [6] is read as seconds, turned into a time string and stored under
                    // the live URL from [3]; a non-numeric value throws, and the catch lets the
                    // player open anyway.
                    String dbyCacheTime = TimerUtils.secToTime(Integer.parseInt(qr_method_paras_arr[6]));
                    spUtils.setDBY(qr_method_paras_arr[3],dbyCacheTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Hands the bean, complete or not, to the shared EnterTheDBY instance to start
                // playback.
                EnterTheDBY.getEnterTheDBY().init(getContext())
                        .sendPlayer(bean);
            }
        }
    }
    /**
     * Registered as a field initializer, so registration happens while the fragment is created, as
     * the Activity Result API requires before the fragment starts.
     */
    private ActivityResultLauncher<String> requestCameraPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // When granted, the scanner opens with the same request code 1 used by the direct
                // scan paths.
                if (isGranted) {
                    // 用户已授予权限，直接打开扫描界面
                    Intent intent = new Intent(getContext(), CaptureActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    // 用户未授予权限，提示用户
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        Toast.makeText(getContext(), "您已拒绝权限，请去设置中修改相机权限", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "您已拒绝权限，无法使用扫码功能", Toast.LENGTH_SHORT).show();
                    }
                }
            });

    /**
     * 检查是否需要显示权限申请框
     */
    private void showPermissionDialog() {
        // A default of 0 means a user who never cancelled always sees the dialog. The window is 24
        // * 2 hours, or 172,800,000 ms; a cancel 47 hours ago shows the toast instead.
        long lastCancelTime = preferences.getLong(KEY_LAST_CANCEL_TIME, 0);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastCancelTime > TimeUnit.HOURS.toMillis(24 * 2)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("权限申请");
            builder.setMessage("示例课堂专升本APP需要获取相机权限\n用于网站扫码登录功能\n如果同意将进入自动设置界面您手动开启\n如果不同意请点击取消自动暂时放弃使用此功能。");
            builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 请求相机权限
                    requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    long currentTime = System.currentTimeMillis();
                    // Only the cancel button stamps the time; closing the dialog in any other way
                    // leaves the 48-hour throttle unchanged.
                    preferences.edit().putLong(KEY_LAST_CANCEL_TIME, currentTime).apply();
                }
            });
            builder.show();
        } else {
            Toast.makeText(getContext(), "您已点击取消，权限申请提示框将在48小时之内不再弹出，请去设置中修改存储类权限。", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 显示权限被拒绝的提示框
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("权限被拒绝");
        builder.setMessage("请在应用设置中修改权限以使用该功能");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI built from this app's package name makes the settings screen
                // open on this app.
                intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 权限审核后操作
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On grant, EbookActivity opens with type "free" and file_id "0".
                Intent intent = new Intent(getContext(), EbookActivity.class);
                intent.putExtra("type","free");
                intent.putExtra("file_id","0");
                startActivity(intent);
            } else {
                showPermissionDeniedDialog();
            }
        }
    }
    /**
     * 导航跳转
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {    //判断是哪个意图返回的
            if (data != null) {
                // 处理扫描结果
                String zxing_result = data.getStringExtra("result");
                String qrcode_result = data.getStringExtra("qrcode_result");
                if (zxing_result != null) {
                    // A non-empty qr_method_paras value sends the text to scan(); otherwise http
                    // or https text opens HomeWebActivity and anything else opens AirActivity,
                    // with the raw text passed as "url".
                    String qr_method_paras = PhoneInfo.getValueByName(zxing_result,"qr_method_paras");
                    if (!qr_method_paras.equals("")){
                        scan(qr_method_paras,zxing_result);
                    }else{
                        boolean isUrl = isUrl(zxing_result);
                        if(isUrl){
                            Intent intents = new Intent(getContext(), HomeWebActivity.class);
                            intents.putExtra("url",zxing_result);
                            startActivity(intents);
                        }else{
                            Intent intents = new Intent(getContext(), AirActivity.class);
                            intents.putExtra("url",zxing_result);
                            startActivity(intents);
                        }
                    }
                }
                if (qrcode_result != null) {
                    String qr_method_paras = PhoneInfo.getValueByName(qrcode_result,"qr_method_paras");
                    if (!qr_method_paras.equals("")){
                        scan(qr_method_paras,qrcode_result);
                    }else{
                        boolean isUrl = isUrl(qrcode_result);
                        if(isUrl){
                            Intent intents = new Intent(getContext(), HomeWebActivity.class);
                            intents.putExtra("url",qrcode_result);
                            startActivity(intents);
                        }else{
                            Intent intents = new Intent(getContext(), AirActivity.class);
                            intents.putExtra("url",qrcode_result);
                            startActivity(intents);
                        }
                    }
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in initView, so destroyed views stop
        // receiving events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (wxWork != null){
            // wxWork exists only if the contact-teacher row was tapped, hence the null check
            // before release.
            wxWork.release();
        }
    }
    // 拨打电话
    private void call(String phone){
        // ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened here, before any view or click exists, so showPermissionDialog always finds
        // preferences set.
        preferences = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long lastRequestTime = preferences.getLong(KEY_LAST_CANCEL_TIME, 0);
        long currentTime = System.currentTimeMillis();
    }
    @Override
    public void onResume() {
        // Runs each time the fragment becomes visible, so a province changed elsewhere is applied
        // when the user comes back.
        super.onResume();
        spUtils = new SPUtils(getContext());
        //获取省份code
        String province = spUtils.getProvince();
        System.out.println("Province 的值是：" + province);
        //根据不同的province进行不同的处理
        switch (province) {
            case "350000": // 福建省
                my_chaxun.setVisibility(View.VISIBLE);
                my_layout_system.setText("福建专升本专业查询系统");
                break;
            case "150000": // 内蒙古自治区
                my_chaxun.setVisibility(View.VISIBLE);
                my_layout_system.setText("内蒙古专升本专业查询系统");
                break;
            case "370000": // 山东省
                my_chaxun.setVisibility(View.VISIBLE);
                my_layout_system.setText("山东专升本专业查询系统");
                break;
            // Any other code hides the query row and leaves the title text as it was.
            default:
                my_chaxun.setVisibility(View.GONE);
                break;
        }
    }

}
