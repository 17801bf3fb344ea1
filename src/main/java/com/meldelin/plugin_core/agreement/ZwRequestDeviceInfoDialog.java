/*
 * Explains why device information is needed, in a full-screen dialog with only an accept and a
 * refuse button. Each button calls the creator's callback and then dismisses, while back presses
 * and outside touches are ignored; getXmlTagWithKey reads one manifest meta-data value as a
 * string.
 */
package com.meldelin.plugin_core.agreement;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.meldelin.plugin_core.utils.PreferenceUtil;
import com.meldelin.plugin_core.utils.ResourceUtil;

public class ZwRequestDeviceInfoDialog extends Dialog implements View.OnClickListener
{
    private TextView mTvAgree;
    private TextView mTvDisagree;

    private Context mContext;
    private ZwAgrementCallback zwAgrementCallback;

    public ZwRequestDeviceInfoDialog(Context context, ZwAgrementCallback zwAgrementCallback)
    {
        super(context, ResourceUtil.getStyleResIDByName(context, "dialogFullScreen"));

        mContext = context;
        this.zwAgrementCallback = zwAgrementCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(ResourceUtil.getLayoutResIDByName(getContext(), "zw_dialog_layout_request_device_info"));
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mTvAgree = findViewById(ResourceUtil.getIdResIDByName(getContext(), "tv_agree"));
        mTvDisagree = findViewById(ResourceUtil.getIdResIDByName(getContext(), "tv_disagree"));

        mTvAgree.setOnClickListener(this);
        mTvDisagree.setOnClickListener(this);

        // Together with the empty onBackPressed, this leaves the two buttons as the only way out.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed(){
        //弹窗期间屏蔽返回按钮
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == mTvAgree.getId())
        {
            // In AgreementManager this callback can issue the permission request and show the next
            // step before dismiss below runs.
            zwAgrementCallback.onAgree();
            // userAgreementResult is a separate key from the step flags AgreementManager stores,
            // so writing it does not affect which step runs next.
            PreferenceUtil.putBoolean(mContext,"userAgreementResult",true);

            dismiss();
        }
        else if (view.getId() == mTvDisagree.getId())
        {
            zwAgrementCallback.onDisAgree();
            dismiss();
        }
    }

    //获取指定名称的配置值
    public static String getXmlTagWithKey(Context context, String keyName)
    {
        // Same lookup as ZWAgreementDialog.getXmlTagWithKey: "" when the key is absent or the
        // package lookup fails, otherwise the value's toString.
        String result = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData.get(keyName) != null)
                result = appInfo.metaData.get(keyName).toString();
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // Logged with an empty tag, so filtering logcat by tag does not find it.
        Log.d("", "getXmlTagWithKey " + result);

        return result;
    }

}
