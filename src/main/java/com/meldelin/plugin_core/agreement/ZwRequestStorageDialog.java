package com.meldelin.plugin_core.agreement;

import android.content.Context;
import android.os.Bundle;

import com.meldelin.plugin_core.utils.ResourceUtil;

/**
 * Explanation shown before the storage request: the device-info dialog with the storage layout,
 * whose buttons carry the same ids.
 */
public class ZwRequestStorageDialog extends ZwRequestDeviceInfoDialog
{
    public ZwRequestStorageDialog(Context context, ZwAgrementCallback zwAgrementCallback)
    {
        super(context, zwAgrementCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(ResourceUtil.getLayoutResIDByName(getContext(), "zw_dialog_layout_request_storage"));
        findViewById(ResourceUtil.getIdResIDByName(getContext(), "tv_agree")).setOnClickListener(this);
        findViewById(ResourceUtil.getIdResIDByName(getContext(), "tv_disagree")).setOnClickListener(this);
    }
}
