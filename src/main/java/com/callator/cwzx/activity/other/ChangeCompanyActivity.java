/*
 * Bottom popup that lists the user's companies and lets them switch the current one. The
 * constructor inflates the layout and wires the dismiss areas and the add-company entry; the
 * caller then passes the company rows to showListData, which attaches ChangeCompanyAdapter.
 * Tapping a row does one of four things: it dismisses the popup for the current company, shows a
 * pending-review toast, warns about duplicate names, or posts a switch request built by
 * getChangeCorpParams. The response goes through parseResult into changeCompanyResultDo, which
 * saves the new company session and sends empty message 5 to the caller's Handler.
 */
package com.callator.cwzx.activity.other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.callator.cwzx.MainActivity;
import com.callator.cwzx.R;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.SaveCorpAllData;
import com.callator.cwzx.view.CircleImageView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

//切换公司
@NBSInstrumented
public class ChangeCompanyActivity extends PopupWindow{

    /**
     * Root of the inflated popup layout; it is the content view and the source of every
     * findViewById in the constructor.
     */
    private View view;
    /**
     * Used for the adapter, toasts, the duplicate-name dialog and the switch request.
     */
    private Context context;
    /**
     * Created by the first showListData call and reused on every later one.
     */
    private ChangeCompanyAdapter adapter;

    private ListView companyListView;
    /**
     * Caller's Handler; it receives empty message 5 only after a switch result has been saved.
     */
    private Handler mHandler;
    /**
     * Loading indicator, hidden as soon as showListData is called.
     */
    private ProgressWheel progressWheel;
    private LinearLayout addcompany_panel;
    private RelativeLayout close_popwindow_panel;  //点击关闭弹窗

    public ChangeCompanyActivity(Context c,Handler mHandler) {
        super(c);
        this.context=c;
        this.mHandler=mHandler;
        view= LayoutInflater.from(c).inflate(R.layout.activity_change_company_, null);
        // This area and the close panel below do nothing but dismiss the popup.
        view.findViewById(R.id.view_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        close_popwindow_panel=(RelativeLayout)view.findViewById(R.id.close_popwindow_panel);
        close_popwindow_panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        companyListView=(ListView)view.findViewById(R.id.companyListView);
        progressWheel=(ProgressWheel)view.findViewById(R.id.company_progress);
        addcompany_panel=(LinearLayout)view.findViewById(R.id.addcompany_panel);

        // Starts AddComapnyActivity through the context given to the constructor, then closes the
        // popup.
        addcompany_panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            c.startActivity(new Intent(c, AddComapnyActivity.class));
            dismiss();
            NBSEventTraceEngine.onClickEventExit();
            }
        });

        this.setContentView(view);
        //进入时的动画
        Animation animation= AnimationUtils.loadAnimation(context,R.anim.push_bottom_in);
        view.setAnimation(animation);
        //设置宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //View需要一个焦点
        this.setFocusable(true);
        // Outside-touchable, together with the background drawable set below, lets taps outside
        // the content close the window.
        this.setOutsideTouchable(true);
        //给PopupWindow添加一个半透明背景色
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * Hides the progress wheel and shows the companies. Only the first call builds the adapter
     * around the given list; later calls just notify it, so their companies argument is not used.
     * Callers must update the list instance they passed the first time.
     */
    public void showListData(ArrayList<HashMap<String, String>> companies) {
        progressWheel.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new ChangeCompanyAdapter(context, companies);
            companyListView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 解析返回的byte数组转成JSON对象Info
     */
    public BaseInfo parseResult(byte[] body) {
        // Decodes the body with the platform default charset and reads rescode. A TOKENCODE
        // response returns a BaseInfo with nothing set, and any parse error, including a null
        // body, yields code ResultCode.Exception.
        BaseInfo baseInfo = new BaseInfo();
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(new String(body));
            String code = object.optString("rescode");
            if (!ResultCode.TOKENCODE.equals(code)) {
                baseInfo.setCode(code);
                baseInfo.setMessage(object.optString("resmsg"));
                baseInfo.setObject(object);
            }
        } catch (Exception e) {
            baseInfo.setCode(ResultCode.Exception);
        }
        return baseInfo;
    }
    //列表中同名公司是否多于一个
    private boolean check(String str,ArrayList<HashMap<String, String>> list){
     // Counts rows whose cname equals str, the tapped row included, so true means at least one
     // other row shares the name. For example, cnames A, A, B give 2 for A (true) and 1 for B
     // (false). str must not be null.
     int has=0;
        for(int i=0;i<list.size();i++){
            if (str.equals(list.get(i).get("cname"))){
                has++;
            }
        }
        return has > 1;
    }

    /**
     * Builds the switch request from one company row. tcorp, cname and corp are copied as they
     * are, account fills both ucode and account, user_name is sent as uname, and operate is fixed
     * at 202. The result is passed through LRequestParams.loadSysParams before it is returned.
     */
    protected RequestParams getChangeCorpParams(Map<String,String> map) {
        RequestParams params = new RequestParams();
        params.put("tcorp", map.get("tcorp"));  //公司ID
        params.put("cname", map.get("cname"));    //公司名称

        params.put("operate", "202");
        params.put("ucode", map.get("account"));

        params.put("account", map.get("account"));
        params.put("account_id", map.get("account_id"));
        params.put("uname", map.get("user_name"));
        params.put("corp", map.get("corp"));   //代账公司
        return LRequestParams.loadSysParams(params);
    }

    //切换公司后结果处理
    private void changeCompanyResultDo(BaseInfo baseInfo) {
        // Only an OKCODE result goes on. A company flagged isaccorp Y is refused with a toast
        // before anything is saved; otherwise the alias is reset, the session saved and message 5
        // sent. Any exception thrown here, including one from a BaseInfo whose code was never set,
        // is caught and only logged.
        try{
            if (baseInfo.getCode().equals(ResultCode.OKCODE)) {
                JSONObject session = baseInfo.getObject();
                if("Y".equals(session.optString("isaccorp"))){
                    MyLog.showToast(context,"会计公司账号，不可以登录");  return;
                }
                JPushInterface.setAlias(context,"",null);  //切换的时候 先清空推送别名
                SaveCorpAllData.saveData(session);   //切换后 保存返回的公司信息

                mHandler.sendEmptyMessage(5);
            } else {
                MyLog.showToast(context, "连接失败，请稍后重试");
            }
        }catch (Exception e){
            MyLog.printCatch("changeCompanyResultDo ");
        }
    }

    /**
     * Adapter over the company rows; each row is a map read by the keys cname, accname, flag and
     * istate. It keeps the list by reference, so changes to that list show after
     * notifyDataSetChanged.
     */
    public class ChangeCompanyAdapter extends BaseAdapter {

        private Context c;
        private ArrayList<HashMap<String, String>> list;
        private LayoutInflater inflater;

        public ChangeCompanyAdapter(Context c, ArrayList<HashMap<String, String>> list) {
            this.c = c;
            this.list = list;
            inflater = LayoutInflater.from(c);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position is used as the id, so ids change whenever rows are inserted or removed.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // View-holder reuse: a row view is inflated and its children cached in a Holder tag
            // only when no recycled view is passed in.
            Holder holder;
            if (view == null) {
                holder = new Holder();
                view = inflater.inflate(R.layout.item_company_, null);
                holder.roundCompanyImage = (CircleImageView) view.findViewById(R.id.company_icon_);
                holder.companyNameTv = (TextView) view.findViewById(R.id.company_nameTv);
                holder.company_dzjgNameTv = (TextView) view.findViewById(R.id.company_dzjgNameTv);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            // Every branch below sets the image, text color and click listener again, because a
            // recycled view still carries the previous row's values.
            final HashMap<String, String> map = list.get(i);
            holder.companyNameTv.setText(map.get("cname"));
            //代账机构
            String accname = map.get("accname");
            if (!TextUtils.isEmpty(accname)) {
                holder.company_dzjgNameTv.setText(accname);
            } else {
                holder.company_dzjgNameTv.setText("暂无代账机构");
            }

            if ("Y".equals(map.get("flag"))){//当前公司
                holder.roundCompanyImage.setImageResource(R.mipmap.company_now_icon_);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        dismiss(); //点击自己 直接取消 popupWindow
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.companyNameTv.setTextColor(Color.parseColor("#46bdee"));
            } else {//其他公司
                holder.roundCompanyImage.setImageResource(R.mipmap.company_noselect_icon_);
                holder.companyNameTv.setTextColor(Color.parseColor("#7f7f7f"));

                // For a non-current row whose istate is not 2, the agency text and icon set just
                // above are replaced by the pending-review text and icon.
                if (!"2".equals(map.get("istate"))) {//不等于2的显示等待审核
                    holder.company_dzjgNameTv.setText("等待审核");
                    holder.roundCompanyImage.setImageResource(R.mipmap.company_daishenhe_icon_);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) { //公司切换之前 先检查
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // Only rows with istate 2 may switch. A repeated name with an empty
                        // accname shows a dialog instead of sending a request; the tapped map is
                        // the same row that list.get(i) passes to getChangeCorpParams.
                        if("2".equals(map.get("istate"))){
                            if(check(map.get("cname"),list) && TextUtils.isEmpty(map.get("accname"))) {//同名公司重复且无代账机构
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("温馨提示");
                                builder.setMessage("您的公司列表中存在重复的公司名称，如有疑问请联系客服");
                                builder.setNegativeButton("确定",new DialogInterface.OnClickListener()
                                {
                                    public void onClick( DialogInterface dialog, int which)
                                    {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            }else{
                                //切换公司请求
                                LAsyncHttpHelper.getInstance().post(context,"http://203.0.113.10:8092/photo/app/login!doLogin.action", getChangeCorpParams(list.get(i)), new LAsyncHttpResponse(MainActivity.main) {
                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                            // The base handler's onSuccess runs first, then the
                                            // parsed body goes to changeCompanyResultDo.
                                            super.onSuccess(statusCode, headers, responseBody);
                                            changeCompanyResultDo(parseResult(responseBody));
                                        }
                                    });
                            }
                        }else{
                            MyLog.showToast(context,"你切换的公司已发送过加入申请，请等待管理员审核成功后切换");
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            return view;
        }
        /**
         * Caches the three child views of one row and is stored as that row view's tag.
         */
        class Holder {
            CircleImageView roundCompanyImage;
            TextView companyNameTv, company_dzjgNameTv;
        }
    }
}
