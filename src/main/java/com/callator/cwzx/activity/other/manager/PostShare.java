/*
 * Shows a bottom popup grid of share targets and sends the chosen share through the UMeng
 * ShareAction API. The constructor fills two parallel structures from the same install checks in
 * the same order: the shareMedias array from getDisplayList, and the shareIcons and shareNames
 * lists from getShareIconAndName. Because of this, one grid position means the same platform in
 * both. postShare inflates the popup, dims the activity window and binds ShareButtonAdapter to the
 * icon lists. On a click it looks the platform up in shareMedias by position; closing the popup
 * restores full window alpha, and mUMShareListener reports the outcome with toasts.
 */
package com.callator.cwzx.activity.other.manager;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.callator.cwzx.R;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.SPFUitl;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

public class PostShare {
    /**
     * Selects invitation mode in both builders. Any type other than this value, not only
     * SHARE_TYPE_FRIEND, takes the general friend-share branch.
     */
    public static final int SHARE_TYPE_REQUEST_EMPLOYEE = 1;
    public static final int SHARE_TYPE_FRIEND = 2;

    private Activity activity;
    private View view;
    private GridView gridView;

    private int type;
    /**
     * Indexed by grid position, so its length and order must match shareIcons and shareNames.
     */
    private SHARE_MEDIA[] shareMedias;

    /**
     * These preference reads run once, when the object is created. A missing key gives null, which
     * the string concatenation below writes out as the text "null".
     */
    final String mobile = SPFUitl.getStringData("account", null);
    final String user_name = SPFUitl.getStringData("user_name", null);
    final String cname = SPFUitl.getStringData("cname", null);
    final String lguuid = SPFUitl.getStringData("lguuid", null);
    final String urlRelase = "http://app.yunfan.example/html/invitation/invitation_index.html?" + lguuid;//发布环境
    final String urlDebug = "http://172.16.6.36/dm-yf-app/html/invitation/invitation_index.html?" + lguuid;//测试环境

    private String targetUrl;
    private UMImage image;
    private final String title = "云帆";
    private String shareContent;

    private ShareButtonAdapter shareButtonAdapter;
    private ArrayList<String> shareNames = new ArrayList<>();
    private ArrayList<Integer> shareIcons = new ArrayList<>();

    /**
     * type and activity are assigned first because both builders branch on type and check
     * installed apps through activity.
     */
    public PostShare(Activity activity,int type) {
        this.activity = activity;
        this.type = type;

        /**分享平台*/
        shareMedias = getDisplayList();

        /**分享图标和名称*/
        getShareIconAndName();
    }

    /**
     * 分享图标和名称
     */
    private void getShareIconAndName() {
        // Clearing first keeps a repeated call from appending duplicates after the earlier
        // entries.
        shareNames.clear();
        shareIcons.clear();
        // Example: with WeChat installed and QQ missing, icons and names become WeChat then SMS,
        // and getDisplayList yields WEIXIN then SMS, so grid position 1 sends an SMS.
        if (SHARE_TYPE_REQUEST_EMPLOYEE == type) {
            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                shareIcons.add(R.drawable.umeng_socialize_wechat);
                shareNames.add("微信");
            }
            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                shareIcons.add(R.drawable.umeng_socialize_qq_on);
                shareNames.add("QQ");
            }
            // SMS is added without an install check, so the invitation list always holds at least
            // one entry.
            shareIcons.add(R.drawable.umeng_socialize_sms_on);
            shareNames.add("短信");

            image = new UMImage(activity,
                    "http://gdown.baidu.com/img/0/512_512/42d03fec49d4ae16b971ee43e4ddcd19.png");
            targetUrl = urlRelase;
            shareContent = "手机号" + mobile + "邀请您加入" + cname + "公司";
        } else {
            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA)) {
                shareIcons.add(R.drawable.umeng_socialize_sina_on);
                shareNames.add("新浪");
            }
            // One installed app contributes two entries here, chat and moments, matching WEIXIN
            // and WEIXIN_CIRCLE in getDisplayList. QQ likewise adds both QQ and QZONE.
            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                shareIcons.add(R.drawable.umeng_socialize_wechat);
                shareIcons.add(R.drawable.umeng_socialize_wxcircle);
                shareNames.add("微信");
                shareNames.add("微信朋友圈");
            }
            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                shareIcons.add(R.drawable.umeng_socialize_qq_on);
                shareIcons.add(R.drawable.umeng_socialize_qzone_on);
                shareNames.add("QQ");
                shareNames.add("QQ空间");
            }
            image = new UMImage(activity,
                    "http://gdown.baidu.com/img/0/512_512/42d03fec49d4ae16b971ee43e4ddcd19.png");
            targetUrl = "https://www.yunfan.example/yfmobile/other/index.html";
            shareContent = "我正在云帆找代账服务，加入云帆和我们一起开启移动办公吧！";
        }
    }

    /**
     * 返回SHARE_MEDIA数组
     */
    private SHARE_MEDIA[] getDisplayList() {
        // Must run the same checks in the same order as getShareIconAndName. In friend mode with
        // none of the three apps installed, the array is empty and the grid shows no buttons.
        SHARE_MEDIA[] mDisplayList;
        if (SHARE_TYPE_REQUEST_EMPLOYEE == type) {
            ArrayList<SHARE_MEDIA> temp = new ArrayList<SHARE_MEDIA>();
            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                temp.add(SHARE_MEDIA.WEIXIN);
            }
            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                temp.add(SHARE_MEDIA.QQ);
            }
            temp.add(SHARE_MEDIA.SMS);
            int count = temp.size();
            mDisplayList = temp.toArray(new SHARE_MEDIA[count]);
        } else {
            ArrayList<SHARE_MEDIA> temp = new ArrayList<SHARE_MEDIA>();
            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA)) {
                temp.add(SHARE_MEDIA.SINA);
            }
            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                temp.add(SHARE_MEDIA.WEIXIN);
                temp.add(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                temp.add(SHARE_MEDIA.QQ);
                temp.add(SHARE_MEDIA.QZONE);
            }
            int count = temp.size();
            mDisplayList = temp.toArray(new SHARE_MEDIA[count]);
        }
        return mDisplayList;
    }

    public void postShare() {
        // Uses the full display width, so the popup spans the screen edge to edge.
        WindowManager manager = activity.getWindowManager();
        int width = manager.getDefaultDisplay().getWidth();

        view = LayoutInflater.from(activity).inflate(R.layout.pop_umeng_share, null);
        gridView = (GridView) view.findViewById(R.id.gridView);

        // The popup is focusable, with outside touch enabled and a transparent background drawable
        // set below. With these settings, a touch outside the popup or the back key closes it.
        PopupWindow mPw = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Dims the activity while the popup is showing. PoponDismissListener sets the alpha back
        // to 1 when the popup closes.
        backgroundAlpha(0.5f);
        mPw.setAnimationStyle(R.style.main_menu_animstyle);
        mPw.setOutsideTouchable(true);
        mPw.setBackgroundDrawable(new ColorDrawable(0));
        mPw.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mPw.setOnDismissListener(new PoponDismissListener());

        shareButtonAdapter = new ShareButtonAdapter();
        gridView.setAdapter(shareButtonAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The trace hooks bracket the click handling, so the exit call at the end must
                // stay paired with this enter call.
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Relies on shareMedias having the same order as the icons the adapter displays.
                SHARE_MEDIA shareMedia = shareMedias[position];

                // SMS gets plain text only. In invitation mode the message embeds the invitation
                // URL, because no separate link is sent; in friend mode it is just shareContent,
                // with no link.
                if (SHARE_MEDIA.SMS == shareMedia) {
                    new ShareAction(activity).setPlatform(shareMedia)
                            .setCallback(mUMShareListener)
                            .withText(type == SHARE_TYPE_REQUEST_EMPLOYEE ? "【云帆财务在线】手机号" + mobile + "邀请您加入" + cname + "公司，点击以下链接即可接受邀请" + targetUrl : shareContent)
                            .share();
                } else {
                    // Other platforms get the text, link, fixed title and image set up in
                    // getShareIconAndName.
                    new ShareAction(activity).setPlatform(shareMedia)
                            .setCallback(mUMShareListener)
                            .withText(shareContent)
                            .withTargetUrl(targetUrl)
                            .withTitle(title)
                            .withMedia(image)
                            .share();
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    /**
     * Success toasts are skipped for SMS and cancel toasts are skipped for QZONE. Every error
     * shows the failure toast.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (SHARE_MEDIA.SMS != platform)
                MyLog.showToast(activity, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MyLog.showToast(activity, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (SHARE_MEDIA.QZONE != platform)
                MyLog.showToast(activity, "分享已取消");
        }
    };

    /**
     * Called with 0.5 when the popup opens and with 1 when it closes. FLAG_DIM_BEHIND is added on
     * each call.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;    //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    class PoponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            //恢复背景亮度
            backgroundAlpha(1f);
        }
    }

    /**
     * Cached in each row's tag, so recycled rows skip the findViewById lookups.
     */
    private static class ViewHolder {
        ImageView imageView;
        TextView name;
    }

    class ShareButtonAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The item count comes from shareIcons, which is filled in step with shareNames, so
            // both lists index by the same position.
            return shareIcons.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object is provided; the click handler works from the position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Inflates a new row only when the grid has no recycled view to reuse.
            if (null == convertView) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.pop_umeng_share_item, null);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.umeng_share_image);
                viewHolder.name = (TextView) convertView.findViewById(R.id.umeng_share_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.imageView.setImageResource(shareIcons.get(position));
            viewHolder.name.setText(shareNames.get(position));
            return convertView;
        }
    }
}
