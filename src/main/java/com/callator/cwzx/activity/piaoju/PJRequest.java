/*
 * Builds and sends every bill request to one endpoint, told apart by the operate value, and turns
 * the answers into lists of string maps. params adds the account fields each request carries. post
 * parses the answer, toasts the server message when the code is not OKCODE, and always calls back,
 * including on network failure. upload and putPictures add compressed local images as numbered
 * file parts and delete those copies once the answer arrives. rows converts a JSON array answer
 * into maps, and showBills combines these steps to fill a bill list.
 */
package com.callator.cwzx.activity.piaoju;

import android.content.Intent;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.callator.cwzx.R;
import com.callator.cwzx.activity.piaoju.progress.PJprogressInfoNewActivity;
import com.callator.cwzx.base.SuperActivity;
import com.callator.cwzx.dao.UploadDao;
import com.callator.cwzx.http.BaseInfo;
import com.callator.cwzx.http.LAsyncHttpHelper;
import com.callator.cwzx.http.LAsyncHttpResponse;
import com.callator.cwzx.http.LRequestParams;
import com.callator.cwzx.http.ResultCode;
import com.callator.cwzx.util.DZFBitmapUtils;
import com.callator.cwzx.util.FileUtil;
import com.callator.cwzx.util.MyLog;
import com.callator.cwzx.util.SPFUitl;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 票据的网络请求，同一地址按 operate 区分：401 上传（带 groupkey 为重新上传退回的票据），
 * 402 某月上传的票据，403 某月各处理状态的张数，404 票据详情，405 审批（同意或退回）。
 */
public class PJRequest {
    public static final String URL = "http://203.0.113.10:8092/photo/app/billsvlt!doBill.action";

    public interface CallBack {
        void onResult(BaseInfo info);
    }

    /**
     * Every request carries operate plus the corp and account_id stored at login, with an unset
     * preference sent as an empty string, before passing through LRequestParams.loadMoreParams.
     */
    public static RequestParams params(String operate) {
        RequestParams params = new RequestParams();
        params.put("operate", operate);
        params.put("corp", SPFUitl.getStringData("corp", ""));
        params.put("account_id", SPFUitl.getStringData("account_id", ""));
        return LRequestParams.loadMoreParams(params);
    }

    /**
     * 服务器的回答交给 callBack，不成功时先提示服务器的说明；网络失败时 info 的 code 为空。
     */
    public static void post(final SuperActivity activity, RequestParams params, final CallBack callBack) {
        LAsyncHttpHelper.getInstance().post(activity, URL, params, new LAsyncHttpResponse(activity, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                BaseInfo info = activity.parseResult(responseBody);
                // A non-OK answer is toasted here, so callers only need to check the code and need
                // not repeat the message.
                if (!ResultCode.OKCODE.equals(info.getCode())) {
                    activity.toastShow(info.getMessage());
                }
                callBack.onResult(info);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // A network failure still reaches the callback, with a freshly made BaseInfo, so
                // callers waiting on the answer always hear back.
                callBack.onResult(new BaseInfo());
            }
        });
    }

    /**
     * 上传一张票据，more 为补充的参数（可为 null）。本地图片压缩后作为文件上传，压缩出的文件在回答后删除；
     * 网址（服务器上已有的图片）不在其中。
     */
    public static void upload(SuperActivity activity, UploadDao dao, Map<String, String> more, final CallBack callBack) {
        final List<File> temps = new ArrayList<>();
        RequestParams params = params("401");
        params.put("billdate", dao.getTime());
        params.put("paymethod", dao.getPayMode());
        params.put("mny", dao.getMoney());
        params.put("memo", dao.getSummary());
        params.put("remark", dao.getReMark());
        putPictures(params, dao.getPicLists(), temps);
        if (more != null) {
            for (Map.Entry<String, String> entry : more.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        // The callback runs on success and failure alike, so the compressed copies are always
        // deleted; only files in temps are touched, never the user's originals.
        post(activity, params, info -> {
            for (File file : temps) {
                FileUtil.deleteDir(file);
            }
            callBack.onResult(info);
        });
    }

    /**
     * 本地图片压缩后作为文件 file0、file1… 放进参数，压缩出的文件记入 temps；网址不在其中。
     */
    public static void putPictures(RequestParams params, List<String> paths, List<File> temps) {
        int i = 0;
        for (String path : paths) {
            // Paths starting with http are images already on the server and are not sent again.
            if (path.startsWith("http")) {
                continue;
            }
            File file = DZFBitmapUtils.compressPathToFile(path);
            // Only a compressed copy goes into temps; when compression returns null, the original
            // file is sent and left in place.
            if (file != null) {
                temps.add(file);
            }
            try {
                params.put("file" + i++, file != null ? file : new File(path));
            } catch (FileNotFoundException e) {
                MyLog.print("upload", "no file " + path);
            }
        }
    }

    /**
     * resmsg 里的 JSON 数组，每个对象变成一个字段名到文字的 Map
     */
    public static ArrayList<Map<String, String>> rows(JSONArray array) {
        ArrayList<Map<String, String>> rows = new ArrayList<>();
        // A null array gives an empty list; each element's keys map to their optString values.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            Map<String, String> row = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                row.put(key, object.optString(key));
            }
            rows.add(row);
        }
        return rows;
    }

    public static ArrayList<Map<String, String>> rows(BaseInfo info) {
        try {
            // The answer's message is parsed as a JSON array; any failure, including a non-OK
            // answer whose message is plain text, gives an empty list.
            return rows(new JSONArray(info.getMessage()));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 某月（state 不为空时只要该状态）上传的票据填进 listView，点一行看票据详情
     */
    public static void showBills(final SuperActivity activity, final ListView listView, String period, String state) {
        RequestParams params = params("402");
        params.put("period", period);
        params.put("state", state);
        post(activity, params, info -> {
            final ArrayList<Map<String, String>> bills = rows(info);
            for (Map<String, String> bill : bills) {
                // Rewrites the count for display; for example, 3 becomes 共3张.
                bill.put("count", "共" + bill.get("count") + "张");
            }
            listView.setAdapter(new SimpleAdapter(activity, bills, R.layout.bills_item_progress,
                    new String[]{"uploaddate", "statename", "paymethod", "memo", "mny", "count"},
                    new int[]{R.id.tv_bill_date, R.id.tv_bill_state, R.id.tv_bill_paymethod, R.id.tv_bill_memo,
                            R.id.tv_bill_mny, R.id.tv_bill_count}));
            // The click listener captures bills, so a tap reads the groupkey of the row shown at
            // that position.
            listView.setOnItemClickListener((parent, view, position, id) -> activity.startActivity(
                    new Intent(activity, PJprogressInfoNewActivity.class).putExtra("groupkey", bills.get(position).get("groupkey"))));
        });
    }
}
