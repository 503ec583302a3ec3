package com.chat.base.common;

import com.chat.base.R;
import com.chat.base.WKBaseApplication;
import com.chat.base.config.WKConfig;
import com.chat.base.entity.WKAPPConfig;
import com.chat.base.net.ICommonListener;
import com.chat.base.net.IRequestResultListener;
import com.chat.base.net.RetrofitUtils;

import okhttp3.HttpUrl;

/**
 * The app's common server calls (WKCommonService).
 */
public class WKCommonModel {
    private WKCommonModel() {
    }

    private static class CommonModelBinder {
        final static WKCommonModel model = new WKCommonModel();
    }

    public static WKCommonModel getInstance() {
        return CommonModelBinder.model;
    }

    private WKCommonService service() {
        return RetrofitUtils.getInstance().create(WKCommonService.class);
    }

    public interface IAppConfig {
        void onResult(int code, String msg, WKAPPConfig config);
    }

    /**
     * The standby-invite list (the setting standby_invite_url): 200 and the reply's text, or the
     * error's status and message.
     */
    public void getStandbyInvite(ICommonListener listener) {
        String url = WKBaseApplication.getInstance().getContext().getString(R.string.standby_invite_url);
        // The lookup runs before any API base URL is known: it is its own base.
        WKCommonService service = RetrofitUtils.getInstance().create(WKCommonService.class,
                HttpUrl.get(url).resolve("/").toString());
        RetrofitUtils.request(service.getStandbyInvite(url), new IRequestResultListener<String>() {
            @Override
            public void onSuccess(String result) {
                listener.onResult(200, result);
            }

            @Override
            public void onFail(int code, String msg) {
                listener.onResult(code, msg);
            }
        });
    }

    /**
     * Loads common/appconfig and keeps it as WKConfig's app config.
     */
    public void getAppConfig(IAppConfig iAppConfig) {
        RetrofitUtils.request(service().getAppConfig(), new IRequestResultListener<WKAPPConfig>() {
            @Override
            public void onSuccess(WKAPPConfig result) {
                WKConfig.getInstance().setAppConfig(result);
                iAppConfig.onResult(200, "", result);
            }

            @Override
            public void onFail(int code, String msg) {
                iAppConfig.onResult(code, msg, null);
            }
        });
    }
}
