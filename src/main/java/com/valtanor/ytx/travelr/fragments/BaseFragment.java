package com.valtanor.ytx.travelr.fragments;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.valtanor.ytx.travelr.BaseActvity;
import com.valtanor.ytx.travelr.http.ApiCallback;

/**
 * Base of the main screen's tabs: the fragment counterpart of BaseActvity, using its host's wait
 * dialog and share set-up.
 */
public class BaseFragment extends Fragment implements ApiCallback {

    /** A transport error: the host handles it as its own (wait dialog closed, time-out toast). */
    @Override
    public void onSuccess(int requestCode, String errorMsg) {
        if (getActivity() != null) {
            ((BaseActvity) getActivity()).onSuccess(requestCode, errorMsg);
        }
    }

    @Override
    public void onFailure(int requestCode, String body) {
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showWaitDialog(boolean isStop) {
        ((BaseActvity) getActivity()).showWaitDialog(isStop);
    }

    public void dismissWaitDialog() {
        if (getActivity() != null) {
            ((BaseActvity) getActivity()).dismissWaitDialog();
        }
    }

    public void postShare(SHARE_MEDIA media, UMSocialService service) {
        service.postShare(getActivity(), media, new ShareCallbackListener(this));
    }

    public void configureShareContent(UMSocialService service) {
        ((BaseActvity) getActivity()).configureShare(service);
    }
}
